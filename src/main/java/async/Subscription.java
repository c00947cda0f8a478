package async;

/**
 * A pending piece of work that can be cancelled; a cancelled Task calls none of its listeners.
 */
public interface Subscription extends Deferred {
}
