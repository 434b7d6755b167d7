/*
 * Read-only live authentication result. The error code is a String rather than an int, and extras
 * is raw text that is not parsed here.
 */
package com.player.sdk.live.model;

import java.util.List;

/**
 * 直播鉴权结果：各路流、变更状态、错误码（E0610x）、附加信息
 */
public class StreamModel {
    private List<StreamInfo> streamList;
    private int changeState;
    private String errorCode;
    private String extras;

    public List<StreamInfo> getStreamList() {
        return streamList;
    }

    public int getChangeState() {
        return changeState;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getExtras() {
        return extras;
    }
}
