/*
 * Serializable mutable object box; toString prints the element, or null when unset.
 */
package reflection;

import java.io.Serializable;

public final class ObjectRef implements Serializable {
    public Object element;

    @Override
    public final String toString() {
        return String.valueOf(this.element);
    }
}
