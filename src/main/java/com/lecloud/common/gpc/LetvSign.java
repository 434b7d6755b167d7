/*
 * Shared static slot for the server timestamp, which GPC requests add when it is non-null.
 */
package com.lecloud.common.gpc;

/**
 * GPC 签名用的时间：本地时间与服务器不符时（10071）存服务器给的时间
 */
public class LetvSign {
    public static String mServerTimestemp;
}
