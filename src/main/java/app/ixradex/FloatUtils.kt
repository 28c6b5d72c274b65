package app.ixradex

import android.text.TextWatcher
import android.view.MenuItem
import android.widget.EditText
import android.widget.ImageView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Callback
import com.squareup.picasso.RequestCreator
import se.ixvalor.coop.ui.LoadingImageWrapperView
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs

/**
 * Small helpers for numbers, views and image loading shared by the screens.
 */
object FloatUtils {

    private const val EPSILON = 0.0001f

    /** True when [a] and [b] differ by less than a ten-thousandth. */
    fun areEqual(a: Float, b: Float): Boolean = abs(a - b) < EPSILON

    /** "350 m" below a kilometre, else kilometres with one decimal: "1,2 km". */
    fun formatDistance(meters: Int): String = if (meters < 1000) {
        "$meters m"
    } else {
        val format = NumberFormat.getNumberInstance(Locale("sv", "SE")).apply {
            maximumFractionDigits = 1
            minimumFractionDigits = 1
        }
        "${format.format(meters / 1000.0)} km"
    }

    fun <T> toArrayList(items: Collection<T>): ArrayList<T> = ArrayList(items)

    /** Tints the menu item's icon with [color]. */
    fun tint(menuItem: MenuItem, color: Int) {
        val icon = menuItem.icon?.mutate() ?: return
        DrawableCompat.setTint(icon, color)
        menuItem.icon = icon
    }

    fun loadImage(requestCreator: RequestCreator, imageView: ImageView) {
        requestCreator.into(imageView)
    }

    /** Loads into the wrapper's image, showing its progress until the image is there. */
    fun loadInto(requestCreator: RequestCreator, wrapper: LoadingImageWrapperView) {
        wrapper.showProgress()
        requestCreator.into(wrapper.imageView, object : Callback {
            override fun onSuccess() {
                wrapper.showContent()
            }

            override fun onError(e: Exception?) {
                wrapper.showContent()
            }
        })
    }

    /**
     * Sets [text] without telling [watcher] about it. With [keepCursor] the cursor stays where it
     * was (as far as the new text allows), otherwise it moves to the end.
     */
    fun setTextPreservingCursor(editText: EditText, text: String, watcher: TextWatcher?, keepCursor: Boolean) {
        val cursor = editText.selectionStart
        watcher?.let(editText::removeTextChangedListener)
        editText.setText(text)
        editText.setSelection(if (keepCursor) cursor.coerceIn(0, text.length) else text.length)
        watcher?.let(editText::addTextChangedListener)
    }

    /** The view holders of the recycler view's attached children, in layout order. */
    fun captureState(recyclerView: RecyclerView): List<RecyclerView.ViewHolder> =
        (0 until recyclerView.childCount).mapNotNull { recyclerView.getChildViewHolder(recyclerView.getChildAt(it)) }
}
