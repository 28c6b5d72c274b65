/*
 * Keeps the collapsed hint's left edge lined up with the edit text's content edge by reaching into
 * private members of TextInputLayout through reflection. The constructor looks up every member
 * once and caches it. If any lookup fails, all cached handles are cleared, so the later steps do
 * nothing. On each layout pass, the helper's collapsed bounds are moved and recalculated. When the
 * members named A and Y0 report the matching state, R is then invoked.
 */
package se.ixvalor.coop.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * TextInputLayout that aligns the collapsed hint with the edit text's left edge,
 * using reflection on the layout's internal collapsing text helper.
 */
class DrawableTextInputLayout : TextInputLayout {

    /**
     * All of these handles are null when the constructor's lookups failed, and each use checks for
     * null before acting.
     */
    private var collapsingHelper: Any? = null
    private var collapsedBounds: Rect? = null
    private var recalculateMethod: Method? = null
    private var hintStateMethod: Method? = null
    private var refreshMethod: Method? = null
    private var expandedField: Field? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @Suppress("MemberVisibilityCanBePrivate")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // If a lookup throws part way through, clearReflection drops the handles that were already
        // found, so no partly filled set is ever used.
        try {
            val collapsingHelperField = TextInputLayout::class.java.getDeclaredField("Z0")
            collapsingHelperField.isAccessible = true
            collapsingHelper = collapsingHelperField[this]

            // Field.get hands back the helper's own Rect object, so later writes to
            // collapsedBounds change the helper's bounds directly.
            val collapsedBoundsField = collapsingHelper?.javaClass?.getDeclaredField("collapsedBounds")
            collapsedBoundsField?.isAccessible = true
            collapsedBounds = collapsedBoundsField?.get(collapsingHelper) as? Rect

            recalculateMethod = collapsingHelper?.javaClass?.getDeclaredMethod("recalculate")

            hintStateMethod = TextInputLayout::class.java.getDeclaredMethod("A")
            hintStateMethod?.isAccessible = true

            refreshMethod = TextInputLayout::class.java.getDeclaredMethod("R")
            refreshMethod?.isAccessible = true

            expandedField = TextInputLayout::class.java.getDeclaredField("Y0")
            expandedField?.isAccessible = true
        } catch (e: NoSuchFieldException) {
            clearReflection()
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            clearReflection()
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            clearReflection()
            e.printStackTrace()
        }
    }

    /**
     * Places the left bound at the edit text's left plus its left padding, for example 16 + 12 =
     * 28 px, or 0 when there is no edit text. It then asks the helper to recalculate with that
     * bound.
     */
    private fun updateCollapsedBounds() {
        if (collapsingHelper == null) return
        val bounds = collapsedBounds ?: return
        try {
            bounds.left = (editText?.left ?: 0) + (editText?.paddingLeft ?: 0)
            recalculateMethod?.invoke(collapsingHelper)
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    /**
     * Acts only when A returns true and Y0 reads false. It then reapplies the bounds before
     * invoking R. Exceptions thrown by these invocations are not caught here.
     */
    private fun applyHintState() {
        val hasHint = hintStateMethod?.invoke(this) as? Boolean
        if (hasHint == true && expandedField?.getBoolean(this) == false) {
            updateCollapsedBounds()
            refreshMethod?.invoke(this)
        }
    }

    /**
     * Resets every cached handle together, so every later step sees no reflection state at all.
     */
    private fun clearReflection() {
        collapsingHelper = null
        collapsedBounds = null
        recalculateMethod = null
        hintStateMethod = null
        refreshMethod = null
        expandedField = null
    }

    /**
     * Runs after super.onLayout, so the edit text's left position is already final for this pass
     * before the bound is copied from it.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updateCollapsedBounds()
        applyHintState()
    }

    companion object
}
