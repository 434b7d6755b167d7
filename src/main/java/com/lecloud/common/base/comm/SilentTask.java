/*
 * Base for background jobs: run catches any Exception from runInBackground and logs it, so nothing
 * is thrown to the executing thread.
 */
package com.lecloud.common.base.comm;

import com.lecloud.common.base.util.Logger;

/**
 * 后台任务：异常只记日志，不抛出
 */
public abstract class SilentTask implements Runnable {

    public abstract void runInBackground();

    @Override
    public final void run() {
        try {
            runInBackground();
        } catch (Exception e) {
            Logger.e("SilentTask", "", e);
        }
    }
}
