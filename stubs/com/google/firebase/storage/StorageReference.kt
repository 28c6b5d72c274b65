// Stand-in for the references of Cloud Storage for Firebase (com.google.firebase:firebase-storage),
// not the library: the registry does not serve it. A reference names a path in the stand-in's
// in-memory files; its download URL is a file:// copy on this machine.
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.ByteArrayInputStream

class StorageReference internal constructor(private val storage: FirebaseStorage, path: String) {

    /** The path without leading or trailing slashes; "" for the root. */
    val path: String = path.split('/').filter { it.isNotEmpty() }.joinToString("/")

    val name: String
        get() = path.substringAfterLast('/')

    val bucket: String
        get() = storage.bucket

    fun child(pathString: String): StorageReference =
        StorageReference(storage, if (path.isEmpty()) pathString else "$path/$pathString")

    val downloadUrl: Task<Uri>
        get() {
            val key = FirebaseStorage.key(storage.bucket, path)
            val file = FirebaseStorage.find(key) ?: return Tasks.forException(StorageException.notFound(path))
            return Tasks.forResult(Uri.fromFile(FirebaseStorage.localCopy(key, file)))
        }

    /** Reads [uri] through the app's content resolver (file:// URIs directly) and stores it. */
    fun putFile(uri: Uri, metadata: StorageMetadata): UploadTask {
        val task = UploadTask()
        try {
            val bytes = if (uri.scheme == "file" || uri.scheme == null) {
                java.io.File(uri.path!!).readBytes()
            } else {
                val resolver = storage.context?.contentResolver ?: error("No context to read $uri")
                resolver.openInputStream(uri)!!.use { it.readBytes() }
            }
            FirebaseStorage.store(FirebaseStorage.key(storage.bucket, path), FirebaseStorage.StoredFile(bytes, metadata))
            task.succeed(UploadTask.TaskSnapshot(this, bytes.size.toLong(), metadata))
        } catch (e: Exception) {
            task.fail(e)
        }
        return task
    }

    fun getStream(): StreamDownloadTask {
        val task = StreamDownloadTask()
        val file = FirebaseStorage.find(FirebaseStorage.key(storage.bucket, path))
        if (file == null) {
            task.fail(StorageException.notFound(path))
        } else {
            task.succeed(StreamDownloadTask.TaskSnapshot(ByteArrayInputStream(file.bytes), file.bytes.size.toLong()))
        }
        return task
    }

    override fun equals(other: Any?) =
        other is StorageReference && other.storage.bucket == storage.bucket && other.path == path

    override fun hashCode() = toString().hashCode()

    override fun toString() = "gs://${storage.bucket}/$path"
}

class StorageException internal constructor(message: String) : Exception(message) {
    companion object {
        internal fun notFound(path: String) = StorageException("Object does not exist at location: $path")
    }
}
