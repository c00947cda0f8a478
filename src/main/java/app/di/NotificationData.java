package app.di;

/**
 * Holds the one task handler provider that NotificationsProvider hands to the manager.
 */
public final class NotificationData
{
  public static final TaskHandlerProvider a = new TaskHandlerProvider();
}
