/*
 * Binds layout dialog_create_scenario_guide_page_2 to typed fields for its finish button and two
 * instruction texts. inflate creates the tree and delegates to bind. bind looks up each required
 * child once and throws rather than build a binding with a missing view.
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

import com.google.android.material.button.MaterialButton;

import fr.torvifen.iscssentinel.R;

public final class DialogCreateScenarioGuidePage2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton finishBt;

  @NonNull
  public final TextView instructionStep4;

  @NonNull
  public final TextView instructionTextHeader;

  private DialogCreateScenarioGuidePage2Binding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton finishBt, @NonNull TextView instructionStep4,
      @NonNull TextView instructionTextHeader) {
    this.rootView = rootView;
    this.finishBt = finishBt;
    this.instructionStep4 = instructionStep4;
    this.instructionTextHeader = instructionTextHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached root with no parent layout params.
   */
  @NonNull
  public static DialogCreateScenarioGuidePage2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateScenarioGuidePage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. When attachToParent is true, the root is added to
    // parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_create_scenario_guide_page_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateScenarioGuidePage2Binding bind(@NonNull View rootView) {
    // The lookups run in the order finish_bt, instruction_step_4, instruction_text_header. Because
    // id is reassigned before each one, the message after a break names the first absent view. For
    // example, a missing finish_bt stops the lookups at once and is the view reported.
    int id;
    missingId: {
      id = R.id.finish_bt;
      MaterialButton finishBt = ViewBindings.findChildViewById(rootView, id);
      if (finishBt == null) {
        break missingId;
      }

      id = R.id.instruction_step_4;
      TextView instructionStep4 = ViewBindings.findChildViewById(rootView, id);
      if (instructionStep4 == null) {
        break missingId;
      }

      id = R.id.instruction_text_header;
      TextView instructionTextHeader = ViewBindings.findChildViewById(rootView, id);
      if (instructionTextHeader == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, even when all the
      // children exist.
      return new DialogCreateScenarioGuidePage2Binding((LinearLayout) rootView, finishBt,
          instructionStep4, instructionTextHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
