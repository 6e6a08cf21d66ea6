/*
 * Concrete calendar-screen binding. The constructor walks the inflated tree once, puts each view
 * or include into a six-slot array, and hands those slots to the parent fields. The layout has no
 * variables, so its only dirty state is one invalidate bit. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also reach the included toolbar binding, which keeps
 * parent and child in step.
 */
package com.welratro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welratro.R;

public class ActivityCalenderBindingImpl extends ActivityCalenderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Six slots in total: slot 0 is the root, slot 1 is the row_toolbar include found under the
    // root, and slots 2 to 5 are the id views listed below.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0,
        new String[] {"row_toolbar"},
        new int[] {1},
        new int[] {R.layout.row_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.calendarViewLight, 2);
    sViewsWithIds.put(R.id.rowTxtAppName, 3);
    sViewsWithIds.put(R.id.rowTxtAppVersion, 4);
    sViewsWithIds.put(R.id.rowTxtGo, 5);
  }

  /**
   * Starts with every bit set, so the binding counts as pending from construction. The
   * constructor's invalidateAll then narrows it to the single 0x1 bit.
   */
  private long mDirtyFlags = -1L;
  public ActivityCalenderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings runs first so the slot array exists when the private constructor casts its
    // entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityCalenderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.CalendarView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (RowToolbarBinding) bindings[1]
        );
    ((android.view.View) bindings[0]).setTag(null);
    // Attaches this binding to the root view, so a later bind on the same view returns this
    // instance instead of mapping again.
    setRootTag(root);
    // Marks everything dirty and schedules the first binding pass, which also executes the toolbar
    // include.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // The toolbar include is invalidated as well. Because it is contained, its own rebind request
    // goes through this binding.
    toolbarInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Checked after this binding's own flags, so the screen counts as pending while the toolbar
    // still has work, even if this flag is clear.
    if (toolbarInclude.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // This layout declares no variables, so every id is answered true and nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner to the toolbar include, so both react to the same lifecycle state when
    // deciding whether to rebind.
    toolbarInclude.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Flags are copied and cleared under the lock. An invalidate arriving after this point
        // sets the bit again and causes another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Runs the toolbar's pending bindings within this pass, which is where its contained rebind
    // requests end up.
    executeBindingsOn(toolbarInclude);
  }
}
