package S

/** DataStore's initializer API: a(transform) updates the stored data with transform. */
interface y_2 {
    suspend fun a(transform: suspend (Any?) -> Any?): Any?
}
