/*
 * Binds a DashboardCamera to the camera list item. The constructor picks views out of an 11-slot
 * bindings array, and executeBindings pushes the item's name, online state, alarm time, background
 * and alarm image into them. setItem and invalidateAll set bits in mDirtyFlags under the object
 * lock and request a rebind. executeBindings then reads and clears those bits in one step and
 * updates all five bound views when either bit is set. No observable fields are watched, so
 * changes inside the item show only after setItem or invalidateAll is called again.
 */
package fr.torvifen.iscssentinel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fr.torvifen.iscssentinel.R;

public class CameraListItemBindingImpl extends CameraListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views that are only looked up by id, with no bound expression, map from their id to their
    // slot in the bindings array: slots 6 to 10.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.action_bar, 6);
    sViewsWithIds.put(R.id.camera_alarm, 7);
    sViewsWithIds.put(R.id.selected_check, 8);
    sViewsWithIds.put(R.id.imageView5, 9);
    sViewsWithIds.put(R.id.view2, 10);
  }
  @NonNull
  private final com.calverex.drawee.view.DecryptImageView mboundView2;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;

  public CameraListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root tree and fills 11 slots; slot 0 is the root card.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private CameraListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 because nothing is observed, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
      , (android.widget.LinearLayout) bindings[6]
      , (android.widget.RelativeLayout) bindings[7]
      , (android.widget.TextView) bindings[4]
      , (fr.torvifen.iscssentinel.ui.utils.SquareCardView) bindings[0]
      , (android.widget.ImageView) bindings[1]
      , (android.widget.ImageView) bindings[9]
      , (android.widget.TextView) bindings[3]
      , (android.widget.RelativeLayout) bindings[8]
      , (android.view.View) bindings[10]
      );
    // The tags used to locate these views are no longer needed once the array is filled, so they
    // are cleared.
    this.cameraAlarmTime.setTag(null);
    this.dashboardCard.setTag(null);
    this.imageView4.setTag(null);
    this.itemNameTextview.setTag(null);
    // Slots 2 and 5 are bound but have no public field, so they are held privately here.
    this.mboundView2 = (com.calverex.drawee.view.DecryptImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
    this.mboundView5.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs the item.null flag. After construction, flags are 0x2, and 0x2 &
        // 0x3 is nonzero, so the first pass binds even with a null item.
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
    // 11 is the item variable's id, the same id passed to notifyPropertyChanged. Any other id
    // returns false, so the caller knows it was not consumed.
    if (11 == variableId) {
      setItem((fr.torvifen.domain.interaction.dashboard.DashboardCamera) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable fr.torvifen.domain.interaction.dashboard.DashboardCamera Item) {
    this.mItem = Item;
    synchronized(this) {
      // Set under the lock because executeBindings reads and clears the flags, possibly on another
      // thread.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Taking and clearing the flags together means a setItem during binding sets them again and
    // triggers another pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemName = null;
    boolean itemIsOnline = false;
    // Read once into a local so every view in this pass sees the same item even if setItem runs
    // concurrently.
    fr.torvifen.domain.interaction.dashboard.DashboardCamera item = mItem;

    if ((dirtyFlags & 0x3L) != 0) {



                // For a null item, the name stays null and online stays false, while the adapter
                // calls below still receive the null item.
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.isOnline()
                    itemIsOnline = item.isOnline();
                }
    }
    // Both checks use mask 0x3, so either flag rebinds all five views; setItem alone gives 0x1 &
    // 0x3 = 0x1.
    if ((dirtyFlags & 0x3L) != 0) {

        fr.torvifen.iscssentinel.ui.dashboard.adapter.DashboardWidgetBindAdapter.cameraAlarmTime(this.cameraAlarmTime, item);
        fr.torvifen.iscssentinel.ui.dashboard.adapter.DashboardWidgetBindAdapter.cameraBackground(this.imageView4, item);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemNameTextview, itemName);
        fr.torvifen.iscssentinel.ui.dashboard.adapter.DashboardWidgetBindAdapter.alarmImage(this.mboundView2, item);
        fr.torvifen.iscssentinel.ui.dashboard.adapter.DashboardWidgetBindAdapter.stateOverlay(this.mboundView5, itemIsOnline);
    }
  }
  /**
   * Starts with all bits set, but the constructor's invalidateAll runs after this initializer and
   * overwrites it with 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): item.null
    flag mapping end*/
}
