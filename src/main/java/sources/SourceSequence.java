package sources;

/** A sequence that a SequenceIterable walks. */
public interface SourceSequence extends sequence.Sequence {
}
