/*
 * Applies the layout chosen by a clicked format button to the current album page. Pages 0 and 5
 * are the cover and back cover: they refuse a layout, pin curFormat to the page index and show a
 * toast. Other pages store the layout, re-check photo orientation for it and update the status
 * bar.
 */
package com.tech.mangotab;

import android.view.View;

import com.tech.mangotab.model.PhotoEntry;
import com.tech.mangotab.util.CommonUtils;

class CreateAlbumPhotoSlotListener implements View.OnClickListener {
    final CreateAlbumActivity activity;
    private final int index;

    CreateAlbumPhotoSlotListener(CreateAlbumActivity activity, int index){
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (activity.curPageIndex == 0){
            activity.curFormat = 0;
            CommonUtils.showToast(activity, "亲，封面和封底不能选择版式哦");
        } else if (activity.curPageIndex == 5){
            activity.curFormat = 5;
            CommonUtils.showToast(activity, "亲，封面和封底不能选择版式哦");
        } else {
            // Button indices are 0-based but layout types start at 1, so button 2 stores layout 3.
            activity.pageDatas[activity.curPageIndex].setLayoutType(index + 1);
            // curFormat is read back from the page rather than set to index + 1 directly.
            activity.curFormat = activity.pageDatas[activity.curPageIndex].getLayoutType();
            PhotoEntry[] slots = activity.pageDatas[activity.curPageIndex].slots;
            activity.checkPhotoOrientation(activity.curFormat, slots);
            activity.setTranslucentStatus(true);
        }
        // The selection display is refreshed in every branch, including the refused cover pages.
        activity.updateFormatSelection();
    }
}
