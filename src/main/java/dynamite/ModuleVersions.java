/*
 * Both methods take the caller's Context and the module id and return an int version.
 */
package dynamite;

import android.content.Context;

/** The versions a Dynamite version policy reads: the local one and the remote one. */
public interface ModuleVersions {
    int getLocalVersion(Context context, String moduleId);

    int getRemoteVersion(Context context, String moduleId, boolean forceStaging);
}
