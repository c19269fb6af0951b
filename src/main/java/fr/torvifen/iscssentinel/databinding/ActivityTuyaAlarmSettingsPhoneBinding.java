/*
 * Gives typed access to the views of one settings screen whose root is a ConstraintLayout: five
 * call fields, three SMS fields, two shortcut fields, a central phone field, containers, images,
 * labels, a save button and a nested toolbar binding. An instance comes from inflate, which builds
 * the view tree and passes its root to bind, or from bind called on a tree that already exists.
 * bind looks up 26 ids in a fixed order and wraps the include view in its own binding. Only when
 * every lookup succeeds does it call the private constructor, which stores each reference in a
 * public final field. The first id that cannot be found stops the lookup and is reported in a
 * NullPointerException.
 */
package fr.torvifen.iscssentinel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.torvifen.iscssentinel.R;

/**
 * The only constructor is private and is called only from bind, so any instance has every field
 * set to a found view, and no field can change afterwards.
 */
public final class ActivityTuyaAlarmSettingsPhoneBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind casts the root to ConstraintLayout only after all
   * lookups pass, so a root of another class fails with ClassCastException, but only when no child
   * id is missing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText callEt1;

  @NonNull
  public final EditText callEt2;

  @NonNull
  public final EditText callEt3;

  @NonNull
  public final EditText callEt4;

  @NonNull
  public final EditText callEt5;

  @NonNull
  public final LinearLayout centralContainer;

  @NonNull
  public final EditText centralPhoneEt;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  /**
   * Holds a binding rather than a View: bind finds the view with id include and passes it to
   * ToolbarDefaultBinding.bind, so the toolbar's own children are reached through this object.
   */
  @NonNull
  public final ToolbarDefaultBinding include;

  @NonNull
  public final LinearLayout numbersContainer;

  @NonNull
  public final LinearLayout numbersShortcutContainer;

  @NonNull
  public final MaterialButton save;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final EditText shortcutEt1;

  @NonNull
  public final EditText shortcutEt2;

  @NonNull
  public final LinearLayout smsContainer;

  @NonNull
  public final EditText smsEt1;

  @NonNull
  public final EditText smsEt2;

  @NonNull
  public final EditText smsEt3;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  /**
   * Arguments are stored without checks, and their order must match the single call in bind
   * exactly. Two same-typed views swapped there would compile and silently bind to the wrong
   * fields.
   */
  private ActivityTuyaAlarmSettingsPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText callEt1, @NonNull EditText callEt2, @NonNull EditText callEt3,
      @NonNull EditText callEt4, @NonNull EditText callEt5, @NonNull LinearLayout centralContainer,
      @NonNull EditText centralPhoneEt, @NonNull ImageView imageView10,
      @NonNull ImageView imageView7, @NonNull ImageView imageView8,
      @NonNull ToolbarDefaultBinding include, @NonNull LinearLayout numbersContainer,
      @NonNull LinearLayout numbersShortcutContainer, @NonNull MaterialButton save,
      @NonNull ScrollView scrollView, @NonNull EditText shortcutEt1, @NonNull EditText shortcutEt2,
      @NonNull LinearLayout smsContainer, @NonNull EditText smsEt1, @NonNull EditText smsEt2,
      @NonNull EditText smsEt3, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9) {
    this.rootView = rootView;
    this.callEt1 = callEt1;
    this.callEt2 = callEt2;
    this.callEt3 = callEt3;
    this.callEt4 = callEt4;
    this.callEt5 = callEt5;
    this.centralContainer = centralContainer;
    this.centralPhoneEt = centralPhoneEt;
    this.imageView10 = imageView10;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.include = include;
    this.numbersContainer = numbersContainer;
    this.numbersShortcutContainer = numbersShortcutContainer;
    this.save = save;
    this.scrollView = scrollView;
    this.shortcutEt1 = shortcutEt1;
    this.shortcutEt2 = shortcutEt2;
    this.smsContainer = smsContainer;
    this.smsEt1 = smsEt1;
    this.smsEt2 = smsEt2;
    this.smsEt3 = smsEt3;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuyaAlarmSettingsPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaAlarmSettingsPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root and not parent;
    // attaching is done by hand below. A non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_tuya_alarm_settings_phone, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Before each search the code writes the id into the variable id, so when a search returns null
   * the break leaves id holding exactly that missing id. Every break comes after an assignment, so
   * id is definitely assigned at the throw, which only a break can reach.
   */
  @NonNull
  public static ActivityTuyaAlarmSettingsPhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order decides which id is reported. If both call_et_2 and save are absent, only
    // call_et_2 is named, because it is searched first and the search stops there.
    missingId: {
      id = R.id.call_et_1;
      // The result type is inferred from the variable. A view with this id but of another class
      // throws ClassCastException on assignment; it is not skipped.
      EditText callEt1 = ViewBindings.findChildViewById(rootView, id);
      if (callEt1 == null) {
        break missingId;
      }

      id = R.id.call_et_2;
      EditText callEt2 = ViewBindings.findChildViewById(rootView, id);
      if (callEt2 == null) {
        break missingId;
      }

      id = R.id.call_et_3;
      EditText callEt3 = ViewBindings.findChildViewById(rootView, id);
      if (callEt3 == null) {
        break missingId;
      }

      id = R.id.call_et_4;
      EditText callEt4 = ViewBindings.findChildViewById(rootView, id);
      if (callEt4 == null) {
        break missingId;
      }

      id = R.id.call_et_5;
      EditText callEt5 = ViewBindings.findChildViewById(rootView, id);
      if (callEt5 == null) {
        break missingId;
      }

      id = R.id.central_container;
      LinearLayout centralContainer = ViewBindings.findChildViewById(rootView, id);
      if (centralContainer == null) {
        break missingId;
      }

      id = R.id.central_phone_et;
      EditText centralPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (centralPhoneEt == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.include;
      // The include view is fetched as a plain View. It goes to ToolbarDefaultBinding.bind before
      // numbers_container and the later ids are checked, so anything that call throws comes out
      // ahead of a later missing id.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      ToolbarDefaultBinding binding_include = ToolbarDefaultBinding.bind(include);

      id = R.id.numbers_container;
      LinearLayout numbersContainer = ViewBindings.findChildViewById(rootView, id);
      if (numbersContainer == null) {
        break missingId;
      }

      id = R.id.numbers_shortcut_container;
      LinearLayout numbersShortcutContainer = ViewBindings.findChildViewById(rootView, id);
      if (numbersShortcutContainer == null) {
        break missingId;
      }

      id = R.id.save;
      MaterialButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shortcut_et_1;
      EditText shortcutEt1 = ViewBindings.findChildViewById(rootView, id);
      if (shortcutEt1 == null) {
        break missingId;
      }

      id = R.id.shortcut_et_2;
      EditText shortcutEt2 = ViewBindings.findChildViewById(rootView, id);
      if (shortcutEt2 == null) {
        break missingId;
      }

      id = R.id.sms_container;
      LinearLayout smsContainer = ViewBindings.findChildViewById(rootView, id);
      if (smsContainer == null) {
        break missingId;
      }

      id = R.id.sms_et_1;
      EditText smsEt1 = ViewBindings.findChildViewById(rootView, id);
      if (smsEt1 == null) {
        break missingId;
      }

      id = R.id.sms_et_2;
      EditText smsEt2 = ViewBindings.findChildViewById(rootView, id);
      if (smsEt2 == null) {
        break missingId;
      }

      id = R.id.sms_et_3;
      EditText smsEt3 = ViewBindings.findChildViewById(rootView, id);
      if (smsEt3 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // Reached only when all 26 lookups have returned views; the ConstraintLayout cast happens
      // here, last.
      return new ActivityTuyaAlarmSettingsPhoneBinding((ConstraintLayout) rootView, callEt1,
          callEt2, callEt3, callEt4, callEt5, centralContainer, centralPhoneEt, imageView10,
          imageView7, imageView8, binding_include, numbersContainer, numbersShortcutContainer, save,
          scrollView, shortcutEt1, shortcutEt2, smsContainer, smsEt1, smsEt2, smsEt3, textView5,
          textView6, textView7, textView8, textView9);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, a
    // missing call_et_5 gives a message ending in id/call_et_5.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, and never returning null, keeps the @NonNull promise on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
