/*
 * Section header with a title and an optional text button, inflated through view binding into
 * itself. bind takes the title from a LabelSource and shows the button only when a label resource
 * id is present. Button clicks are forwarded to listener and dropped while it is null.
 */
package se.ixvalor.coop.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.binding.SectionHeaderBinding

class SectionHeaderView : CoordinatorLayout {

    fun interface Listener {
        fun onButtonClick()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Declared before title, button and root, which read it during construction, so it must stay
     * above them.
     */
    private val binding: SectionHeaderBinding =
        SectionHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    internal val title: TextView = binding.title
    internal val button: TextView = binding.button
    internal val root: ConstraintLayout = binding.root

    internal var listener: Listener? = null

    init {
        button.setOnClickListener {
            listener?.onButtonClick()
        }
    }

    fun bind(item: LabelSource) {
        title.text = item.getLabel(context)

        // A null labelResId leaves buttonText null, and the button is set GONE so it takes no
        // space.
        val buttonText = item.labelResId?.let {
            resources.getString(it)
        }
        buttonText?.let {
            button.visibility = View.VISIBLE
            button.text = it
        } ?: run {
            button.visibility = View.GONE
        }
    }

    fun setMinHeight(height: Int) {
        // Applies to the inflated ConstraintLayout root, not to this CoordinatorLayout.
        root.minHeight = height
    }
}
