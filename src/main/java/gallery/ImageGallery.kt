package gallery

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import loader.ImageLoader
import androidx.viewpager2.widget.ViewPager2.PageTransformer
import pager.IndicatorStyle

/**
 * @param images The [List] of images in the Gallery.
 */
class ImageGallery<T>(internal val images: List<T>, internal val imageLoader: ImageLoader<T>) {

    /**
     * Index into images of the page currently shown.
     */
    var currentIndex: Int = 0

    /**
     * Background color of the page.
     *
     * Default is [Color.BLACK].
     */
    var backgroundColor: Int = Color.BLACK

    /**
     * Padding for every item in the [ImageGallery].
     */
    var padding = intArrayOf(0, 0, 0, 0)

    /**
     * Shown code only stores this flag; what it gates is decided elsewhere.
     */
    var enabled = true

    /**
     * If is set to false will not display an indicator.
     *
     * Default is true.
     */
    var showIndicator = true

    /**
     * The [IndicatorStyle] of this in [ImageGallery].
     */
    var indicator: IndicatorStyle? = null

    /**
     * If is set to false ([ImageGallery] wont infiniteScroll) than:
     * If user scroll to end of [List] it wont wrap around to first item; and
     * if user scroll to first item wont wrap around to last item.
     *
     * Default is true.
     */
    var wrapAround: Boolean = true

    /**
     * Defaults to 0 and is not derived from images here, so it must be set separately.
     */
    var pageCount = 0

    /**
     * View references set internally; they stay null until assigned outside this class.
     */
    internal var imageView: ImageView? = null
    internal var placeholderView: View? = null

    /**
     * Used to do animation between pages.
     */
    var pageTransformer: PageTransformer? = null
}
