package mainthread

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/** The scheduler results are delivered on, the Android main thread. */
object MainThreadSchedulers {
    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()
}
