/*
 * Shows a card with a product title and, below it, either a subtitle about whether a
 * sustainability declaration is available or three pulsing loading dots. Every constructor
 * inflates the same layout, starts the view as INVISIBLE and sets this view as the binding's
 * controller. setProduct sets the title and turns loading on. The caller then sets the
 * availability text and turns loading off, which shows the subtitle and disposes the dot animation
 * held in animationDisposable.
 */
package se.meldenia.scanandpay.ui.scan.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import se.meldenia.scanandpay.data.model.domain.Row
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpViewSustainabilityModalBinding
import se.meldenia.scanandpay.util.extensions.scale

class SustainabilityModal : ConstraintLayout {

    private val binding: SnpViewSustainabilityModalBinding
    private var animationDisposable: Disposable? = null

    constructor(context: Context) : super(context) {
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.snp_view_sustainability_modal, null, true)
        // Starts INVISIBLE, and no code in this class makes the view itself visible.
        visibility = View.INVISIBLE
        addView(binding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Lets expressions in the layout call methods on this view.
        binding.controller = this
    }
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.snp_view_sustainability_modal, null, true)
        visibility = View.INVISIBLE
        addView(binding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        binding.controller = this
    }
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.snp_view_sustainability_modal, null, true)
        visibility = View.INVISIBLE
        addView(binding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        binding.controller = this
    }

    /**
     * The three dots begin 0, 500 and 1000 ms apart. Each scales from 0 to 1 over 1000 ms and then
     * back to 0 over 1000 ms, so one run ends after about 3000 ms and does not repeat.
     * flatMapCompletable runs the dots side by side, and observeOn keeps the view scaling on the
     * main thread.
     */
    private fun startLoadingAnimation(
        startCircle: View,
        middleCircle: View,
        endCircle: View
    ) {
        animationDisposable = Observable.mergeArray(
            Observable.just(startCircle),
            Observable.just(middleCircle).delay(500L, TimeUnit.MILLISECONDS),
            Observable.just(endCircle).delay(1L, TimeUnit.SECONDS)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { circle ->
                circle.scale(0f, 1f, 1000L, true, true)
                    .andThen(circle.scale(1f, 0f, 1000L, true, false))
            }.subscribe()
    }

    fun setOnCardClickListener(clickListener: OnClickListener) {
        binding.cardView.setOnClickListener(clickListener)
    }

    /**
     * Subtitle and dots swap using INVISIBLE rather than GONE, so both keep their space and the
     * card does not change size. Turning loading off disposes the running animation.
     */
    fun setShowLoading(loading: Boolean) {

        binding.modalSubtitle.visibility = if (loading) View.INVISIBLE else View.VISIBLE
        binding.loadingViewContainer.visibility = if (loading) View.VISIBLE else View.INVISIBLE

        if (loading) {
            val startCircle = binding.startCircle
            val middleCircle = binding.middleCircle
            val endCircle = binding.endCircle
            startLoadingAnimation(startCircle = startCircle, middleCircle = middleCircle, endCircle = endCircle)
        } else {
            animationDisposable?.dispose()
        }
    }

    /**
     * Changes only the text. Whether the subtitle is visible is decided by setShowLoading.
     */
    fun setSustainabilityDeclarationAvailable(isAvailable: Boolean) {
        binding.modalSubtitle.text = if (isAvailable) {
            context.getString(R.string.snp_sustainability_available_subtitle)
        } else {
            context.getString(R.string.snp_sustainability_unavailable_subtitle)
        }
    }

    /**
     * Shows the card for the scanned article: its name as title, and the loading dots until the
     * sustainability answer for it arrives.
     */
    fun setProduct(row: Row) {
        binding.modalTitle.text = row.formattedName
        // Every product set here restarts the loading dots until the caller turns loading off.
        setShowLoading(true)
    }
}
