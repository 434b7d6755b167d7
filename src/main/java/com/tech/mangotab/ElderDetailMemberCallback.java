/*
 * When an elder is chosen as a copy source, passes that Elder to ElderDetailActivity.refillForm to
 * refill the form.
 */
package com.tech.mangotab;

import com.tech.mangotab.elder.Elder;
import com.tech.mangotab.ui.OnElderCopySelectListener;

class ElderDetailMemberCallback implements OnElderCopySelectListener {
    final ElderDetailActivity activity;

    ElderDetailMemberCallback(ElderDetailActivity activity) {
        this.activity = activity;
    }

	
   @Override
   public void onElderCopySelected(Elder member) {
       activity.refillForm(member);
    }
}
