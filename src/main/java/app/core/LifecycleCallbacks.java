/*
 * Back-stack listener that, after each change, reads the current fragment from its
 * FragmentNavigator owner and hands it back to that owner's clearFragment.
 */
package app.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class LifecycleCallbacks implements FragmentManager.OnBackStackChangedListener {
  public final FragmentNavigator<?> owner;

  public LifecycleCallbacks(FragmentNavigator<?> fragmentNavigator) {
    this.owner = fragmentNavigator;
  }

  /**
   * On every back stack change, the owner clears its current fragment.
   */
  @Override
  public final void onBackStackChanged() {
    Fragment current = this.owner.getCurrentFragment();
    // When the owner reports no current fragment, nothing is cleared.
    if (current != null) {
      this.owner.clearFragment(current);
    }
  }
}
