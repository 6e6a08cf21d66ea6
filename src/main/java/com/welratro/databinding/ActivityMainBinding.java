/*
 * Typed holder for the activity_main layout. Its public final fields expose the root
 * ConstraintLayout, the list, the swipe-refresh container, the toolbar parts and three included
 * status layouts. The constructor stores each one and registers the three includes as contained
 * bindings, so their rebinds are driven by this parent. Callers create an instance with the
 * inflate overloads or wrap an existing root with bind. All routes go through ViewDataBinding,
 * using DataBindingUtil's default component unless one is given.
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

public abstract class ActivityMainBinding extends ViewDataBinding {
  /**
   * The layout's root view itself, not a child. The concrete subclass fills it from mapping slot
   * 0.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout ConstraintLayoutMain;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView RecyclerView;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout SwipeView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView rowImgDots;

  @NonNull
  public final android.widget.LinearLayout rowLnrHeaderAdd;

  /**
   * rowNoInternet, rowNoRecoedLayout and rowErrorLayout are bindings of included layouts, each
   * with its own views. Nothing in this class shows or hides them.
   */
  @NonNull
  public final RowNoInternetBinding rowNoInternet;

  @NonNull
  public final RowNoRecordBinding rowNoRecoedLayout;

  @NonNull
  public final RowNoErrorBinding rowErrorLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView scrollImgTop;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.TextView toolbarTitle;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout ConstraintLayoutMain,
      androidx.recyclerview.widget.RecyclerView RecyclerView,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout SwipeView,
      androidx.appcompat.widget.AppCompatImageView rowImgDots,
      android.widget.LinearLayout rowLnrHeaderAdd,
      RowNoInternetBinding rowNoInternet,
      RowNoRecordBinding rowNoRecoedLayout,
      RowNoErrorBinding rowErrorLayout,
      androidx.appcompat.widget.AppCompatImageView scrollImgTop,
      androidx.appcompat.widget.Toolbar toolbar,
      android.widget.TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ConstraintLayoutMain = ConstraintLayoutMain;
    this.RecyclerView = RecyclerView;
    this.SwipeView = SwipeView;
    this.rowImgDots = rowImgDots;
    this.rowLnrHeaderAdd = rowLnrHeaderAdd;
    this.rowNoInternet = rowNoInternet;
    // Each include is registered right after it is stored, so any rebind it later requests goes to
    // this binding rather than being scheduled on its own.
    setContainedBinding(this.rowNoInternet);
    this.rowNoRecoedLayout = rowNoRecoedLayout;
    setContainedBinding(this.rowNoRecoedLayout);
    this.rowErrorLayout = rowErrorLayout;
    setContainedBinding(this.rowErrorLayout);
    this.scrollImgTop = scrollImgTop;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_main. When attachToRoot is true, the new root is also added to
    // root.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the returned root, for example as the
    // activity content.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only for a view that is the root of an activity_main layout. The cast relies on the
    // lookup returning that layout's binding.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
