/*
 * flag starts at the constructor's flagged value and lives in an AtomicBoolean, so reads and
 * writes of it are atomic across threads.
 */
package app.prefs

import java.util.concurrent.atomic.AtomicBoolean

/**
 * A mutable set of preferences (DataStore's MutablePreferences): the values by key, and a flag
 * that [SetFlagSuspend] raises on the state it returns.
 */
class PrefsState(val preferencesMap: MutableMap<Any?, Any?>, flagged: Boolean) {
    val flag = AtomicBoolean(flagged)
}
