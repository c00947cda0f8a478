/*
 * Serializable mutable boolean box whose toString prints true or false.
 */
package reflection;

import java.io.Serializable;

public final class BooleanRef implements Serializable {
    public boolean element;

    @Override
    public final String toString() {
        return String.valueOf(this.element);
    }
}
