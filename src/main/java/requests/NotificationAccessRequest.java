package requests;

/**
 * A request for notification-listener access through the system settings screen;
 * MainActivity.onActivityResult settles it by whether access is granted afterwards.
 */
public class NotificationAccessRequest extends PendingRequest {
}
