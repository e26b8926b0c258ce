/*
 * Holds one ListUpdateTask and, when run on whichever thread executes it, calls that task's
 * onListUpdated; nothing else is done or checked.
 */
package com.facebook.redex;

import app.lookup.ListUpdateTask;

/**
 * The follow-up that ActionRunnable kind 4 posts to the task's handler once the store is updated:
 * it hands the update to the task on that handler's thread.
 */
public class ListUpdateRunnable extends RunnableEmptyBase implements Runnable {
    public final ListUpdateTask task;

    public ListUpdateRunnable(ListUpdateTask task) {
        super();
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.onListUpdated();
    }
}
