/*
 * Upload reply whose payload is one FileInfo; CallbackForwarder unpacks it for callers.
 */
package com.tech.mangotab.model;

import com.tech.mangotab.protocol.file.FileInfo;

public class ResultResponse extends BaseResponse {

    public FileInfo result;
}
