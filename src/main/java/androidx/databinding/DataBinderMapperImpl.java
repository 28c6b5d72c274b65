package androidx.databinding;

/**
 * The app's data binding mapper, which DataBindingUtil builds: it merges the mappers of the app's
 * modules. The scan-and-pay module's mapper is added here; the app's own
 * se.ixvalor.coop.DataBinderMapperImpl (which collects the module mappers itself) takes its place
 * once it is in the build.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new se.meldenia.scanandpay.module.DataBinderMapperImpl());
  }
}
