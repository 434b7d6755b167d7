/*
 * Deferred task that sets result code 101 on the rule activity of its owning save callback and
 * then finishes that activity.
 */
package com.tech.mangotab;

class FinishWithResultRunnable implements Runnable {
   final RuleSaveCallback2 owner;

    FinishWithResultRunnable(RuleSaveCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.setResult(101);
        this.owner.activity.finish();
    }
}
