/*
 * Finishes the activity held by the order callback; the callback posts it with a delay once the
 * success screen has been opened.
 */
package com.tech.mangotab;

class OrderFinishRunnable implements java.lang.Runnable {
    final SendElderOrderCallback owner;


    OrderFinishRunnable(SendElderOrderCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.finish();
    }
}
