package background

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The scheduler background work subscribes on. */
object BackgroundSchedulers {
    fun background(): Scheduler = Schedulers.io()
}
