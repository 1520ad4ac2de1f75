/*
 * Binds the password_dialog_layout layout: a RelativeLayout root with two Buttons, two EditTexts,
 * pwd_field and verify_field, and a TextView label for each field. inflate creates the tree and
 * passes its root to bind, which finds the six views in order and builds a holder only when all
 * are present. A missing view throws a NullPointerException naming its id. This class only holds
 * references; it sets no text and adds no listeners.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

/**
 * All six public fields are final and non-null, because the private constructor is reached only
 * after bind has found every view.
 */
public final class PasswordDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final EditText pwdField;

  @NonNull
  public final TextView pwdLabel;

  @NonNull
  public final EditText verifyField;

  @NonNull
  public final TextView verifyLabel;

  private PasswordDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button negativeButton, @NonNull Button positiveButton, @NonNull EditText pwdField,
      @NonNull TextView pwdLabel, @NonNull EditText verifyField, @NonNull TextView verifyLabel) {
    this.rootView = rootView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.pwdField = pwdField;
    this.pwdLabel = pwdLabel;
    this.verifyField = verifyField;
    this.verifyLabel = verifyLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the RelativeLayout root that bind casts; with
    // attachToParent true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.password_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById returns a generic type, so a view under one of these ids that is not the declared
   * class, such as a TextView at pwd_field, fails with ClassCastException at the assignment, not
   * with the missing-view message.
   */
  @NonNull
  public static PasswordDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Buttons are checked before the fields and labels, so if negative_button and pwd_field are
      // both absent the error names negative_button.
      id = R.id.negative_button;
      Button negativeButton = rootView.findViewById(id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positive_button;
      Button positiveButton = rootView.findViewById(id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.pwd_field;
      EditText pwdField = rootView.findViewById(id);
      if (pwdField == null) {
        break missingId;
      }

      id = R.id.pwd_label;
      TextView pwdLabel = rootView.findViewById(id);
      if (pwdLabel == null) {
        break missingId;
      }

      id = R.id.verify_field;
      EditText verifyField = rootView.findViewById(id);
      if (verifyField == null) {
        break missingId;
      }

      id = R.id.verify_label;
      TextView verifyLabel = rootView.findViewById(id);
      if (verifyLabel == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all six lookups, so a root of another type is only
      // caught here.
      return new PasswordDialogLayoutBinding((RelativeLayout) rootView, negativeButton,
          positiveButton, pwdField, pwdLabel, verifyField, verifyLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
