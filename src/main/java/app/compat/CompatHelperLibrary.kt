package app.compat

import S.y_2
import c1.D_2
import com.google.android.gms.internal.measurement.P2_2
import com.google.android.gms.internal.measurement.R2_2
import com.google.android.gms.internal.measurement.a3_2
import com.google.android.gms.internal.measurement.c3_2
import com.google.android.gms.internal.measurement.n3_2
import com.google.android.gms.internal.measurement.p3_2
import android.content.Context

/**
 * The library parts of CompatHelper (copies of Play-services measurement flags, the Dynamite
 * version policy and the DataStore migration runner), moved here unchanged so that CompatHelper
 * builds. Out of the build (pom.xml exclude list): the measurement flag classes it reads are
 * served by no registry this build reaches.
 */
class CompatHelperLibrary(
    val kind: Int
) : W0.d, c1.f_2, D_2 {

    companion object {
        /**
         * Ejecuta [updater] y después cada tarea de limpieza registrada; si alguna falla,
         * lanza el primer error con los siguientes como suprimidos.
         */
        @JvmStatic
        suspend fun CompatHelper.runAllSuspend(list: List<Any?>, updater: y_2) {
            // Cleanup tasks are collected in this list while updater runs, and run afterwards in
            // list order.
            val cleanUps = ArrayList<suspend () -> Unit>()
            updater.a(S.f_2(list, cleanUps, null))
            var error: Throwable? = null
            for (cleanUp in cleanUps) {
                // Every cleanup runs, even when an earlier one throws.
                try {
                    cleanUp()
                } catch (e: Throwable) {
                    val current = error
                    if (current == null) {
                        error = e
                    } else {
                        W0.g.a(current, e)
                    }
                }
            }
            // The error is thrown only after all cleanups have run.
            error?.let { throw it }
        }

    }

    /**
     * kind picks which value is read. Any kind outside 16–28 uses the last branch.
     */
    override fun a(): Any? = when (kind) {
        16 -> {
            n3_2.k.get()
            p3_2.c.a() as Boolean
        }
        17 -> {
            n3_2.k.get()
            p3_2.a.a() as Boolean
        }
        18 -> {
            P2_2.k.get()
            (R2_2.P.a() as Long).toInt()
        }
        19 -> {
            P2_2.k.get()
            R2_2.X.a() as String?
        }
        20 -> {
            P2_2.k.get()
            R2_2.I.a() as Long
        }
        21 -> {
            P2_2.k.get()
            R2_2.b.a() as Long
        }
        22 -> {
            P2_2.k.get()
            R2_2.w.a() as Long
        }
        23 -> {
            a3_2.k.get()
            c3_2.b.a() as Boolean
        }
        24 -> {
            P2_2.k.get()
            R2_2.s.a() as Long
        }
        25 -> {
            P2_2.k.get()
            R2_2.x.a() as Long
        }
        26 -> {
            P2_2.k.get()
            R2_2.W.a() as Long
        }
        27 -> {
            P2_2.k.get()
            R2_2.u.a() as Long
        }
        28 -> {
            P2_2.k.get()
            (R2_2.k.a() as Long).toInt()
        }
        else -> {
            P2_2.k.get()
            (R2_2.p.a() as Long).toInt()
        }
    }

    /**
     * Compara las versiones obtenidas de [data]: 0 si ambas son 0, -1 si la primera
     * es igual o mayor que la segunda y 1 en otro caso.
     */
    override fun e(
        context: Context?,
        apkPath: String?,
        data: W0.b_2,
    ): W0.c_2 {
        val result = W0.c_2()
        result.a = data.c(context, apkPath)
        result.b = data.g(context, apkPath, true)
        result.c = when {
            result.a == 0 && result.b == 0 -> 0
            // Equal nonzero values also give -1. For example, 3 and 3 give -1, while 2 and 5 give
            // 1.
            result.a >= result.b -> -1
            else -> 1
        }
        return result
    }
}
