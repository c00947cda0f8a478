/*
 * Completes the held ChainedTask with whichever outcome arrives. Task passes only Exceptions to
 * failure listeners, so the cast in onFailure matches what it delivers. Either call returns false
 * quietly if the holder already completed.
 */
package async;

/**
 * Forwards the outcome of the continuation's Task to the chained task.
 */
public final class ChainForwarder implements SuccessListener, FailureListener {
    public final ChainedTask holder;

    public ChainForwarder(ChainedTask holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object result) {
        holder.setResult(result);
    }

    @Override
    public void onFailure(Object error) {
        holder.setException((Exception) error);
    }
}
