package J;

import android.view.View;

/** Receives content inserted into a view (androidx OnReceiveContentListener); returns what it did not consume. */
public interface s_2 {
    g a(View view, g payload);
}
