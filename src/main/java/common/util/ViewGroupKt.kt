package common.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Each read makes a new wrapper that reads and changes the group's children directly, so it
 * follows later changes. Search methods scan the children through get.
 */
val ViewGroup.childViews: List<View>
	get() = object : AbstractMutableList<View>() {
		override val size: Int
			get() = childCount

		override fun contains(element: View): Boolean = super.contains(element)

		override fun add(index: Int, element: View) {
			addView(element, index)
		}

		override fun indexOf(element: View): Int = super.indexOf(element)

		override fun get(index: Int): View = getChildAt(index)

		override fun lastIndexOf(element: View): Int = super.lastIndexOf(element)

		override fun remove(element: View): Boolean = super.remove(element)

		override fun removeAt(index: Int): View {
			val view = get(index)

			removeViewAt(index)

			return view
		}

		override fun set(index: Int, element: View): View {
			// Checks the index first because getChildAt returns null when the index is out of
			// range. The old child is then swapped for the new one at the same index.
			val view = getChildAt(index) ?: throw IndexOutOfBoundsException("$index > $size")

			removeAt(index)
			add(index, element)

			return view
		}
	}

fun ViewGroup.inflate(id: Int, attachToRoot: Boolean = false): View =
	LayoutInflater.from(context).inflate(id, this, false).also {
		if (attachToRoot) {
			addView(it)
		}
	}
