/*
 * Concrete binding for row_imageview that copies two strings from a FullData model into text
 * views. setModel stores the model, sets dirty bit 0x1, notifies property 1 and requests a rebind.
 * executeBindings then snapshots and clears the flags and, when either the model bit or the
 * full-invalidation bit 0x2 is set, reads the main title and description and writes them. The
 * constructor's invalidateAll makes the first pass run even before any model is set.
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

public class RowImageviewBindingImpl extends RowImageviewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Only the three views without expressions are found by id, in slots 3 to 5. Slots 1 and 2 go
    // to the two text views that show model data, which the library finds by their binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rowImgMurtiDarshan, 3);
    sViewsWithIds.put(R.id.rowImgGif, 4);
    sViewsWithIds.put(R.id.rowTxtAddress, 5);
  }

  private long mDirtyFlags = -1L;
  public RowImageviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 sizes the array: the root, two tagged text views and three id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private RowImageviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match its slot. For example, bindings[4] is the GIF view because
    // sViewsWithIds gave rowImgGif slot 4.
    super(bindingComponent, root, 0
        , (pl.droidsonroids.gif.GifImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (LinearLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.rowLnrImage.setTag(null);
    // The tags that let mapBindings find these text views are cleared once they are mapped.
    this.rowTxtMurtiDarshan.setTag(null);
    this.rowTxtName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-invalidation bit. Together with the model bit 0x1 it makes up the 0x3
        // mask that executeBindings tests.
        mDirtyFlags = 0x2L;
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
    // 1 is the id of the "model" variable
    if (1 == variableId) {
      setModel((com.welratro.view.model.FullData) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setModel(@Nullable com.welratro.view.model.FullData Model) {
    this.mModel = Model;
    synchronized(this) {
        // Sets the model bit so that the next executeBindings rereads the model.
        mDirtyFlags |= 0x1L;
    }
    // 1 is the model's property id, the same id that setVariable matches.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and reset under the lock, so a setModel that arrives during binding
    // sets a fresh bit and gets another pass.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String modelMainTitle = null;
    com.welratro.view.model.FullData model = mModel;
    java.lang.String modelDesc = null;

    // Runs when either bit is set. After construction the flags are 0x2, and 0x2 & 0x3 = 2, which
    // passes. After setModel the flags include 0x1, which also passes.
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null model both strings stay null, so both text views are given null text.
        if (model != null) {
            // read model.main_title
            modelMainTitle = model.getMain_title();
            // read model.desc
            modelDesc = model.getDesc();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // Both text views are written under the same check. rowTxtAddress and the image views are
        // never touched here.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowTxtMurtiDarshan, modelMainTitle);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowTxtName, modelDesc);
    }
  }
}
