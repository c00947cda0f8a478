/*
 * Immutable pair of a field name and a raw properties map, both stored as given.
 */
package proto.encoding;

import java.util.Map;

/** Field descriptor, as firebase-encoders' FieldDescriptor: a name and its annotation properties. */
public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }
}
