package se.meldenia.scanandpay.util

import android.location.Location

import androidx.lifecycle.a0
import androidx.lifecycle.n0_2
import androidx.lifecycle.s_2

import gb.b_2
import gb.j_2

import wa.c_2

class LocationService(val lifecycle: s_2, val fusedLocationProviderClient: c_2) :
    a0 {

    private val cancellationTokenSource: b_2

    init {
        // Registers itself so the ON_PAUSE handler below receives lifecycle events.
        lifecycle.c(this)
        cancellationTokenSource = b_2()
    }

    /**
     * One token source serves every request, so after the first pause later requests use an
     * already cancelled token.
     */
    @n0_2(s_2.a_2.ON_PAUSE)
    fun cancel() {
        cancellationTokenSource.a()
    }

    /**
     * Returns null instead of throwing when location permission is missing.
     */
    fun getCurrentLocation(): j_2<Location>? {
        return try {
            fusedLocationProviderClient.a(
                // Balanced power accuracy priority
                102,
                cancellationTokenSource.b()
            )
        } catch (se: SecurityException) {
            null
        }
    }

    fun getLastLocation(): j_2<Location>? {
        return try {
            fusedLocationProviderClient.R0()
        } catch (se: SecurityException) {
            null
        }
    }
}
