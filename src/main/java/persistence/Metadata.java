/*
 * Immutable pair of a name and a value, both kept exactly as given.
 */
package persistence;

/** One event_metadata row: a name and its value. */
public final class Metadata {
    public final String name;
    public final String value;

    public Metadata(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
