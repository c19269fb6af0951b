/*
 * Binds a layout with a ConstraintLayout root holding an ImageView, a validate button, an included
 * toolbar and three TextViews, exposing each as a final field. inflate builds the tree and
 * delegates to bind. bind finds the six required children in a fixed order and constructs the
 * binding only when every one is present. Otherwise it throws a NullPointerException naming the
 * first absent id.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.torvifen.iscssentinel.R;

public final class ActivityTuyaAlarmAccessoryPairingBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView animationView;

  public final MaterialButton btValidate;

  public final ToolbarDefaultBinding include;

  public final TextView text1;

  public final TextView text2;

  public final TextView text3;

  private ActivityTuyaAlarmAccessoryPairingBinding(ConstraintLayout rootView,
      ImageView animationView, MaterialButton btValidate,
      ToolbarDefaultBinding include, TextView text1, TextView text2,
      TextView text3) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btValidate = btValidate;
    this.include = include;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityTuyaAlarmAccessoryPairingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTuyaAlarmAccessoryPairingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only contributes layout parameters, then attaches explicitly
    // when asked. bind runs after that on the same root.
    View root = inflater.inflate(R.layout.activity_tuya_alarm_accessory_pairing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order animation_view, bt_validate, include, text1, text2, text3. That order
   * decides which id is reported when several are missing: with text1 and text3 both absent, the
   * error names text1.
   */
  public static ActivityTuyaAlarmAccessoryPairingBinding bind(View rootView) {
    // Each lookup stores its id so that the failing one can be reported
    int id;
    missingId: {
      id = R.id.animation_view;
      ImageView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.bt_validate;
      MaterialButton btValidate = ViewBindings.findChildViewById(rootView, id);
      if (btValidate == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The included view is wrapped in its own toolbar binding, and the field exposes that
      // binding rather than the raw View.
      ToolbarDefaultBinding binding_include = ToolbarDefaultBinding.bind(include);

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      // The root is cast only after all six lookups pass. A root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-id error.
      return new ActivityTuyaAlarmAccessoryPairingBinding((ConstraintLayout) rootView, animationView,
          btValidate, binding_include, text1, text2, text3);
    }
    // Resolves the id left by the failing step to its resource name and throws. This path is
    // reached only through a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
