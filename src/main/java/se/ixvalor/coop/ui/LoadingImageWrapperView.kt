/*
 * Inflates its layout into itself and exposes the image and progress views. A caller loads into
 * imageView, calls showProgress first and showContent when loading ends; both only toggle the
 * progress view's visibility.
 */
package se.ixvalor.coop.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.binding.LoadingImageWrapperBinding

/**
 * An image with a progress card over it, shown while the image loads.
 */
class LoadingImageWrapperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LoadingImageWrapperBinding.inflate(LayoutInflater.from(context), this, true)

    val imageView: ImageView get() = binding.image

    val progress: View get() = binding.progress

    var scaleType: ImageView.ScaleType
        get() = binding.image.scaleType
        set(value) {
            binding.image.scaleType = value
        }

    fun showProgress() {
        binding.progress.visibility = View.VISIBLE
    }

    fun showContent() {
        // GONE rather than INVISIBLE, so the hidden card takes no space.
        binding.progress.visibility = View.GONE
    }
}
