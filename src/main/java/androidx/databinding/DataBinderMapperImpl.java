package androidx.databinding;

/**
 * The data-binding runtime's entry (DataBindingUtil creates it): it hands every lookup on to the
 * app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.quaranix.messenger.android.DataBinderMapperImpl());
  }
}
