/*
 * The policy receives a ModuleVersions to query rather than precomputed numbers, and returns its
 * choice as a SelectionResult.
 */
package dynamite;

import android.content.Context;

/** A Dynamite module's version policy: selectModule picks local or remote code from the versions in data. */
public interface VersionPolicy {
    SelectionResult selectModule(Context context, String moduleId, ModuleVersions data);
}
