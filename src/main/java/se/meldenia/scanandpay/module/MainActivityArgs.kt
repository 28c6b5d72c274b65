/*
 * Carries the activity's single navigation argument, a nullable ModuleOptions, to and from a
 * Bundle or a SavedStateHandle under the key "module_options". This is the same key as
 * ModuleOptions.MODULE_OPTIONS_ARG, which MainActivity reads from its intent. Because
 * ModuleOptions implements Parcelable, every read and write here takes the Parcelable branch.
 * Reading requires the key to be present, but a stored null value is accepted.
 */
package se.meldenia.scanandpay.module

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class MainActivityArgs(
        val moduleOptions: ModuleOptions?
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ModuleOptions::class.java)) {
            result.putParcelable("module_options", this.moduleOptions as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ModuleOptions::class.java)) {
            result.putSerializable("module_options", this.moduleOptions as Serializable?)
        } else {
            throw UnsupportedOperationException(ModuleOptions::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ModuleOptions::class.java)) {
            result.set("module_options", this.moduleOptions as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ModuleOptions::class.java)) {
            result.set("module_options", this.moduleOptions as Serializable?)
        } else {
            throw UnsupportedOperationException(ModuleOptions::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MainActivityArgs {
            // Sets the class loader so the Bundle can unparcel ModuleOptions when the value is
            // read.
            bundle.classLoader = MainActivityArgs::class.java.classLoader
            val __moduleOptions : ModuleOptions?
            if (bundle.containsKey("module_options")) {
                if (Parcelable::class.java.isAssignableFrom(ModuleOptions::class.java) ||
                        Serializable::class.java.isAssignableFrom(ModuleOptions::class.java)) {
                    // A key that is present but holds null yields args with a null moduleOptions
                    // rather than an error.
                    __moduleOptions = bundle.get("module_options") as ModuleOptions?
                } else {
                    throw UnsupportedOperationException(ModuleOptions::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A bundle without the key is rejected even though the property is nullable,
                // because no default value exists.
                throw IllegalArgumentException("Required argument \"module_options\" is missing and does not have an android:defaultValue")
            }
            return MainActivityArgs(__moduleOptions)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MainActivityArgs {
            val __moduleOptions : ModuleOptions?
            if (savedStateHandle.contains("module_options")) {
                if (Parcelable::class.java.isAssignableFrom(ModuleOptions::class.java) ||
                        Serializable::class.java.isAssignableFrom(ModuleOptions::class.java)) {
                    __moduleOptions = savedStateHandle.get<ModuleOptions?>("module_options")
                } else {
                    throw UnsupportedOperationException(ModuleOptions::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"module_options\" is missing and does not have an android:defaultValue")
            }
            return MainActivityArgs(__moduleOptions)
        }
    }
}
