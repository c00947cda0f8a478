/*
 * Flags form a bit field, so test them with a mask such as flags & 1; compare the source as a
 * whole value.
 */
package app.widget2;

import android.content.ClipData;

/** Details of offered content: the clip, the flags (1 = as plain text) and the source (2 = input method). */
public interface ReceivedContentDetails {
    ClipData getClip();

    int getFlags();

    int getSource();
}
