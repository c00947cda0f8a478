package sequence;

/** Base of SequencesKt (the file facade that it extends in Kotlin's stdlib). */
public abstract class SequencesBase {
}
