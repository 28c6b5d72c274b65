/*
 * A loading modal that pulses three dots and, after set delays, reveals the dots and then a delay
 * message. start launches the dot animation at once and posts two delayed reveals on separate
 * handlers. reset cancels those posts, hides the views and disposes the animation, so a caller
 * pairs each start with a reset before reuse. Detaching only disposes the animation and leaves any
 * pending reveals in place.
 */
package se.meldenia.scanandpay.ui.scan.components

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpViewScanLoadingModalBinding
import se.meldenia.scanandpay.util.extensions.scale

class ScanLoadingModal : ConstraintLayout {

  /**
   * Disposable of the running dot animation; each start replaces it, and reset and detach dispose
   * it.
   */
  private var dotAnimationObservable: Disposable? = null
  /**
   * Created with no looper argument, so each handler posts to the looper of the thread that builds
   * the view.
   */
  private val delayedDotsHandler: Handler = Handler()
  private val delayedMessageHandler: Handler = Handler()
  private val binding: SnpViewScanLoadingModalBinding =
      DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.snp_view_scan_loading_modal, null, true)

  constructor(context: Context) : super(context) {
    visibility = View.INVISIBLE
    addView(binding.root, ViewGroup.LayoutParams(-1, -2))
    binding.controller = this
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    visibility = View.INVISIBLE
    addView(binding.root, ViewGroup.LayoutParams(-1, -2))
    binding.controller = this
  }

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
      context,
      attrs,
      defStyleAttr
  ) {
    visibility = View.INVISIBLE
    addView(binding.root, ViewGroup.LayoutParams(-1, -2))
    binding.controller = this
  }

  private fun startDotAnimation() {
    dotAnimationObservable?.dispose()
    // Dots begin 0, 500 and 1000 ms apart, and each loops a 1000 ms grow and a 1000 ms shrink
    // until disposed.
    dotAnimationObservable =  Observable.mergeArray(
        Observable.just(binding.startCircle),
        Observable.just(binding.middleCircle).delay(500, TimeUnit.MILLISECONDS),
        Observable.just(binding.endCircle).delay(1, TimeUnit.SECONDS)
    )
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .flatMapCompletable {
          // Grow then shrink each dot, repeatedly
          it.scale(0F, 1F, 1000, true, true)
              .andThen(it.scale(1F, 0F, 1000, true, false))
              .repeat()
        }
        .subscribe()
  }

  fun reset() {
    // Passing null removes every pending post, so reveals scheduled by an earlier start never fire
    // after reset.
    delayedDotsHandler.removeCallbacksAndMessages(null)
    delayedMessageHandler.removeCallbacksAndMessages(null)
    binding.delayMessage.visibility = View.GONE
    binding.spacing.visibility = View.GONE
    binding.dots.visibility = View.GONE
    dotAnimationObservable?.dispose()
  }

  /**
   * The animation runs right away, but the dots stay hidden until dotsDelay. Calling start twice
   * without reset disposes the earlier animation first.
   */
  fun start(dotsDelay: Long, messageDelay: Long) {
    startDotAnimation()

    // For example, start(1000, 3000) shows the dots after 1 s and the message with its spacing
    // after 3 s; a zero delay still posts, so the reveal runs later rather than during start.
    delayedDotsHandler.postDelayed({
      binding.dots.visibility = View.VISIBLE
    }, dotsDelay)

    delayedMessageHandler.postDelayed({
      binding.delayMessage.visibility = View.VISIBLE
      binding.spacing.visibility = View.VISIBLE
    }, messageDelay)
  }

  override fun onDetachedFromWindow() {
    dotAnimationObservable?.dispose()
    super.onDetachedFromWindow()
  }

  companion object
}
