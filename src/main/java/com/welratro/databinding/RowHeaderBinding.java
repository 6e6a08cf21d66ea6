/*
 * Gives typed access to the views of the row_header layout: one linear layout and two text views,
 * which callers use directly after inflating or binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.row_header, and every bind overload ends in the
 * library's bind with the same layout id. The data binding runtime uses that id to choose and
 * build the concrete subclass. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). The layout declares no variables, so this binding only
 * holds views.
 */
package com.welratro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welratro.R;

public abstract class RowHeaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rowLnrMp3;

  @NonNull
  public final AppCompatTextView rowTxtHeader;

  @NonNull
  public final AppCompatTextView rowTxtHeaderTithi;

  /**
   * The subclass passes in views that the library has already matched from the inflated tree.
   * _localFieldCount goes to the base class, which uses it to size its observable-field tracking.
   */
  protected RowHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rowLnrMp3, AppCompatTextView rowTxtHeader,
      AppCompatTextView rowTxtHeaderTithi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowLnrMp3 = rowLnrMp3;
    this.rowTxtHeader = rowTxtHeader;
    this.rowTxtHeaderTithi = rowTxtHeaderTithi;
  }

  /**
   * With attachToRoot true the inflated row is added to root. With false, root only supplies
   * layout parameters and may be null.
   */
  @NonNull
  public static RowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.row_header, root, attachToRoot, component);
  }

  @NonNull
  public static RowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RowHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root view gets no layout parameters from a container, so the caller must
    // supply them when adding it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.row_header, null, false, component);
  }

  public static RowHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static RowHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated row_header. bind looks up the
    // layout id to build the matching binding.
    return (RowHeaderBinding)bind(component, view, R.layout.row_header);
  }
}
