/*
 * Derives the selected store's active skin as LiveData and loads that skin's images and animation
 * from Firebase Storage into views. The selected store passes through distinctBy keyed on
 * documentId, and each new store's id is then looked up in SkinsRepository. cartOfferBadgeImage
 * maps the resulting skin to a storage reference. Both loadImage overloads hand a storage
 * reference to Glide with a crossfade and full disk caching. playAnimation reads activeSkin's
 * current value, so it gets a null URL until activeSkin has produced a skin.
 */
package se.meldenia.scanandpay.ui.shared.viewmodels

import android.content.Context
import android.widget.ImageButton
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import se.meldenia.scanandpay.data.model.domain.Store
import se.meldenia.scanandpay.skins.SkinsRepository
import se.meldenia.scanandpay.store.CommunicationHandler
import se.meldenia.scanandpay.util.components.GlideApp
import se.meldenia.scanandpay.util.extensions.distinctBy

class SkinViewModel(
        communicationHandler: CommunicationHandler,
        private val skinsRepository: SkinsRepository,
        private val firebaseStorage: FirebaseStorage
) : ViewModel() {

    /**
     * Null when no store is selected or the store has no id; otherwise whatever the repository
     * returns for that id.
     */
    val activeSkin =
            communicationHandler.selectedStore.distinctBy { store: Store? -> store?.documentId }.map { store: Store? ->
                store?.id?.let { skinsRepository.getActiveSkin(it) }
            }

    val cartOfferBadgeImage =
            activeSkin.map { skin -> skin?.cartOfferBadgeImage?.let { firebaseStorage.getReference(it) } }

    /**
     * A null or empty path clears the view, so a reused view doesn't keep showing an earlier
     * image.
     */
    fun loadImage(context: Context, url: String?, view: ImageView) {
        if (url.isNullOrEmpty()) {
            GlideApp.with(context).clear(view)
        } else {
            GlideApp.with(context)
                    .load(firebaseStorage.getReference(url))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(view)
        }
    }

    /**
     * Unlike the ImageView overload, a null or empty path loads the placeholder drawable instead
     * of clearing the view.
     */
    fun loadImage(context: Context, url: String?, view: ImageButton, placeholder: Int) {
        GlideApp.with(context)
                .load(if (!url.isNullOrEmpty()) firebaseStorage.getReference(url) else ContextCompat.getDrawable(
                        context, placeholder
                ))
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view)
    }

    fun playAnimation(animView: LottieAnimationView) {
        viewModelScope.launch(Dispatchers.IO) {
            // The lookup runs on the IO dispatcher, and the view calls switch back to Main because
            // Android views are only updated on the UI thread.
            val animationUrl = activeSkin.value?.let { skinsRepository.getAnimationUrl(it) }

            withContext(Dispatchers.Main) {
                animView.setAnimationFromUrl(animationUrl)

                animView.playAnimation()
            }
        }

    }
}
