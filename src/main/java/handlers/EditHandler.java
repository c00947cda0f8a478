package handlers;

/**
 * Listener that EventEditorNavigator can hold for the alert editor; nothing in the app sets or
 * calls it yet.
 */
public interface EditHandler {
}
