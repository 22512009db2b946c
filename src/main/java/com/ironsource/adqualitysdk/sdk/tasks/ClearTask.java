/*
 * Cancels all work held by a TaskQueue. It first flags the queue as cancelled, then cancels its
 * current task, then cancels and empties its pending list, and finally cancels each running task.
 */
package com.ironsource.adqualitysdk.sdk.tasks;

import java.util.ArrayList;

public final class ClearTask extends BaseTask {
    public final TaskQueue queue;

    public ClearTask(TaskQueue queue) {
        this.queue = queue;
    }

    @Override
    public final void run() {
        TaskQueue queue = this.queue;
        queue.setCancelled(true);
        if (TaskQueue.getCurrent(queue) != null) {
            TaskQueue.getCurrent(queue).cancel();
        }
        // The loop walks a copy of the pending list, so cancel() calls that change the pending
        // list do not disturb the iteration.
        for (CancellableTask task : new ArrayList<CancellableTask>(TaskQueue.getPending(queue))) {
            task.cancel();
        }
        TaskQueue.getPending(queue).clear();
        // Running tasks are cancelled, but the running collection itself is not cleared here.
        for (CancellableTask task : new ArrayList<CancellableTask>(TaskQueue.getRunning(queue))) {
            task.cancel();
        }
    }
}
