package sequence;

import kotlin.sequences.Sequence;

import java.util.Iterator;

import functions.Function1;

/**
 * It is essentially a sequence composed of a source sequence and a transformation.
 * Where the final sequence stands for the result of applying
 * the transformation over each element of the original sequence.
 */
public final class TransformSequence implements Sequence {

    public final Sequence source;
    public final Function1 transformer;

    public TransformSequence(Sequence seq, Function1 fn) {
        source = seq;
        transformer = fn;
    }

    @Override
    public final Iterator iterator() {
        // Nothing is transformed until iteration. Every pass builds a new source iterator and
        // calls the transformer again for each element.
        return new TransformIterator(this);
    }

}
