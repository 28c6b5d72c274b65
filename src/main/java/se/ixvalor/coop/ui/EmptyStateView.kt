/*
 * A LinearLayout that shows an optional icon, message and button, filled in by bind from resource
 * ids and hidden when an id is missing. A button click is forwarded to onButtonClick.
 */
package se.ixvalor.coop.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.binding.EmptyStateViewBinding
import app.util2.hide
import app.util2.show
class EmptyStateView : LinearLayout {

    /**
     * When this is null, a button click does nothing.
     */
    var onButtonClick: (() -> Unit)? = null

    private val binding = EmptyStateViewBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding.button.setOnClickListener { onButtonClicked(it) }
    }

    private fun onButtonClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        onButtonClick?.invoke()
    }

    /**
     * Each part is shown only when its resource id is non-null. The icon is also hidden when no
     * drawable can be loaded for its id. Calling bind again fully resets what is shown.
     */
    fun bind(emptyStateDataWrapper: EmptyStateDataWrapper) {
        emptyStateDataWrapper.iconRes?.let {
            ContextCompat.getDrawable(context, it)
        }?.let {
            binding.icon.show()
            binding.icon.setImageDrawable(it)
        } ?: binding.icon.hide()

        emptyStateDataWrapper.messageRes?.let {
            binding.message.show()
            binding.message.text = context.getString(it)
        } ?: binding.message.hide()

        emptyStateDataWrapper.buttonTextRes?.let {
            binding.button.show()
            binding.button.text = context.getString(it)
        } ?: binding.button.hide()
    }
}
