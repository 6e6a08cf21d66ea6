/*
 * Registers the app's own layout mapper with MergedDataBinderMapper so that binding lookups for
 * app layouts reach it.
 */
package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by name; it hands every layout on to the app's
 * own com.welratro.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.welratro.DataBinderMapperImpl());
  }
}
