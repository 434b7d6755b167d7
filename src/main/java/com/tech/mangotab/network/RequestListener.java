package com.tech.mangotab.network;

import java.util.List;

/**
 * 请求结果，都在主线程回调：
 * onResult 收到解析结果（从不为 null）；onFailure 服务器应答了但失败（HTTP 状态码或 ErrorCodes.PARSE_ERROR）；
 * onNetworkError 连不上、超时或读写出错（ErrorCodes.NO_NETWORK / NETWORK_ERROR），params 是这次请求的参数。
 */
public interface RequestListener<T> {
	void onFailure(int code);

	void onNetworkError(int code, List params);

	void onResult(int status, List params, T response);
}
