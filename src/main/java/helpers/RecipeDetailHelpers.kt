package helpers

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.squareup.picasso.RequestCreator
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.ImageLoadCallback
import se.ixvalor.coop.ui.LoadingImageWrapperView

/** Sets the app's title font on both the expanded and the collapsed title. */
fun CollapsingToolbarLayout.applyTitleTypeface(context: Context) {
    val typeface = ResourcesCompat.getFont(context, R.font.akkurat_bold)
    setExpandedTitleTypeface(typeface)
    setCollapsedTitleTypeface(typeface)
}

/** Loads the image into the wrapper's image view, showing its progress until it has loaded. */
fun RequestCreator.loadInto(wrapper: LoadingImageWrapperView) {
    into(wrapper.imageView, ImageLoadCallback(wrapper, true))
}
