// Stand-in for the Kotlin extensions of Firebase Analytics (firebase-analytics-ktx), not the
// library: the registry does not serve it.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

/** The in-memory analytics recorder of the stand-in. */
val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.defaultInstance()
