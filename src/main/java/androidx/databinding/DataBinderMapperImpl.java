package androidx.databinding;

/**
 * The app's data binding mapper, which DataBindingUtil builds: the app's own mapper, which collects
 * the mappers of the app's modules itself.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new se.ixvalor.coop.DataBinderMapperImpl());
  }
}
