/*
 * Shows the cart's current delivery choice (nothing chosen, home delivery or store pickup) as an
 * icon, title, subtitle and button. init subscribes to the repository's deliveryMode stream on the
 * IO scheduler and handles results on the main thread. Home-delivery states start a second
 * subscription to the zipcode stream. Every resulting state passes through setMode into bindState.
 * Both subscriptions live in one CompositeDisposable that is cleared on detach and rebuilt on
 * reattach from the stored repository, so init must run once before the view can update.
 */
package se.ixvalor.coop.ui

import io.reactivex.rxkotlin.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.binding.DeliveryModeViewBinding
import app.cart4.CartState
import app.cart4.LocationManager2
import app.cart4.ZipcodeWithLocation
import app.ixradex.StringFormatter
import app.util2.hide
import app.util2.show
import delivery.toDisplayText
import occ.model.OccCart
import logging.Logger
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import se.ixvalor.coop.R

class DeliveryModeView : FrameLayout {

    /**
     * This set is non-empty only while subscriptions are active; onAttachedToWindow reads an empty
     * set as the signal to resubscribe.
     */
    private val compositeDisposable = io.reactivex.disposables.CompositeDisposable()
    /**
     * Held separately so a new home-delivery state can drop just the old zipcode subscription.
     */
    private var zipcodeDisposable: io.reactivex.disposables.Disposable? = null
    /**
     * Stored by init so the view can resubscribe after a detach and reattach.
     */
    private var sessionRepository: LocationManager2? = null
    private var deliveryMode: CartState = CartState.EmptyState
    /**
     * When true, states without a delivery time switch the button to the select-time text and the
     * container to cream.
     */
    private var showSelectTime = false

