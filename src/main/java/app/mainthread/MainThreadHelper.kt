package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

/**
 * MainThreadHelper creates asynchronous [Handler]s and sets up the main thread executor when loaded.
 */
object MainThreadHelper {
    @Volatile
    private var choreographer: Choreographer? = null

    @JvmStatic
    fun createHandler(looper: Looper): Handler {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                // Reflection reaches Handler.createAsync. Its messages are asynchronous, so sync
                // barriers in the message queue do not hold them back.
                val factoryMethod = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                factoryMethod.invoke(null, looper) as Handler
            }
            else -> {
                // Falls back to a plain Handler when the async constructor is missing
                val constructor = try {
                    // Before API 28 the asynchronous option exists only through the hidden
                    // (Looper, Callback, Boolean) constructor.
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.java
                    )
                } catch (e: NoSuchMethodException) {
                    return Handler(looper)
                }
                // The last argument true makes every message from this handler asynchronous.
                constructor.newInstance(looper, null, true)
            }
        }
    }

    init {
        // Builds the main thread executor once; a failure is ignored
        runCatching { MainThreadExecutor(MainThreadHelper.createHandler(Looper.getMainLooper())) }.getOrNull()
    }
}
