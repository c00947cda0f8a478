/*
 * Holds a library name and version that cannot be changed after construction; toString joins them
 * with a slash.
 */
package version;

/** A library's name and version (firebase-common's LibraryVersion). */
public final class VersionInfo {
    public final String name;
    public final String version;

    public VersionInfo(String name, String version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public String toString() {
        return name + "/" + version;
    }
}
