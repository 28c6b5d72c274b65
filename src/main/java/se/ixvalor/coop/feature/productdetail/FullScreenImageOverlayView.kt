/*
 * A ConstraintLayout with a transparent background that inflates the full-screen image overlay
 * layout into itself and exposes that layout's close view as a public property.
 */
package se.ixvalor.coop.feature.productdetail

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import se.ixvalor.coop.R

class FullScreenImageOverlayView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val close: View


    init {
        View.inflate(context, R.layout.layout_full_screen_image_overlay, this)
        setBackgroundColor(Color.TRANSPARENT)
        close = findViewById(R.id.close)
    }
}
