/*
 * Records where a downloaded album image was saved. The activity, grid position, file path and
 * batch index are fixed when the callback is built. When a(h) runs, the path goes into that photo
 * slot. When a(b, String) runs, a toast shows a download-failure message.
 */
package com.tech.mangotab;

import android.widget.Toast;

import com.c.a.c.b;
import com.c.a.d.a.d;
import com.c.a.d.h;

class AlbumImageDownloadCallback extends d {
    final CreateAlbumActivity activity;
    private final int row;
    private final int column;
    private final String imagePath;
    private final int index;

    AlbumImageDownloadCallback(CreateAlbumActivity activity, int row, int column, String imagePath, int index){
        this.activity = activity;
        this.row = row;
        this.column = column;
        this.imagePath = imagePath;
        this.index = index;
    }

    @Override
    public void a(b arg0, String arg1) {
        // The toast uses the application context and tells the user the download failed and to
        // check the network.
        Toast.makeText(activity.getApplicationContext(), "下载失败，请检查网络", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a(h arg0) {
        // Both the original path and the current path are set to the downloaded file, so the slot
        // has no separate edited copy.
        activity.pageDatas[row].slots[column].setOriginalPath(imagePath);
        activity.pageDatas[row].slots[column].setPath(imagePath);
        // Only the callback built with index 0 posts message 0 to the UI handler; the others only
        // record their paths.
        if (index == 0){
            activity.uiHandler.sendEmptyMessage(0);
        }
    }
}
