/*
 * Concrete binding for the row_me layout, which holds a seek bar, a progress bar, several image
 * views, text views and two LinearLayouts. The constructor maps twelve slots, passes them to
 * RowMeBinding's constructor, and schedules a first pass. No variables or expressions exist, so
 * each later pass only clears the single invalidate bit.
 */
package com.welratro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welratro.R;

public class RowMeBindingImpl extends RowMeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 11 come from these ids and slot 0 is the root, which gives the twelve slots
    // passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rowCardview, 1);
    sViewsWithIds.put(R.id.rowIvMusic, 2);
    sViewsWithIds.put(R.id.trackName, 3);
    sViewsWithIds.put(R.id.imageViewClose, 4);
    sViewsWithIds.put(R.id.seekBar, 5);
    sViewsWithIds.put(R.id.currentDuration, 6);
    sViewsWithIds.put(R.id.totalDuration, 7);
    sViewsWithIds.put(R.id.mediaPre, 8);
    sViewsWithIds.put(R.id.icPlay, 9);
    sViewsWithIds.put(R.id.progressbar, 10);
    sViewsWithIds.put(R.id.mediaNext, 11);
  }

  private long mDirtyFlags = -1L;
  public RowMeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private RowMeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in RowMeBinding's constructor parameter order, not in slot order, so slot 6
    // comes first. Adding or reordering ids means keeping these casts aligned with that parameter
    // list.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ProgressBar) bindings[10]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.SeekBar) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[3]
        );
    // mainBg's marker tag is cleared before setRootTag attaches this binding to the root.
    this.mainBg.setTag(null);
    setRootTag(root);
    // Sets the 0x1 bit and schedules the first pass. Until that pass runs, hasPendingBindings
    // returns true.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    boolean variableSet = true;
    // No variables: every id is reported as accepted, and nothing is stored.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // The pass only clears the flags, after which hasPendingBindings reports false.
        mDirtyFlags = 0;
    }
  }
}
