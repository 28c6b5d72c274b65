package app.inject.dkeoffer

import android.app.Dialog
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.ImageView
import com.squareup.picasso.Picasso
import se.ixvalor.coop.feature.productdetail.FullScreenImageOverlayView

/**
 * Shows the image at [imageUrl] over the whole screen, starting from what [shownImage] already
 * shows; the overlay's close button leaves it.
 */
fun View.showFullScreenImage(imageUrl: String, shownImage: ImageView) {
    val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    val image = ImageView(context).apply { setImageDrawable(shownImage.drawable) }
    val overlay = FullScreenImageOverlayView(context)
    overlay.close.setOnClickListener { dialog.dismiss() }
    dialog.setContentView(FrameLayout(context).apply {
        addView(image, MATCH_PARENT, MATCH_PARENT)
        addView(overlay, MATCH_PARENT, MATCH_PARENT)
    })
    Picasso.get().load(imageUrl).into(image)
    dialog.show()
}
