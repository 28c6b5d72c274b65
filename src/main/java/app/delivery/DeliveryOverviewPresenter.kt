/*
 * Builds the home-delivery time-slot list for one date at a time and sends it to the view,
 * tracking which date and time window the user has picked. In onStart, six streams are combined
 * into one list of DeliveryItem rows: time slots, selected date, zipcode, selected store, booked
 * time window and tentative time window. That list is debounced and rendered on the main thread.
 * The calendar callbacks (selectDate, showNextDate, showPreviousDate, selectTimeWindow) only push
 * values into the subjects, which makes the combined stream re-emit. The presenter fields
 * (available dates, last zipcode, auto-select flag) are mutated from that stream's map and combine
 * lambdas, and createState and restoreState carry them across recreation.
 */
package app.delivery

import android.os.Parcelable
import app.cache.ErrorReporter
import app.cache.Result2
import app.cart4.PickupOption
import app.checkout.model.TimeSlotItem
import app.checkout.model.TimeWindow
import app.core.VibratorHelper
import app.ixradex.materializeCrossingStart
import app.ixradex.reloadOnEmission
import app.schedule.DeliveryItem
import app.schedule.DeliveryItem.DeliveryDateHeader
import app.schedule.DeliveryItem.DeliveryTimeSlotsColumns
import app.schedule.DeliveryItem.EcoTimeSlotInfo
import app.schedule.DeliveryItem.Empty
import app.schedule.DeliveryItem.Footer
import app.schedule.DeliveryItem.Loader
import app.schedule.HomeDeliveryTimeSlots
import app.schedule.DeliveryTimesColumnItem.DeliveryTimeSlotsItem as ScheduleListItem
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import kotlinx.parcelize.Parcelize
import logging.Logger
import optional.Optional
import mvp.BasePresenter2

