// Stand-in for the native player API: the player view as a layout declares it.
package com.letv.player;

import android.content.Context;
import android.util.AttributeSet;

public class PlayerVideoView extends PlayerView {
    public PlayerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
