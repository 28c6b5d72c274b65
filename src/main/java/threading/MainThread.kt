package threading

import android.os.Looper

/** Throws when called from another thread than the main thread. */
fun assertMainThread() {
    check(Looper.myLooper() == Looper.getMainLooper()) { "Must be called on the main thread" }
}
