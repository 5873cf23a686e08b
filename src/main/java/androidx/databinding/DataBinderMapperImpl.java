package androidx.databinding;

/**
 * The mapper DataBindingUtil starts from: the app's own mapper, which collects the others.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.lormevio.solrodor.DataBinderMapperImpl());
  }
}
