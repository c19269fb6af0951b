/*
 * Holds direct references to the views of the QR code scan layout, so callers can use them without
 * doing their own lookups. A caller gets an instance only through inflate or bind. inflate builds
 * the tree from R.layout.activity_qr_code_scan and hands its root to bind. bind resolves each
 * required child by id in a fixed order and passes them all to the private constructor. Once
 * built, the object only stores those references and hands back the root from getRoot, and bind
 * throws rather than return a binding with a view absent.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import fr.torvifen.iscssentinel.R;

/**
 * A view binding for views in {@link fr.torvifen.iscssentinel.R.layout#activity_qr_code_scan}.
 */
public final class ActivityQrCodeScanBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to LinearLayout, so a root of
   * another type ends in a ClassCastException once the first three lookups have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout barcodeImageView;

  @NonNull
  public final DecoratedBarcodeView barcodeView;

  @NonNull
  public final ImageView closeWarningLocalization;

  /**
   * Public alias of rootView. bind takes it from the root view itself rather than from a child
   * lookup, so it can never be the missing view.
   */
  @NonNull
  public final LinearLayout contextView;

  @NonNull
  public final EditText deviceIdEt;

  @NonNull
  public final MaterialButton nextBt;

  @NonNull
  public final TextView qrCodeValid;

  @NonNull
  public final FrameLayout qrScannerContainer;

  @NonNull
  public final FrameLayout showPassword;

  @NonNull
  public final ImageView showPasswordIcon;

  @NonNull
  public final TextView tapToScan;

  @NonNull
  public final LinearLayout warningLocalization;

  @NonNull
  public final LinearLayout wifiForm;

  @NonNull
  public final LinearLayout wifiInfo;

  @NonNull
  public final LinearLayout wifiInfoKo;

  @NonNull
  public final LinearLayout wifiInfoOk;

  @NonNull
  public final EditText wifiPasswordEt;

  @NonNull
  public final EditText wifiSsidEt;

  @NonNull
  public final TextView wifiType2;

  @NonNull
  public final TextView wifiType4;

  @NonNull
  public final ImageView wifiTypeErrorIcon;

  @NonNull
  public final ImageView wifiTypeValidIcon;

  @NonNull
  public final TextView wifiWarning;

  /**
   * Private so that every instance comes from bind, which has already null-checked each argument;
   * the constructor only stores the references.
   */
  private ActivityQrCodeScanBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout barcodeImageView, @NonNull DecoratedBarcodeView barcodeView,
      @NonNull ImageView closeWarningLocalization, @NonNull LinearLayout contextView,
      @NonNull EditText deviceIdEt, @NonNull MaterialButton nextBt,
      @NonNull TextView qrCodeValid, @NonNull FrameLayout qrScannerContainer,
      @NonNull FrameLayout showPassword, @NonNull ImageView showPasswordIcon,
      @NonNull TextView tapToScan, @NonNull LinearLayout warningLocalization,
      @NonNull LinearLayout wifiForm, @NonNull LinearLayout wifiInfo,
      @NonNull LinearLayout wifiInfoKo, @NonNull LinearLayout wifiInfoOk,
      @NonNull EditText wifiPasswordEt, @NonNull EditText wifiSsidEt, @NonNull TextView wifiType2,
      @NonNull TextView wifiType4, @NonNull ImageView wifiTypeErrorIcon,
      @NonNull ImageView wifiTypeValidIcon, @NonNull TextView wifiWarning) {
    this.rootView = rootView;
    this.barcodeImageView = barcodeImageView;
    this.barcodeView = barcodeView;
    this.closeWarningLocalization = closeWarningLocalization;
    this.contextView = contextView;
    this.deviceIdEt = deviceIdEt;
    this.nextBt = nextBt;
    this.qrCodeValid = qrCodeValid;
    this.qrScannerContainer = qrScannerContainer;
    this.showPassword = showPassword;
    this.showPasswordIcon = showPasswordIcon;
    this.tapToScan = tapToScan;
    this.warningLocalization = warningLocalization;
    this.wifiForm = wifiForm;
    this.wifiInfo = wifiInfo;
    this.wifiInfoKo = wifiInfoKo;
    this.wifiInfoOk = wifiInfoOk;
    this.wifiPasswordEt = wifiPasswordEt;
    this.wifiSsidEt = wifiSsidEt;
    this.wifiType2 = wifiType2;
    this.wifiType4 = wifiType4;
    this.wifiTypeErrorIcon = wifiTypeErrorIcon;
    this.wifiTypeValidIcon = wifiTypeValidIcon;
    this.wifiWarning = wifiWarning;
  }

  /**
   * Returns the exact view bind received, so a caller that inflated the tree gets its own root
   * back.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root's layout_ attributes have no container to
   * build layout parameters from.
   */
  @NonNull
  public static ActivityQrCodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted, so parent only supplies layout
    // parameters. The root view itself, not the parent, is then returned and passed to bind.
    View root = inflater.inflate(R.layout.activity_qr_code_scan, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly. The
    // child is added before bind runs, so if bind then throws, the view stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required child of rootView and builds the binding, or throws
   * NullPointerException. Lookups run in the order written, so when several views are absent only
   * the earliest is reported.
   */
  @NonNull
  public static ActivityQrCodeScanBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Every successful path ends at the return inside this block. Reaching the code after it means
    // a break fired while id still held the id being looked up.
    missingId: {
      id = R.id.barcode_imageView;
      RelativeLayout barcodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImageView == null) {
        break missingId;
      }

      id = R.id.barcodeView;
      DecoratedBarcodeView barcodeView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      id = R.id.close_warningLocalization;
      ImageView closeWarningLocalization = ViewBindings.findChildViewById(rootView, id);
      if (closeWarningLocalization == null) {
        break missingId;
      }

      LinearLayout contextView = (LinearLayout) rootView;

      id = R.id.device_id_et;
      EditText deviceIdEt = ViewBindings.findChildViewById(rootView, id);
      if (deviceIdEt == null) {
        break missingId;
      }

      id = R.id.next_bt;
      MaterialButton nextBt = ViewBindings.findChildViewById(rootView, id);
      if (nextBt == null) {
        break missingId;
      }

      id = R.id.qr_code_valid;
      TextView qrCodeValid = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeValid == null) {
        break missingId;
      }

      id = R.id.qr_scanner_container;
      FrameLayout qrScannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (qrScannerContainer == null) {
        break missingId;
      }

      id = R.id.show_password;
      FrameLayout showPassword = ViewBindings.findChildViewById(rootView, id);
      if (showPassword == null) {
        break missingId;
      }

      id = R.id.show_password_icon;
      ImageView showPasswordIcon = ViewBindings.findChildViewById(rootView, id);
      if (showPasswordIcon == null) {
        break missingId;
      }

      id = R.id.tap_to_scan;
      TextView tapToScan = ViewBindings.findChildViewById(rootView, id);
      if (tapToScan == null) {
        break missingId;
      }

      id = R.id.warningLocalization;
      LinearLayout warningLocalization = ViewBindings.findChildViewById(rootView, id);
      if (warningLocalization == null) {
        break missingId;
      }

      id = R.id.wifi_form;
      LinearLayout wifiForm = ViewBindings.findChildViewById(rootView, id);
      if (wifiForm == null) {
        break missingId;
      }

      id = R.id.wifi_info;
      LinearLayout wifiInfo = ViewBindings.findChildViewById(rootView, id);
      if (wifiInfo == null) {
        break missingId;
      }

      id = R.id.wifi_info_ko;
      LinearLayout wifiInfoKo = ViewBindings.findChildViewById(rootView, id);
      if (wifiInfoKo == null) {
        break missingId;
      }

      id = R.id.wifi_info_ok;
      LinearLayout wifiInfoOk = ViewBindings.findChildViewById(rootView, id);
      if (wifiInfoOk == null) {
        break missingId;
      }

      id = R.id.wifi_password_et;
      EditText wifiPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (wifiPasswordEt == null) {
        break missingId;
      }

      id = R.id.wifi_ssid_et;
      EditText wifiSsidEt = ViewBindings.findChildViewById(rootView, id);
      if (wifiSsidEt == null) {
        break missingId;
      }

      id = R.id.wifi_type_2;
      TextView wifiType2 = ViewBindings.findChildViewById(rootView, id);
      if (wifiType2 == null) {
        break missingId;
      }

      id = R.id.wifi_type_4;
      TextView wifiType4 = ViewBindings.findChildViewById(rootView, id);
      if (wifiType4 == null) {
        break missingId;
      }

      id = R.id.wifi_type_error_icon;
      ImageView wifiTypeErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (wifiTypeErrorIcon == null) {
        break missingId;
      }

      id = R.id.wifi_type_valid_icon;
      ImageView wifiTypeValidIcon = ViewBindings.findChildViewById(rootView, id);
      if (wifiTypeValidIcon == null) {
        break missingId;
      }

      id = R.id.wifi_warning;
      TextView wifiWarning = ViewBindings.findChildViewById(rootView, id);
      if (wifiWarning == null) {
        break missingId;
      }

      // rootView is cast again here for the root parameter, so rootView and contextView end up as
      // one object.
      return new ActivityQrCodeScanBinding((LinearLayout) rootView, barcodeImageView, barcodeView,
          closeWarningLocalization, contextView, deviceIdEt, nextBt, qrCodeValid,
          qrScannerContainer, showPassword, showPasswordIcon, tapToScan, warningLocalization,
          wifiForm, wifiInfo, wifiInfoKo, wifiInfoOk, wifiPasswordEt, wifiSsidEt, wifiType2,
          wifiType4, wifiTypeErrorIcon, wifiTypeValidIcon, wifiWarning);
    }
    // Worked case: if device_id_et is absent while the three earlier lookups succeeded, id equals
    // R.id.device_id_et here. getResourceName turns it into the package:type/entry form ending in
    // id/device_id_et.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means neither inflate nor bind ever hands out a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
