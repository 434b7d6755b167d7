package com.tech.mangotab.network;

/**
 * 解析器：见 protocol.ResponseParser。
 */
public interface ResponseParser extends com.tech.mangotab.protocol.ResponseParser {
}
