package app.viewmodel2;

import h0.g1_2;

/** Always included in the default list. */
public class DefaultViewModel implements g1_2 {

  /**
   * Always returns true, so this entry is always added.
   */
  static boolean isAvailable() {
    return true;
  }
}
