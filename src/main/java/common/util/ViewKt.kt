/*
 * Extends View with helpers for padding, the soft keyboard and safe layout requests. It also adds
 * a uniform scale that scaleProperty exposes for animation.
 */
package common.util

import android.content.Context
import android.os.Build
import android.util.FloatProperty
import android.util.Property
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.threading.MainThreadExecutor
import threading.assertMainThread

val View.paddingBottomCompat: Int
	get() = paddingBottom

/**
 * Uses relative padding, so the start and end padding stay as they were set.
 */
fun View.setPaddingBottom(paddingBottom: Int): Unit =
	setPaddingRelative(
		paddingStart,
		paddingTop,
		paddingEnd,
		paddingBottom
	)

fun View.hideKeyboard(): Boolean {
	val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

	return inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

fun View.requestLayoutSafely() {
	assertMainThread()
	// A requestLayout made during a layout pass is handed to MainThreadExecutor instead of being
	// issued in the middle of the pass.
	if (isInLayout) {
		MainThreadExecutor.execute(Runnable(::requestLayout))
	} else {
		requestLayout()
	}
}

fun View.showKeyboard(): Boolean {
	val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

	return inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Sort views by their x, y or z position.
 */
private val xComparator = compareBy(View::getX)
private val yComparator = compareBy(View::getY)
private val zComparator = compareBy(View::getZ)

/**
 * FloatProperty is only available from API 24 and avoids boxing the Float. Older versions fall
 * back to a boxed Property.
 */
private val scaleProperty: Property<View, Float> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
	object : FloatProperty<View>("scale") {
		override fun get(viewable: View): Float = viewable.scale

		override fun setValue(viewable: View, value: Float) {
			viewable.scale = value
		}
	}
} else {
	object : Property<View, Float>(Float::class.java, "scale") {
		override fun get(viewable: View): Float =
			viewable.scale

		override fun set(viewable: View, value: Float) {
			viewable.scale = value
		}
	}
}

/**
 * Reads the mean of both axes, so scaleX 1 and scaleY 2 read as 1.5. Writing sets both axes to the
 * same value.
 */
var View.scale: Float
	get() = (scaleX + scaleY) / 2f
	set(value) {
		scaleX = value
		scaleY = value
	}
