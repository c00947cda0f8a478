package app.prefs

import java.util.Collections

/** Copiar [PrefsState] para poder hacer cambios sin afectar al real. */
suspend inline fun PrefsState.CopyPrefsSuspend(
    crossinline block: suspend PrefsState.() -> Unit
): PrefsState {
    // toMutableMap makes a new map, so changes made in block never reach the receiver's map. The
    // copy starts with false.
    val watcher = PrefsState(Collections.unmodifiableMap(preferencesMap).toMutableMap(), false)
    watcher.block()
    return watcher
}
