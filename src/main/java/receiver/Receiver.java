package receiver;

/** The receiver ("this") handed to an extension lambda as its first argument (functions.Function3). */
public interface Receiver {
}
