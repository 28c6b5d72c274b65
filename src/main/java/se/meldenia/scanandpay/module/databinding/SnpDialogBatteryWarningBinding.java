/*
 * Gives typed access to the views of the snp_dialog_battery_warning layout: a close button, an
 * icon, two text views, a ConstraintLayout and two guidelines. It declares no binding variables
 * and no click wiring, so behaviour such as closing has to be attached by the code that uses it.
 * Because the class is abstract, instances come from a subclass that locates the views and passes
 * them to the protected constructor. The inflate and bind overloads without a component fall back
 * to DataBindingUtil's default component and then delegate to the overloads that use the layout
 * id.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import se.meldenia.scanandpay.module.R;

public abstract class SnpDialogBatteryWarningBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton batteryWarningCloseButton;

  @NonNull
  public final ImageView batteryWarningIcon;

  /**
   * Exposed as a field like the other views, so callers can reach the layout container directly.
   */
  @NonNull
  public final ConstraintLayout batteryWarningLayout;

  @NonNull
  public final TextView batteryWarningMessage;

  @NonNull
  public final TextView batteryWarningTitle;

  /**
   * The two guidelines are held as fields like any other view, which gives code access to them
   * although guidelines draw nothing.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * Each view comes from the caller and is stored unchanged, and because every field is final the
   * references never change afterwards.
   */
  protected SnpDialogBatteryWarningBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton batteryWarningCloseButton, ImageView batteryWarningIcon,
      ConstraintLayout batteryWarningLayout, TextView batteryWarningMessage,
      TextView batteryWarningTitle, Guideline guidelineEnd, Guideline guidelineStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryWarningCloseButton = batteryWarningCloseButton;
    this.batteryWarningIcon = batteryWarningIcon;
    this.batteryWarningLayout = batteryWarningLayout;
    this.batteryWarningMessage = batteryWarningMessage;
    this.batteryWarningTitle = batteryWarningTitle;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
  }

  @NonNull
  public static SnpDialogBatteryWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SnpDialogBatteryWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpDialogBatteryWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal with this layout id is where views are created on every inflate path;
    // attachToRoot decides whether the result is added to root.
    return ViewDataBinding.<SnpDialogBatteryWarningBinding>inflateInternal(inflater, R.layout.snp_dialog_battery_warning, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SnpDialogBatteryWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated view detached and without parent
    // layout parameters.
    return ViewDataBinding.<SnpDialogBatteryWarningBinding>inflateInternal(inflater, R.layout.snp_dialog_battery_warning, null, false, component);
  }

  public static SnpDialogBatteryWarningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnpDialogBatteryWarningBinding bind(@NonNull View view, @Nullable Object component) {
    // Both bind overloads reach this cast, which holds only when the view was inflated from this
    // layout.
    return (SnpDialogBatteryWarningBinding)bind(component, view, R.layout.snp_dialog_battery_warning);
  }
}
