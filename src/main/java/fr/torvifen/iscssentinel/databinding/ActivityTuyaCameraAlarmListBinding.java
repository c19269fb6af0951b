/*
 * Gives typed access to the views of a list screen with a LinearLayout root: a camera name label,
 * delete and unread labels, a delete button, a select-all switch and a RecyclerView. inflate
 * builds the tree and passes its root to bind. bind looks up six child ids in a fixed order and
 * casts the root partway through. It then calls the private constructor, or throws a
 * NullPointerException naming the first id it could not find.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.torvifen.iscssentinel.R;

public final class ActivityTuyaCameraAlarmListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cameraName;

  /**
   * Same object as rootView, exposed as a public field.
   */
  @NonNull
  public final LinearLayout contextView;

  /**
   * delete and deleteBt are separate ids with separate types: a TextView here and a MaterialButton
   * below. Mixing up the ids in the layout throws ClassCastException in bind.
   */
  @NonNull
  public final TextView delete;

  @NonNull
  public final MaterialButton deleteBt;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A SwitchCompat, so the view at select_all must be that class or a subclass of it.
   */
  @NonNull
  public final SwitchCompat selectAll;

  @NonNull
  public final TextView unread;

  private ActivityTuyaCameraAlarmListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cameraName, @NonNull LinearLayout contextView, @NonNull TextView delete,
      @NonNull MaterialButton deleteBt, @NonNull RecyclerView recyclerView,
      @NonNull SwitchCompat selectAll, @NonNull TextView unread) {
    this.rootView = rootView;
    this.cameraName = cameraName;
    this.contextView = contextView;
    this.delete = delete;
    this.deleteBt = deleteBt;
    this.recyclerView = recyclerView;
    this.selectAll = selectAll;
    this.unread = unread;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuyaCameraAlarmListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaCameraAlarmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root comes back; attaching needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_tuya_camera_alarm_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaCameraAlarmListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.camera_name;
      TextView cameraName = ViewBindings.findChildViewById(rootView, id);
      if (cameraName == null) {
        break missingId;
      }

      // The cast sits after the camera_name lookup. A missing camera_name is therefore reported
      // before a root of the wrong class would throw ClassCastException.
      LinearLayout contextView = (LinearLayout) rootView;

      // id is reassigned before each search. If delete_bt is the first one missing, the message
      // names delete_bt even when unread is also absent.
      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.delete_bt;
      MaterialButton deleteBt = ViewBindings.findChildViewById(rootView, id);
      if (deleteBt == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_all;
      SwitchCompat selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.unread;
      TextView unread = ViewBindings.findChildViewById(rootView, id);
      if (unread == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed; rootView and contextView receive the same object.
      return new ActivityTuyaCameraAlarmListBinding((LinearLayout) rootView, cameraName,
          contextView, delete, deleteBt, recyclerView, selectAll, unread);
    }
    // The full resource name of the missing id becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
