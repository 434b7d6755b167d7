// Stand-in for the native player API: another name of the player view com.letv.a.a.
package com.letv.player;

import android.content.Context;
import android.util.AttributeSet;

public class PlayerView extends com.letv.a.a {
    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
