/*
 * Adapts a Kotlin Sequence to Iterable for for-each loops, returning whatever iterator the
 * sequence gives on each call.
 */
package sequence;

import kotlin.sequences.Sequence;


import java.util.Iterator;

public final class SequenceIterable implements Iterable {

    public final Sequence sequence;

    public SequenceIterable(Sequence seq) {
        sequence = seq;
    }

    @Override
    public final Iterator iterator() {
        return sequence.iterator();
    }

}
