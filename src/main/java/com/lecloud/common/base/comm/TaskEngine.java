/*
 * Process-wide singleton that hands SilentTasks to one worker thread, so the tasks run one at a
 * time in the order they were submitted.
 */
package com.lecloud.common.base.comm;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 按提交顺序在一个后台线程上执行 SilentTask
 */
public class TaskEngine {
    private static final TaskEngine instance = new TaskEngine();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static TaskEngine getInstance() {
        return instance;
    }

    public void submit(SilentTask task) {
        executor.execute(task);
    }
}
