package app.notifications

/** The notification screen's name for its row kinds: notification.AccessEvent. */
typealias NotificationSource = notification.AccessEvent
