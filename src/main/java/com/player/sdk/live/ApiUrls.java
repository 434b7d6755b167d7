/*
 * Holds the base URL and the play-info path template whose placeholders LiveAuthRequester
 * replaces.
 */
package com.player.sdk.live;

public class ApiUrls {
    public static String baseUrl      = "http://api.live.example";
    public static String playInfoPath = "/v3/rtmp/rtmplive/playInfo?liveIdParams&keyType=2&key=keyValue&playType=playTypeValue";
}
