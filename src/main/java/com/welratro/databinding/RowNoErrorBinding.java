/*
 * Exposes the root LinearLayout of the row_no_error layout as a typed field, and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.row_no_error, and every bind
 * overload ends in the inherited bind with the same layout id. The concrete subclass is therefore
 * picked by the data binding library from that id, not here. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent().
 */
package com.welratro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welratro.R;

public abstract class RowNoErrorBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout errorMainLayout;

  protected RowNoErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout errorMainLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once here, so callers read the view directly instead of looking it up by id each time.
    this.errorMainLayout = errorMainLayout;
  }

  @NonNull
  public static RowNoErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowNoErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowNoErrorBinding>inflateInternal(inflater, R.layout.row_no_error, root, attachToRoot, component);
  }

  @NonNull
  public static RowNoErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowNoErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false mean the returned root has no parent yet, and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<RowNoErrorBinding>inflateInternal(inflater, R.layout.row_no_error, null, false, component);
  }

  public static RowNoErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowNoErrorBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowNoErrorBinding)bind(component, view, R.layout.row_no_error);
  }
}
