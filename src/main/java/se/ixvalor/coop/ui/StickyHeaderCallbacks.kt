/*
 * Contract a sticky-header decoration calls to map items to header positions, recognise headers,
 * and inflate and bind header views.
 */
package se.ixvalor.coop.ui

import android.view.View
import androidx.annotation.LayoutRes

interface StickyHeaderCallbacks {
  @LayoutRes
  fun getHeaderLayoutId(headerPosition: Int): Int
  fun isHeader(itemPosition: Int): Boolean
  fun getHeaderPosition(itemPosition: Int): Int
  fun bindHeader(view: View, headerPosition: Int)
}
