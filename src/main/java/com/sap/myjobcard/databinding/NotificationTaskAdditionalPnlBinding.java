/*
 * Wraps the additional-info panel of a notification task: a LinearLayout root holding twelve
 * required text views. Six are prefixed lbl and six txt, paired by name. Both inflate overloads
 * end in bind, which looks the twelve views up in a fixed order, labels first, and throws a
 * NullPointerException naming the first absent one. There are no optional fields, so a successful
 * bind yields non-null references throughout. The private constructor only stores its arguments,
 * and bind is the only shown caller.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class NotificationTaskAdditionalPnlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblQuantity;

  @NonNull
  public final TextView lblResponsible;

  @NonNull
  public final TextView lblTaskObjectNumber;

  @NonNull
  public final TextView lblTaskOperAct;

  @NonNull
  public final TextView lblTaskProcessor;

  @NonNull
  public final TextView lblTaskWorkOrderNum;

  @NonNull
  public final TextView txtQuantity;

  @NonNull
  public final TextView txtResponsible;

  @NonNull
  public final TextView txtTaskObjectNumber;

  @NonNull
  public final TextView txtTaskOperAct;

  @NonNull
  public final TextView txtTaskProcessor;

  @NonNull
  public final TextView txtTaskWorkOrderNum;

  /**
   * Parameters share the TextView type, so their order must match the call in bind; a swap would
   * still compile but wire the wrong views to the fields.
   */
  private NotificationTaskAdditionalPnlBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblQuantity, @NonNull TextView lblResponsible,
      @NonNull TextView lblTaskObjectNumber, @NonNull TextView lblTaskOperAct,
      @NonNull TextView lblTaskProcessor, @NonNull TextView lblTaskWorkOrderNum,
      @NonNull TextView txtQuantity, @NonNull TextView txtResponsible,
      @NonNull TextView txtTaskObjectNumber, @NonNull TextView txtTaskOperAct,
      @NonNull TextView txtTaskProcessor, @NonNull TextView txtTaskWorkOrderNum) {
    this.rootView = rootView;
    this.lblQuantity = lblQuantity;
    this.lblResponsible = lblResponsible;
    this.lblTaskObjectNumber = lblTaskObjectNumber;
    this.lblTaskOperAct = lblTaskOperAct;
    this.lblTaskProcessor = lblTaskProcessor;
    this.lblTaskWorkOrderNum = lblTaskWorkOrderNum;
    this.txtQuantity = txtQuantity;
    this.txtResponsible = txtResponsible;
    this.txtTaskObjectNumber = txtTaskObjectNumber;
    this.txtTaskOperAct = txtTaskOperAct;
    this.txtTaskProcessor = txtTaskProcessor;
    this.txtTaskWorkOrderNum = txtTaskWorkOrderNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationTaskAdditionalPnlBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the panel gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationTaskAdditionalPnlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the manual addView below does, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.notification_task_additional_pnl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationTaskAdditionalPnlBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // Lookups run in the listed order and stop at the first miss, so when two views are absent the
    // message names only the earlier one. For example, with both lblTaskProcessor and txtQuantity
    // missing, id holds R.id.lblTaskProcessor at the break.
    missingId: {
      id = R.id.lblQuantity;
      TextView lblQuantity = rootView.findViewById(id);
      if (lblQuantity == null) {
        break missingId;
      }

      id = R.id.lblResponsible;
      TextView lblResponsible = rootView.findViewById(id);
      if (lblResponsible == null) {
        break missingId;
      }

      id = R.id.lblTaskObjectNumber;
      TextView lblTaskObjectNumber = rootView.findViewById(id);
      if (lblTaskObjectNumber == null) {
        break missingId;
      }

      id = R.id.lblTaskOperAct;
      TextView lblTaskOperAct = rootView.findViewById(id);
      if (lblTaskOperAct == null) {
        break missingId;
      }

      id = R.id.lblTaskProcessor;
      TextView lblTaskProcessor = rootView.findViewById(id);
      if (lblTaskProcessor == null) {
        break missingId;
      }

      id = R.id.lblTaskWorkOrderNum;
      TextView lblTaskWorkOrderNum = rootView.findViewById(id);
      if (lblTaskWorkOrderNum == null) {
        break missingId;
      }

      // The value views are checked only after all six labels were found.
      id = R.id.txtQuantity;
      TextView txtQuantity = rootView.findViewById(id);
      if (txtQuantity == null) {
        break missingId;
      }

      id = R.id.txtResponsible;
      TextView txtResponsible = rootView.findViewById(id);
      if (txtResponsible == null) {
        break missingId;
      }

      id = R.id.txtTaskObjectNumber;
      TextView txtTaskObjectNumber = rootView.findViewById(id);
      if (txtTaskObjectNumber == null) {
        break missingId;
      }

      id = R.id.txtTaskOperAct;
      TextView txtTaskOperAct = rootView.findViewById(id);
      if (txtTaskOperAct == null) {
        break missingId;
      }

      id = R.id.txtTaskProcessor;
      TextView txtTaskProcessor = rootView.findViewById(id);
      if (txtTaskProcessor == null) {
        break missingId;
      }

      id = R.id.txtTaskWorkOrderNum;
      TextView txtTaskWorkOrderNum = rootView.findViewById(id);
      if (txtTaskWorkOrderNum == null) {
        break missingId;
      }

      // Constructor arguments follow field order, labels before values; the root must be a
      // LinearLayout for the cast to succeed.
      return new NotificationTaskAdditionalPnlBinding((LinearLayout) rootView, lblQuantity,
          lblResponsible, lblTaskObjectNumber, lblTaskOperAct, lblTaskProcessor,
          lblTaskWorkOrderNum, txtQuantity, txtResponsible, txtTaskObjectNumber, txtTaskOperAct,
          txtTaskProcessor, txtTaskWorkOrderNum);
    }
    // getResourceName turns the integer id into its package-qualified name, so the message shows a
    // readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
