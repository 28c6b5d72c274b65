// Stand-in for the file metadata of Cloud Storage for Firebase (com.google.firebase:firebase-storage),
// not the library: the registry does not serve it.
package com.google.firebase.storage

class StorageMetadata private constructor(val contentType: String?) {
    class Builder {
        var contentType: String? = null

        fun build() = StorageMetadata(contentType)
    }
}
