/*
 * Resolves Android data binding requests for this module's one bound layout,
 * fragment_camera_scanner, and hands every other layout to the dependency mappers it returns. A
 * layout resource id goes through layoutIds to a local constant. The view's tag must then match
 * the exact expected string before a ScanningBinding2 is built. getLayoutId works the other way,
 * from tag string to layout resource id, and convertBrIdToString turns a binding variable id into
 * its name. The lookup tables are static and filled once when their classes load.
 */
package se.ixvalor.coop;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ScanningBinding2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTCAMERASCANNER = 1;

  /**
   * Keyed by layout resource id. SparseIntArray.get returns 0 for a missing key, which is why the
   * local constants start at 1 and both getDataBinder overloads test for a value above 0.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.fragment_camera_scanner, LAYOUT_FRAGMENTCAMERASCANNER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each listed mapper answers for the layouts of its own module, while this mapper answers only
    // for fragment_camera_scanner.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new se.meldenia.scanandpay.module.DataBinderMapperImpl());
    result.add(new se.ixvalor.data.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id without an entry, for example 38 or -1, since only 0
    // through 37 are filled.
    return BrIdNames.brIdNames.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // A layoutId this mapper does not know maps to 0 and falls through to return null rather than
    // throwing.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout reached without a tag fails fast instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCAMERASCANNER: {
          // Only the exact string layout/fragment_camera_scanner_0 is accepted. Any other tag for
          // this layout throws IllegalArgumentException instead of returning null.
          if("layout/fragment_camera_scanner_0".equals(tag)) {
            return new ScanningBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_scanner is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The null check guards the unboxing, so a tag absent from the map returns 0 instead of
    // throwing NullPointerException.
    Integer tmpVal = LayoutIdLookup.layoutIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout here is bound from several root views, so the switch has no cases and a known
      // layoutId gets only the tag check before returning null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Being a nested holder class, LayoutIdLookup builds its map on first access to layoutIdMap, not
   * when DataBinderMapperImpl loads.
   */
  private static class LayoutIdLookup {
    static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(1);
    static {
      layoutIdMap.put("layout/fragment_camera_scanner_0", R.layout.fragment_camera_scanner);
    }
  }

  private static class BrIdNames {
    /**
     * Index 0 is _all, the data binding id that means every property. Ids 1 to 37 are the binding
     * variable names in alphabetical order.
     */
    static final SparseArray<String> brIdNames = new SparseArray<String>(38);
    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "allow");
      brIdNames.put(2, "checkoutViewModel");
      brIdNames.put(3, "clickListener");
      brIdNames.put(4, "controller");
      brIdNames.put(5, "currentStore");
      brIdNames.put(6, "dismiss");
      brIdNames.put(7, "endIconDrawable");
      brIdNames.put(8, "fragment");
      brIdNames.put(9, "hideDivider");
      brIdNames.put(10, "hideIcon");
      brIdNames.put(11, "iconDrawable");
      brIdNames.put(12, "isChooseStore");
      brIdNames.put(13, "isRed");
      brIdNames.put(14, "listener");
      brIdNames.put(15, "loading");
      brIdNames.put(16, "newStore");
      brIdNames.put(17, "numberOfActiveOffers");
      brIdNames.put(18, "numberOfOffers");
      brIdNames.put(19, "onCancel");
      brIdNames.put(20, "onClick");
      brIdNames.put(21, "onClose");
      brIdNames.put(22, "purchaseClickedListener");
      brIdNames.put(23, "receiptViewModel");
      brIdNames.put(24, "recoveryIsActive");
      brIdNames.put(25, "scanViewModel");
      brIdNames.put(26, "shortText");
      brIdNames.put(27, "showCancelPurchaseButton");
      brIdNames.put(28, "showDescriptionSecondLine");
      brIdNames.put(29, "showStoreButton");
      brIdNames.put(30, "skinViewModel");
      brIdNames.put(31, "storeName");
      brIdNames.put(32, "strikeThrough");
      brIdNames.put(33, "subTitleText");
      brIdNames.put(34, "titleText");
      brIdNames.put(35, "unlockViewModel");
      brIdNames.put(36, "viewHolder");
      brIdNames.put(37, "viewModel");
    }
  }
}
