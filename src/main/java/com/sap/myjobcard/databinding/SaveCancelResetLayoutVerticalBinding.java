/*
 * Binds the save_cancel_reset_layout_vertical resource: a LinearLayout of form controls with back
 * and next image buttons and speak, cancel, reset and save buttons. inflate produces the view tree
 * and hands it to bind, which resolves six child ids in a fixed order. bind returns an immutable
 * binding, or throws a NullPointerException naming the first id that is absent. The root
 * LinearLayout is exposed both through getRoot() and as the formActions field.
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
 * rootView and formActions refer to the same view once bind has run.
 */
public final class SaveCancelResetLayoutVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final Button btnSpeak;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final LinearLayout formActions;

  @NonNull
  public final ImageButton nextBtn;

  @NonNull
  public final Button resetBtn;

  @NonNull
  public final Button saveBtn;

  private SaveCancelResetLayoutVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backBtn, @NonNull Button btnSpeak, @NonNull Button cancelBtn,
      @NonNull LinearLayout formActions, @NonNull ImageButton nextBtn, @NonNull Button resetBtn,
      @NonNull Button saveBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.btnSpeak = btnSpeak;
    this.cancelBtn = cancelBtn;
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
  public static SaveCancelResetLayoutVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent and no attaching, so the caller must add
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveCancelResetLayoutVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns this layout's root, which is what bind
    // expects. attachToParent only triggers the later addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.save_cancel_reset_layout_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveCancelResetLayoutVerticalBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Each null check breaks out with id still set to the missing view's id. If btnSpeak and
    // nextBtn are both absent, only btnSpeak is reported because it is looked up first.
    missingId: {
      id = R.id.backBtn;
      ImageButton backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btnSpeak;
      Button btnSpeak = rootView.findViewById(id);
      if (btnSpeak == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      Button cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      // The form container is the root view itself, so it is cast instead of looked up. A root of
      // another type throws ClassCastException here, after backBtn, btnSpeak and cancelBtn have
      // already been found.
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

      // The same root object fills both the rootView and formActions parameters.
      return new SaveCancelResetLayoutVerticalBinding((LinearLayout) rootView, backBtn, btnSpeak,
          cancelBtn, formActions, nextBtn, resetBtn, saveBtn);
    }
    // The failing id is converted to a "package:id/name" string so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
