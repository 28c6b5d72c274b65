package extensions

import android.content.Intent
import android.os.Parcelable
import androidx.core.content.IntentCompat

/** The Parcelable extra [key] of class [clazz], read the way the running Android version allows. */
fun <T : Parcelable> Intent.getParcelableExtraCompat(key: String, clazz: Class<T>): T? =
    IntentCompat.getParcelableExtra(this, key, clazz)
