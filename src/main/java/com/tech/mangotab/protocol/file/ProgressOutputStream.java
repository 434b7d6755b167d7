/*
 * Pass-through output stream that tells a WriteListener how many bytes each array write carried.
 */
package com.tech.mangotab.protocol.file;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ProgressOutputStream extends FilterOutputStream {

	WriteListener listener;

	public ProgressOutputStream(OutputStream s, WriteListener l) {
		super(s);
		listener = l;
	}

	@Override
	public void write(int oneByte) throws IOException {
		// Not counted here, because the inherited array write below sends each byte through this
		// method; counting here as well would count those bytes twice.
		super.write(oneByte);
	}

    @Override
    public void write(final byte[] data, final int offset, final int length)
            throws IOException {
        super.write(data, offset, length);

        if (listener != null) {
            listener.onBytesWritten((long)length);
        }
    }

}
