package androidx.databinding;

/**
 * Written by hand in the form the data-binding compiler would generate it, which does not run
 * here: DataBindingUtil loads this class by name and reaches the app's mapper through it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new hu.peltafen.onkormanyzatom.DataBinderMapperImpl());
  }
}
