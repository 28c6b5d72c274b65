// Stand-in for FirebaseUI Storage's Glide loader (com.firebaseui:firebase-ui-storage), not the
// library: its POM cannot be read here (it imports firebase-bom 28.2.0, which the registry does not
// serve). It lets Glide load a StorageReference: the picture's bytes come from the Cloud Storage
// stand-in's files.
package com.firebase.ui.storage.images

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import com.google.firebase.storage.StorageReference
import java.io.InputStream

class FirebaseImageLoader : ModelLoader<StorageReference, InputStream> {

    class Factory : ModelLoaderFactory<StorageReference, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<StorageReference, InputStream> =
            FirebaseImageLoader()

        override fun teardown() {}
    }

    override fun buildLoadData(
        model: StorageReference,
        width: Int,
        height: Int,
        options: Options,
    ): ModelLoader.LoadData<InputStream> = ModelLoader.LoadData(ObjectKey(model.toString()), Fetcher(model))

    override fun handles(model: StorageReference) = true

    private class Fetcher(private val reference: StorageReference) : DataFetcher<InputStream> {
        private var stream: InputStream? = null

        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
            reference.getStream()
                .addOnSuccessListener { snapshot ->
                    stream = snapshot.stream
                    callback.onDataReady(snapshot.stream)
                }
                .addOnFailureListener { callback.onLoadFailed(it) }
        }

        override fun cleanup() {
            stream?.close()
            stream = null
        }

        override fun cancel() {}

        override fun getDataClass(): Class<InputStream> = InputStream::class.java

        override fun getDataSource(): DataSource = DataSource.REMOTE
    }
}
