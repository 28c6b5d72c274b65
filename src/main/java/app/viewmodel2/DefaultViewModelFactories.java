package app.viewmodel2;

import h0.g1_2;

import java.util.ArrayList;
import java.util.List;

/** Builds the list of instances whose availability checks pass. */
public class DefaultViewModelFactories {

  /**
   * Entries are added in order: legacy first, then default. The list can be empty if neither check
   * passes.
   */
  static List<g1_2> create() {
    List<g1_2> factories = new ArrayList<>();
    if (LegacyViewModel.isEnabled()) {
      factories.add(new LegacyViewModel());
    }
    if (DefaultViewModel.isAvailable()) {
      factories.add(new DefaultViewModel());
    }
    return factories;
  }
}
