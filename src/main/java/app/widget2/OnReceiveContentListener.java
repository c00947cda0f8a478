/*
 * Implementations return the part of the payload they did not consume; the payload's clip, flags
 * and source are read through its details.
 */
package app.widget2;

import android.view.View;

/** Receives content inserted into a view (androidx OnReceiveContentListener); returns what it did not consume. */
public interface OnReceiveContentListener {
    ReceivedContent onReceiveContent(View view, ReceivedContent payload);
}
