/*
 * Returns a new HandlerWrapper on every get(), so callers never share a handler through it.
 */
package app.di;

import app.task.HandlerWrapper;

import javax.inject.Provider;

public final class TaskHandlerProvider implements Provider
{
  @Override public final Object get() {
    return new HandlerWrapper();
  }
}
