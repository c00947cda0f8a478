package sequence;

/** Kotlin's Sequence, as this copy names it. */
public interface Sequence extends kotlin.sequences.Sequence {
}
