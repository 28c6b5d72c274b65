// Stand-in for the event parameter builder of Firebase Analytics (firebase-analytics-ktx), not the
// library: the registry does not serve it. It fills a plain Bundle.
package com.google.firebase.analytics.ktx

import android.os.Bundle

class ParametersBuilder {
    val bundle = Bundle()

    fun param(key: String, value: String) {
        bundle.putString(key, value)
    }

    fun param(key: String, value: Double) {
        bundle.putDouble(key, value)
    }

    fun param(key: String, value: Long) {
        bundle.putLong(key, value)
    }
}
