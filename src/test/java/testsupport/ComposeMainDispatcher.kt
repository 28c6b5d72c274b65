package testsupport

import android.os.Looper
import androidx.compose.ui.platform.AndroidUiDispatcher
import org.robolectric.Shadows.shadowOf
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Compose's AndroidUiDispatcher.Main is one dispatcher for the whole JVM: the window recomposers outside a compose rule,
 * their frame clock and the global snapshot's apply notifications run on it. Robolectric drops the main looper's messages
 * and the Choreographer's callbacks between tests, so when a test ends while that dispatcher has a dispatch posted (a
 * backend answer can arrive at any time), the dispatcher still counts it as posted and never posts again: no later screen
 * recomposes, and writes to the global snapshot stay unapplied, which keeps every later compose rule from getting idle.
 */
object ComposeMainDispatcher {
    /** Lets the dispatcher post again and runs what it holds; call at the start of a test, before its screens start. */
    fun restart() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        for (posted in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
            AndroidUiDispatcher::class.java.getDeclaredField(posted).apply { isAccessible = true }.setBoolean(dispatcher, false)
        }
        dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
        shadowOf(Looper.getMainLooper()).idle()
    }
}
