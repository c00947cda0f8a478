/*
 * Applies the owner's transformer lazily, once per next() call, to the iterator taken from the
 * owner's source when this iterator is created.
 */
package sequence;

import java.util.Iterator;

/**
 * See TransformSequence.
 */
public final class TransformIterator implements Iterator {

    public final TransformSequence owner;
    public final Iterator iterator;

    public TransformIterator(TransformSequence seq) {
        owner = seq;
        iterator = owner.source.iterator();
    }

    @Override
    public final boolean hasNext() {
        // Only delegates, so the transformer runs only in next, never in hasNext.
        return iterator.hasNext();
    }

    @Override
    public final Object next() {
        return owner.transformer.invoke(iterator.next());
    }

    @Override
    public final void remove() {
        // Elements are computed on demand rather than stored, so removal is refused.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
