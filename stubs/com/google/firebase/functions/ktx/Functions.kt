// Stand-in for the Kotlin extensions of Cloud Functions for Firebase (firebase-functions-ktx), not
// the library: the registry does not serve it.
package com.google.firebase.functions.ktx

import com.google.firebase.FirebaseApp
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.ktx.Firebase

fun Firebase.functions(app: FirebaseApp, region: String): FirebaseFunctions =
    FirebaseFunctions.getInstance(app, region)
