/*
 * Holds a kind number and an owner, both fixed at construction; the class has no behaviour of its
 * own.
 */
package callback;

/**
 * Token of one firmware update run: FirmwareUpdater.updateTask holds it while the run is active,
 * and owner is the DevicePresenter that started it.
 */
public final class UpdateRunToken {
    public final int kind;
    public final Object owner;

    public UpdateRunToken(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
