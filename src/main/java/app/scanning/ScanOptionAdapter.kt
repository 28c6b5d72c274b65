/*
 * Turns a fixed list of scan option items into RecyclerView rows. Each row is inflated from one
 * layout and wrapped in a view holder that shares this adapter's selection callback, and the item
 * at the row's position is bound to it.
 */
package app.scanning

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import se.ixvalor.coop.R

class ScanOptionAdapter(
    private val items: List<ScanOptionItem>,
    private val onItemSelected: (ScanOptionItem, View) -> Unit,
) : RecyclerView.Adapter<ScanOptionViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ScanOptionViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScanOptionViewHolder {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while the row
        // still gets the parent's layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_scanner_option, parent, false)
        return ScanOptionViewHolder(view, onItemSelected = onItemSelected)
    }
}
