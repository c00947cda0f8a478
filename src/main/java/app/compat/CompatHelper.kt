/*
 * Gathers unrelated helpers behind one class whose kind value picks the flag that getValue reads.
 * The companion offers two static routines. One runs a data update and then every cleanup
 * collected during it. The other deletes around a collapsed cursor, but only when the range
 * touches an EmojiSpan, widening it to cover whole spans. The instance methods serve the version,
 * measurement and settings contracts: a flag read per kind, a null setting, a two-version
 * comparison and a package signature lookup.
 */
package app.compat

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.text.Editable
import android.text.Selection
import android.view.inputmethod.InputConnection
import androidx.emoji2.text.EmojiSpan
import dynamite.ModuleVersions
import dynamite.SelectionResult
import dynamite.VersionPolicy
import com.google.android.gms.internal.measurement.ConfigFlags
import com.google.android.gms.internal.measurement.ConfigFlagsSource
import com.google.android.gms.internal.measurement.FeatureFlags
import com.google.android.gms.internal.measurement.FeatureFlagsSource
import com.google.android.gms.internal.measurement.ServiceFlags
import com.google.android.gms.internal.measurement.ServiceFlagsSource
import measurement.MeasurementSettings
import measurement.MeasurementValue

/** Ayudante de compatibilidad con funciones extraídas de otros paquetes. */
class CompatHelper(
    val kind: Int
) : VersionPolicy, MeasurementValue, MeasurementSettings {

    companion object {
        @JvmField
        var instanceA: CompatHelper? = null
        @JvmField
        var instanceB: CompatHelper? = null

        /**
         * Ejecuta [updater] y después cada tarea de limpieza registrada; si alguna falla,
         * lanza el primer error con los siguientes como suprimidos.
         */
        @JvmStatic
        suspend fun CompatHelper.runAllSuspend(list: List<Any?>, updater: DataUpdater) {
            // Handed to MigrationRunner before updateData runs; whatever entries the list holds
            // once updateData returns are run afterward, in list order.
            val cleanUps = ArrayList<suspend () -> Unit>()
            updater.updateData(MigrationRunner(list, cleanUps, null))
            var error: Throwable? = null
            // Every cleanup runs even if an earlier one threw. For example, with three failing
            // cleanups the first exception is thrown and the other two are attached to it as
            // suppressed.
            for (cleanUp in cleanUps) {
                try {
                    cleanUp()
                } catch (e: Throwable) {
                    // Copied to a local val so the smart cast to non-null works on the captured
                    // var.
                    val current = error
                    if (current == null) {
                        error = e
                    } else {
                        current.addSuppressed(e)
                    }
                }
            }
            // Thrown only after the loop, so one failure never skips later cleanups.
            error?.let { throw it }
        }

        /**
         * Borra el texto alrededor del cursor solo si el rango toca algún [EmojiSpan], ampliándolo
         * hasta abarcar esos spans completos.
         */
        @JvmStatic
        fun deleteAroundCursor(
            inputConnection: InputConnection?,
            editable: Editable?,
            before: Int,
            after: Int,
            inCodePoints: Boolean
        ): Boolean {
            // Negative counts or a missing editable or connection decline at once; false means
            // nothing was deleted.
            if ((editable == null) || (inputConnection == null) || (before < 0) || (after < 0)) {
                return false
            }
            var selectionStart = Selection.getSelectionStart(editable)
            var selectionEnd = Selection.getSelectionEnd(editable)
            // Only a collapsed cursor is handled; a real selection or an absent one (-1) deletes
            // nothing.
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false
            }
            var end = -1
            if (inCodePoints) {
                // Retrocede [before] puntos de código sin partir pares sustitutos (-1 si están mal formados)
                var beforeCount = Math.max(before, 0)
                val textLength = editable.length
                run {
                    if (selectionStart >= 0 && textLength >= selectionStart && beforeCount >= 0) {
                        // condition is true after a low surrogate has been passed, while its high
                        // surrogate is still expected.
                        var condition = false
                        while (true) {
                            if (beforeCount == 0) {
                                return@run
                            }
                            // Running past the start with half a pair read is malformed and gives
                            // -1; otherwise the walk stops at 0 with fewer code points than asked.
                            // Example: text "a" plus one emoji pair, cursor 3, before 1. Index 2
                            // is the low half, index 1 the high half, the count reaches 0 and
                            // start ends at 1.
                            if (--selectionStart < 0) {
                                if (condition) {
                                    break
                                }
                                selectionStart = 0
                                return@run
                            }
                            val c = editable[selectionStart]
                            if (condition) {
                                if (!Character.isHighSurrogate(c)) {
                                    break
                                }
                                --beforeCount
                                condition = false
                            } else if (!Character.isSurrogate(c)) {
                                --beforeCount
                            } else if (Character.isHighSurrogate(c)) {
                                // A high surrogate reached without a low one after it is unpaired,
                                // so the walk fails.
                                break
                            } else {
                                condition = true
                            }
                        }
                    }
                    // Reached by a break or by failed bounds checks, and marks the backward walk
                    // as failed.
                    selectionStart = -1
                }
                // Avanza [after] puntos de código sin partir pares sustitutos (-1 si están mal formados)
                var afterCount = Math.max(after, 0)
                val length = editable.length
                run {
                    if (selectionEnd >= 0 && length >= selectionEnd && afterCount >= 0) {
                        // condition is true after a high surrogate has been passed, while its low
                        // surrogate is expected.
                        var condition = false
                        while (true) {
                            if (afterCount == 0) {
                                end = selectionEnd
                                return@run
                            }
                            // At the end of the text, a pending high surrogate is malformed;
                            // otherwise end is clamped to the length.
                            if (selectionEnd >= length) {
                                if (condition) {
                                    break
                                }
                                end = length
                                return@run
                            }
                            val c = editable[selectionEnd]
                            if (condition) {
                                if (!Character.isLowSurrogate(c)) {
                                    break
                                }
                                --afterCount
                                selectionEnd++
                                condition = false
                            } else if (!Character.isSurrogate(c)) {
                                --afterCount
                                selectionEnd++
                            } else if (Character.isLowSurrogate(c)) {
                                // A low surrogate with no high surrogate before it fails the walk.
                                break
                            } else {
                                selectionEnd++
                                condition = true
                            }
                        }
                    }
                    end = -1
                }
                // Either failed walk ends the call with no deletion.
                if ((selectionStart == -1) || (end == -1)) {
                    return false
                }
            } else {
                // Here counts are UTF-16 units, clamped to the text. A cursor at 5 with before 10
                // and after 2 in a 6-char text gives 0..6.
                selectionStart = Math.max(selectionStart - before, 0)
                end = Math.min(selectionEnd + after, editable.length)
            }
            // getSpans returns the spans overlapping the range, and each one widens the range so a
            // touched emoji is deleted whole. For example, range 3..4 with a span at 2..6 becomes
            // 2..6.
            val spans = editable.getSpans(selectionStart, end, EmojiSpan::class.java)
            if (spans != null && spans.isNotEmpty()) {
                for (span in spans) {
                    val spanStart = editable.getSpanStart(span)
                    val spanEnd = editable.getSpanEnd(span)
                    selectionStart = Math.min(spanStart, selectionStart)
                    end = Math.max(spanEnd, end)
                }
                // Keeps the widened range inside 0..length before deleting.
                val max = Math.max(selectionStart, 0)
                val min = Math.min(end, editable.length)
                // The batch edit groups the delete so the editor is updated once for the whole
                // change.
                inputConnection.beginBatchEdit()
                editable.delete(max, min)
                inputConnection.endBatchEdit()
                return true
            }
            // With no emoji in range the text is left untouched and false is returned.
            return false
        }
    }

    /**
     * Kinds 16 to 28 each read one flag, and any other kind falls to the last branch. Every branch
     * first calls get() on its source's flags holder before reading the value. Kinds 18, 28 and
     * the default narrow a Long to Int, keeping only the low 32 bits.
     */
    override fun getValue(): Any? = when (kind) {
        16 -> {
            ServiceFlagsSource.flags.get()
            ServiceFlags.c.getValue() as Boolean
        }
        17 -> {
            ServiceFlagsSource.flags.get()
            ServiceFlags.a.getValue() as Boolean
        }
        18 -> {
            ConfigFlagsSource.flags.get()
            (ConfigFlags.P.getValue() as Long).toInt()
        }
        19 -> {
            ConfigFlagsSource.flags.get()
            ConfigFlags.X.getValue() as String?
        }
        20 -> {
            ConfigFlagsSource.flags.get()
            ConfigFlags.I.getValue() as Long
        }
        21 -> {
            ConfigFlagsSource.flags.get()
            ConfigFlags.b.getValue() as Long
        }
        22 -> {
            ConfigFlagsSource.flags.get()
            ConfigFlags.w.getValue() as Long
        }
        23 -> {
            FeatureFlagsSource.flags.get()
            FeatureFlags.b.getValue() as Boolean
        }
        24 -> {
            ConfigFlagsSource.flags.get()
            ConfigFlags.s.getValue() as Long
        }
        25 -> {
            ConfigFlagsSource.flags.get()
            ConfigFlags.x.getValue() as Long
        }
        26 -> {
            ConfigFlagsSource.flags.get()
            ConfigFlags.W.getValue() as Long
        }
        27 -> {
            ConfigFlagsSource.flags.get()
            ConfigFlags.u.getValue() as Long
        }
        28 -> {
            ConfigFlagsSource.flags.get()
            (ConfigFlags.k.getValue() as Long).toInt()
        }
        else -> {
            ConfigFlagsSource.flags.get()
            (ConfigFlags.p.getValue() as Long).toInt()
        }
    }

    /**
     * Always null, whatever tag and key are passed.
     */
    override fun getSetting(tag: String?, key: String?): String? = null

    /**
     * GET_SIGNATURES is deprecated. The call throws NameNotFoundException when no package with
     * that name is installed.
     */
    @Suppress("DEPRECATION")
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(
        manager: PackageManager,
        packageName: String
    ): Array<Signature>? = manager.getPackageInfo(
        packageName,
        PackageManager.GET_SIGNATURES
    ).signatures

    /**
     * Compara las versiones obtenidas de [data]: 0 si ambas son 0, -1 si la primera
     * es igual o mayor que la segunda y 1 en otro caso.
     */
    override fun selectModule(
        context: Context?,
        apkPath: String?,
        data: ModuleVersions,
    ): SelectionResult {
        val result = SelectionResult()
        result.localVersion = data.getLocalVersion(context, apkPath)
        result.remoteVersion = data.getRemoteVersion(context, apkPath, true)
        // Example: local 3, remote 5 gives 1; local 5, remote 5 gives -1. Local 0, remote 0 gives
        // 0 because that case is tested before the >= comparison.
        result.selection = when {
            result.localVersion == 0 && result.remoteVersion == 0 -> 0
            result.localVersion >= result.remoteVersion -> -1
            else -> 1
        }
        return result
    }
}
