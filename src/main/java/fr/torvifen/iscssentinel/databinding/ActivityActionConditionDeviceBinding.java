/*
 * Holds typed references to the five required child views of the activity_action_condition_device
 * layout plus its LinearLayout root. Both inflate overloads build the view tree and hand its root
 * to bind, which looks up each child by id and builds the binding only if all are found. If one is
 * missing, bind throws NullPointerException naming that view's resource.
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

public final class ActivityActionConditionDeviceBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns the same LinearLayout that bind
   * received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonMoins;

  @NonNull
  public final Button buttonPlus;

  @NonNull
  public final Button finishBt;

  @NonNull
  public final TextView operationTv;

  @NonNull
  public final SeekBar seekBar2;

  private ActivityActionConditionDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonMoins, @NonNull Button buttonPlus, @NonNull Button finishBt,
      @NonNull TextView operationTv, @NonNull SeekBar seekBar2) {
    this.rootView = rootView;
    this.buttonMoins = buttonMoins;
    this.buttonPlus = buttonPlus;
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
  public static ActivityActionConditionDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the new tree is standalone until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActionConditionDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false always returns the layout's own root, which bind needs;
    // attaching by hand afterwards keeps that, whereas letting inflate attach would return the
    // parent instead. When attachToParent is true, parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.activity_action_condition_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActionConditionDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this block leaves id at the first
    // missing view; the check order decides which id is reported when several are missing.
    missingId: {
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

      // Assumes the layout's root is a LinearLayout; any other root type fails this cast with
      // ClassCastException.
      return new ActivityActionConditionDeviceBinding((LinearLayout) rootView, buttonMoins,
          buttonPlus, finishBt, operationTv, seekBar2);
    }
    // getResourceName turns the int id into package:type/entry form; for example, if buttonPlus is
    // missing, the message ends with fr.torvifen.iscssentinel:id/buttonPlus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
