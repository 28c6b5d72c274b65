/*
 * Shows three tinted dots that pulse in a staggered loop while the view is attached to a window.
 * The init block reads the dot colour from the view's XML attributes and tints all three images.
 * onAttachedToWindow starts an Rx chain that scales each dot up and then down without end.
 * onDetachedFromWindow disposes that chain, so the loop stops along with the view.
 */
package se.meldenia.scanandpay.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observable
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpViewDotProgressIndicatorBinding
import se.meldenia.scanandpay.ui.setImageTint
import se.meldenia.scanandpay.util.extensions.scale
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class DotProgressIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: SnpViewDotProgressIndicatorBinding =
        SnpViewDotProgressIndicatorBinding.inflate(LayoutInflater.from(context), this, true)

    private var disposable: Disposable? = null

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.SnpDotProgressIndicator,
            0,
            0
        ).apply {
            // Without snp_dotColor, the default 0 is used as the tint.
            val dotColor = getColor(R.styleable.SnpDotProgressIndicator_snp_dotColor, 0)
            binding.startCircle.setImageTint(dotColor)
            binding.middleCircle.setImageTint(dotColor)
            binding.endCircle.setImageTint(dotColor)
            recycle()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each dot scales up and back down, started one after another with a delay
        disposable = Observable.mergeArray(
            Observable.just(binding.startCircle),
            Observable.just(binding.middleCircle).delay(500, TimeUnit.MILLISECONDS),
            Observable.just(binding.endCircle).delay(1, TimeUnit.SECONDS)
        )
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable {
                // The dots start at offsets of 0, 500 ms and 1 s. The delays run on Rx's
                // computation scheduler, and observeOn moves each emission to the main thread
                // before the scale animation touches the view. Each dot then repeats its two
                // scales, in sequence, without end.
                it.scale(0f, 1f, 1000, true, true)
                    .andThen(it.scale(1f, 0f, 1000, true, false))
                    .repeat()
            }
            .subscribe()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposable?.dispose()
    }
}
