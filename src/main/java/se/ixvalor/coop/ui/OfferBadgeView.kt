/*
 * Reads its attributes once in init: an optional text size, then the badge type index. That index
 * picks an OfferBadge entry that supplies the text, the text colour and the background tint.
 */
package se.ixvalor.coop.ui

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import se.ixvalor.coop.R

/**
 * A small label for an offer (member price, shop express, student), set in the layout by offerBadgeType.
 */
class OfferBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.OfferBadgeView, defStyleAttr, 0)
        try {
            // The text size is changed only when the layout sets it; getDimension returns pixels,
            // hence the unit.
            if (a.hasValue(R.styleable.OfferBadgeView_android_textSize)) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.OfferBadgeView_android_textSize, textSize))
            }
            // A layout without offerBadgeType gets index 0, the first entry; an index past the
            // entries throws.
            val type = a.getInt(R.styleable.OfferBadgeView_offerBadgeType, 0)
            val badge = OfferBadge.entries[type]
            setText(badge.stringRes)
            setTextColor(ContextCompat.getColor(context, badge.textColor))
            backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, badge.badgeColor))
        } finally {
            // Recycled in finally, so the TypedArray is released even when a lookup throws.
            a.recycle()
        }
    }

}
