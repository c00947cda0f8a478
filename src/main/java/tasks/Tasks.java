package tasks;

import groups.NoGroups;

import executors.ExecutorImpl;

/**
 * Executor instances shared by all task code.
 */
public abstract class Tasks {
    public static final NoGroups EXECUTOR = new NoGroups();
    public static final ExecutorImpl CALLBACK_EXECUTOR = new ExecutorImpl(1);
}
