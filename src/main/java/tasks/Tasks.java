/*
 * Shared executors for tasks: a DirectExecutor and an ExecutorImpl built with 1.
 */
package tasks;

import app.executor.DirectExecutor;

import executors.ExecutorImpl;

public abstract class Tasks {
    public static final DirectExecutor EXECUTOR = new DirectExecutor();
    public static final ExecutorImpl CALLBACK_EXECUTOR = new ExecutorImpl(1);
}
