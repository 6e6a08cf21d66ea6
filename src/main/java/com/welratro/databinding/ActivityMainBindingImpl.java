/*
 * Concrete main-screen binding. The constructor maps the tree into eleven slots, hands the root,
 * views and three include bindings to the parent, clears the root's marker tag, and schedules a
 * first pass. The class has no variables, so its own state is a single invalidate bit. Every
 * lifecycle, invalidate, pending check and binding pass is repeated for the three includes, which
 * keeps the screen pending until all of them have executed.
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

public class ActivityMainBindingImpl extends ActivityMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Eleven slots: 0 is the root, 1 to 3 are the includes placed under the root, and 4 to 10 are
    // the id views below.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    // Names, slot indexes and layout ids are parallel arrays: row_no_internet goes to slot 1,
    // row_no_record to 2, and row_no_error to 3. The constructor casts those slots to the matching
    // binding types, so changing the order here means changing those casts.
    sIncludes.setIncludes(0,
        new String[] {"row_no_internet", "row_no_record", "row_no_error"},
        new int[] {1, 2, 3},
        new int[] {R.layout.row_no_internet, R.layout.row_no_record, R.layout.row_no_error});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.RecyclerView, 4);
    sViewsWithIds.put(R.id.SwipeView, 5);
    sViewsWithIds.put(R.id.rowImgDots, 6);
    sViewsWithIds.put(R.id.rowLnrHeaderAdd, 7);
    sViewsWithIds.put(R.id.scrollImgTop, 8);
    sViewsWithIds.put(R.id.toolbar, 9);
    sViewsWithIds.put(R.id.toolbarTitle, 10);
  }

  /**
   * All bits are set until the constructor's invalidateAll replaces them with 0x1.
   */
  private long mDirtyFlags = -1L;
  public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (RowNoInternetBinding) bindings[1]
        , (RowNoRecordBinding) bindings[2]
        , (RowNoErrorBinding) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (androidx.appcompat.widget.Toolbar) bindings[9]
        , (android.widget.TextView) bindings[10]
        );
    // Slot 0 is both the root and the ConstraintLayoutMain field, so clearing its marker tag here
    // covers the root before setRootTag attaches this binding.
    this.ConstraintLayoutMain.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // The includes are invalidated after the own bit is set. Each contained include forwards its
    // rebind request here, so one pass serves all four bindings.
    rowNoInternet.invalidateAll();
    rowNoRecoedLayout.invalidateAll();
    rowErrorLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Checked in field order, stopping at the first one with work. The result is false only when
    // this binding and all three includes are clean.
    if (rowNoInternet.hasPendingBindings()) {
        return true;
    }
    if (rowNoRecoedLayout.hasPendingBindings()) {
        return true;
    }
    if (rowErrorLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The owner is forwarded to every include, so all three react to the same lifecycle state as
    // the parent.
    super.setLifecycleOwner(lifecycleOwner);
    rowNoInternet.setLifecycleOwner(lifecycleOwner);
    rowNoRecoedLayout.setLifecycleOwner(lifecycleOwner);
    rowErrorLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock means an invalidate racing with this pass sets
    // the bit again and triggers another pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Each include's pending work runs during this pass, in the order the includes are declared.
    executeBindingsOn(rowNoInternet);
    executeBindingsOn(rowNoRecoedLayout);
    executeBindingsOn(rowErrorLayout);
  }
}
