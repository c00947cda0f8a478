/*
 * One shared instance, created when the class is first initialized and never replaced.
 */
package app.di;

/**
 * Holds the one task handler provider that NotificationsProvider hands to the manager.
 */
public final class TaskHandlerProviderHolder
{
  public static final TaskHandlerProvider INSTANCE = new TaskHandlerProvider();
}
