package app.di;

import app.task.HandlerWrapper;

import j3.a_2;

public final class TaskHandlerProvider implements a_2
{
  /**
   * Every call returns a new HandlerWrapper; nothing is shared.
   */
  @Override public final Object get() {
    return new HandlerWrapper();
  }
}
