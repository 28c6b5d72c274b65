package app.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.i0_2;

public final class LifecycleCallbacks implements FragmentManager.OnBackStackChangedListener {
  public final FragmentNavigator owner;

  public LifecycleCallbacks(FragmentNavigator fragmentNavigator) {
    this.owner = fragmentNavigator;
  }

  @Override
  public void a(Fragment fragment, boolean flag) {
    // Passes the call on to the shared implementation in i0_2, using this listener as the
    // receiver.
    i0_2.a(this, fragment, flag);
  }

  @Override
  public void b(Fragment fragment, boolean flag) {
    i0_2.b(this, fragment, flag);
  }

  /**
   * On every back stack change, control is handed to the owner's navigator defaults.
   */
  @Override
  public final void c() {
    FragmentNavigator.NavigatorDefaults.handleBack(this.owner);
  }
}
