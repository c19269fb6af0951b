/*
 * Binds the home editing screen. Apart from its ConstraintLayout root, its only named part is an
 * included form that gets its own FormHomeBinding. bind looks the form up by id and throws a
 * NullPointerException naming that id if it is absent. It then passes the found view to
 * FormHomeBinding.bind and leaves the rest of the form's binding to that call.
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

public final class ActivityEditHomeBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ConstraintLayout contextView;

@NonNull
public final FormHomeBinding formHome;

private ActivityEditHomeBinding(@NonNull ConstraintLayout rootView,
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
public static ActivityEditHomeBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityEditHomeBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.activity_edit_home, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityEditHomeBinding bind(@NonNull View rootView) {
  // contextView is this same cast root, so it and getRoot() return one object. A root of another
  // type throws ClassCastException before the form is searched.
  ConstraintLayout rootView_ = (ConstraintLayout) rootView;

  int id = R.id.formHome;
  View formHome = ViewBindings.findChildViewById(rootView, id);
  // With only one lookup there is no labeled block; the error is thrown here, with the resource
  // name in package:type/entry form.
  if (formHome == null) {
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
        .getResourceName(id)));
  }
  FormHomeBinding binding_formHome = FormHomeBinding.bind(formHome);

  return new ActivityEditHomeBinding((ConstraintLayout) rootView, rootView_, binding_formHome);
}
}
