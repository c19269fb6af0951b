/*
 * Exposes the views of layout dialog_create_scenario_guide_page_1 as typed fields: the header,
 * step and footer texts and the next button. Both inflate overloads build the view tree and pass
 * it to bind. bind resolves each required child once and throws if any is absent, so a constructed
 * binding never holds a null view.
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

public final class DialogCreateScenarioGuidePage1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView instructionFooter;

  @NonNull
  public final TextView instructionStep4;

  @NonNull
  public final TextView instructionTextHeader;

  @NonNull
  public final MaterialButton nextBt;

  private DialogCreateScenarioGuidePage1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView instructionFooter, @NonNull TextView instructionStep4,
      @NonNull TextView instructionTextHeader, @NonNull MaterialButton nextBt) {
    this.rootView = rootView;
    this.instructionFooter = instructionFooter;
    this.instructionStep4 = instructionStep4;
    this.instructionTextHeader = instructionTextHeader;
    this.nextBt = nextBt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and stays detached.
   */
  @NonNull
  public static DialogCreateScenarioGuidePage1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateScenarioGuidePage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches the root by hand afterwards, so here parent only
    // shapes the layout params. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_create_scenario_guide_page_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateScenarioGuidePage1Binding bind(@NonNull View rootView) {
    // id holds the id last tried, so breaking out of missingId reports the first child not found.
    // Example: if the footer is found but instruction_step_4 is not, the exception names
    // instruction_step_4 and the later lookups are skipped.
    int id;
    missingId: {
      id = R.id.instruction_footer;
      TextView instructionFooter = ViewBindings.findChildViewById(rootView, id);
      if (instructionFooter == null) {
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

      id = R.id.next_bt;
      MaterialButton nextBt = ViewBindings.findChildViewById(rootView, id);
      if (nextBt == null) {
        break missingId;
      }

      // The cast needs the root itself to be a LinearLayout; the children were looked up beneath
      // it.
      return new DialogCreateScenarioGuidePage1Binding((LinearLayout) rootView, instructionFooter,
          instructionStep4, instructionTextHeader, nextBt);
    }
    // getResourceName turns the int id into a package:type/entry name, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
