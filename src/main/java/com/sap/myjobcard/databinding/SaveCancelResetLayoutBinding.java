/*
 * Binds the save_cancel_reset_layout resource: a LinearLayout row of form controls made up of back
 * and next image buttons and save, cancel, reset and online-check buttons. inflate creates the
 * tree and passes it to bind, which finds each control by id in a fixed order. bind either returns
 * a binding holding all of them or throws a NullPointerException naming the first one absent. The
 * root is exposed twice, as getRoot() and as formActions.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

/**
 * rootView and formActions hold the same object, so changes made through either field affect the
 * same LinearLayout.
 */
public final class SaveCancelResetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button chkOnlineBtn;

  @NonNull
  public final LinearLayout formActions;

  @NonNull
  public final ImageButton nextBtn;

  @NonNull
  public final Button resetBtn;

  @NonNull
  public final Button saveBtn;

  private SaveCancelResetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backBtn, @NonNull Button cancelBtn, @NonNull Button chkOnlineBtn,
      @NonNull LinearLayout formActions, @NonNull ImageButton nextBtn, @NonNull Button resetBtn,
      @NonNull Button saveBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.cancelBtn = cancelBtn;
    this.chkOnlineBtn = chkOnlineBtn;
    this.formActions = formActions;
    this.nextBtn = nextBtn;
    this.resetBtn = resetBtn;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveCancelResetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveCancelResetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps the returned view as the layout root instead of
    // the parent. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.save_cancel_reset_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveCancelResetLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // A break jumps to the throw below with id set to the view just looked up. Lookups go in this
    // order, so if both cancelBtn and saveBtn are absent only cancelBtn is reported.
    missingId: {
      id = R.id.backBtn;
      ImageButton backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      Button cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.chkOnlineBtn;
      Button chkOnlineBtn = rootView.findViewById(id);
      if (chkOnlineBtn == null) {
        break missingId;
      }

      // formActions is the root itself, not a child lookup, so no null check is needed. The cast
      // runs after three lookups have succeeded, so a root that is not a LinearLayout fails here
      // with ClassCastException.
      LinearLayout formActions = (LinearLayout) rootView;

      id = R.id.nextBtn;
      ImageButton nextBtn = rootView.findViewById(id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.resetBtn;
      Button resetBtn = rootView.findViewById(id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      Button saveBtn = rootView.findViewById(id);
      if (saveBtn == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. It is the same object already stored in
      // formActions.
      return new SaveCancelResetLayoutBinding((LinearLayout) rootView, backBtn, cancelBtn,
          chkOnlineBtn, formActions, nextBtn, resetBtn, saveBtn);
    }
    // getResourceName supplies a readable id name for the message, for example one ending in
    // id/saveBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
