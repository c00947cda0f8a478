package requests;

/**
 * A request to turn Bluetooth on; MainActivity.onActivityResult settles it by the result code.
 */
public class BluetoothRequest extends PendingRequest {
}
