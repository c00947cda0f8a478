package W0;

import android.content.Context;

/** A Dynamite module's version policy: e picks local or remote code from the versions in data. */
public interface d {
    c_2 e(Context context, String moduleId, b_2 data);
}
