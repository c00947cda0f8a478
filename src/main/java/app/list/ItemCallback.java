/*
 * Contract with two events: a change carrying a DeviceView, and a reset.
 */
package app.list;

public interface ItemCallback {
    public void onChanged(DeviceView deviceView);
    public void onReset();
}
