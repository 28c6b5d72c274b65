/*
 * Holds typed references to one page of the sustainability guide: two guidelines, an image, a
 * title and a subtitle. It declares no binding variable, so the code that inflates the page must
 * put the content on these views directly. The static inflate and bind methods resolve
 * R.layout.snp_dialog_sustainability_guide_page through ViewDataBinding. ViewDataBinding creates
 * the concrete subclass, which passes the views into the protected constructor.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.meldenia.scanandpay.module.R;

public abstract class SnpDialogSustainabilityGuidePageBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideLineEnd;

  @NonNull
  public final Guideline guideLineStart;

  @NonNull
  public final ImageView pageImageView;

  @NonNull
  public final TextView pageSubtitle;

  @NonNull
  public final TextView pageTitle;

  /**
   * Parameters follow the field order, not the slot order of the bindings array; the subclass maps
   * each slot to the right parameter.
   */
  protected SnpDialogSustainabilityGuidePageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guideLineEnd, Guideline guideLineStart,
      ImageView pageImageView, TextView pageSubtitle, TextView pageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideLineEnd = guideLineEnd;
    this.guideLineStart = guideLineStart;
    this.pageImageView = pageImageView;
    this.pageSubtitle = pageSubtitle;
    this.pageTitle = pageTitle;
  }

  @NonNull
  public static SnpDialogSustainabilityGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpDialogSustainabilityGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the page view is added to root. The cast holds because the layout id
    // selects this binding class.
    return (SnpDialogSustainabilityGuidePageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.snp_dialog_sustainability_guide_page, root, attachToRoot, component);
  }

  @NonNull
  public static SnpDialogSustainabilityGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpDialogSustainabilityGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so the caller adds the view.
    return (SnpDialogSustainabilityGuidePageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.snp_dialog_sustainability_guide_page, null, false, component);
  }

  public static SnpDialogSustainabilityGuidePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnpDialogSustainabilityGuidePageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of the page layout for the cast to hold.
    return (SnpDialogSustainabilityGuidePageBinding) ViewDataBinding.bind(component, view, R.layout.snp_dialog_sustainability_guide_page);
  }
}
