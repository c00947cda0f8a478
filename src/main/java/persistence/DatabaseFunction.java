/*
 * Callback that takes its input untyped and returns any result; NextCallTimeUpdate casts the input
 * to SQLiteDatabase.
 */
package persistence;

/** Work run on the event database inside one transaction (transport-runtime's SQLiteEventStore.Function). */
public interface DatabaseFunction {
    Object apply(Object input);
}
