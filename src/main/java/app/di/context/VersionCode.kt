package app.di.context

/** Marks an Int that holds an app version code. */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class VersionCode
