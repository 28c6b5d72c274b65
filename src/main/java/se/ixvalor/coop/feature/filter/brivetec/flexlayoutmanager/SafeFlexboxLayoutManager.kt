/*
 * FlexboxLayoutManager subclass whose generateLayoutParams wraps any incoming params in
 * FlexboxLayoutManager.LayoutParams.
 */
package se.ixvalor.coop.feature.filter.brivetec.flexlayoutmanager

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * FlexboxLayoutManager that always generates its own layout params type.
 */
class SafeFlexboxLayoutManager : FlexboxLayoutManager {

    constructor(context: Context) : super(context)

    /**
     * The four-argument signature is the one RecyclerView calls by reflection when the layout
     * manager is named in XML.
     */
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * The copy constructor keeps the width and height from lp.
     */
    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        return FlexboxLayoutManager.LayoutParams(lp)
    }
}
