/*
 * Writes received clip content into a TextView's editable text, unless the payload's source is 2.
 * The first non-null item replaces the current selection, and each later item is added at the
 * selection end after a newline. Returns null once the items have been written. Flag bit 1 selects
 * plain text over styled text.
 */
package app.widget2;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public final class ContentReceiver implements OnReceiveContentListener
{
  public final ReceivedContent onReceiveContent(View v, ReceivedContent payload)
  {
    if (Log.isLoggable("ReceiveContent", Log.DEBUG)) {
      Log.d("ReceiveContent", "onReceive: " + payload);
    }
    // Payloads whose source is 2 are returned unchanged for the caller to handle.
    if (payload.details.getSource() == 2) {
      return payload;
    }
    ReceivedContentDetails info = payload.details;
    ClipData clip = info.getClip();
    int flags = info.getFlags();
    // The view must be a TextView whose text is Editable, otherwise these casts throw
    // ClassCastException.
    TextView tv = (TextView) v;
    Editable editable = (Editable) tv.getText();
    Context context = tv.getContext();
    boolean didFirst = false;
    for (int i = 0; i < clip.getItemCount(); i++) {
      ClipData.Item item = clip.getItemAt(i);
      CharSequence itemText;
      // With flag bit 1 set, items are coerced to text and any spans are dropped by converting to
      // String. Otherwise styled text is kept.
      if ((flags & 1) != 0) {
        itemText = item.coerceToText(context);
        if (itemText instanceof Spanned) {
          itemText = itemText.toString();
        }
      } else {
        itemText = item.coerceToStyledText(context);
      }
      // Items that coerce to null are skipped and do not count as the first item.
      if (itemText != null) {
        if (!didFirst) {
          int selStart = Selection.getSelectionStart(editable);
          int selEnd = Selection.getSelectionEnd(editable);
          // Orders the two ends and clamps them at 0, since start may exceed end or be -1 when
          // there is no selection. For example, start 7 and end 3 replace range 3 to 7, and both
          // -1 insert at 0.
          int min = Math.max(0, Math.min(selStart, selEnd));
          int max = Math.max(0, Math.max(selStart, selEnd));
          // Collapses the selection to a single cursor at max before replacing, so later items are
          // placed relative to one position rather than a range.
          Selection.setSelection(editable, max);
          editable.replace(min, max, itemText);
          didFirst = true;
        } else {
          editable.insert(Selection.getSelectionEnd(editable), "\n");
          editable.insert(Selection.getSelectionEnd(editable), itemText);
        }
      }
    }
    return null;
  }
}
