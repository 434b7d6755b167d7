/*
 * Runnable that replays the controller at the stored definition, then tells its reporter the
 * stream changed; changeStream posts it delayed.
 */
package com.b.a.c.player;

class ChangeStreamTask implements Runnable {
    private final String url;
    final PlayController owner;

    ChangeStreamTask(PlayController controller, String str) {
        this.owner = controller;
        this.url = str;
    }

    @Override
    public void run() {
        this.owner.playVideoByDefinition(this.url);
        this.owner.reporter.onStreamChanged();
    }
}
