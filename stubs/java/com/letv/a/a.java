// Stand-in for the native player API: the player view, a FrameLayout around one SurfaceView the player draws on
// (fixWidth/fixHeight, when set, give the video size). Where the platform's holder has no valid surface (a JVM host
// such as Robolectric), the surface view's holder hands out an offscreen surface (an ImageReader's, valid in both
// of Robolectric's graphics modes), so players can attach and play.
package com.letv.a;

import android.content.Context;
import android.media.ImageReader;
import android.util.AttributeSet;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.PixelFormat;
import android.view.Surface;
import android.view.SurfaceHolder;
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
        surfaceView = new SurfaceView(context) {
            private SurfaceHolder offscreen;

            @Override
            public SurfaceHolder getHolder() {
                SurfaceHolder holder = super.getHolder();
                if (holder.getSurface() != null && holder.getSurface().isValid()) {
                    return holder;
                }
                if (offscreen == null) {
                    offscreen = new OffscreenHolder(holder);
                }
                return offscreen;
            }
        };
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

    /** The platform's holder with an offscreen surface in place of its missing or invalid one. */
    private static class OffscreenHolder implements SurfaceHolder {
        private final SurfaceHolder holder;
        private final Surface surface = ImageReader.newInstance(16, 16, PixelFormat.RGBA_8888, 2).getSurface();

        OffscreenHolder(SurfaceHolder holder) {
            this.holder = holder;
        }

        public Surface getSurface() {
            return surface;
        }

        public void addCallback(Callback callback) {
            holder.addCallback(callback);
        }

        public void removeCallback(Callback callback) {
            holder.removeCallback(callback);
        }

        public boolean isCreating() {
            return holder.isCreating();
        }

        public void setType(int type) {
            holder.setType(type);
        }

        public void setFixedSize(int width, int height) {
            holder.setFixedSize(width, height);
        }

        public void setSizeFromLayout() {
            holder.setSizeFromLayout();
        }

        public void setFormat(int format) {
            holder.setFormat(format);
        }

        public void setKeepScreenOn(boolean screenOn) {
            holder.setKeepScreenOn(screenOn);
        }

        public Canvas lockCanvas() {
            return holder.lockCanvas();
        }

        public Canvas lockCanvas(Rect dirty) {
            return holder.lockCanvas(dirty);
        }

        public void unlockCanvasAndPost(Canvas canvas) {
            holder.unlockCanvasAndPost(canvas);
        }

        public Rect getSurfaceFrame() {
            return holder.getSurfaceFrame();
        }
    }
}
