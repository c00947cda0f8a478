package app.list;

/**
 * Marks a screen that a presenter attaches to through ItemCallback.onChanged.
 */
public interface DeviceView {
}
