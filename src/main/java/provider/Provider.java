package provider;

/** Supplies an object on each get() (javax.inject.Provider). */
public interface Provider extends javax.inject.Provider<Object> {
}
