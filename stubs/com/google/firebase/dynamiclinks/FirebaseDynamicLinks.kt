// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links), not the library:
// the registry does not serve it. Short links are resolved from a table in memory that a test or a
// run fills with [FirebaseDynamicLinks.register]; an unknown link resolves to no data.
package com.google.firebase.dynamiclinks

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDynamicLinks private constructor() {

    fun getDynamicLink(dynamicLinkUri: Uri): Task<PendingDynamicLinkData?> {
        val link = synchronized(links) { links[dynamicLinkUri.toString()] }
        return Tasks.forResult(link?.let { PendingDynamicLinkData(it) })
    }

    companion object {
        private val instance = FirebaseDynamicLinks()
        private val links = HashMap<String, Uri>()

        @JvmStatic
        fun getInstance(): FirebaseDynamicLinks = instance

        /** Makes [shortLink] resolve to [link]. */
        @JvmStatic
        fun register(shortLink: String, link: Uri) {
            synchronized(links) { links[shortLink] = link }
        }
    }
}

class PendingDynamicLinkData internal constructor(val link: Uri?)
