/*
 * Gives typed access to the row_toolbar layout: a SwitchCompat, the Toolbar and its title
 * TextView, which callers configure directly. The layout has no variables, so this class holds no
 * model. The static inflate overloads create the views with R.layout.row_toolbar through
 * ViewDataBinding.inflateInternal. The bind overloads wrap an existing view. Overloads without a
 * component supply DataBindingUtil.getDefaultComponent() and forward to the component-taking
 * versions.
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

public abstract class RowToolbarBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat switchMode;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.TextView toolbarTitle;

  protected RowToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.SwitchCompat switchMode,
      androidx.appcompat.widget.Toolbar toolbar,
      android.widget.TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchMode = switchMode;
    this.toolbar = toolbar;
    // All three views are final and public, fixed once the binding is built.
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static RowToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot true adds the toolbar layout to root as well as returning
    // its binding.
    return ViewDataBinding.<RowToolbarBinding>inflateInternal(inflater, R.layout.row_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static RowToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent, so the inflated root stays detached until the caller adds it.
    return ViewDataBinding.<RowToolbarBinding>inflateInternal(inflater, R.layout.row_toolbar, null, false, component);
  }

  public static RowToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from row_toolbar, because the inherited bind picks
    // the binding class by that layout id.
    return (RowToolbarBinding)bind(component, view, R.layout.row_toolbar);
  }
}
