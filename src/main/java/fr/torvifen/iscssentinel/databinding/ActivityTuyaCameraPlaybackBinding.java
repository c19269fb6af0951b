/*
 * Holds direct references to the views of the activity_tuya_camera_playback layout named by the
 * R.id constants used below, so callers can reach them without repeated lookups. The inflate
 * overloads turn the layout into a view tree and hand its root to bind. bind looks each id up
 * under that root, wraps the included toolbar in its own ToolbarDefaultBinding, and builds an
 * instance only once every lookup has succeeded. If an id is absent, bind stops at the first one
 * in its lookup order and throws a NullPointerException naming it, so a binding is either complete
 * or not created at all. Fields are final and set once by the private constructor.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.camera.middleware.widget.ThingCameraView;

import fr.torvifen.iscssentinel.R;

public final class ActivityTuyaCameraPlaybackBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts whatever view it is given to ConstraintLayout, so it
   * must receive the root of this layout or at least a view of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionContainer;

  /**
   * This is not a view but the nested binding for the included toolbar layout, built from the view
   * found under R.id.appBarLayout. Its own fields are defined by ToolbarDefaultBinding.
   */
  @NonNull
  public final ToolbarDefaultBinding appBarLayout;

  @NonNull
  public final ImageView backBt;

  @NonNull
  public final LinearLayout bottomCameraBar;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final RelativeLayout cameraRl;

  @NonNull
  public final Button changeTimePiece;

  @NonNull
  public final ImageView changeTimePieceFull;

  /**
   * Refers to the same object as rootView and getRoot(), because bind assigns the root to it
   * instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout contextView;

  @NonNull
  public final TextView currentDateTv;

  @NonNull
  public final TextView currentPlayTime;

  @NonNull
  public final ConstraintLayout currentTimePieceContainer;

  @NonNull
  public final TextView currentTimePieceTitle;

  @NonNull
  public final TextView currentTimeTv;

  @NonNull
  public final TextView endPlayTime;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final LinearLayout fullscreenActionContainer;

  @NonNull
  public final ImageView mute;

  @NonNull
  public final ImageView playPauseButton;

  @NonNull
  public final ImageView playPauseFull;

  @NonNull
  public final FrameLayout playPauseOverlayContainer;

  @NonNull
  public final ImageView record;

  @NonNull
  public final ImageView recordFull;

  @NonNull
  public final LinearLayout recordTimer;

  @NonNull
  public final ImageView recordTimerIv;

  @NonNull
  public final TextView recordTimerText;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView seekDragInfo;

  @NonNull
  public final ImageView takePicture;

  @NonNull
  public final ImageView takePictureFull;

  @NonNull
  public final View topSeparator;

  /**
   * Typed as ThingCameraView, so the layout entry under R.id.tuya_camera_view must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ThingCameraView tuyaCameraView;

  @NonNull
  public final LinearLayout videoLoading;

  /**
   * Private, so bind is the only way to build an instance; since bind passes only non-null
   * lookups, no field is ever null. It only stores its arguments.
   */
  private ActivityTuyaCameraPlaybackBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionContainer, @NonNull ToolbarDefaultBinding appBarLayout,
      @NonNull ImageView backBt, @NonNull LinearLayout bottomCameraBar,
      @NonNull View bottomSeparator, @NonNull RelativeLayout cameraRl,
      @NonNull Button changeTimePiece, @NonNull ImageView changeTimePieceFull,
      @NonNull ConstraintLayout contextView, @NonNull TextView currentDateTv,
      @NonNull TextView currentPlayTime, @NonNull ConstraintLayout currentTimePieceContainer,
      @NonNull TextView currentTimePieceTitle, @NonNull TextView currentTimeTv,
      @NonNull TextView endPlayTime, @NonNull ImageView fullscreen,
      @NonNull LinearLayout fullscreenActionContainer, @NonNull ImageView mute,
      @NonNull ImageView playPauseButton, @NonNull ImageView playPauseFull,
      @NonNull FrameLayout playPauseOverlayContainer, @NonNull ImageView record,
      @NonNull ImageView recordFull, @NonNull LinearLayout recordTimer,
      @NonNull ImageView recordTimerIv, @NonNull TextView recordTimerText, @NonNull SeekBar seekBar,
      @NonNull TextView seekDragInfo, @NonNull ImageView takePicture,
      @NonNull ImageView takePictureFull, @NonNull View topSeparator,
      @NonNull ThingCameraView tuyaCameraView, @NonNull LinearLayout videoLoading) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.appBarLayout = appBarLayout;
    this.backBt = backBt;
    this.bottomCameraBar = bottomCameraBar;
    this.bottomSeparator = bottomSeparator;
    this.cameraRl = cameraRl;
    this.changeTimePiece = changeTimePiece;
    this.changeTimePieceFull = changeTimePieceFull;
    this.contextView = contextView;
    this.currentDateTv = currentDateTv;
    this.currentPlayTime = currentPlayTime;
    this.currentTimePieceContainer = currentTimePieceContainer;
    this.currentTimePieceTitle = currentTimePieceTitle;
    this.currentTimeTv = currentTimeTv;
    this.endPlayTime = endPlayTime;
    this.fullscreen = fullscreen;
    this.fullscreenActionContainer = fullscreenActionContainer;
    this.mute = mute;
    this.playPauseButton = playPauseButton;
    this.playPauseFull = playPauseFull;
    this.playPauseOverlayContainer = playPauseOverlayContainer;
    this.record = record;
    this.recordFull = recordFull;
    this.recordTimer = recordTimer;
    this.recordTimerIv = recordTimerIv;
    this.recordTimerText = recordTimerText;
    this.seekBar = seekBar;
    this.seekDragInfo = seekDragInfo;
    this.takePicture = takePicture;
    this.takePictureFull = takePictureFull;
    this.topSeparator = topSeparator;
    this.tuyaCameraView = tuyaCameraView;
    this.videoLoading = videoLoading;
  }

  /**
   * Returns the ConstraintLayout that bind received, the top of the bound tree and the view a
   * caller attaches to the screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): with no parent the root gets no layout params
   * from one, and nothing is attached.
   */
  @NonNull
  public static ActivityTuyaCameraPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true, then adds the root by hand.
   * This lets parent supply layout params while the layout's own root, not the parent, reaches
   * bind. attachToParent may only be true with a non-null parent, because addView is called on it.
   */
  @NonNull
  public static ActivityTuyaCameraPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tuya_camera_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree of this layout, not only one from inflate.
   * findChildViewById has a generic return type, so a view of the wrong class under a known id
   * raises ClassCastException at the assignment rather than the missing-view exception.
   */
  @NonNull
  public static ActivityTuyaCameraPlaybackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block: break missingId jumps past the return to the error path, with id still
    // holding the lookup that failed, instead of checking every field again at the end.
    missingId: {
      id = R.id.action_container;
      // findChildViewById searches below rootView, never rootView itself, so the root is never
      // matched by these lookups; contextView is instead assigned from rootView further down.
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      // Found as a plain View because only the included layout's root is needed here; it is handed
      // to ToolbarDefaultBinding.bind on the next line.
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // Runs the toolbar's binding before the remaining lookups, so anything it raises surfaces
      // ahead of a view missing later in this list.
      ToolbarDefaultBinding binding_appBarLayout = ToolbarDefaultBinding.bind(appBarLayout);

      id = R.id.back_bt;
      ImageView backBt = ViewBindings.findChildViewById(rootView, id);
      if (backBt == null) {
        break missingId;
      }

      id = R.id.bottom_camera_bar;
      LinearLayout bottomCameraBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomCameraBar == null) {
        break missingId;
      }

      id = R.id.bottom_separator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.camera_rl;
      RelativeLayout cameraRl = ViewBindings.findChildViewById(rootView, id);
      if (cameraRl == null) {
        break missingId;
      }

      id = R.id.change_time_piece;
      Button changeTimePiece = ViewBindings.findChildViewById(rootView, id);
      if (changeTimePiece == null) {
        break missingId;
      }

      id = R.id.change_time_piece_full;
      ImageView changeTimePieceFull = ViewBindings.findChildViewById(rootView, id);
      if (changeTimePieceFull == null) {
        break missingId;
      }

      // Not a lookup but the root itself, cast to ConstraintLayout. A root of another type throws
      // ClassCastException here, after the first eight views have already been found.
      ConstraintLayout contextView = (ConstraintLayout) rootView;

      id = R.id.current_date_tv;
      TextView currentDateTv = ViewBindings.findChildViewById(rootView, id);
      if (currentDateTv == null) {
        break missingId;
      }

      id = R.id.current_play_time;
      TextView currentPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (currentPlayTime == null) {
        break missingId;
      }

      id = R.id.current_time_piece_container;
      ConstraintLayout currentTimePieceContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentTimePieceContainer == null) {
        break missingId;
      }

      id = R.id.current_time_piece_title;
      TextView currentTimePieceTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentTimePieceTitle == null) {
        break missingId;
      }

      id = R.id.current_time_tv;
      TextView currentTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeTv == null) {
        break missingId;
      }

      id = R.id.end_play_time;
      TextView endPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (endPlayTime == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.fullscreen_action_container;
      LinearLayout fullscreenActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenActionContainer == null) {
        break missingId;
      }

      id = R.id.mute;
      ImageView mute = ViewBindings.findChildViewById(rootView, id);
      if (mute == null) {
        break missingId;
      }

      id = R.id.play_pause_button;
      ImageView playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.play_pause_full;
      ImageView playPauseFull = ViewBindings.findChildViewById(rootView, id);
      if (playPauseFull == null) {
        break missingId;
      }

      id = R.id.play_pause_overlay_container;
      FrameLayout playPauseOverlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (playPauseOverlayContainer == null) {
        break missingId;
      }

      id = R.id.record;
      ImageView record = ViewBindings.findChildViewById(rootView, id);
      if (record == null) {
        break missingId;
      }

      id = R.id.record_full;
      ImageView recordFull = ViewBindings.findChildViewById(rootView, id);
      if (recordFull == null) {
        break missingId;
      }

      id = R.id.record_timer;
      LinearLayout recordTimer = ViewBindings.findChildViewById(rootView, id);
      if (recordTimer == null) {
        break missingId;
      }

      id = R.id.record_timer_iv;
      ImageView recordTimerIv = ViewBindings.findChildViewById(rootView, id);
      if (recordTimerIv == null) {
        break missingId;
      }

      id = R.id.record_timer_text;
      TextView recordTimerText = ViewBindings.findChildViewById(rootView, id);
      if (recordTimerText == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seek_drag_info;
      TextView seekDragInfo = ViewBindings.findChildViewById(rootView, id);
      if (seekDragInfo == null) {
        break missingId;
      }

      id = R.id.take_picture;
      ImageView takePicture = ViewBindings.findChildViewById(rootView, id);
      if (takePicture == null) {
        break missingId;
      }

      id = R.id.take_picture_full;
      ImageView takePictureFull = ViewBindings.findChildViewById(rootView, id);
      if (takePictureFull == null) {
        break missingId;
      }

      id = R.id.top_separator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      id = R.id.tuya_camera_view;
      ThingCameraView tuyaCameraView = ViewBindings.findChildViewById(rootView, id);
      if (tuyaCameraView == null) {
        break missingId;
      }

      id = R.id.video_loading;
      LinearLayout videoLoading = ViewBindings.findChildViewById(rootView, id);
      if (videoLoading == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The argument order must match the constructor's
      // parameters exactly; many neighbours share a type (ImageView, TextView, LinearLayout), so a
      // swapped pair would still compile and silently bind the wrong view.
      return new ActivityTuyaCameraPlaybackBinding((ConstraintLayout) rootView, actionContainer,
          binding_appBarLayout, backBt, bottomCameraBar, bottomSeparator, cameraRl,
          changeTimePiece, changeTimePieceFull, contextView, currentDateTv, currentPlayTime,
          currentTimePieceContainer, currentTimePieceTitle, currentTimeTv, endPlayTime, fullscreen,
          fullscreenActionContainer, mute, playPauseButton, playPauseFull, playPauseOverlayContainer,
          record, recordFull, recordTimer, recordTimerIv, recordTimerText, seekBar, seekDragInfo,
          takePicture, takePictureFull, topSeparator, tuyaCameraView, videoLoading);
    }
    // Turns the numeric id into a package:type/name string for the message. For example, a layout
    // lacking the mute icon reports fr.torvifen.iscssentinel:id/mute.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException rather than a checked exception, so callers of inflate and bind need
    // no throws clause. It carries only the first missing id, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
