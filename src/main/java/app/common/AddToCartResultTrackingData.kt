package app.common

/** Holds the logger type that [LogcatLogger] implements, under the name it gives. */
interface AddToCartResultTrackingData {
    /** Writes one message under its tag. */
    interface ErrorItem {
        fun log(tag: String, message: String)
    }
}
