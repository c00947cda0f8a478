/*
 * Runs a suspending block on a nullable receiver, returning its result.
 */
package app.flow

suspend fun <T : Any, R : Any> T?.SuspendBlock(block: suspend T?.() -> R?): R? =
  block(this)
