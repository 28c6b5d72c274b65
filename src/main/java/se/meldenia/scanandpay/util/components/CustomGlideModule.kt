package se.meldenia.scanandpay.util.components

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.google.firebase.storage.StorageReference

import java.io.InputStream

import m8.a_2

/**
 * Registers a loader so image requests can take a StorageReference and read it as an InputStream.
 */
class CustomGlideModule: a_2() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.a(
            StorageReference::class.java,
            InputStream::class.java,
            t8.a_2.a_3()
        )
    }
}
