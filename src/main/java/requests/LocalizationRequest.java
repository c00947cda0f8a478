package requests;

/**
 * A request to turn location on through the location settings screen; MainActivity.onActivityResult
 * settles it by whether location is on afterwards.
 */
public class LocalizationRequest extends PendingRequest {
}
