/*
 * Receives the byte count of each chunk written to a progress-tracking stream.
 */
package com.tech.mangotab.protocol.file;

public interface WriteListener {

	public void onBytesWritten(long bytesWritten);

}
