// Stand-in for Cloud Storage for Firebase (com.google.firebase:firebase-storage), not the library:
// the registry does not serve it. Files live in memory, shared by every instance of the process,
// keyed by bucket and path; a test or a run puts files with [FirebaseStorage.putBytes] and reads
// uploads with [FirebaseStorage.getBytes]. Nothing is sent anywhere.
package com.google.firebase.storage

import android.content.Context
import android.net.Uri
import com.google.firebase.FirebaseApp
import java.io.File

class FirebaseStorage private constructor(internal val bucket: String, internal val context: Context?) {

    val reference: StorageReference
        get() = StorageReference(this, "")

    fun getReference(location: String): StorageReference = reference.child(location)

    /** Takes gs://bucket/path; an http(s) URL is taken as naming the path after its host. */
    fun getReferenceFromUrl(fullUrl: String): StorageReference {
        val uri = Uri.parse(fullUrl)
        val storage = if (uri.scheme == "gs") forBucket(uri.authority ?: bucket, context) else this
        return StorageReference(storage, "").child(uri.path ?: "")
    }

    class StoredFile(val bytes: ByteArray, val metadata: StorageMetadata?)

    companion object {
        private const val DEFAULT_BUCKET = "default-bucket"
        private val files = LinkedHashMap<String, StoredFile>()
        private val instances = HashMap<String, FirebaseStorage>()

        @JvmStatic
        fun getInstance(): FirebaseStorage = forBucket(DEFAULT_BUCKET, null)

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseStorage =
            forBucket(app.options.storageBucket ?: DEFAULT_BUCKET, app.applicationContext)

        private fun forBucket(bucket: String, context: Context?) = synchronized(instances) {
            instances.getOrPut(bucket) { FirebaseStorage(bucket, context?.applicationContext) }
        }

        /** Stores a file at [path] of [bucket] (the default bucket when null). */
        @JvmStatic
        @JvmOverloads
        fun putBytes(path: String, bytes: ByteArray, bucket: String? = null) {
            store(key(bucket ?: DEFAULT_BUCKET, path), StoredFile(bytes, null))
        }

        /** The bytes stored at [path] of [bucket], or null. */
        @JvmStatic
        @JvmOverloads
        fun getBytes(path: String, bucket: String? = null): ByteArray? = find(key(bucket ?: DEFAULT_BUCKET, path))?.bytes

        /** The paths stored in [bucket] (the default bucket when null). */
        @JvmStatic
        @JvmOverloads
        fun listPaths(bucket: String? = null): List<String> = synchronized(files) {
            val prefix = "${bucket ?: DEFAULT_BUCKET}/"
            files.keys.filter { it.startsWith(prefix) }.map { it.removePrefix(prefix) }
        }

        @JvmStatic
        fun clear() = synchronized(files) { files.clear() }

        internal fun key(bucket: String, path: String) = "$bucket/${path.trim('/')}"

        internal fun store(key: String, file: StoredFile) = synchronized(files) { files[key] = file }

        internal fun find(key: String): StoredFile? = synchronized(files) { files[key] }

        /** A local copy of a stored file, for the download URL. */
        internal fun localCopy(key: String, file: StoredFile): File {
            val target = File(System.getProperty("java.io.tmpdir"), "firebase-storage-stand-in/$key")
            target.parentFile?.mkdirs()
            target.writeBytes(file.bytes)
            return target
        }
    }
}
