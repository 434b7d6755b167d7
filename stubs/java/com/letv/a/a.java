// Stand-in for the native player API: the player view, a FrameLayout around one SurfaceView the player draws on
// (fixWidth/fixHeight, when set, give the video size).
package com.letv.a;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

public class a extends FrameLayout {
    protected SurfaceView surfaceView;
    public int fixWidth;
    public int fixHeight;

    public a(Context context) {
        this(context, null);
    }

    public a(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    /** The surface view, put back into this view if it was taken out. */
    public SurfaceView reGetSurfaceView() {
        if (surfaceView.getParent() == null) {
            addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return surfaceView;
    }

    public boolean isSurfaceAvailable() {
        return surfaceView.getHolder().getSurface().isValid();
    }
}
