/*
 * The fields start at 0 and are set directly by whoever builds the result.
 */
package dynamite;

/** A Dynamite version policy's choice: the local version, the remote version and the selection. */
public final class SelectionResult {
    public int localVersion;
    public int remoteVersion;
    public int selection;
}
