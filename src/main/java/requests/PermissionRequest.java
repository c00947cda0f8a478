package requests;

/**
 * A runtime permission request; MainActivity.onRequestPermissionsResult settles it.
 */
public class PermissionRequest extends PendingRequest {
}
