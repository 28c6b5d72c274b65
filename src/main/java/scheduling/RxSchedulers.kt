package scheduling

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * Schedulers for work off the main thread.
 */
object RxSchedulers {
    fun background(): Scheduler = Schedulers.io()
}
