/*
 * Fills a ConstraintLayout with drifting food images chosen by day of week, each image running its
 * own endless animation loop. setDayOfWeek replaces all children with FloatingImageViews drawn
 * from that day's drawable list. On each layout pass a child picks a random position, scale and
 * mirroring, then chains straight-line moves with rotation, starting a new move whenever one ends
 * while the view is still attached. The paused property forwards pause or resume to every
 * FloatingImageView child.
 */
package se.meldenia.scanandpay.ui.checkout.completed.components

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children

import kotlin.math.hypot
import kotlin.math.pow
import kotlin.random.Random

import se.meldenia.scanandpay.module.R

class FloatingItemHeader @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

	/**
	 * The upper bound of nextInt is exclusive, so this gives 3, 4 or 5 images, fixed for the life
	 * of the header.
	 */
	private val numberOfImages = Random.nextInt(3, 6)

	/**
	 * Indexed by dayOfWeek 0 to 6. A day with several drawables gets an independent random pick
	 * for each image.
	 */
	private val imageSources: Array<List<Int>> = arrayOf(
		listOf(R.drawable.snp_ic_egg_1, R.drawable.snp_ic_egg_2, R.drawable.snp_ic_caviar),
		listOf(R.drawable.snp_ic_pear),
		listOf(R.drawable.snp_ic_broccoli),
		listOf(R.drawable.snp_ic_milk),
		listOf(R.drawable.snp_ic_lemon),
		listOf(R.drawable.snp_ic_icecream),
		listOf(R.drawable.snp_ic_sausage, R.drawable.snp_ic_sausages)
	)

	var paused: Boolean = false
		set(value) {
			field = value
			children.forEach {
				val imageView = it as? FloatingImageView ?: return@forEach
				if (value) imageView.pause() else imageView.resume()
			}
		}

	fun setDayOfWeek(dayOfWeek: Int) {
		removeAllViews()
		// The views are already removed, so an out-of-range day leaves the header empty.
		if (dayOfWeek !in 0 until 7) {
			return
		}
		for (i in 0 until numberOfImages) {
			val imageView = FloatingImageView(context)
			imageView.setImageResource(imageSources[dayOfWeek].random(Random))
			addView(imageView)
		}
	}

	class FloatingImageView @JvmOverloads constructor(
		context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
	) : AppCompatImageView(context, attrs, defStyleAttr), Animator.AnimatorListener {

		private lateinit var viewParent: View

		private var animator: AnimatorSet? = null

		/**
		 * Cubes the offset from 0.5, giving -0.125 to 0.125 with most results near zero. For
		 * example, 0.9 gives 0.4³ = 0.064.
		 */
		private fun distributeExponentially(value: Float): Float {
			require(value in 0f..1f) { "Value not in range" }
			val centred = value - 0.5f
			return (centred.toDouble().pow(3.0)).toFloat()
		}

		private fun startAnim() {
			val startX = x
			val startY = y

			// Subtracting the child's own size keeps the unscaled view inside the parent, since x
			// and y place its top-left corner.
			val viewWidth = viewParent.width - width
			val viewHeight = viewParent.height - height

			val endPositionX = Random.nextFloat() * viewWidth
			val endPositionY = Random.nextFloat() * viewHeight

			val propertyX = View.X
			val propertyY = View.Y
			val positionPath = Path().apply {
				moveTo(startX, startY)
				lineTo(endPositionX, endPositionY)
			}
			// With two properties and a Path, X and Y move together along the line from the
			// current position.
			val objectAnimatorPosition = ObjectAnimator.ofFloat(this, propertyX, propertyY, positionPath)

			val distance = hypot(endPositionX - startX, endPositionY - startY)

			// Rotation grows with travel distance at 0.4 degrees per pixel, with a random sign.
			// For example, a 500 px move rotates to ±200 degrees.
			val distanceRotation = distance * 0.4f * if (Random.nextBoolean()) -1 else 1

			val objectAnimatorRotation = ObjectAnimator.ofFloat(this, ROTATION, distanceRotation)

			val combinedAnimator = AnimatorSet().apply {
				play(objectAnimatorPosition).with(objectAnimatorRotation)
				interpolator = DecelerateInterpolator(0.8f)
				// Each leg takes 5 to just under 8 seconds, slowing toward its end.
				duration = Random.nextLong(5000, 8000)
				addListener(this@FloatingImageView)
				start()
			}

			animator = combinedAnimator
		}

		override fun onAnimationStart(animation: Animator) {
		}

		override fun onAnimationCancel(animation: Animator) {
		}

		override fun onAnimationEnd(animation: Animator) {
			// The next leg starts from wherever this one stopped, which keeps the drift
			// continuous.
			if (isAttachedToWindow) startAnim()
		}

		override fun onAnimationRepeat(animation: Animator) {
		}

		override fun onAttachedToWindow() {
			super.onAttachedToWindow()
			// The parent is cast to View and kept because onLayout and startAnim read its size.
			// Layout happens after attachment.
			viewParent = parent as View
		}

		override fun onDetachedFromWindow() {
			super.onDetachedFromWindow()
			// The listener is removed first because cancel also calls onAnimationEnd, which would
			// otherwise start a new leg.
			animator?.removeListener(this)
			animator?.cancel()
		}

		/**
		 * Runs on every layout pass, not only when the layout changed. Each pass re-randomizes the
		 * placement and starts another animator.
		 */
		override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
			super.onLayout(changed, left, top, right, bottom)

			val viewWidth = viewParent.width - width
			val viewHeight = viewParent.height - height
			x = Random.nextFloat() * viewWidth
			y = Random.nextFloat() * viewHeight

			// Maps the value to a scale between 0.8 and 2.8
			val scalar = distributeExponentially(Random.nextFloat()) * 2.0f + 0.8f

			// With the cubed value between -0.125 and 0.125, the scale lies between 0.55 and 1.05.
			// A negative scaleX mirrors the image horizontally on about half the views.
			scaleX = scalar * if (Random.nextBoolean()) -1 else 1
			scaleY = scalar

			startAnim()
		}

		fun pause() {
			// Has no effect before the first layout, because no animator exists yet.
			animator?.pause()
		}

		fun resume() {
			animator?.resume()
		}
	}

}
