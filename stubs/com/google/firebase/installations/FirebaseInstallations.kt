// Stand-in for Firebase Installations, not the library. The real client registers each install
// with Google's server, which can't be had here and may not be contacted; this one keeps one
// locally made id for the process and hands it out at once.
package com.google.firebase.installations

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseInstallations private constructor() {

    private val installationId = UUID.randomUUID().toString()

    val id: Task<String>
        get() = Tasks.forResult(installationId)

    companion object {
        private val shared by lazy { FirebaseInstallations() }

        @JvmStatic
        fun getInstance(): FirebaseInstallations = shared
    }
}
