/*
 * Supplies the store marker held by the zipcode module on each get(). No null check is made, so a
 * null marker reaches the caller as is.
 */
package app.zipcode;

import dagger.internal.Factory;

import occ.model.OccStoreMarker;

public final class ZipcodeContentFactory implements Factory<OccStoreMarker> {
  private final ZipcodeModule module;

  public ZipcodeContentFactory(ZipcodeModule module) {
    this.module = module;
  }

  @Override
  public OccStoreMarker get() {
    return provideZipcodeContent(module);
  }

  public static ZipcodeContentFactory createFactory(ZipcodeModule module) {
    return new ZipcodeContentFactory(module);
  }

  public static OccStoreMarker provideZipcodeContent(ZipcodeModule instance) {
    return instance.getStoreMarker();
  }
}
