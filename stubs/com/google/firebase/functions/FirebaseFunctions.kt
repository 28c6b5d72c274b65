// Stand-in for Cloud Functions for Firebase (com.google.firebase:firebase-functions), not the
// library: the registry does not serve it. The app only builds a client for its app and region;
// the stand-in keeps both and calls nothing.
package com.google.firebase.functions

import com.google.firebase.FirebaseApp

class FirebaseFunctions private constructor(val app: FirebaseApp, val region: String) {
    companion object {
        @JvmStatic
        fun getInstance(app: FirebaseApp, region: String) = FirebaseFunctions(app, region)
    }
}
