// Stand-in for the Exclude annotation of Cloud Firestore (com.google.firebase:firebase-firestore),
// not the library: the registry does not serve it. The stand-in's mapper leaves such fields out.
package com.google.firebase.firestore

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER)
annotation class Exclude
