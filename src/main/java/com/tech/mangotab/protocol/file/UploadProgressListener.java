/*
 * Adds each written chunk's size to its UploadTask's byte counter, then asks the task for a
 * throttled progress update.
 */
package com.tech.mangotab.protocol.file;

class UploadProgressListener implements WriteListener {
    final UploadTask task;

    UploadProgressListener(UploadTask task) {

        this.task = task;
    }

    @Override
    public void onBytesWritten(long bytes) {
        task.bytesSent += bytes;

        // 通知用户上传进度
        task.notifyProgress();
    }
}
