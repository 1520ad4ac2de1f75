/*
 * Binds draw_layout, a RelativeLayout screen with four buttons (cancel, finish, reset, select
 * colour) and a LinearLayout for the drawing view. inflate creates the tree and hands the root to
 * bind. bind fetches the four buttons and the LinearLayout by id and throws a NullPointerException
 * naming the first one missing. The drawRelativeLayout field is never looked up: it is the root
 * view itself, so it and getRoot return the same object.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class DrawLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancelDraw;

  @NonNull
  public final Button btnFinishDraw;

  @NonNull
  public final Button btnResetDraw;

  @NonNull
  public final Button btnSelectColor;

  /**
   * Same object as rootView; bind assigns it from the root rather than finding it by id.
   */
  @NonNull
  public final RelativeLayout drawRelativeLayout;

  @NonNull
  public final LinearLayout drawViewLayout;

  private DrawLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancelDraw,
      @NonNull Button btnFinishDraw, @NonNull Button btnResetDraw, @NonNull Button btnSelectColor,
      @NonNull RelativeLayout drawRelativeLayout, @NonNull LinearLayout drawViewLayout) {
    this.rootView = rootView;
    this.btnCancelDraw = btnCancelDraw;
    this.btnFinishDraw = btnFinishDraw;
    this.btnResetDraw = btnResetDraw;
    this.btnSelectColor = btnSelectColor;
    this.drawRelativeLayout = drawRelativeLayout;
    this.drawViewLayout = drawViewLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.draw_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawLayoutBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    // The lookup order is cancel, finish, reset, select colour, then drawViewLayout. The first
    // null decides which id is reported.
    missingId: {
      id = R.id.btnCancelDraw;
      Button btnCancelDraw = rootView.findViewById(id);
      if (btnCancelDraw == null) {
        break missingId;
      }

      id = R.id.btnFinishDraw;
      Button btnFinishDraw = rootView.findViewById(id);
      if (btnFinishDraw == null) {
        break missingId;
      }

      id = R.id.btnResetDraw;
      Button btnResetDraw = rootView.findViewById(id);
      if (btnResetDraw == null) {
        break missingId;
      }

      id = R.id.btnSelectColor;
      Button btnSelectColor = rootView.findViewById(id);
      if (btnSelectColor == null) {
        break missingId;
      }

      // There is no findViewById here: the root is cast and reused. A root that is not a
      // RelativeLayout therefore throws ClassCastException at this point rather than reaching the
      // missing-id error below.
      RelativeLayout drawRelativeLayout = (RelativeLayout) rootView;

      id = R.id.drawViewLayout;
      LinearLayout drawViewLayout = rootView.findViewById(id);
      if (drawViewLayout == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; both casts yield the same object.
      return new DrawLayoutBinding((RelativeLayout) rootView, btnCancelDraw, btnFinishDraw,
          btnResetDraw, btnSelectColor, drawRelativeLayout, drawViewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
