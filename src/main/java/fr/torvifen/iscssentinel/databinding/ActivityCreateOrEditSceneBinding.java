/*
 * Gives typed access to the eighteen public views of the activity_create_or_edit_scene layout,
 * most of which come in two parallel groups: an action group and an event group, each with a
 * RecyclerView, a TextView, an ImageButton and a Space. The usual path is that inflate builds the
 * layout and then bind searches for seventeen children by id in declaration order and passes them
 * to the private constructor. The eighteenth view, contextView, is the root itself. If any search
 * comes back empty, no binding is created and a NullPointerException names the first id that was
 * missing.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.torvifen.iscssentinel.R;

public final class ActivityCreateOrEditSceneBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind requires it to be a ConstraintLayout and also stores it as
   * contextView, so the two fields refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding only locates this RecyclerView. Nothing here sets an adapter or layout manager, so
   * the caller must attach them before any rows show.
   */
  @NonNull
  public final RecyclerView actionRecyclerView;

  @NonNull
  public final TextView actionTextview;

  @NonNull
  public final ImageView addAction;

  @NonNull
  public final ImageButton addTrigger;

  @NonNull
  public final ImageView changePhoto;

  @NonNull
  public final ConstraintLayout contextView;

  /**
   * Located only, just like actionRecyclerView. Any adapter and layout manager must come from the
   * caller.
   */
  @NonNull
  public final RecyclerView eventRecyclerView;

  @NonNull
  public final TextView eventTextview;

  @NonNull
  public final MaterialButton finishButton;

  @NonNull
  public final SwitchCompat multipleCombinationSwitch;

  @NonNull
  public final EditText name;

  @NonNull
  public final ImageView nameValidIcon;

  @NonNull
  public final RelativeLayout photoContainer;

  @NonNull
  public final ImageView photoScene;

  @NonNull
  public final ImageButton showGuidePopupActionButton;

  @NonNull
  public final ImageButton showGuidePopupEventButton;

  /**
   * Space views draw nothing, but they are still required: a layout without spacer_action or
   * spacer_event makes bind throw.
   */
  @NonNull
  public final Space spacerAction;

  @NonNull
  public final Space spacerEvent;

  /**
   * Private constructor, reached only from bind once every search has succeeded, so all fields are
   * non-null.
   */
  private ActivityCreateOrEditSceneBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView actionRecyclerView, @NonNull TextView actionTextview,
      @NonNull ImageView addAction, @NonNull ImageButton addTrigger,
      @NonNull ImageView changePhoto, @NonNull ConstraintLayout contextView,
      @NonNull RecyclerView eventRecyclerView, @NonNull TextView eventTextview,
      @NonNull MaterialButton finishButton, @NonNull SwitchCompat multipleCombinationSwitch,
      @NonNull EditText name, @NonNull ImageView nameValidIcon,
      @NonNull RelativeLayout photoContainer, @NonNull ImageView photoScene,
      @NonNull ImageButton showGuidePopupActionButton,
      @NonNull ImageButton showGuidePopupEventButton, @NonNull Space spacerAction,
      @NonNull Space spacerEvent) {
    this.rootView = rootView;
    this.actionRecyclerView = actionRecyclerView;
    this.actionTextview = actionTextview;
    this.addAction = addAction;
    this.addTrigger = addTrigger;
    this.changePhoto = changePhoto;
    this.contextView = contextView;
    this.eventRecyclerView = eventRecyclerView;
    this.eventTextview = eventTextview;
    this.finishButton = finishButton;
    this.multipleCombinationSwitch = multipleCombinationSwitch;
    this.name = name;
    this.nameValidIcon = nameValidIcon;
    this.photoContainer = photoContainer;
    this.photoScene = photoScene;
    this.showGuidePopupActionButton = showGuidePopupActionButton;
    this.showGuidePopupEventButton = showGuidePopupEventButton;
    this.spacerAction = spacerAction;
    this.spacerEvent = spacerEvent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateOrEditSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateOrEditSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated layout itself rather than the parent,
    // which is the view bind needs. The optional attach happens afterwards.
    View root = inflater.inflate(R.layout.activity_create_or_edit_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateOrEditSceneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before searching, so when a break leaves this labeled block, id holds
    // the id that failed. Searches run in the order written, so the first absent view is the one
    // reported. For example, if both add_trigger and spacer_event are missing, the break at
    // add_trigger runs first and the message names add_trigger.
    missingId: {
      id = R.id.action_recyclerView;
      RecyclerView actionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (actionRecyclerView == null) {
        break missingId;
      }

      id = R.id.action_textview;
      TextView actionTextview = ViewBindings.findChildViewById(rootView, id);
      if (actionTextview == null) {
        break missingId;
      }

      id = R.id.add_action;
      ImageView addAction = ViewBindings.findChildViewById(rootView, id);
      if (addAction == null) {
        break missingId;
      }

      id = R.id.add_trigger;
      ImageButton addTrigger = ViewBindings.findChildViewById(rootView, id);
      if (addTrigger == null) {
        break missingId;
      }

      id = R.id.change_photo;
      ImageView changePhoto = ViewBindings.findChildViewById(rootView, id);
      if (changePhoto == null) {
        break missingId;
      }

      // Taken from the cast root with no search, so it cannot be reported as missing. A root of
      // any other type throws ClassCastException here.
      ConstraintLayout contextView = (ConstraintLayout) rootView;

      id = R.id.event_recyclerView;
      RecyclerView eventRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (eventRecyclerView == null) {
        break missingId;
      }

      id = R.id.event_textview;
      TextView eventTextview = ViewBindings.findChildViewById(rootView, id);
      if (eventTextview == null) {
        break missingId;
      }

      id = R.id.finish_button;
      MaterialButton finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.multiple_combination_switch;
      SwitchCompat multipleCombinationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (multipleCombinationSwitch == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_valid_icon;
      ImageView nameValidIcon = ViewBindings.findChildViewById(rootView, id);
      if (nameValidIcon == null) {
        break missingId;
      }

      // R.id.photoContainer is the same id that the guest binding searches for. This is harmless
      // because each bind searches only beneath the root it was given.
      id = R.id.photoContainer;
      RelativeLayout photoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoContainer == null) {
        break missingId;
      }

      id = R.id.photoScene;
      ImageView photoScene = ViewBindings.findChildViewById(rootView, id);
      if (photoScene == null) {
        break missingId;
      }

      id = R.id.show_guide_popup_action_button;
      ImageButton showGuidePopupActionButton = ViewBindings.findChildViewById(rootView, id);
      if (showGuidePopupActionButton == null) {
        break missingId;
      }

      id = R.id.show_guide_popup_event_button;
      ImageButton showGuidePopupEventButton = ViewBindings.findChildViewById(rootView, id);
      if (showGuidePopupEventButton == null) {
        break missingId;
      }

      id = R.id.spacer_action;
      Space spacerAction = ViewBindings.findChildViewById(rootView, id);
      if (spacerAction == null) {
        break missingId;
      }

      id = R.id.spacer_event;
      Space spacerEvent = ViewBindings.findChildViewById(rootView, id);
      if (spacerEvent == null) {
        break missingId;
      }

      // Reached only when all seventeen searches returned a view.
      return new ActivityCreateOrEditSceneBinding((ConstraintLayout) rootView, actionRecyclerView,
          actionTextview, addAction, addTrigger, changePhoto, contextView, eventRecyclerView,
          eventTextview, finishButton, multipleCombinationSwitch, name, nameValidIcon, photoContainer,
          photoScene, showGuidePopupActionButton, showGuidePopupEventButton, spacerAction,
          spacerEvent);
    }
    // Turns the numeric id into its resource name for the message. This throws
    // Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
