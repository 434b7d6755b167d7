/*
 * Validates the description dialog's three fields and saves them into the selected slot of the
 * current album page. Checks run in order: description over 20 characters, place over 15
 * characters, then all three fields empty. The first check that fails shows a toast and leaves the
 * dialog open. On success, each non-empty field is written to the slot with its label, and the
 * dialog closes.
 */
package com.tech.mangotab;

import android.text.TextUtils;
import android.view.View;

import com.tech.mangotab.util.CommonUtils;

class CreateAlbumSaveListener implements View.OnClickListener {
    final CreateAlbumActivity activity;

    CreateAlbumSaveListener(CreateAlbumActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String desc = activity.descWordToSay.getText().toString();
        String time = activity.descTakeDate.getText().toString();
        String place = activity.descTakePlace.getText().toString();
        // Length is checked before newlines are removed, so 19 characters plus 2 newlines count as
        // 21 and are rejected.
        if (desc.length() > 20){
            CommonUtils.showToast(activity, "描述信息不能超过20个字");
        } else if (place.length() > 15){
            CommonUtils.showToast(activity, "地址信息不能超过15个字");
        } else if (TextUtils.isEmpty(desc) && TextUtils.isEmpty(time) && TextUtils.isEmpty(place)){
            CommonUtils.showToast(activity, "描述信息不能全部为空");
        } else {
            // Newlines are stripped so the stored text is a single line.
            String newDesc = desc.replaceAll("\n", "");;
            if (!TextUtils.isEmpty(newDesc)){
                // The placeholder sentence, meaning "write here what to say to your parents...",
                // is not stored as text.
                if (!TextUtils.equals(newDesc, "此处填写说给父母的话...")) {
                    activity.pageDatas[activity.curPageIndex].getSlot(activity.curSelectedItem)
                            .setText(newDesc);
                }
            }
            // Empty fields leave the slot's existing value untouched rather than clearing it.
            if (!TextUtils.isEmpty(time)){
                // The time is stored with the prefix meaning "taking time:".
                activity.pageDatas[activity.curPageIndex].getSlot(activity.curSelectedItem)
                        .setTimeLabel("拍摄时间：" + time);
            }
            if (!TextUtils.isEmpty(place)){
                // The place is stored with the prefix meaning "taking place:".
                activity.pageDatas[activity.curPageIndex].getSlot(activity.curSelectedItem)
                        .setLocationLabel("拍摄地点：" + place);
            }
            activity.setTranslucentStatus(true);
            // The dialog closes only on this successful path.
            activity.descDialog.dismiss();
        }
    }
}