    private lateinit var binding: DeliveryModeViewBinding

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        val inflater = LayoutInflater.from(context)
        binding = DeliveryModeViewBinding.inflate(inflater, this, true)
    }

    private fun setMode(mode: CartState) {
        deliveryMode = mode
        bindState(mode)
    }

    // The shimmer placeholder is visible only while no title has been set.
    private fun updateShimmer() {
        if (binding.deliveryTitle.text.isNullOrEmpty()) {
            binding.deliveryShimmerView.show()
        } else {
            binding.deliveryShimmerView.hide()
        }
    }

    /**
     * Returns an empty string when the cart has no time slot or start date, and bindState treats
     * that as no time chosen. Days are counted from today: 0 gives the today text, 1 the tomorrow
     * text, and any other count, including past dates, the day-and-month format.
     */
    private fun formatDeliveryTime(cart: OccCart): String {
        val formatter = DateTimeFormatter.ofPattern("dd MMMM")
        val time = cart.timeWindow?.timeSlotTime ?: return ""
        val startDate = cart.timeWindow?.startDate ?: return ""
        val now = LocalDate.now()
        val days = ChronoUnit.DAYS.between(now, startDate).toInt()
        val dayText = when (days) {
            0 -> context.getString(R.string.today_at)
            1 -> context.getString(R.string.tomorrow_at)
            else -> formatter.format(startDate)
        }
        return context.getString(R.string.delivery_mode_time, dayText, time)
    }

    /**
     * Joins the gap-formatted zipcode and the location with a space; when both are missing the
     * result is empty.
     */
    private fun formatZipcode(zipcodeWithLocation: ZipcodeWithLocation?): String {
        val zipcode = zipcodeWithLocation?.zipCode
        val location = zipcodeWithLocation?.location
        var result: String? = null
        if (zipcode != null) {
            result = StringFormatter.formatWithGap(zipcode)
        }
        if (location != null) {
            result = "$result $location"
        }
        return result ?: ""
    }

    private fun showSelectTimePrompt(mode: CartState) {
        if (showSelectTime) {
            setButtonText(R.string.delivery_mode_select_time)
            binding.deliveryTypeContainer.setBackgroundColor(
                ContextCompat.getColor(context, R.color.cream),
            )
        }
    }

    /**
     * Removing the old disposable from the composite also disposes it, so one zipcode subscription
     * runs at a time. Each zipcode emission rebuilds the state from the cart captured in this mode
     * plus the new zipcode. The subtitle therefore follows zipcode changes, while the cart stays
     * as it was when this mode arrived.
     */
    private fun handleHomeDelivery(
        sessionRepository: LocationManager2,
        mode: CartState,
    ) {
        zipcodeDisposable?.let { compositeDisposable.remove(it) }
        zipcodeDisposable = sessionRepository.observeZipcodeWithLocation()
            .distinctUntilChanged()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (mode is CartState.ZipcodeState) {
                        Logger.log("delivery")
                        setMode(CartState.ZipcodeState(mode.cart, it.orNull()))
                    }
                },
                { Logger.logError(it) },
            )
            .addTo(compositeDisposable)
    }

    /**
     * Every branch sets the icon, the background and the button. The subtitle is rewritten only
     * when the state carries a cart, so a state without one keeps the previous subtitle. With a
     * cart, a formatted delivery time wins. Otherwise home delivery falls back to the zipcode text
     * and pickup to the delivery mode's display text.
     */
    private fun bindState(mode: CartState) {
        if (mode == CartState.EmptyState) {
            binding.icDeliveryMode.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.ic_delivery_mode_def),
            )
            binding.deliveryTypeContainer.setBackgroundColor(
                ContextCompat.getColor(context, R.color.cream),
            )
            binding.deliveryTitle.text =
                context.getString(R.string.delivery_mode_choose_your_delivery_option)
            binding.deliverySubtitle.text =
                context.getString(R.string.delivery_mode_for_local_assortment_prices)
            setButtonText(R.string.delivery_mode_select)
        } else if (mode is CartState.ZipcodeState) {
            binding.icDeliveryMode.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.ic_delivery_mode_home),
            )
            binding.deliveryTypeContainer.setBackgroundColor(
                ContextCompat.getColor(context, R.color.white),
            )
            binding.deliveryTitle.text =
                context.getString(R.string.delivery_times_overview_home_delivery)
            setButtonText(R.string.change)
            mode.cart?.let { cart ->
                if (formatDeliveryTime(cart).isNotEmpty()) {
                    binding.deliverySubtitle.text = formatDeliveryTime(cart)
                } else {
                    showSelectTimePrompt(mode)
                    binding.deliverySubtitle.text = formatZipcode(mode.zipcodeWithLocation)
                }
            }
        } else if (mode is CartState.StoreState) {
            binding.icDeliveryMode.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.ic_delivery_mode_pickup),
            )
            binding.deliveryTypeContainer.setBackgroundColor(
                ContextCompat.getColor(context, R.color.white),
            )

            setButtonText(R.string.change)
            // A null store name leaves the previous title in place.
            mode.storeName?.let { binding.deliveryTitle.text = it }
            mode.cart?.let { cart ->
                if (formatDeliveryTime(cart).isNotEmpty()) {
                    binding.deliverySubtitle.text = formatDeliveryTime(cart)
                } else {
                    showSelectTimePrompt(mode)
                    val type = cart.deliveryMode?.getDeliveryModeType()?.toDisplayText() ?: ""
                    binding.deliverySubtitle.text = type
                }
            }
        }
        // Runs last so the shimmer reflects the title this call has just set.
        updateShimmer()
    }

    /**
     * Always makes the button visible before setting its text.
     */
    private fun setButtonText(textRes: Int) {
        binding.selectDeliveryModeBtn.show()
        binding.selectDeliveryModeBtn.text = context.getString(textRes)
    }

    fun init(
        sessionRepository: LocationManager2,
        showSelectTime: Boolean = false,
    ) {
        this.showSelectTime = showSelectTime
        this.sessionRepository = sessionRepository
        // distinctUntilChanged skips repeated equal states, so an unchanged state does not rebind.
        sessionRepository.deliveryMode
            .distinctUntilChanged()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // An empty value hides the whole view. An error also hides it and ends the
                    // stream until a later reattach resubscribes.
                    it.orNull()?.let {
                        show()
                        if (it is CartState.ZipcodeState) {
                            // Each home-delivery emission replaces the previous zipcode
                            // subscription.
                            handleHomeDelivery(sessionRepository, it)
                        } else {
                            setMode(it)
                        }
                    } ?: hide()
                },
                {
                    hide()
                    Logger.logError(it)
                },
            )
            .addTo(compositeDisposable)
    }

    /**
     * After a detach has cleared the subscriptions, reattaching resubscribes with the stored
     * repository and flag. Before init nothing happens, and while subscriptions are active it does
     * not subscribe twice.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val repository = sessionRepository
        if (repository != null && compositeDisposable.size() == 0) {
            init(repository, showSelectTime)
        }
    }

    /**
     * clear() disposes every subscription but leaves the composite reusable, and
     * onAttachedToWindow relies on that.
     */
    override fun onDetachedFromWindow() {
        compositeDisposable.clear()
        super.onDetachedFromWindow()
    }

    /**
     * Registers the callback on the inner container, not on this view itself.
     */
    fun setOnClickListener(onItemClick: () -> Unit) {
        binding.deliveryTypeContainer.setOnClickListener {
            onItemClick()
        }
    }
}
