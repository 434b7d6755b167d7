/*
 * NotifyStateCallback posts this with a 500 ms delay when unread notices exist. It paints the
 * tab's notify dot red and broadcasts an UPDATE extra on the message screen's receiver action.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.widget.ImageView;

class NotifyBlinkRunnable implements Runnable {

    final NotifyStateCallback outer;
    private final ImageView notifyImage;

    NotifyBlinkRunnable(NotifyStateCallback outer, ImageView notifyImage) {
        this.outer = outer;
        this.notifyImage = notifyImage;
    }

    @Override
    public void run() {
        notifyImage.setBackgroundResource(R.drawable.notify_red_round);
        Intent updateIntent = new Intent();
        updateIntent.putExtra("UPDATEINFO", "UPDATE");
        updateIntent.setAction("com.tech.mangotab.MessageFragment.UPDATERECEIVER");
        outer.fragment.getActivity().sendBroadcast(updateIntent);
    }
}
