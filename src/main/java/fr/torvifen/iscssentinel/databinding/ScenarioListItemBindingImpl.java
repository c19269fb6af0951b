/*
 * Fills a scenario list item from a DashboardScenario. Through DashboardWidgetBindAdapter, the end
 * icon gets a state icon and the image view a background, and the text view gets the scenario
 * name. setItem and invalidateAll mark bits in a dirty mask and request a rebind. executeBindings
 * takes and clears the mask under the object's lock, and updates all three views whenever any bit
 * in 0x3 is set. Views reached through the id table are only stored for callers, and nothing here
 * binds them.
 */
package fr.torvifen.iscssentinel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fr.torvifen.domain.interaction.dashboard.DashboardScenario;
import fr.torvifen.iscssentinel.R;

public class ScenarioListItemBindingImpl extends ScenarioListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 6 hold the views found by id (action_bar, action and play_scene_imageview),
        // matching the casts in the private constructor.
        sViewsWithIds.put(R.id.action_bar, 4);
        sViewsWithIds.put(R.id.action, 5);
        sViewsWithIds.put(R.id.play_scene_imageview, 6);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ScenarioListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root card, 1 to 3 are the image, the text and the end icon, and 4
        // to 6 are the views from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ScenarioListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order passed up is action (5), actionBar (4), editScene (0), endContainer (3),
        // playSceneImageview (6). Changing the id table without changing these indices would hand
        // a field the wrong view or throw a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (fr.torvifen.iscssentinel.ui.utils.SquareCardView) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            );
        // Tags are cleared only on the views that executeBindings writes to.
        this.editScene.setTag(null);
        this.endContainer.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the icon, background and name are applied once the binding
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets just 0x2, replacing the all-ones initial value; since 0x2 & 0x3 is
                // non-zero, a full refresh follows.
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
        // 11 pairs with item here; any other id returns false and changes nothing.
        if (11 == variableId) {
            setItem((fr.torvifen.domain.interaction.dashboard.DashboardScenario) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable DashboardScenario Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 records the new item, set under the same lock executeBindings uses to read
            // and clear the mask.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock lets a setItem that arrives during binding set a new bit and
            // cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        fr.torvifen.domain.interaction.dashboard.DashboardScenario item = mItem;
        // Stays null when item is null, so the text is cleared rather than left showing a previous
        // name.
        java.lang.String name = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.name
                    name = item.getName();
                }
        }
        // Example: setItem(s) leaves the mask at 0x1, which passes the 0x3 test, so all three
        // views update. Both adapter calls receive item even when it is null.
        if ((dirtyFlags & 0x3L) != 0) {

            fr.torvifen.iscssentinel.ui.dashboard.adapter.DashboardWidgetBindAdapter.scenarioStateIcon(this.endContainer, item);
            fr.torvifen.iscssentinel.ui.dashboard.adapter.DashboardWidgetBindAdapter.widgetBackground(this.mboundView1, item);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, name);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
