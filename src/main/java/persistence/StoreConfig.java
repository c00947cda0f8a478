/*
 * Immutable limit holder; the value is fixed when the repository creates it.
 */
package persistence;

/** Limits of the event store (transport-runtime's EventStoreConfig): how many events one batch loads. */
public final class StoreConfig {
    public final int maxBatchSize;

    public StoreConfig(int maxBatchSize) {
        this.maxBatchSize = maxBatchSize;
    }
}
