/*
 * Immutable row value with public final fields, set once in the constructor. name is not checked
 * and may be null.
 */
package app.event;

/** A group an event belongs to, as read from the groups table. */
public final class GroupRef {
    public final long id;
    public final boolean enabled;
    public final String name;

    public GroupRef(long id, boolean enabled, String name) {
        this.id = id;
        this.enabled = enabled;
        this.name = name;
    }
}
