/*
 * Shows a list of ChipItem values as checkbox chips in a RecyclerView and reports taps to a
 * ChipListener. setItems stores the list in a ChipState, and each position's viewType selects a
 * holder in createHolder. With isItFilter true, every chip becomes a ClickableChipViewHolder,
 * which reports selection changes after a 500 ms debounce. Otherwise it becomes a
 * FilterChipViewHolder, whose taps go to the click listeners registered by id in init. Both
 * holders keep the last bound item in lastItem, which the click paths read.
 */
package se.ixvalor.coop.ui

import io.reactivex.android.schedulers.AndroidSchedulers
import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ixradex.SpanStyler
import app.util2.inflateView
import java.util.concurrent.TimeUnit
import se.ixvalor.coop.R
import ui.adapter.OnItemClickListener
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter

/**
 * A null state starts the adapter with an empty ChipState. isItFilter is fixed for the adapter's
 * life and decides both the holder class and whether init registers click listeners.
 */
class ChipAdapter<T>(
    context: Context,
    state: ChipState<T>? = null,
    private val isItFilter: Boolean = false
) : StatefulAdapter<ChipAdapter.ChipState<T>, ChipAdapter.ChipViewHolder<T>>(
    context,
    state ?: ChipAdapter.ChipState<T>()
) {
    /**
     * The remove handler reads this at click time, but each ClickableChipViewHolder copies it when
     * created, so a later assignment reaches only holders created afterwards.
     */
    var listener: ChipListener<T>? = null

    init {
        // Only the FilterChipViewHolder path uses these id-based listeners;
        // ClickableChipViewHolder sets its own click listener on the checkbox.
        if (!isItFilter) {
            setClickListenerForId(R.id.chip_btn, object : OnItemClickListener<ChipViewHolder<T>> {
                // Toggles the chip when its item is active
                override fun onItemClick(holder: ChipViewHolder<T>) {
                    // TODO: improve, this is ugly
                    if (holder is ChipViewHolder.FilterChipViewHolder<*>) {
                        (holder as ChipViewHolder.FilterChipViewHolder<T>).also {
                            // A tap on a chip whose item is inactive leaves the checked state
                            // unchanged.
                            if (it.lastItem.isActive()) {
                                it.toggle()
                            }
                        }
                    }
                }
            })
            setClickListenerForId(R.id.chip_remove_btn, object : OnItemClickListener<ChipViewHolder<T>> {
                override fun onItemClick(holder: ChipViewHolder<T>) {
                    // TODO: improve, this is ugly
                    if (holder is ChipViewHolder.FilterChipViewHolder<*>) {
                        val lastItem = (holder as ChipViewHolder.FilterChipViewHolder<T>).lastItem
                        // The value is passed as it is at click time; the adapter does not drop
                        // the item itself, so the list changes only when setItems is called again.
                        listener?.onChipClosed(lastItem.value)
                    }
                }
            })
        }
    }

    /**
     * Replaces the whole list. items is what populateItems copies, so it is assigned before
     * dispatchUpdates is called.
     */
    fun setItems(items: List<ChipItem<T>>) {
        state.items = items

        state.dispatchUpdates(context)
    }

    /**
     * Every item's viewType must equal CHIP_VIEW_TYPE (1), because createHolder throws
     * IllegalArgumentException for any other value.
     */
    override fun getItemViewType(position: Int): Int = state.getItem(position).viewType

    override fun onBindViewHolder(holder: ChipViewHolder<T>, position: Int) {
        val item = state.getItem(position)
        // The holder class was chosen from isItFilter in createHolder, so exactly one of the two
        // branches matches.
        if (holder is ChipViewHolder.FilterChipViewHolder<*>) {
            (holder as ChipViewHolder.FilterChipViewHolder<T>).bind(item)
        } else if (holder is ChipViewHolder.ClickableChipViewHolder<*>) {
            (holder as ChipViewHolder.ClickableChipViewHolder<T>).bind(item)
        }
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): ChipViewHolder<T> = when (viewType) {
        CHIP_VIEW_TYPE -> if (isItFilter) {
            ChipViewHolder.ClickableChipViewHolder<T>(
                parent.inflateChip(R.layout.item_chip),
                listener
            )
        } else {
            ChipViewHolder.FilterChipViewHolder(parent.inflateChip(R.layout.item_chip))
        }
        else -> throw IllegalArgumentException("Unknown viewType: $viewType")
    }

    private fun ViewGroup.inflateChip(@LayoutRes layout: Int) = inflateView(layout)

    companion object {
        private const val CHIP_VIEW_TYPE = 1
    }

    sealed class ChipViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

        class ClickableChipViewHolder<T>(
            itemView: View,
            val listener: ChipListener<T>?
        ) : ChipViewHolder<T>(itemView) {
            private val checkBox: AppCompatCheckBox = itemView.findViewById(R.id.chip_btn)
            private val removeButton: View = itemView.findViewById(R.id.chip_remove_btn)

            private var subject: io.reactivex.subjects.BehaviorSubject<Unit> = io.reactivex.subjects.BehaviorSubject.create<Unit>()
            private lateinit var pendingItem: ChipItem<T>
            private var pendingActive: Boolean = false
            init {
                // Each tap updates the label and calls onCleared at once, but the selection itself
                // is reported only after taps stop.
                checkBox.setOnClickListener {
                    pendingItem = lastItem
                    // isChecked already holds the state after this tap, because a CompoundButton
                    // toggles before its click listener runs.
                    pendingActive = checkBox.isChecked
                    // lastItem is not rebound until new items arrive, so updateLabel colours the
                    // count as if the item's active flag were already flipped.
                    updateLabel(lastItem)
                    listener?.onCleared()
                    subject.onNext(Unit)
                }
                // debounce drops every emission followed by another within 500 ms. For taps at 0,
                // 200 and 400 ms, one report arrives at about 900 ms, carrying the item and
                // checked state captured at the third tap.
                subject
                    .debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe {
                        // The item and checked state are captured at the last tap and reported
                        // when the debounce fires, 500 ms later.
                        listener?.onChipSelected(pendingItem.value, pendingActive)
                        // onDataChanged always follows onChipSelected, in the same callback on the
                        // main thread.
                        listener?.onDataChanged()
                    }
            }

            /**
             * Set by bind and read by the checkbox click path; a tap before the first bind would
             * throw UninitializedPropertyAccessException.
             */
            lateinit var lastItem: ChipItem<T>

            fun bind(item: ChipItem<T>) {
                lastItem = item
                checkBox.text = buildLabel(item, item.isActive())
                checkBox.isChecked = item.isActive()
                checkBox.isClickable = item.isSelectable()
                removeButton.visibility = if (item.isCloseable()) View.VISIBLE else View.GONE
            }

            private fun updateLabel(item: ChipItem<T>) {
                // Passes the inverse of item.isActive(), so the count takes the colour of the
                // toggled state.
                checkBox.text = buildLabel(item, !item.isActive())
            }

            /**
             * Builds the label of the chip, if item has a positive count, it adds the count number to the label.
             */
            private fun buildLabel(item: ChipItem<T>, isActive: Boolean): CharSequence {
                // Only a getId() above zero adds the count. For 0 or less, the plain label is
                // returned, or an empty string when the label is null.
                if (item.getId() > 0) {
                    val nameWithoutCount = itemView.context.getString(
                        R.string.filter_option,
                        item.getLabel(),
                        item.getId().toString()
                    )

                    val sb = SpannableStringBuilder()
                    sb.append(nameWithoutCount)

                    when {
                        isActive -> {
                            // Example: for getId() 3, the substring " (3)" is coloured
                            // white_sixty_transparent when active and gray_sixty_transparent
                            // otherwise; the rest of the text keeps the checkbox's own colour.
                            SpanStyler.colorSubstring(
                                sb,
                                ContextCompat.getColor(itemView.context, R.color.white_sixty_transparent),
                                " (${item.getId()})"
                            )
                        }
                        else -> {
                            SpanStyler.colorSubstring(
                                sb,
                                ContextCompat.getColor(itemView.context, R.color.gray_sixty_transparent),
                                " (${item.getId()})"
                            )
                        }
                    }
                    return sb
                }
                return item.getLabel().orEmpty()
            }
        }

        /**
         * This holder sets no listeners itself; taps on its chip_btn and chip_remove_btn are
         * handled by the listeners the adapter registers by id.
         */
        class FilterChipViewHolder<T>(itemView: View) : ChipViewHolder<T>(itemView) {
            private val checkBox: AppCompatCheckBox = itemView.findViewById(R.id.chip_btn)
            private val removeButton: View = itemView.findViewById(R.id.chip_remove_btn)

            lateinit var lastItem: ChipItem<T>

            fun bind(item: ChipItem<T>) {
                lastItem = item
                checkBox.text = buildLabel(item, item.isActive())
                checkBox.isChecked = item.isActive()
                checkBox.isClickable = item.isSelectable()
                removeButton.visibility = if (item.isCloseable()) View.VISIBLE else View.GONE
            }

            fun toggle() {
                // Flips only the checkbox; the label colours and lastItem stay as they were.
                checkBox.isChecked = !checkBox.isChecked
            }

            /**
             * Builds the label of the chip, if item has a positive count, it adds the count number to the label.
             */
            private fun buildLabel(item: ChipItem<T>, isActive: Boolean): CharSequence {
                // Uses the same rule as the clickable holder: a getId() above zero appends a
                // coloured count, and otherwise the plain label or an empty string is returned.
                if (item.getId() > 0) {
                    val nameWithoutCount = itemView.context.getString(
                        R.string.filter_option,
                        item.getLabel(),
                        item.getId().toString()
                    )

                    val sb = SpannableStringBuilder()
                    sb.append(nameWithoutCount)

                    when {
                        isActive -> {
                            SpanStyler.colorSubstring(
                                sb,
                                ContextCompat.getColor(itemView.context, R.color.white_sixty_transparent),
                                " (${item.getId()})"
                            )
                        }
                        else -> {
                            SpanStyler.colorSubstring(
                                sb,
                                ContextCompat.getColor(itemView.context, R.color.gray_sixty_transparent),
                                " (${item.getId()})"
                            )
                        }
                    }
                    return sb
                }
                return item.getLabel().orEmpty()
            }
        }
    }

    /**
     * onCleared fires on every tap of a clickable chip. onChipSelected and then onDataChanged
     * follow after the 500 ms pause. onChipClosed comes from the remove button of a filter chip.
     */
    interface ChipListener<T> {
        fun onDataChanged()
        fun onCleared()
        fun onChipSelected(item: T, active: Boolean)
        fun onChipClosed(item: T)
    }

    class ChipState<T> : PayloadDiffListAdapter<ChipItem<T>>() {
        /**
         * populateItems copies this list into output, so this list is the source of the chips
         * shown.
         */
        var items: List<ChipItem<T>> = emptyList()

        override fun populateItems(context: Context, output: ArrayList<ChipItem<T>>) {
            output.addAll(items)
        }
    }
}
