package com.tech.mangotab.model;

/**
 * 服务器响应基类
 */
public class BaseResponse {

    // 响应操作是否成功
    public boolean success = false;

    // 响应消息
    public String message;

    // 具体描述
    public String detail;
}
