/*
 * Holds typed references to nine descendants of R.layout.activity_trigger_condition_device, whose
 * root is a LinearLayout: six Buttons, a LinearLayout group, a TextView and a SeekBar. inflate
 * builds the tree and passes its root to bind. bind finds every descendant by id in a fixed order,
 * from buttonEgal through seekBar2. It builds the binding only when all nine are present, and
 * otherwise throws with the first absent id's resource name.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.torvifen.iscssentinel.R;

public final class ActivityTriggerConditionDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonEgal;

  @NonNull
  public final Button buttonInf;

  @NonNull
  public final Button buttonMoins;

  @NonNull
  public final Button buttonPlus;

  @NonNull
  public final Button buttonSup;

  /**
   * A LinearLayout found by id inside the root. It is a separate object from rootView, even though
   * both have the same type.
   */
  @NonNull
  public final LinearLayout conditionButtons;

  @NonNull
  public final Button finishBt;

  @NonNull
  public final TextView operationTv;

  @NonNull
  public final SeekBar seekBar2;

  /**
   * Private, so the only way to obtain an instance is bind, which has already ensured every
   * argument is non-null.
   */
  private ActivityTriggerConditionDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonEgal, @NonNull Button buttonInf, @NonNull Button buttonMoins,
      @NonNull Button buttonPlus, @NonNull Button buttonSup, @NonNull LinearLayout conditionButtons,
      @NonNull Button finishBt, @NonNull TextView operationTv, @NonNull SeekBar seekBar2) {
    this.rootView = rootView;
    this.buttonEgal = buttonEgal;
    this.buttonInf = buttonInf;
    this.buttonMoins = buttonMoins;
    this.buttonPlus = buttonPlus;
    this.buttonSup = buttonSup;
    this.conditionButtons = conditionButtons;
    this.finishBt = finishBt;
    this.operationTv = operationTv;
    this.seekBar2 = seekBar2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTriggerConditionDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to the inflater and adds the root to parent itself when asked. The parent
   * is still given so layout params match its type. parent must be non-null when attachToParent is
   * true.
   */
  @NonNull
  public static ActivityTriggerConditionDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_trigger_condition_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below. For example, if buttonPlus and finish_bt are both absent, the
   * exit happens at buttonPlus and only that id is reported.
   */
  @NonNull
  public static ActivityTriggerConditionDeviceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.buttonEgal;
      Button buttonEgal = ViewBindings.findChildViewById(rootView, id);
      if (buttonEgal == null) {
        break missingId;
      }

      id = R.id.buttonInf;
      Button buttonInf = ViewBindings.findChildViewById(rootView, id);
      if (buttonInf == null) {
        break missingId;
      }

      id = R.id.buttonMoins;
      Button buttonMoins = ViewBindings.findChildViewById(rootView, id);
      if (buttonMoins == null) {
        break missingId;
      }

      id = R.id.buttonPlus;
      Button buttonPlus = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlus == null) {
        break missingId;
      }

      id = R.id.buttonSup;
      Button buttonSup = ViewBindings.findChildViewById(rootView, id);
      if (buttonSup == null) {
        break missingId;
      }

      id = R.id.conditionButtons;
      LinearLayout conditionButtons = ViewBindings.findChildViewById(rootView, id);
      if (conditionButtons == null) {
        break missingId;
      }

      id = R.id.finish_bt;
      Button finishBt = ViewBindings.findChildViewById(rootView, id);
      if (finishBt == null) {
        break missingId;
      }

      id = R.id.operation_tv;
      TextView operationTv = ViewBindings.findChildViewById(rootView, id);
      if (operationTv == null) {
        break missingId;
      }

      id = R.id.seekBar2;
      SeekBar seekBar2 = ViewBindings.findChildViewById(rootView, id);
      if (seekBar2 == null) {
        break missingId;
      }

      // Reached only when all nine views were found. The root must also be a LinearLayout, or the
      // cast throws ClassCastException.
      return new ActivityTriggerConditionDeviceBinding((LinearLayout) rootView, buttonEgal,
          buttonInf, buttonMoins, buttonPlus, buttonSup, conditionButtons, finishBt, operationTv,
          seekBar2);
    }
    // id holds the failed lookup, turned into its package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
