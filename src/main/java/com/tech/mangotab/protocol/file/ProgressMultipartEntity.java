/*
 * Multipart request body that reports write progress: writeTo wraps the outgoing stream in a
 * ProgressOutputStream, so each array write of the serialized parts reaches the WriteListener.
 */
package com.tech.mangotab.protocol.file;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

/**
 * 带进度条功能的multipartentity
 */
class ProgressMultipartEntity extends MultipartEntity {

	private WriteListener listener;

	public ProgressMultipartEntity(final HttpMultipartMode mode, WriteListener listener) {
		super(mode);
		this.listener = listener;
	}

	@Override
	public void writeTo(final OutputStream outstream) throws IOException {
		super.writeTo(new ProgressOutputStream(outstream, this.listener));
	}
}
