/*
 * Declares the typed view fields and the controller slot of the sustainability modal binding,
 * along with the static inflate and bind entry points that create it. Every inflate overload ends
 * in inflateInternal with the snp_view_sustainability_modal layout, and both bind overloads end in
 * the library bind for that layout. The subclass supplies the views through the constructor and
 * implements setController.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.meldenia.scanandpay.module.R;

/**
 * Binding for snp_view_sustainability_modal: the card that tells whether sustainability facts exist for the scanned article.
 */
public abstract class SnpViewSustainabilityModalBinding extends ViewDataBinding {

  @NonNull
  public final androidx.cardview.widget.CardView cardView;

  @NonNull
  public final android.widget.ImageView endCircle;

  @NonNull
  public final android.widget.LinearLayout loadingViewContainer;

  @NonNull
  public final android.widget.ImageView middleCircle;

  @NonNull
  public final android.widget.TextView modalSubtitle;

  @NonNull
  public final android.widget.TextView modalTitle;

  @NonNull
  public final android.widget.ImageView startCircle;

  /**
   * Bindable, so the subclass's notifyPropertyChanged for the controller id reaches listeners.
   * Only setController writes it, so getController returns null until then.
   */
  @Bindable
  protected se.meldenia.scanandpay.ui.scan.components.SustainabilityModal mController;

  /**
   * The view arguments come in alphabetical order of field name and must match the casts made by
   * the caller; _localFieldCount tells the base class how many observables to track.
   */
  protected SnpViewSustainabilityModalBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.cardview.widget.CardView cardView, android.widget.ImageView endCircle, android.widget.LinearLayout loadingViewContainer, android.widget.ImageView middleCircle, android.widget.TextView modalSubtitle, android.widget.TextView modalTitle, android.widget.ImageView startCircle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.endCircle = endCircle;
    this.loadingViewContainer = loadingViewContainer;
    this.middleCircle = middleCircle;
    this.modalSubtitle = modalSubtitle;
    this.modalTitle = modalTitle;
    this.startCircle = startCircle;
  }

  public abstract void setController(@Nullable se.meldenia.scanandpay.ui.scan.components.SustainabilityModal controller);

  @Nullable
  public se.meldenia.scanandpay.ui.scan.components.SustainabilityModal getController() {
    return mController;
  }

  @NonNull
  public static SnpViewSustainabilityModalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingUtil component; attachToRoot decides whether the inflated card
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpViewSustainabilityModalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SnpViewSustainabilityModalBinding>inflateInternal(inflater, R.layout.snp_view_sustainability_modal, root, attachToRoot, component);
  }

  @NonNull
  public static SnpViewSustainabilityModalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters on the layout's root element are not applied
    // until the caller adds the view to a container.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static SnpViewSustainabilityModalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnpViewSustainabilityModalBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks up the binding for this layout id, and the cast relies on that layout
    // mapping to this type.
    return (SnpViewSustainabilityModalBinding) bind(component, view, R.layout.snp_view_sustainability_modal);
  }
}
