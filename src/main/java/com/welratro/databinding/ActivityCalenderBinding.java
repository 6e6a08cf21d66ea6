/*
 * Typed view holder for the activity_calender layout, whose public final fields give direct access
 * to the calendar view, three text views and the nested toolbar binding. Callers get an instance
 * in one of two ways: the static inflate overloads build the layout, or bind wraps an already
 * inflated root. The concrete subclass fills the fields from the mapped view tree, and this class
 * only stores them. Overloads without a component parameter pass DataBindingUtil's default
 * component.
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

public abstract class ActivityCalenderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CalendarView calendarViewLight;

  @NonNull
  public final android.widget.TextView rowTxtAppName;

  @NonNull
  public final android.widget.TextView rowTxtAppVersion;

  @NonNull
  public final android.widget.TextView rowTxtGo;

  /**
   * Binding of the included row_toolbar layout rather than a plain view, so it has its own views
   * and its own pending-binding state.
   */
  @NonNull
  public final RowToolbarBinding toolbarInclude;

  protected ActivityCalenderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CalendarView calendarViewLight,
      android.widget.TextView rowTxtAppName,
      android.widget.TextView rowTxtAppVersion,
      android.widget.TextView rowTxtGo,
      RowToolbarBinding toolbarInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarViewLight = calendarViewLight;
    this.rowTxtAppName = rowTxtAppName;
    this.rowTxtAppVersion = rowTxtAppVersion;
    this.rowTxtGo = rowTxtGo;
    this.toolbarInclude = toolbarInclude;
    // Registers the include as contained by this binding. Any rebind it requests is then routed
    // through this parent and runs when the parent executes its bindings.
    setContainedBinding(this.toolbarInclude);
  }

  @NonNull
  public static ActivityCalenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCalenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_calender and returns its binding. When attachToRoot is true, the
    // new view is also added to root.
    return ViewDataBinding.<ActivityCalenderBinding>inflateInternal(inflater, R.layout.activity_calender, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCalenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCalenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is not attached anywhere, and the
    // caller must add it, for example through setContentView.
    return ViewDataBinding.<ActivityCalenderBinding>inflateInternal(inflater, R.layout.activity_calender, null, false, component);
  }

  public static ActivityCalenderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCalenderBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only for a view that is the root of an activity_calender layout. The cast relies on
    // the lookup returning this layout's binding.
    return (ActivityCalenderBinding)bind(component, view, R.layout.activity_calender);
  }
}
