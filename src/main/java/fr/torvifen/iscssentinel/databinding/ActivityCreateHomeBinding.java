/*
 * Binds the activity_create_home layout. Its root ConstraintLayout is exposed both through getRoot
 * and as contextView, and its form section is wrapped in a nested FormHomeBinding. inflate builds
 * the layout and passes it to bind. bind finds the form view by R.id.formHome and hands it to
 * FormHomeBinding.bind, so the form's own child views are resolved by that binding rather than
 * here.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.torvifen.iscssentinel.R;

public final class ActivityCreateHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contextView;

  @NonNull
  public final FormHomeBinding formHome;

  private ActivityCreateHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contextView, @NonNull FormHomeBinding formHome) {
    this.rootView = rootView;
    this.contextView = contextView;
    this.formHome = formHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated layout as the return value, with the parent only
    // contributing layout params. Attaching, when asked, is a separate step.
    View root = inflater.inflate(R.layout.activity_create_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root doubles as contextView. A root that is not a ConstraintLayout throws
      // ClassCastException before any search runs.
      ConstraintLayout contextView = (ConstraintLayout) rootView;

      id = R.id.formHome;
      View formHome = ViewBindings.findChildViewById(rootView, id);
      if (formHome == null) {
        break missingId;
      }
      // The found view becomes the root of a nested binding, which in turn looks up its own
      // children.
      FormHomeBinding binding_formHome = FormHomeBinding.bind(formHome);

      return new ActivityCreateHomeBinding((ConstraintLayout) rootView, contextView,
          binding_formHome);
    }
    // Reached only through the break above, so id still holds R.id.formHome.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
