/*
 * Binds one onboarding slide. It runs the SwipeBackground binding first, then fills the shared
 * layout with a title, a message and an icon that subclasses create from each view's context.
 */
package se.ixvalor.coop.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import se.ixvalor.coop.R

abstract class OnboardingPage : SwipeBackground() {

    @LayoutRes
    override fun getViewType(): Int = R.layout.item_sliding_onboarding

    @CallSuper
    override fun bindView(view: View) {
        // The parent binding runs before the texts and icon are set, and subclasses that override
        // this must call it.
        super.bindView(view)

        // The layout must contain title, message and image views, or the assignments below throw.
        val title = view.findViewById<TextView>(R.id.title)
        val message = view.findViewById<TextView>(R.id.message)
        val icon = view.findViewById<ImageView>(R.id.image)

        title.text = createTitle(title.context)
        message.text = createMessage(message.context)
        icon.setImageDrawable(createIcon(icon.context))

    }

    protected abstract fun createIcon(context: Context): Drawable
    protected abstract fun createMessage(context: Context): CharSequence
    protected abstract fun createTitle(context: Context): CharSequence

}
