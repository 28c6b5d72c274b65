package app.core

import android.location.Location
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import io.reactivex.ObservableEmitter
import optional.Optional

/**
 * Monitors updates of current location.
 *
 * Emitter will receive:
 * EmptyOptional when location is unavailable
 * PresentOptional(location) when location is available
 */
class LocationUpdateCallback(private val emitter: ObservableEmitter<Optional<Location>>) : LocationCallback() {

    override fun onLocationResult(result: LocationResult) {
        // lastLocation may be null when no fix is available, emitted as EmptyOptional rather than
        // skipped.
        val location = result.lastLocation
        val optional = when (location) {
            null -> Optional.EmptyOptional
            else -> Optional.PresentOptional(location)
        }
        // Every result is forwarded, so subscribers see repeated empty values while no fix exists.
        emitter.onNext(optional)
    }
}
