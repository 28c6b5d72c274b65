/*
 * Glide module that registers FirebaseUI's loader so a Firebase Storage reference can be given to
 * Glide as an image model and fetched as an input stream; append places it after loaders already
 * registered.
 */
package se.meldenia.scanandpay.util.components

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.firebase.ui.storage.images.FirebaseImageLoader
import com.google.firebase.storage.StorageReference

import java.io.InputStream

import com.bumptech.glide.module.AppGlideModule
class CustomGlideModule: AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.append(
            StorageReference::class.java,
            InputStream::class.java,
            FirebaseImageLoader.Factory()
        )
    }
}
