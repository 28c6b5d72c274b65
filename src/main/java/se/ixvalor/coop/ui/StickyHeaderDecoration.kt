package se.ixvalor.coop.ui

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class StickyHeaderDecoration(private val listener: StickyHeaderCallbacks) : RecyclerView.ItemDecoration() {

  /**
   * The header is laid out at 0,0, so it is drawn at the top of the list with no translation.
   */
  private fun drawHeader(c: Canvas, header: View) {
    c.save()
    c.translate(0f, 0f)
    header.draw(c)
    c.restore()
  }

  /**
   * Find the child view that spans the given y coordinate.
   */
  private fun findChildUnder(parent: RecyclerView, y: Int): View? {
    for (i in 0 until parent.childCount) {
      val child = parent.getChildAt(i)
      // top is inclusive and bottom exclusive, so a y value on the boundary between two children
      // matches the lower one.
      if (child.bottom > y && child.top <= y) {
        return child
      }
    }
    return null
  }

  private fun createHeaderView(itemPosition: Int, parent: RecyclerView): View {
    val position = listener.getHeaderPosition(itemPosition)
    val headerId = listener.getHeaderLayoutId(position)
    val inflater = LayoutInflater.from(parent.context)
    return inflater.inflate(headerId, parent, false).also { listener.bindHeader(it, position) }
  }

  /**
   * As the previous header moves out of the bounds of the recycler view and is
   * "pushed", the position of the final view on the canvas must be translated with the
   * next header at the top.
   */
  private fun drawPushedHeader(c: Canvas, prevHeader: View, nextHeader: View) {
    // Translate so the previous header is drawn directly above the next header.
    c.save()
    // For a 48 px header and a next header whose top is at 30, the current header is drawn at -18,
    // so its bottom touches the next header.
    c.translate(0F, nextHeader.top.toFloat() - prevHeader.height)
    prevHeader.draw(c)
    c.restore()
  }

  /**
   * Measure the header view and lay it out at the top left.
   */
  private fun layoutHeader(parent: ViewGroup, header: View) {
    val width = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
    val height = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

    val childWidth = ViewGroup.getChildMeasureSpec(width, parent.paddingLeft + parent.paddingRight, header.layoutParams.width)
    // The vertical padding passed here is parent.top + parent.bottom, not the parent's vertical
    // padding.
    val childHeight = ViewGroup.getChildMeasureSpec(height, parent.top + parent.bottom, header.layoutParams.height)

    header.measure(childWidth, childHeight)
    header.layout(0, 0, header.measuredWidth, header.measuredHeight)
  }

  /**
   * A new header view is inflated, bound and laid out on every draw pass.
   */
  override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    super.onDrawOver(canvas, parent, state)
    // With no children getChildAt(0) is null, and nothing is drawn.
    val topChild = parent.getChildAt(0) ?: return
    val topChildPosition = parent.getChildAdapterPosition(topChild)

    // Skips drawing while the top child has no adapter position, for example during removal
    // animations.
    if (topChildPosition == RecyclerView.NO_POSITION) return

    // create the header for the top child
    val currentHeader = createHeaderView(listener.getHeaderPosition(topChildPosition), parent)
    layoutHeader(parent, currentHeader)

    // find the header that pushes the current one
    val nextHeader: View? = findChildUnder(parent, currentHeader.bottom)
    if (nextHeader != null && listener.isHeader(parent.getChildAdapterPosition(nextHeader))) {
      drawPushedHeader(canvas, currentHeader, nextHeader)
    } else {
      drawHeader(canvas, currentHeader)
    }
  }
}
