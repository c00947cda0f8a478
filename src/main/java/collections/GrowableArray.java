/*
 * Starts with room for 10 values and none used; size counts the used slots.
 */
package collections;

/** A growable array of values with its used size (as androidx's SparseArrayCompat keeps them). */
public final class GrowableArray {
    public int size;
    public Object[] values = new Object[10];
}
