package W0;

import android.content.Context;

/** The versions a Dynamite version policy reads: c = the local one, g = the remote one. */
public interface b_2 {
    int c(Context context, String moduleId);

    int g(Context context, String moduleId, boolean forceStaging);
}
