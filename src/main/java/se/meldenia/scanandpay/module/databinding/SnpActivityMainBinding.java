/*
 * Gives typed access to the views of the snp_activity_main layout; navHostFragment is the only
 * view it holds. The inflate overloads without a component fill in DataBindingUtil's default
 * component and delegate to the overloads that call ViewDataBinding.inflateInternal with the
 * layout id, and bind does the same for a view that is already inflated. The class is abstract, so
 * instances come from a subclass such as SnpActivityMainBindingImpl, which locates the views and
 * hands them to the protected constructor.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import se.meldenia.scanandpay.module.R;

public abstract class SnpActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView navHostFragment;

  /**
   * The caller supplies the container view it has already located; this class stores it without
   * checks, and because the field is final it never changes afterwards.
   */
  protected SnpActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView navHostFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navHostFragment = navHostFragment;
  }

  @NonNull
  public static SnpActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SnpActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SnpActivityMainBinding>inflateInternal(inflater, R.layout.snp_activity_main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SnpActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached hierarchy, so no layout parameters
    // from a parent are applied.
    return ViewDataBinding.<SnpActivityMainBinding>inflateInternal(inflater, R.layout.snp_activity_main, null, false, component);
  }

  public static SnpActivityMainBinding bind(@NonNull View view) {
    // Reuses the default component, so bind and the plain inflate overloads resolve the component
    // in the same way.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnpActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (SnpActivityMainBinding)bind(component, view, R.layout.snp_activity_main);
  }
}
