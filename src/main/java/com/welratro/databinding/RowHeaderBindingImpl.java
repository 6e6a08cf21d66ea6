/*
 * Concrete binding for row_header that finds its views in the inflated tree and tracks rebind
 * state with a single dirty bit. The constructor maps three views, tags the root and then
 * invalidates, so the first rebind pass runs. Because the layout has no variables, executeBindings
 * only clears the flag.
 */
package com.welratro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welratro.R;

public class RowHeaderBindingImpl extends RowHeaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps view ids to slots in the array filled by mapBindings. Slot 0 is the root, so the two
    // text views take slots 1 and 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rowTxtHeader, 1);
    sViewsWithIds.put(R.id.rowTxtHeaderTithi, 2);
  }

  /**
   * -1L sets every bit, so hasPendingBindings reports true from construction until the first
   * executeBindings.
   */
  private long mDirtyFlags = -1L;
  public RowHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the array size: the root plus the two views listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private RowHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    // The tag on the root layout is cleared, and setRootTag then stores this binding on the root
    // so a later bind on the same view can find it.
    this.rowLnrMp3.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind so executeBindings runs once for the newly
    // mapped views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag used here; with no variables, one bit stands for the whole binding.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // There is no variable id to match, so this returns true for any id and changes nothing.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the flags is the whole rebind, since there are no expressions to evaluate.
        // After this, hasPendingBindings returns false.
        mDirtyFlags = 0;
    }
  }
}
