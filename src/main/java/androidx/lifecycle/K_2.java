package androidx.lifecycle;

/** A ViewModel whose clean-up is a(): called when the ViewModel is cleared. */
public abstract class K_2 extends ViewModel {
    public abstract void a();

    @Override
    protected void onCleared() {
        a();
    }
}
