package se.ixvalor.data;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
    // SparseIntArray returns 0 for a missing key, so an unknown layout id skips the tag check.
    int id = tagRequiredLayoutIds.get(layoutId);
    if(id > 0) {
      // if a layout is in our tag-required map, but view doesn't have a tag, that means this method
      // should've been called via generated code in which case tag should've existed.
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
      // Always null here, because no layouts are mapped; lookups rely on the dependency mappers
      // returned from collectDependencies.
      return null;
  }
      private static final SparseIntArray tagRequiredLayoutIds;
      static {
          // Empty map, so the tag check above can never throw as written.
          tagRequiredLayoutIds = new SparseIntArray(0);
      }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
    // An empty or null array yields no binding instead of failing on views[0].
    if(views == null || views.length == 0) {
      return null;
    }
    int id = tagRequiredLayoutIds.get(layoutId);
    if(id > 0) {
      // if a layout is in our tag-required map, but view doesn't have a tag, that means this method
      // should've been called via generated code in which case tag should've existed.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
      return null;
  }
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    // 0 signals an unknown tag, matching the null-tag case.
    return tmpVal == null ? 0 : tmpVal;
  }
  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0.
    String tmpVal = BrIdLookup.brIds.get(localId);
    return tmpVal;
  }
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Delegates base adapter bindings to the library's own mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class BrIdLookup {
    static final SparseArray<String> brIds = new SparseArray<String>(1);
    static {
      brIds.put(0, "_all");
    }
  }

  private static class LayoutIdLookup {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
