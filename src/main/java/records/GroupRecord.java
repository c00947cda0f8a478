/*
 * Holds one groups-table row as immutable public fields; unlike EventRecord, the id is a primitive
 * long and can never be null.
 */
package records;

/** A row of the groups table. */
public final class GroupRecord {
    public final long id;
    public final boolean enabled;
    public final String name;

    public GroupRecord(long id, boolean enabled, String name) {
        this.id = id;
        this.enabled = enabled;
        this.name = name;
    }
}
