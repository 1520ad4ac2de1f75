/*
 * Gives typed access to the twelve views of the activity_login layout under a FrameLayout root.
 * inflate loads the layout and hands the root to bind. bind looks up every view by ID in a fixed
 * order and throws on the first one it cannot find, so a returned binding has all of its fields
 * non-null. Callers then read the fields directly and use getRoot for the view hierarchy.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.sap.myjobcard.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView lblAboutUsTitle;

  @NonNull
  public final TextView lblRequestDemo;

  @NonNull
  public final TextView lblResetDemoData;

  @NonNull
  public final TextView lblResetPassword;

  @NonNull
  public final TextView lblServerDetails;

  @NonNull
  public final LinearLayout loginMainLayout;

  @NonNull
  public final Button logonButton;

  @NonNull
  public final LinearLayout mainLL;

  /**
   * password is the TextInputLayout wrapper; the text itself is in the EditText txtPassword, and
   * the same pairing holds for username and txtUserName.
   */
  @NonNull
  public final TextInputLayout password;

  @NonNull
  public final EditText txtPassword;

  @NonNull
  public final EditText txtUserName;

  @NonNull
  public final TextInputLayout username;

  private ActivityLoginBinding(@NonNull FrameLayout rootView,
      @NonNull TextView lblAboutUsTitle, @NonNull TextView lblRequestDemo,
      @NonNull TextView lblResetDemoData, @NonNull TextView lblResetPassword,
      @NonNull TextView lblServerDetails, @NonNull LinearLayout loginMainLayout,
      @NonNull Button logonButton, @NonNull LinearLayout mainLL,
      @NonNull TextInputLayout password, @NonNull EditText txtPassword,
      @NonNull EditText txtUserName, @NonNull TextInputLayout username) {
    this.rootView = rootView;
    this.lblAboutUsTitle = lblAboutUsTitle;
    this.lblRequestDemo = lblRequestDemo;
    this.lblResetDemoData = lblResetDemoData;
    this.lblResetPassword = lblResetPassword;
    this.lblServerDetails = lblServerDetails;
    this.loginMainLayout = loginMainLayout;
    this.logonButton = logonButton;
    this.mainLL = mainLL;
    this.password = password;
    this.txtPassword = txtPassword;
    this.txtUserName = txtUserName;
    this.username = username;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout parameters. Attaching is done by addView below, so
    // bind receives the layout root and not parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // id is set just before each lookup. When a view is missing, the break leaves id on that view.
    // For example, if lblResetPassword is absent, the three lookups before it succeed, id holds
    // R.id.lblResetPassword, and the later views are never looked up.
    int id;
    missingId: {
      id = R.id.lblAboutUsTitle;
      TextView lblAboutUsTitle = rootView.findViewById(id);
      if (lblAboutUsTitle == null) {
        break missingId;
      }

      id = R.id.lblRequestDemo;
      TextView lblRequestDemo = rootView.findViewById(id);
      if (lblRequestDemo == null) {
        break missingId;
      }

      id = R.id.lblResetDemoData;
      TextView lblResetDemoData = rootView.findViewById(id);
      if (lblResetDemoData == null) {
        break missingId;
      }

      id = R.id.lblResetPassword;
      TextView lblResetPassword = rootView.findViewById(id);
      if (lblResetPassword == null) {
        break missingId;
      }

      id = R.id.lblServerDetails;
      TextView lblServerDetails = rootView.findViewById(id);
      if (lblServerDetails == null) {
        break missingId;
      }

      id = R.id.login_main_layout;
      LinearLayout loginMainLayout = rootView.findViewById(id);
      if (loginMainLayout == null) {
        break missingId;
      }

      id = R.id.logon_button;
      Button logonButton = rootView.findViewById(id);
      if (logonButton == null) {
        break missingId;
      }

      id = R.id.mainLL;
      LinearLayout mainLL = rootView.findViewById(id);
      if (mainLL == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputLayout password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.txtPassword;
      EditText txtPassword = rootView.findViewById(id);
      if (txtPassword == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      EditText txtUserName = rootView.findViewById(id);
      if (txtUserName == null) {
        break missingId;
      }

      id = R.id.username;
      TextInputLayout username = rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root. The arguments must follow the constructor's
      // parameter order, because several share a type, such as the five TextViews, and a swap
      // would still compile.
      return new ActivityLoginBinding((FrameLayout) rootView, lblAboutUsTitle, lblRequestDemo,
          lblResetDemoData, lblResetPassword, lblServerDetails, loginMainLayout, logonButton,
          mainLL, password, txtPassword, txtUserName, username);
    }
    // Only the break reaches here, so the message names the first required view that is missing,
    // in the lookup order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
