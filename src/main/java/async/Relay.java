/*
 * Settles any number of waiting Tasks with its own single outcome. Each relayTo call adds a
 * success and failure listener pair that settles the target. If the relay is already settled, the
 * target is settled at once. If the relay is cancelled, no listener runs and the targets stay
 * pending. flags is stored but not read here.
 */
package async;

/**
 * A pending result (such as a service bind) that several waiting Tasks share: each Task passed to
 * relayTo gets the same outcome once the relay is settled.
 */
public final class Relay extends Task {
    public final int flags;

    public Relay(int flags) {
        this.flags = flags;
    }

    /**
     * A target that already completed keeps its own outcome, because setResult and setException
     * return false on a second completion.
     */
    public final void relayTo(final Task target) {
        addSuccessListener(new SuccessListener() {
            @Override
            public void onSuccess(Object result) {
                target.setResult(result);
            }
        });
        addFailureListener(new FailureListener() {
            @Override
            public void onFailure(Object error) {
                target.setException((Exception) error);
            }
        });
    }
}
