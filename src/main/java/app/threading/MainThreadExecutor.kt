package app.threading

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/**
 * Runs work on the main thread, after what is already queued there.
 */
object MainThreadExecutor : Executor {
    private val handler = Handler(Looper.getMainLooper())

    override fun execute(command: Runnable) {
        handler.post(command)
    }

    fun post(runnable: Runnable) {
        handler.post(runnable)
    }
}
