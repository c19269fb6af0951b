/*
 * Binds the activity_dashboard layout, whose root is a RelativeLayout rather than a
 * ConstraintLayout. It exposes that root through getRoot and as contextView, plus eight child
 * views found by id: an app bar with its toolbar and title, a bottom navigation view, a ViewPager2
 * and several hint and container views. inflate builds the layout and passes it to bind. bind
 * searches for the eight children in a fixed order and builds the binding only when all are
 * present; otherwise it throws a NullPointerException naming the first missing id.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import fr.torvifen.iscssentinel.R;

public final class ActivityDashboardBinding implements ViewBinding {
  /**
   * Root of the tree, which bind casts to RelativeLayout. A root of another type throws
   * ClassCastException instead of the missing-id exception.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView arrowHint;

  @NonNull
  public final BottomNavigationView bottomNavView;

  @NonNull
  public final RelativeLayout contextView;

  @NonNull
  public final LinearLayout discoverScenarioHintFrame;

  @NonNull
  public final LinearLayout homeNameContainer;

  /**
   * Only located here. Nothing in this binding gives the pager an adapter, so it shows no pages
   * until the caller sets one.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private constructor, reached only from bind after every search succeeded, so no field is null.
   */
  private ActivityDashboardBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView arrowHint,
      @NonNull BottomNavigationView bottomNavView, @NonNull RelativeLayout contextView,
      @NonNull LinearLayout discoverScenarioHintFrame, @NonNull LinearLayout homeNameContainer,
      @NonNull ViewPager2 pager, @NonNull MaterialToolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.arrowHint = arrowHint;
    this.bottomNavView = bottomNavView;
    this.contextView = contextView;
    this.discoverScenarioHintFrame = discoverScenarioHintFrame;
    this.homeNameContainer = homeNameContainer;
    this.pager = pager;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the dashboard layout itself rather than the parent.
    // The parent only supplies layout params, and attaching is a separate step.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its search, and a null result breaks out of this labeled block,
    // skipping the constructor. For example, if pager is absent, id equals R.id.pager at the
    // break, and toolbar and toolbar_title are never searched.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.arrow_hint;
      ImageView arrowHint = ViewBindings.findChildViewById(rootView, id);
      if (arrowHint == null) {
        break missingId;
      }

      id = R.id.bottomNavView;
      BottomNavigationView bottomNavView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavView == null) {
        break missingId;
      }

      // The root itself, taken without a search, so it can never be the view reported as missing.
      RelativeLayout contextView = (RelativeLayout) rootView;

      id = R.id.discover_scenario_hint_frame;
      LinearLayout discoverScenarioHintFrame = ViewBindings.findChildViewById(rootView, id);
      if (discoverScenarioHintFrame == null) {
        break missingId;
      }

      id = R.id.home_name_container;
      LinearLayout homeNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeNameContainer == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all eight searches found their views.
      return new ActivityDashboardBinding((RelativeLayout) rootView, appBarLayout, arrowHint,
          bottomNavView, contextView, discoverScenarioHintFrame, homeNameContainer, pager, toolbar,
          toolbarTitle);
    }
    // Converts the failing numeric id into its resource name for the message. This throws
    // Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
