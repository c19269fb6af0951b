/*
 * Binds the activity_tuya_qr_pairing layout, a LinearLayout root hosting a ViewPager2 named pager.
 * inflate builds the views and calls bind. bind reuses the root as contextView, looks up the pager
 * by id, and throws a NullPointerException naming the id when it is absent.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import fr.torvifen.iscssentinel.R;

public final class ActivityTuyaQrPairingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contextView;

  @NonNull
  public final ViewPager2 pager;

  private ActivityTuyaQrPairingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contextView, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.contextView = contextView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuyaQrPairingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaQrPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and returns the root itself; addView below
    // then attaches it, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tuya_qr_pairing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaQrPairingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // contextView is the root itself, so both fields hold one object, and a non-LinearLayout
      // root throws ClassCastException before the pager lookup.
      LinearLayout contextView = (LinearLayout) rootView;

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new ActivityTuyaQrPairingBinding((LinearLayout) rootView, contextView, pager);
    }
    // Reached only when the pager lookup returned null, so the message always names the pager id
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
