/*
 * Wraps FusedLocationProviderClient lookups so they follow a lifecycle. The service registers
 * itself as an observer when constructed, and each pause cancels any current-location request made
 * with the old token.
 */
package se.meldenia.scanandpay.util

import android.location.Location

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.Lifecycle
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import com.google.android.gms.location.FusedLocationProviderClient
class LocationService(val lifecycle: Lifecycle, val fusedLocationProviderClient: FusedLocationProviderClient) :
    LifecycleObserver {

    private var cancellationTokenSource: CancellationTokenSource

    init {
        lifecycle.addObserver(this)
        cancellationTokenSource = CancellationTokenSource()
    }

    /**
     * Cancels pending requests on pause and replaces the token source so later requests
     * use a fresh token.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun cancel() {
        cancellationTokenSource.cancel()
        // A cancelled source stays cancelled, so a new one is needed for requests made after
        // resume.
        cancellationTokenSource = CancellationTokenSource()
    }

    fun getCurrentLocation(): Task<Location>? {
        return try {
            fusedLocationProviderClient.getCurrentLocation(
                // Balanced power accuracy priority
                102,
                cancellationTokenSource.token
            )
        } catch (se: SecurityException) {
            // Without location permission the client throws SecurityException. Both lookups then
            // return null instead of a Task, and callers must check for it.
            null
        }
    }

    fun getLastLocation(): Task<Location>? {
        return try {
            fusedLocationProviderClient.lastLocation
        } catch (se: SecurityException) {
            null
        }
    }
}
