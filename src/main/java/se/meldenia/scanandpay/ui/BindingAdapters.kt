/*
 * Data binding adapters that let layout XML set margins, constraint bias, text size, HTML text,
 * strike-through, tints, drawables and loading flags on plain views and on the scan modals. The
 * generated binding calls each adapter again whenever its bound expression changes. Each one sets
 * a single property and leaves the view's other state as it was.
 */
package se.meldenia.scanandpay.ui

import android.graphics.Paint
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.databinding.BindingAdapter

import kotlin.math.roundToInt

import se.meldenia.scanandpay.ui.scan.components.ProductModal
import se.meldenia.scanandpay.ui.scan.components.SustainabilityModal

@BindingAdapter("setDrawableResource")
fun setDrawableResource(imageView: ImageView, res: Int) {
    imageView.setImageResource(res)
}

@BindingAdapter("android:layout_marginTop")
fun setTopMargin(view: View, marginDp: Float) {
    // Throws ClassCastException if the parent's layout params have no margins. The value is
    // written as pixels with no dp conversion, so 12.6 becomes 13 px.
    val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.setMargins(
        layoutParams.leftMargin,
        marginDp.roundToInt(),
        layoutParams.rightMargin,
        layoutParams.bottomMargin
    )

    // Setting the params back, rather than only changing them, makes the view request a new layout
    // so the new margin takes effect.
    view.layoutParams = layoutParams
}

@BindingAdapter("android:layout_marginBottom")
fun setBottomMargin(view: View, marginDp: Float) {
    val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.setMargins(
        layoutParams.leftMargin,
        layoutParams.topMargin,
        layoutParams.rightMargin,
        marginDp.roundToInt()
    )

    view.layoutParams = layoutParams
}

@BindingAdapter("app:layout_constraintHorizontal_bias")
fun setHorizontalBias(view: View, value: Float) {
    // Works only inside a ConstraintLayout. A bias of 0 places the view at its start constraint
    // and 1 at its end.
    val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
    layoutParams.horizontalBias = value
    view.layoutParams = layoutParams
}

@BindingAdapter("android:textSize")
fun bindTextSize(textView: TextView, size: Float) {
    // Uses dp rather than sp, so the size ignores the user's font-scale setting.
    textView.setTextSize(
        TypedValue.COMPLEX_UNIT_DIP,
        size
    )
}

@BindingAdapter("htmlStyledText")
fun setHtmlStyledText(textView: TextView, htmlText: String?) {
    // A null value leaves the text the view already shows.
    htmlText?.let {
        textView.text = HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}

@BindingAdapter("app:hasTopContentSustainabilityDeclarationLoading")
fun setSustainabilityDeclarationAvailable(sustainabilityModal: SustainabilityModal, isAvailable: Boolean) {
    sustainabilityModal.setSustainabilityDeclarationAvailable(isAvailable)
}

@BindingAdapter("app:isStrikeThrough")
fun setStrikeThrough(codeBox: TextView, isActive: Boolean) {
    if (isActive) {
        // OR sets the strike-through bit, and AND with the inverted flag clears only that bit, so
        // underline, antialias and other paint flags are kept.
        codeBox.paintFlags = (codeBox.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
    } else {
        codeBox.paintFlags = (codeBox.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv())
    }
}

@BindingAdapter("app:checkboxBackground")
fun setButtonDrawable(checkbox: CheckBox, drawable: Int) {
    checkbox.setButtonDrawable(drawable)
}

@BindingAdapter("android:tint")
fun ImageView.setImageTint(color: Int) {
    setColorFilter(color)
}

@BindingAdapter("app:showContentLabelsLoading")
fun setShowContentLabelsLoading(productModal: ProductModal, isLoading: Boolean) {
    productModal.setShowLoading(isLoading)
}

@BindingAdapter("app:showLoading")
fun setShowLoading(sustainabilityModal: SustainabilityModal, isLoading: Boolean) {
    sustainabilityModal.setShowLoading(isLoading)
}
