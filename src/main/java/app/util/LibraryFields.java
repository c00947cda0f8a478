/*
 * Searches the target's class, then each superclass in turn, for a field with the given name,
 * opens it with setAccessible and returns its current value. The cast to T is unchecked, so asking
 * for the wrong type fails later at the caller with ClassCastException. A primitive field comes
 * back boxed, since Field.get returns an Object.
 */
package app.util;

import java.lang.reflect.Field;

/**
 * Reads a private field of a library object (the copied library code reads such fields directly;
 * the served library keeps them private). The field is looked up on the object's class and its
 * superclasses.
 */
public final class LibraryFields {
    private LibraryFields() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Object target, String name) {
        // Starting at the concrete class means a field in a subclass is found before a same-named
        // field in a superclass.
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                // Needed because the fields read here are private; without it Field.get throws
                // IllegalAccessException.
                field.setAccessible(true);
                return (T) field.get(target);
            } catch (NoSuchFieldException e) {
                // declared further up
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // Reached only when no class in the chain declares the name.
        throw new IllegalArgumentException("no field " + name + " in " + target.getClass().getName());
    }
}
