/*
 * Runs the DataStore migrations over one value in list order, and each migration that accepts the
 * current value receives the previous one's result. The final value is returned, and it is the
 * input unchanged if no migration applies.
 */
package app.compat

import androidx.datastore.core.DataMigration
import kotlin.coroutines.Continuation

/**
 * The step that runs DataStore's migrations on the stored data: each migration of [migrations]
 * that asks for it migrates the data in turn and leaves its cleanUp in [cleanUps].
 */
class MigrationRunner(
    private val migrations: List<Any?>,
    private val cleanUps: MutableList<suspend () -> Unit>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(data: Any?): Any? {
        var current = data
        for (item in migrations) {
            // Every item must be a DataMigration, or the cast throws ClassCastException.
            @Suppress("UNCHECKED_CAST")
            val migration = item as DataMigration<Any?>
            if (migration.shouldMigrate(current)) {
                // The cleanUp is queued before migrate runs, so it stays queued even when migrate
                // throws.
                cleanUps.add { migration.cleanUp() }
                current = migration.migrate(current)
            }
        }
        return current
    }
}
