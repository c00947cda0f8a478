/*
 * Wraps one iterator and returns that same object on every call, so a second pass carries on from
 * where the first stopped.
 */
package sequence;

import kotlin.sequences.Sequence;

import java.util.Iterator;

/** A sequence over an iterator it was given. */
public final class IteratorSequence implements Sequence {
    public final Iterator iterator;

    public IteratorSequence(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public Iterator iterator() {
        return iterator;
    }
}
