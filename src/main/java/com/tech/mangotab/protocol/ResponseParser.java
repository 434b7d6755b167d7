package com.tech.mangotab.protocol;

/**
 * 把服务端响应（InputStream，可能为 null）解析成响应对象；无法解析时可返回 null。
 */
public interface ResponseParser {
	Object parse(Object data);
}
