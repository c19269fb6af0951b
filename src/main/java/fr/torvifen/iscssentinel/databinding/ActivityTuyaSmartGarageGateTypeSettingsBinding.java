/*
 * Binds the views of R.layout.activity_tuya_smart_garage_gate_type_settings to typed fields: three
 * radio buttons, their radio group, a save button and an included toolbar. inflate creates the
 * tree and hands its root to bind. bind verifies six ids in alphabetical field order and either
 * returns a full binding or throws, naming the first id it could not find.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.torvifen.iscssentinel.R;

/**
 * Built only by bind. The wrapped tree's root must be a LinearLayout.
 */
public final class ActivityTuyaSmartGarageGateTypeSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each radio button is typed as RadioButton, so the layout must use that class (or a subclass)
   * for these ids.
   */
  @NonNull
  public final RadioButton garageGateBt;

  @NonNull
  public final ToolbarDefaultBinding include;

  /**
   * Held separately from its buttons. The buttons are found by searching the whole tree, not by
   * reading the group's children.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final MaterialButton save;

  @NonNull
  public final RadioButton slidingGateBt;

  @NonNull
  public final RadioButton swingGateBt;

  /**
   * Parameters follow alphabetical field order. The three RadioButton parameters are not adjacent,
   * but swapping any two of them would still compile.
   */
  private ActivityTuyaSmartGarageGateTypeSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton garageGateBt, @NonNull ToolbarDefaultBinding include,
      @NonNull RadioGroup radioGroup, @NonNull MaterialButton save,
      @NonNull RadioButton slidingGateBt, @NonNull RadioButton swingGateBt) {
    this.rootView = rootView;
    this.garageGateBt = garageGateBt;
    this.include = include;
    this.radioGroup = radioGroup;
    this.save = save;
    this.slidingGateBt = slidingGateBt;
    this.swingGateBt = swingGateBt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuyaSmartGarageGateTypeSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaSmartGarageGateTypeSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root, not parent, is returned; parent only provides layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_tuya_smart_garage_gate_type_settings, parent,
        false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaSmartGarageGateTypeSettingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // Labeled block: each break skips the return and reaches the exception, with id set to the
    // failed lookup.
    missingId: {
      id = R.id.garage_gate_bt;
      RadioButton garageGateBt = ViewBindings.findChildViewById(rootView, id);
      if (garageGateBt == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The included toolbar's root view is passed on to its own binding class, and only that
      // binding is stored.
      ToolbarDefaultBinding includeBinding = ToolbarDefaultBinding.bind(include);

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.save;
      MaterialButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.sliding_gate_bt;
      RadioButton slidingGateBt = ViewBindings.findChildViewById(rootView, id);
      if (slidingGateBt == null) {
        break missingId;
      }

      id = R.id.swing_gate_bt;
      RadioButton swingGateBt = ViewBindings.findChildViewById(rootView, id);
      if (swingGateBt == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws ClassCastException if the layout's root is
      // any other type.
      return new ActivityTuyaSmartGarageGateTypeSettingsBinding((LinearLayout) rootView,
          garageGateBt, includeBinding, radioGroup, save, slidingGateBt, swingGateBt);
    }
    // Turns the numeric id into a resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
