/*
 * Helpers that turn an Iterator into a Sequence and drain a Sequence into a List.
 */
package sequence;

import kotlin.sequences.Sequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class SequencesKt extends SequencesBase {

    // Wraps the iterator in a sequence.
    public static Sequence fromIterator(Iterator it) {
        Intrinsics.checkNotNull(it, "<this>");
        IteratorSequence iteratorSequence = new IteratorSequence(it);
        Sequence sequence = iteratorSequence;
        // The result is wrapped in OnceSequence unless it already is one, because a single
        // iterator backs it and cannot be restarted.
        if (!(sequence instanceof OnceSequence)) {
            sequence = new OnceSequence(iteratorSequence);
        }
        return sequence;
    }

    public static List toList(Sequence seq) {
        Iterator it = seq.iterator();
        // The number of elements decides the result: EmptyList.INSTANCE for none, listOf for
        // exactly one, and a new ArrayList for two or more. Example: for a sequence a, b, the code
        // reads a, sees that more follows, and copies both into the ArrayList.
        if (!it.hasNext()) return EmptyList.INSTANCE;
        Object first = it.next();
        if (!it.hasNext()) return CollectionsKt.listOf(first);
        ArrayList acc = new ArrayList();
        acc.add(first);
        while (it.hasNext()) {
            acc.add(it.next());
        }
        return acc;
    }

}
