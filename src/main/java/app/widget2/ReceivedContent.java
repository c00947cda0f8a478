/*
 * Only wraps the details object; its clip, flags and source are all read through details.
 */
package app.widget2;

/** Content offered to a view (androidx ContentInfoCompat), holding its details. */
public final class ReceivedContent {
    public final ReceivedContentDetails details;

    public ReceivedContent(ReceivedContentDetails details) {
        this.details = details;
    }
}
