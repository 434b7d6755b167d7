// Plain stand-in for the native GL render loop of StreamVideoSurfaceView: it runs until stop() and draws nothing.
package com.eldanex.player;

public class GLRunnable implements Runnable {
    private final Object lock = new Object();
    private boolean running = true;

    public GLRunnable(StreamVideoSurfaceView view, StreamingPlayer player) {
    }

    @Override
    public void run() {
        synchronized (lock) {
            while (running) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    public boolean stop() {
        synchronized (lock) {
            running = false;
            lock.notifyAll();
        }
        return true;
    }
}
