/*
 * Binds the QR scan layout: a LinearLayout root around one DecoratedBarcodeView from the
 * journeyapps barcode scanner library. inflate builds the tree from the layout resource and hands
 * it to bind. bind finds the scanner view by id and throws a NullPointerException naming the id if
 * it is absent.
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

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import fr.torvifen.iscssentinel.R;

public final class ActivityTuyaDeviceQrPairingScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DecoratedBarcodeView barcodeView;

  /**
   * Private so that instances come only from bind, after the scanner view has been found.
   */
  private ActivityTuyaDeviceQrPairingScanBinding(@NonNull LinearLayout rootView,
      @NonNull DecoratedBarcodeView barcodeView) {
    this.rootView = rootView;
    this.barcodeView = barcodeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuyaDeviceQrPairingScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaDeviceQrPairingScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so the inflated root stays the returned view;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_tuya_device_qr_pairing_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaDeviceQrPairingScanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.barcodeView;
      DecoratedBarcodeView barcodeView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityTuyaDeviceQrPairingScanBinding((LinearLayout) rootView, barcodeView);
    }
    // Reached only when the barcode view lookup fails, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
