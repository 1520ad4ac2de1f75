/*
 * Binds the server_auth_dialog layout to typed fields for two labels and two edit fields. inflate
 * expands the layout and passes its root to bind, which looks each view up by id and stores it
 * along with the root. A caller can inflate a fresh copy or call bind on a root it already holds.
 * On both paths all four views must be found under that root or bind throws, and the root must be
 * a LinearLayout because bind casts it.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class ServerAuthDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final TextView passwordView;

  @NonNull
  public final EditText usernameEdit;

  @NonNull
  public final TextView usernameView;

  private ServerAuthDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText passwordEdit,
      @NonNull TextView passwordView, @NonNull EditText usernameEdit,
      @NonNull TextView usernameView) {
    this.rootView = rootView;
    this.passwordEdit = passwordEdit;
    this.passwordView = passwordView;
    this.usernameEdit = usernameEdit;
    this.usernameView = usernameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServerAuthDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServerAuthDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the next step because inflating with attach true would return the parent, and bind
    // needs the layout's own root.
    View root = inflater.inflate(R.layout.server_auth_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServerAuthDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.password_edit;
      EditText passwordEdit = rootView.findViewById(id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.password_view;
      TextView passwordView = rootView.findViewById(id);
      if (passwordView == null) {
        break missingId;
      }

      id = R.id.username_edit;
      EditText usernameEdit = rootView.findViewById(id);
      if (usernameEdit == null) {
        break missingId;
      }

      id = R.id.username_view;
      TextView usernameView = rootView.findViewById(id);
      if (usernameView == null) {
        break missingId;
      }

      return new ServerAuthDialogBinding((LinearLayout) rootView, passwordEdit, passwordView,
          usernameEdit, usernameView);
    }
    // Turns the numeric id into its resource name, in the form package:id/entry, so the exception
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
