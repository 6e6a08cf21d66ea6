/*
 * Exposes the root LinearLayout of the row_no_record layout and static factories to get a binding
 * for it. The inflate overloads create the views with R.layout.row_no_record through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view that is already inflated. The
 * overloads without a component call the component-taking ones with
 * DataBindingUtil.getDefaultComponent(), so behavior differs only in the parent and attach
 * arguments.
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

public abstract class RowNoRecordBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout noRecordMainLayout;

  protected RowNoRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout noRecordMainLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // The field is final and public, so it points at the same root view for the binding's
    // lifetime.
    this.noRecordMainLayout = noRecordMainLayout;
  }

  @NonNull
  public static RowNoRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowNoRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true with a non-null root adds the layout to root as well as returning its
    // binding.
    return ViewDataBinding.<RowNoRecordBinding>inflateInternal(inflater, R.layout.row_no_record, root, attachToRoot, component);
  }

  @NonNull
  public static RowNoRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowNoRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root stays detached and layout params from a parent are not
    // applied.
    return ViewDataBinding.<RowNoRecordBinding>inflateInternal(inflater, R.layout.row_no_record, null, false, component);
  }

  public static RowNoRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowNoRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from row_no_record, because the inherited bind selects
    // the binding class by that layout id.
    return (RowNoRecordBinding)bind(component, view, R.layout.row_no_record);
  }
}
