/*
 * Holds typed references to the views of the change-password dialog layout, whose root is a
 * LinearLayout: three TextInputLayout wrappers and three EditText fields for the old, new and
 * confirmed password. Callers either use inflate, which builds the view tree and passes its root
 * to bind, or hand an already inflated view straight to bind. bind looks up each child by ID and
 * returns a binding only when all six are found, so every public field of an existing instance is
 * non-null.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.sap.myjobcard.R;

public final class ContentChangePasswordDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout cnfPassword;

  @NonNull
  public final TextInputLayout newPassword;

  @NonNull
  public final TextInputLayout oldPassword;

  @NonNull
  public final EditText txtCnfPassword;

  @NonNull
  public final EditText txtNewPassword;

  @NonNull
  public final EditText txtOldPassword;

  /**
   * Private, so instances come only from bind, which passes each argument only after its lookup
   * returned non-null; the fields are assigned once and never change.
   */
  private ContentChangePasswordDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout cnfPassword, @NonNull TextInputLayout newPassword,
      @NonNull TextInputLayout oldPassword, @NonNull EditText txtCnfPassword,
      @NonNull EditText txtNewPassword, @NonNull EditText txtOldPassword) {
    this.rootView = rootView;
    this.cnfPassword = cnfPassword;
    this.newPassword = newPassword;
    this.oldPassword = oldPassword;
    this.txtCnfPassword = txtCnfPassword;
    this.txtNewPassword = txtNewPassword;
    this.txtOldPassword = txtOldPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentChangePasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself, and the root's
    // own layout_ attributes are not applied without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentChangePasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand, so the returned root is always the dialog's
    // LinearLayout, never the parent; parent must be non-null when attachToParent is true or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.content_change_password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentChangePasswordDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the first absent view's
    // ID; for example, if only txtNewPassword is missing, the first four lookups succeed and the
    // exception names txtNewPassword's resource entry.
    missingId: {
      id = R.id.cnfPassword;
      TextInputLayout cnfPassword = rootView.findViewById(id);
      if (cnfPassword == null) {
        break missingId;
      }

      id = R.id.newPassword;
      TextInputLayout newPassword = rootView.findViewById(id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.oldPassword;
      TextInputLayout oldPassword = rootView.findViewById(id);
      if (oldPassword == null) {
        break missingId;
      }

      id = R.id.txtCnfPassword;
      EditText txtCnfPassword = rootView.findViewById(id);
      if (txtCnfPassword == null) {
        break missingId;
      }

      id = R.id.txtNewPassword;
      EditText txtNewPassword = rootView.findViewById(id);
      if (txtNewPassword == null) {
        break missingId;
      }

      id = R.id.txtOldPassword;
      EditText txtOldPassword = rootView.findViewById(id);
      if (txtOldPassword == null) {
        break missingId;
      }

      return new ContentChangePasswordDialogBinding((LinearLayout) rootView, cnfPassword,
          newPassword, oldPassword, txtCnfPassword, txtNewPassword, txtOldPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
