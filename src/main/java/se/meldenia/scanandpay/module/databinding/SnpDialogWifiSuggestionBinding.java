/*
 * Abstract holder for the six views of the snp_dialog_wifi_suggestion layout: two buttons, two
 * guidelines, the root ConstraintLayout and the message text. The static inflate and bind
 * factories route through ViewDataBinding and DataBindingUtil, and the concrete subclass supplies
 * the views to the constructor. No bindable variables are declared, so callers set texts and click
 * listeners on the public fields themselves.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import se.meldenia.scanandpay.module.R;

public abstract class SnpDialogWifiSuggestionBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final MaterialButton connectButton;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ConstraintLayout wifiPopupLayout;

  @NonNull
  public final TextView wifiSuggestionMessage;

  /**
   * Each view field is assigned once here and is final. _localFieldCount is the number of
   * observable slots the subclass tracks.
   */
  protected SnpDialogWifiSuggestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton closeButton, MaterialButton connectButton, Guideline guidelineEnd,
      Guideline guidelineStart, ConstraintLayout wifiPopupLayout, TextView wifiSuggestionMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.connectButton = connectButton;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.wifiPopupLayout = wifiPopupLayout;
    this.wifiSuggestionMessage = wifiSuggestionMessage;
  }

  @NonNull
  public static SnpDialogWifiSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component pass DataBindingUtil.getDefaultComponent(); the deprecated
    // overloads take the component explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpDialogWifiSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; root and attachToRoot have the
    // usual LayoutInflater meaning.
    return ViewDataBinding.<SnpDialogWifiSuggestionBinding>inflateInternal(inflater, R.layout.snp_dialog_wifi_suggestion, root, attachToRoot, component);
  }

  @NonNull
  public static SnpDialogWifiSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpDialogWifiSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated view is not attached and no parent
    // layout params are applied.
    return ViewDataBinding.<SnpDialogWifiSuggestionBinding>inflateInternal(inflater, R.layout.snp_dialog_wifi_suggestion, null, false, component);
  }

  public static SnpDialogWifiSuggestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnpDialogWifiSuggestionBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that has already been inflated; the cast holds only if that view came from
    // snp_dialog_wifi_suggestion.
    return (SnpDialogWifiSuggestionBinding)bind(component, view, R.layout.snp_dialog_wifi_suggestion);
  }
}
