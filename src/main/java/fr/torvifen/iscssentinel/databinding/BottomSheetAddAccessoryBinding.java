/*
 * Wraps the bottom-sheet layout for adding an accessory, holding typed references to its four
 * option TextViews, a divider view and a title. inflate builds the view tree and passes it to
 * bind, which looks up each child by id and fails with the resource name of the first missing id.
 * The result exposes the views as final fields and the LinearLayout root through getRoot.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.torvifen.iscssentinel.R;

public final class BottomSheetAddAccessoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btMotionDetector;

  @NonNull
  public final TextView btOpeningDetector;

  @NonNull
  public final TextView btRemote;

  @NonNull
  public final TextView btTag;

  @NonNull
  public final View line;

  @NonNull
  public final TextView title;

  private BottomSheetAddAccessoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btMotionDetector, @NonNull TextView btOpeningDetector,
      @NonNull TextView btRemote, @NonNull TextView btTag, @NonNull View line,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btMotionDetector = btMotionDetector;
    this.btOpeningDetector = btOpeningDetector;
    this.btRemote = btRemote;
    this.btTag = btTag;
    this.line = line;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAddAccessoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAddAccessoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand, so bind receives the
    // layout's own root rather than the parent; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.bottom_sheet_add_accessory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAddAccessoryBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id that failed is still known after break.
    int id;
    // Each lookup that returns null jumps past the constructor call to the error path, and the
    // order of lookups decides which id is reported when several are missing.
    missingId: {
      id = R.id.bt_motion_detector;
      TextView btMotionDetector = ViewBindings.findChildViewById(rootView, id);
      if (btMotionDetector == null) {
        break missingId;
      }

      id = R.id.bt_opening_detector;
      TextView btOpeningDetector = ViewBindings.findChildViewById(rootView, id);
      if (btOpeningDetector == null) {
        break missingId;
      }

      id = R.id.bt_remote;
      TextView btRemote = ViewBindings.findChildViewById(rootView, id);
      if (btRemote == null) {
        break missingId;
      }

      id = R.id.bt_tag;
      TextView btTag = ViewBindings.findChildViewById(rootView, id);
      if (btTag == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new BottomSheetAddAccessoryBinding((LinearLayout) rootView, btMotionDetector,
          btOpeningDetector, btRemote, btTag, line, title);
    }
    // For example, if bt_remote is absent, id holds R.id.bt_remote and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
