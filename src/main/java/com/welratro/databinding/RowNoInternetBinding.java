/*
 * Gives typed access to the row_no_internet layout: its root LinearLayout and reloadBtn, a Button
 * the caller can give a click listener. The static inflate overloads create the views through
 * ViewDataBinding.inflateInternal with R.layout.row_no_internet. The bind overloads wrap a view
 * already inflated from that layout. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(), so all paths meet in the two four-argument methods.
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

public abstract class RowNoInternetBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout noInternetMainLayout;

  @NonNull
  public final android.widget.Button reloadBtn;

  protected RowNoInternetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout noInternetMainLayout,
      android.widget.Button reloadBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noInternetMainLayout = noInternetMainLayout;
    // Both views are final and public, so they are fixed for the life of the binding.
    this.reloadBtn = reloadBtn;
  }

  @NonNull
  public static RowNoInternetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowNoInternetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated layout is added to root. Either
    // way, the returned binding refers to the new row_no_internet views.
    return ViewDataBinding.<RowNoInternetBinding>inflateInternal(inflater, R.layout.row_no_internet, root, attachToRoot, component);
  }

  @NonNull
  public static RowNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowNoInternetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the new root is left detached for the caller to place.
    return ViewDataBinding.<RowNoInternetBinding>inflateInternal(inflater, R.layout.row_no_internet, null, false, component);
  }

  public static RowNoInternetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowNoInternetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a row_no_internet layout, since the inherited
    // bind picks the subclass from that layout id.
    return (RowNoInternetBinding)bind(component, view, R.layout.row_no_internet);
  }
}
