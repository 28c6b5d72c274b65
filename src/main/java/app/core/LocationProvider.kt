/*
 * Wraps the fused location client in a shared RxJava stream of optional locations. Each new
 * subscription checks the location permission first and, without it, emits a single empty value.
 * Otherwise subscribeToLocation registers a LocationUpdateCallback on the subscribing thread's
 * looper, and disposing the stream removes that callback again. replay(1).refCount() shares one
 * registration among all subscribers and hands late subscribers the latest value.
 */
package app.core

import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import logging.Logger
import optional.Optional

/**
 * Provides a stream of the current user location.
 *
 * Emits location updates only if location permission has been granted.
 */
class LocationProvider(
        private val context: Context,
        private val permissionUtil: ContextHolder
) {
    /**
     * Updates are asked for every minute but may arrive every 30 seconds, at balanced power
     * accuracy.
     */
    private val locationRequest = LocationRequest()
            .setInterval(60 * 1000)
            .setFastestInterval(30 * 1000)
            .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)

    private val fusedClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

    /**
     * defer re-checks the permission on each fresh subscription, not once at construction.
     */
    val locationStream: Observable<Optional<Location>> = Observable.defer<Optional<Location>> {
        if (!hasPermission()) {
            Logger.instance.log("Can't observe location, permission not granted")
            return@defer Observable.just(Optional.EmptyOptional)
        }
        Observable.create<Optional<Location>> {
            subscribeToLocation(it)
        }
    }
            .replay(1)
            .refCount()

    private fun hasPermission() = permissionUtil.isLocationGranted

    private fun subscribeToLocation(emitter: ObservableEmitter<Optional<Location>>) {
        val callback = LocationUpdateCallback(emitter)
        // Without a looper on the subscribing thread no updates are requested, yet the cancellable
        // is still set.
        Looper.myLooper()?.let { looper ->
            fusedClient.requestLocationUpdates(locationRequest, callback, looper)
                    .addOnFailureListener { e -> onLocationError(emitter, e) }
        }
        emitter.setCancellable { cancelLocation(callback) }
    }

    private fun onLocationError(
            emitter: ObservableEmitter<Optional<Location>>,
            e: Exception
    ) {
        Logger.instance.error(e, "Failed to observe location")
        emitter.onError(e)
    }

    private fun cancelLocation(callback: LocationUpdateCallback) {
        Logger.instance.log("Cancelling observing location")
        fusedClient.removeLocationUpdates(callback)
    }
}
