// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), not the library: the
// registry does not serve it. Documents live in memory, shared by every instance of the process.
// They come from the JSON file named by the system property "firestore.data", if set
// ({"collection/path": {"documentId": {fields}}}), and from [FirebaseFirestore.setDocument], which a
// test or a run may call; snapshot listeners hear each change on the main thread.
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.gson.JsonParser
import java.io.File

class FirebaseFirestore private constructor() {

    fun collection(collectionPath: String): CollectionReference =
        CollectionReference(normalize(collectionPath))

    companion object {
        private val instance = FirebaseFirestore()
        private val collections = LinkedHashMap<String, LinkedHashMap<String, Map<String, Any?>>>()
        private val listeners = LinkedHashMap<String, MutableList<EventListener<QuerySnapshot>>>()
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
        private var loaded = false

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance

        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun getInstance(app: FirebaseApp): FirebaseFirestore = instance

        /** Puts (or replaces) one document; listeners of its collection hear of it. */
        @JvmStatic
        fun setDocument(collectionPath: String, documentId: String, fields: Map<String, Any?>) {
            val path = normalize(collectionPath)
            synchronized(collections) {
                load()
                collections.getOrPut(path) { LinkedHashMap() }[documentId] = LinkedHashMap(fields)
            }
            notifyListeners(path)
        }

        /** Removes every document, for a test that starts afresh. */
        @JvmStatic
        fun clear() {
            val paths = synchronized(collections) {
                loaded = true
                collections.keys.toList().also { collections.clear() }
            }
            paths.forEach(::notifyListeners)
        }

        internal fun snapshot(path: String): QuerySnapshot = synchronized(collections) {
            load()
            QuerySnapshot(collections[path].orEmpty().map { (id, fields) -> QueryDocumentSnapshot(id, fields) })
        }

        internal fun addListener(path: String, listener: EventListener<QuerySnapshot>): ListenerRegistration {
            synchronized(collections) { listeners.getOrPut(path) { mutableListOf() } += listener }
            mainHandler.post { listener.onEvent(snapshot(path), null) }
            return ListenerRegistration {
                synchronized(collections) { listeners[path]?.remove(listener) }
            }
        }

        private fun notifyListeners(path: String) {
            val current = synchronized(collections) { listeners[path]?.toList().orEmpty() }
            if (current.isEmpty()) return
            mainHandler.post {
                val snapshot = snapshot(path)
                current.forEach { it.onEvent(snapshot, null) }
            }
        }

        private fun normalize(path: String) = path.trim('/')

        // Called with the lock held.
        private fun load() {
            if (loaded) return
            loaded = true
            val file = System.getProperty("firestore.data")?.let(::File) ?: return
            if (!file.isFile) return
            val root = JsonParser.parseString(file.readText()).asJsonObject
            for ((path, documents) in root.entrySet()) {
                val collection = collections.getOrPut(normalize(path)) { LinkedHashMap() }
                for ((id, fields) in documents.asJsonObject.entrySet()) {
                    @Suppress("UNCHECKED_CAST")
                    collection[id] = DocumentMapper.toValue(fields) as Map<String, Any?>
                }
            }
        }
    }
}

class CollectionReference internal constructor(val path: String) {

    fun get(): Task<QuerySnapshot> = Tasks.forResult(FirebaseFirestore.snapshot(path))

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration =
        FirebaseFirestore.addListener(path, listener)

    /** Adds a document under a new id. */
    fun add(data: Map<String, Any?>): Task<String> {
        val id = java.util.UUID.randomUUID().toString()
        FirebaseFirestore.setDocument(path, id, data)
        return Tasks.forResult(id)
    }
}

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

fun interface ListenerRegistration {
    fun remove()
}

class FirebaseFirestoreException(message: String) : Exception(message)
