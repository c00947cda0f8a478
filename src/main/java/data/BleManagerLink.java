/*
 * manager and delegate are both set from the single constructor argument, so they always reference
 * one object. kind is stored untouched.
 */
package data;

/**
 * The GATT client's link back to the BleManager that drives it: state changes and battery
 * notifications reach the manager through it. manager and delegate are the same object.
 */
public final class BleManagerLink {
    public final int kind;
    public final Object manager;
    public final Object delegate;

    public BleManagerLink(int kind, Object manager) {
        this.kind = kind;
        this.manager = manager;
        this.delegate = manager;
    }
}
