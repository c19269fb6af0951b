/*
 * Wraps an inflated fragment_playback_time_piece_picker layout, whose root is a LinearLayout, with
 * typed references to six descendants: a MaterialButton, two TextViews, a FrameLayout, a
 * ProgressBar and a RecyclerView. Both inflate overloads build the tree and delegate to bind. bind
 * looks up each required id in a fixed order and constructs the binding only once all six are
 * found; otherwise it throws, naming the first id not found.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.torvifen.iscssentinel.R;

public final class FragmentPlaybackTimePiecePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton changeDateBt;

  @NonNull
  public final TextView currentDateTv;

  @NonNull
  public final FrameLayout dataContainer;

  @NonNull
  public final TextView noDataTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private; bind reaches this only after every lookup succeeded, so none of the six fields is
   * null.
   */
  private FragmentPlaybackTimePiecePickerBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton changeDateBt, @NonNull TextView currentDateTv,
      @NonNull FrameLayout dataContainer, @NonNull TextView noDataTv,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.changeDateBt = changeDateBt;
    this.currentDateTv = currentDateTv;
    this.dataContainer = dataContainer;
    this.noDataTv = noDataTv;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaybackTimePiecePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaybackTimePiecePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with false so that layout params match the parent without attaching; the
    // root is added afterwards only when attachToParent is true, which then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_playback_time_piece_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaybackTimePiecePickerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // Each lookup writes its id before searching, so a break leaves id naming the view that was
    // absent. Order runs from change_date_bt to recyclerView; if data_container and progress_bar
    // are both absent, data_container is reported.
    missingId: {
      id = R.id.change_date_bt;
      MaterialButton changeDateBt = ViewBindings.findChildViewById(rootView, id);
      if (changeDateBt == null) {
        break missingId;
      }

      id = R.id.current_date_tv;
      TextView currentDateTv = ViewBindings.findChildViewById(rootView, id);
      if (currentDateTv == null) {
        break missingId;
      }

      id = R.id.data_container;
      FrameLayout dataContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataContainer == null) {
        break missingId;
      }

      id = R.id.no_data_tv;
      TextView noDataTv = ViewBindings.findChildViewById(rootView, id);
      if (noDataTv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This id is found by searching beneath the root, so it is resolved here whether the
      // RecyclerView is nested inside data_container or sits elsewhere under the root.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // All six lookups passed; the root cast still throws ClassCastException if bind was given
      // something other than a LinearLayout.
      return new FragmentPlaybackTimePiecePickerBinding((LinearLayout) rootView, changeDateBt,
          currentDateTv, dataContainer, noDataTv, progressBar, recyclerView);
    }
    // Reached only by a break; getResourceName expands the int id into its package:type/entry name
    // for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
