/*
 * Declares a single injection entry point that takes the zipcode info fragment.
 */
package app.zipcode;

import se.ixvalor.coop.feature.zipcode.zipcodeinfo.ZipcodeInfoFragment;

public interface ZipcodeInfoInjector {
  void inject(ZipcodeInfoFragment view);
}
