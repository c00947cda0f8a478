/*
 * Suspending update API in which transform receives the current data and returns the new data.
 */
package app.compat

/** DataStore's initializer API: updateData(transform) updates the stored data with transform. */
interface DataUpdater {
    suspend fun updateData(transform: suspend (Any?) -> Any?): Any?
}
