package app.prefs

/** Aplica [block] y activa la marca [PrefsState.flag] del estado que devuelve. */
suspend inline fun PrefsState.SetFlagSuspend(
    crossinline block: suspend (PrefsState) -> PrefsState
): PrefsState {
    val result = block(this)
    // The flag is set on the state that block returns, which need not be the receiver.
    result.flag.set(true)
    return result
}
