/*
 * Binds a layout whose ConstraintLayout root holds a validate button, an included toolbar and four
 * LinearLayouts, exposing each as a final typed field. inflate creates the tree from the layout
 * resource and passes it to bind. bind looks up the six required children in a fixed order and
 * wraps the toolbar in its own binding. It returns a new instance only when all six are found. Any
 * absent child ends the lookup at once with a NullPointerException naming that child's resource
 * id.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.torvifen.iscssentinel.R;

public final class ActivityTuyaAlarmAccessoryInstallationBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton btValidate;

  public final ToolbarDefaultBinding include;

  public final LinearLayout layoutMotionDetector;

  public final LinearLayout layoutOpeningDetector;

  public final LinearLayout linearLayout3;

  public final LinearLayout linearLayout4;

  private ActivityTuyaAlarmAccessoryInstallationBinding(ConstraintLayout rootView,
      MaterialButton btValidate, ToolbarDefaultBinding include,
      LinearLayout layoutMotionDetector, LinearLayout layoutOpeningDetector,
      LinearLayout linearLayout3, LinearLayout linearLayout4) {
    this.rootView = rootView;
    this.btValidate = btValidate;
    this.include = include;
    this.layoutMotionDetector = layoutMotionDetector;
    this.layoutOpeningDetector = layoutOpeningDetector;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root gets no parent layout parameters and is not attached anywhere.
   */
  public static ActivityTuyaAlarmAccessoryInstallationBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTuyaAlarmAccessoryInstallationBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout parameters, and attaching is done separately, so
    // bind sees the same root either way. With attachToParent true the parent must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_tuya_alarm_accessory_installation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTuyaAlarmAccessoryInstallationBinding bind(View rootView) {
    // Each lookup stores its id so that the failing one can be reported
    int id;
    // Every failed lookup breaks out of this labeled block to the error path below, so the return
    // inside is reached only when all six views exist.
    missingId: {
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
      // The include lookup yields a plain View, which is wrapped in its own toolbar binding before
      // the next lookup runs.
      ToolbarDefaultBinding binding_include = ToolbarDefaultBinding.bind(include);

      id = R.id.layout_motion_detector;
      LinearLayout layoutMotionDetector = ViewBindings.findChildViewById(rootView, id);
      if (layoutMotionDetector == null) {
        break missingId;
      }

      id = R.id.layout_opening_detector;
      LinearLayout layoutOpeningDetector = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpeningDetector == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded. A root of another type
      // throws ClassCastException instead of the missing-id error.
      return new ActivityTuyaAlarmAccessoryInstallationBinding((ConstraintLayout) rootView,
          btValidate, binding_include, layoutMotionDetector, layoutOpeningDetector, linearLayout3,
          linearLayout4);
    }
    // Turns the numeric id kept from the failed step into its resource name for the message. For
    // example, if only linearLayout4 is absent, the first five lookups pass and the error names
    // linearLayout4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
