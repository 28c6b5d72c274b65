/*
 * A LinearLayout that inflates R.layout.view_error into itself when built and has no behavior of
 * its own.
 */
package se.ixvalor.coop.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import se.ixvalor.coop.R

class ErrorView : LinearLayout {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.view_error, this)
    }
}
