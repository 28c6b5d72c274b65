/*
 * Declares the typed binding for the loading-indicator layout: three circle ImageViews, a
 * description TextView, a second description line, and one bindable Boolean that the concrete
 * subclass turns into the second line's visibility. The static inflate and bind methods fill in
 * the default binding component where it is omitted and forward to ViewDataBinding with the
 * loading-indicator layout resource. The setter is abstract so the subclass can mark its dirty
 * flag and request a rebind whenever the value changes.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.meldenia.scanandpay.module.R;

@SuppressWarnings("unchecked")
public abstract class SnpViewLoadingIndicatorBinding extends ViewDataBinding {

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView descriptionSecondLine;

  @NonNull
  public final ImageView endCircle;

  @NonNull
  public final ImageView middleCircle;

  @NonNull
  public final ImageView startCircle;

  @Bindable
  protected Boolean mShowDescriptionSecondLine;

  /**
   * The order of the view parameters is fixed, because the subclass passes them positionally from
   * its lookup array.
   */
  protected SnpViewLoadingIndicatorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView description, TextView descriptionSecondLine,
      ImageView endCircle, ImageView middleCircle, ImageView startCircle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.descriptionSecondLine = descriptionSecondLine;
    this.endCircle = endCircle;
    this.middleCircle = middleCircle;
    this.startCircle = startCircle;
  }

  @NonNull
  public static SnpViewLoadingIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers avoid the deprecated overload that takes
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpViewLoadingIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.snp_view_loading_indicator, root, attachToRoot, component);
  }

  @NonNull
  public static SnpViewLoadingIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpViewLoadingIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the layout_ attributes of the root are not applied against a
    // parent, and the caller must attach the view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.snp_view_loading_indicator, null, false, component);
  }

  public static SnpViewLoadingIndicatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnpViewLoadingIndicatorBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view tree of this layout instead of inflating a new one.
    return (SnpViewLoadingIndicatorBinding)bind(component, view, R.layout.snp_view_loading_indicator);
  }

  /**
   * Implemented by the subclass, which stores the value, sets its dirty bit, notifies observers
   * and schedules a rebind.
   */
  public abstract void setShowDescriptionSecondLine(@Nullable Boolean showDescriptionSecondLine);

  @Nullable
  public Boolean getShowDescriptionSecondLine() {
    // Returns the last value passed to the setter, or null if none was set.
    return mShowDescriptionSecondLine;
  }
}