class DeliveryOverviewPresenter
(model: SessionDataSource, private val vibratorHelper: VibratorHelper,
) : BasePresenter2<DeliveryTimeSlotsView, SessionDataSource, DeliveryOverviewPresenter.State>(model), DeliveryCalendarView {

  // Date of the booked time window. It is rewritten on every combined emission and read by
  // autoSelectDate after each render.
  private var selectedDate : LocalDate? = null
  // Cleared for good by any user date choice, and also by a successful auto-selection, because
  // that goes through selectDate. Auto-selection can therefore succeed at most once per presenter.
  private var canAutoSelect : Boolean = true
  // Sorted, distinct start dates of the current slots, exposed as selectedDates. Header arrows and
  // next/previous navigation index into this list.
  private var selectableDates : List<LocalDate> = emptyList()
  // Zipcode of the last slot emission. It is compared with the next emission to decide whether the
  // selected date must be reset.
  private var cachedZipcode : String? = null
  private val retrySubject : PublishSubject<Unit> = PublishSubject.create()

  // Starts empty. The BehaviorSubject lets the synchronous getters and navigation methods read the
  // current date through value.
  private val selectedDateSubject : BehaviorSubject<Optional<LocalDate>> = BehaviorSubject.createDefault(Optional.EmptyOptional)
  // Time window tapped but not yet booked. It takes precedence over the booked window when
  // highlighting a slot.
  private val selectedTimeWindowSubject : BehaviorSubject<Optional<TimeWindow>> = BehaviorSubject.createDefault(Optional.EmptyOptional)
  // Shared with replay(1) so repeated onStart subscriptions reuse the last store while at least
  // one subscriber exists.
  private val selectedStoreObservable = model.observeSelectedStore().distinctUntilChanged().replay(1).refCount()


  private fun showLoading() {
    view.showTimeSlots(listOf(Loader))
  }

  // Jumps to the booked window's date only while the user has not chosen a date and only if that
  // date differs from the shown one. selectDate still ignores it when the date is not selectable.
  private fun autoSelectDate() {
    if (canAutoSelect) {
      selectedDate?.let {
        if (it != selectedDateSubject.value?.value) {
          selectDate(it)
        }
      }
    }
  }

  override fun onStart() {
    super.onStart()
    // Shows a single Loader row before any stream has emitted.
    showLoading()

    val deliveryTimes : Observable<Result2<Pair<String, List<TimeSlotItem>>>> =
        model.observeTimeSlots()
            .distinctUntilChanged()
            .map<Pair<String, List<TimeSlotItem>>> {
              val zipcode = it.first
              val timeSlots = it.second
              // Read before selectableDates is reassigned, so this is the previous date set. For
              // example, [1,2] then [1,2,3] differ in size and reset the selection to date 1.
              val previousSelectedDates = selectedDates
              selectableDates = timeSlots.mapNotNull { slot -> slot.startDate }.distinct().sorted()
              // Reset the selected date when the zipcode or the set of available dates changed
              if (cachedZipcode == null ||
                 cachedZipcode != zipcode ||
                 previousSelectedDates.size != selectedDates.size ||
                 previousSelectedDates.containsAll(selectedDates).not()) {
                selectedDates.firstOrNull()?.let { firstDate -> selectedDateSubject.onNext(Optional.PresentOptional(firstDate)) } ?: selectedDateSubject.onNext(
                    Optional.EmptyOptional)
              }
              cachedZipcode = zipcode
              it
            }
            .materializeCrossingStart {
              Logger.Log2.e(it, "Error observing timeslots")
              ErrorReporter.report(it)
            }.distinctUntilChanged()


    val selectedDateOptional : Observable<Optional<LocalDate>> = selectedDateSubject
        .distinctUntilChanged()
        .onErrorReturnItem(Optional.EmptyOptional)
        .distinctUntilChanged()

    val zipcodeOptional : Observable<Optional<String>> = model.observeZipcode()
        .onErrorReturnItem(Optional.EmptyOptional)
        .distinctUntilChanged()

    val selectedStoreResult = selectedStoreObservable
        .materializeCrossingStart {
          Logger.Log2.e(it, "Error observing selected store")
          ErrorReporter.report(it)
        }.distinctUntilChanged()

    // Reduces the delivery mode to the cart's booked time window, or empty.
    val reservedTimeWindowOptional = model.observeDeliveryMode()
        .map { deliveryMode ->
          deliveryMode.value?.cart?.timeWindow?.let { Optional.PresentOptional(it) } ?: Optional.EmptyOptional
        }
        .distinctUntilChanged()

    val tempSelectedTimeWindowOptional = selectedTimeWindowSubject.distinctUntilChanged()

    // combineLatest emits nothing until all six sources have emitted at least once.
    val scheduleItems : Observable<List<DeliveryItem>> =
        Observable.combineLatest(
            deliveryTimes,
            selectedDateOptional,
            zipcodeOptional,
            selectedStoreResult,
            reservedTimeWindowOptional,
            tempSelectedTimeWindowOptional) { deliveryTimesResult, selectedDate, zipcodeOptional, selectedStoreResult, reservedTimeWindow, tempSelectedTimeWindow ->

          // Remember the date of the booked time window for auto selection
          this@DeliveryOverviewPresenter.selectedDate = reservedTimeWindow.value?.startDate
          val result = mutableListOf<DeliveryItem>()
          // A loading or failed store short-circuits the whole list to a single Loader or Footer
          // row.
          val store =
              when (selectedStoreResult) {
                is Result2.Success -> selectedStoreResult.data.value
                is Result2.Loading -> return@combineLatest listOf(Loader)
                is Result2.Failure -> return@combineLatest listOf(Footer)
                else -> null
              }
          // True only when the store is a ZipcodeStoreOption whose store has delivery and
          // foodBagsOnly set. It only changes how the Empty row is built.
          val isCogs = store?.let { (it as? PickupOption.ZipcodeStoreOption)?.store?.run { hasDelivery() == true && foodBagsOnly == true } } == true
          when (deliveryTimesResult) {
            is Result2.Success -> {
              // The check below is null when no zipcode is known, so the list proceeds. It is true
              // on a match. On a mismatch it is false, and the list stays at Loader.
              val zipcode = deliveryTimesResult.data.first
              // Slots loaded for another zipcode are stale, keep loading
              if (zipcodeOptional.value?.let { it == zipcode } != false) {
                val deliveryTimeSlots = deliveryTimesResult.data.second.filter { deliveryTimeSlot ->  deliveryTimeSlot.startDate != null }
                // Slots without a start date were dropped above, so the !! cannot fail here.
                val groupedTimeSlots : List<Pair<LocalDate, List<TimeSlotItem>>> = deliveryTimeSlots.groupBy { deliveryTimeSlot -> deliveryTimeSlot.startDate!! }.toList().sortedBy { (date, _) -> date }

                if (selectedDate.value != null) {
                  val currentSelectedDate = selectedDate.value!!
                  // With dates [A,B,C] and B selected, the index is 1: hasNext is 1 < 2 (true) and
                  // hasPrevious is 1 > 0 (true).
                  result.add(DeliveryDateHeader(date = currentSelectedDate, hasNext = selectedDates.indexOf(currentSelectedDate) < selectedDates.size - 1, hasPrevious = selectedDates.indexOf(currentSelectedDate) > 0))
                  val ecoTimeSlots = model.getEcoTimeSlots()
                  if (ecoTimeSlots != null) {
                    // The eco info row appears only when eco texts exist and at least one slot on
                    // the shown date is eco-friendly.
                    val goiPrivilegesInfo = deliveryTimeSlots.filter { it.startDate == currentSelectedDate }
                    if (goiPrivilegesInfo.any { it.isEcoFriendly }) {
                      result.add(EcoTimeSlotInfo(ecoTimeSlots.title, ecoTimeSlots.message))
                    }
                  }
                  val target = groupedTimeSlots.firstOrNull { entry -> entry.first == currentSelectedDate }
                  if (target != null) {
                    // A tentatively tapped window wins over the booked one for highlighting.
                    val temporaryTimeWindow = tempSelectedTimeWindow.value ?: reservedTimeWindow.value
                    result.add(DeliveryTimeSlotsColumns(deliveryTimeSlots = HomeDeliveryTimeSlots(target.first, target.second, temporaryTimeWindow), postalCode = zipcodeOptional.value))
                    return@combineLatest result.toList()
                  } else {
                    result.add(Empty(isCogs))
                  }
                } else {
                  // With no selected date, the first grouped date is shown and hasPrevious is
                  // fixed to false. If there are no slots at all, only an Empty row is shown.
                  groupedTimeSlots.firstOrNull()?.let { firstEntry ->
                    result.add(DeliveryDateHeader(firstEntry.first, groupedTimeSlots.size > 1, false))
                    val temporaryTimeWindow = tempSelectedTimeWindow.value ?: reservedTimeWindow.value
                    result.add(DeliveryTimeSlotsColumns(deliveryTimeSlots = HomeDeliveryTimeSlots(firstEntry.first, firstEntry.second, temporaryTimeWindow), postalCode = zipcodeOptional.value))
                    return@combineLatest result.toList()
                  } ?: result.add(Empty(isCogs))
                }
              } else return@combineLatest listOf(Loader)
            }
            is Result2.Loading -> result.add(Loader)
            is Result2.Failure -> result.add(Footer)
            else -> {

            }
          }
          result.toList()
        }.doOnError {
          ErrorReporter.report(it)
          Logger.Log2.e(it, "Error in DeliveryTimesOverviewHome flow")
        }
            .onErrorReturnItem(listOf(Footer))
            .debounce(250, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    val scheduleItemSubscriber =
      scheduleItems.reloadOnEmission(retrySubject).subscribe ({
        view.showTimeSlots(it)
        // Auto-selection runs after each render, once the booked window's date has been recorded
        // by the combine lambda.
        autoSelectDate()
    }, {
      ErrorReporter.report(it)
      Logger.Log2.e(it, "Error in DeliveryTimesOverviewHome flow")
    })

    disposeOnStop(scheduleItemSubscriber)
  }

  override fun clearSelectedTimeWindow() {
    selectedTimeWindowSubject.onNext(Optional.EmptyOptional)
  }

  // Backed by selectableDates, so it always reflects the latest slot emission or restored state.
  override val selectedDates : List<LocalDate>
    get() = selectableDates

  // Dates not in the current list are ignored. Valid choices stop auto-selection and give haptic
  // feedback.
  override fun selectDate(selectedDate: LocalDate) {
    if (selectedDates.any { it == selectedDate }) {
      disableAutoSelect()
      selectedDateSubject.onNext(Optional.PresentOptional(selectedDate))
      vibratorHelper.vibrate()
    }
  }

  override fun retry() {
    retrySubject.onNext(Unit)
  }

  private fun disableAutoSelect() {
    canAutoSelect = false
  }

  // Items whose timeWindow is not a TimeWindow are ignored.
  override fun selectTimeWindow(item: ScheduleListItem) {
    (item.timeWindow as? TimeWindow)?.let {
      selectedTimeWindowSubject.onNext(Optional.PresentOptional(it))
    }
  }

  override fun showNextDate() {
    selectedDateSubject.value?.value?.let {
      // On the last date the index is size, getOrNull gives null, and nothing happens. If the
      // current date is not in the list, indexOf is -1, so this moves to the first date.
      val next = selectedDates.getOrNull(selectedDates.indexOf(it) + 1)
      next?.let {nextDate ->
        disableAutoSelect()
        selectedDateSubject.onNext(Optional.PresentOptional(nextDate))
        vibratorHelper.vibrate()
      }
    }
  }

  override fun showPreviousDate() {
    selectedDateSubject.value?.value?.let {
      // On the first date the index is -1, which gives null. For a date not in the list it is -2,
      // which also does nothing.
      val previous = selectedDates.getOrNull(selectedDates.indexOf(it) - 1)
      previous?.let {previousDate ->
        disableAutoSelect()
        selectedDateSubject.onNext(Optional.PresentOptional(previousDate))
        vibratorHelper.vibrate()
      }
    }
  }

  // Only zipcode, dates and selected date are saved. The time window and the auto-select flag are
  // not part of the state.
  override fun createState(): State {
    return State(cachedZipcode, selectableDates, selectedDateSubject.value?.value)
  }

  override fun restoreState(state: State?) {
    state?.let { presenterState ->
      cachedZipcode = presenterState.cachedZipcode
      selectableDates = presenterState.selectableDates
      // Restoring the same zipcode and dates lets the next matching slot emission keep this date
      // instead of resetting to the first.
      presenterState.selectedDate?.let { selectedDateSubject.onNext(Optional.PresentOptional(it)) } ?: selectedDateSubject.onNext(Optional.EmptyOptional)
    }
  }

  override fun observeSelectedDate(): Optional<LocalDate> = selectedDateSubject.value ?: Optional.EmptyOptional

  @Parcelize
  data class State(val cachedZipcode : String?, val selectableDates: List<LocalDate>, val selectedDate: LocalDate?) : Parcelable
}
