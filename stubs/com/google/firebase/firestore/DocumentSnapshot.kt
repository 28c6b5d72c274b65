// Stand-in for the document snapshots of Cloud Firestore (com.google.firebase:firebase-firestore),
// not the library: the registry does not serve it. A document's fields are mapped onto the asked
// class by Gson: nested maps and lists follow the class's fields, enums go by name, dates may be
// given as java.util.Date, com.google.firebase.Timestamp, epoch milliseconds or ISO-8601 text, and
// fields marked @Exclude are left at their defaults.
package com.google.firebase.firestore

open class DocumentSnapshot internal constructor(val id: String, private val fields: Map<String, Any?>?) {

    val data: Map<String, Any?>?
        get() = fields

    fun exists(): Boolean = fields != null

    open fun <T> toObject(valueType: Class<T>): T? = fields?.let { DocumentMapper.toObject(it, valueType) }
}

class QueryDocumentSnapshot internal constructor(id: String, fields: Map<String, Any?>) : DocumentSnapshot(id, fields) {
    override fun <T> toObject(valueType: Class<T>): T = super.toObject(valueType)!!
}

class QuerySnapshot internal constructor(val documents: List<QueryDocumentSnapshot>) : Iterable<QueryDocumentSnapshot> {
    override fun iterator(): Iterator<QueryDocumentSnapshot> = documents.iterator()

    val isEmpty: Boolean
        get() = documents.isEmpty()

    fun size(): Int = documents.size
}
