/*
 * Binds wo_docs, rooted in a LinearLayout, to two list views, two alert text views and two
 * optional labels. bind resolves the children in order and requires the lists and the alert texts.
 * It leaves the labels null when they are absent, then casts the root. Callers must null-check
 * lblAttachment and lblUploadedAttachment.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class WoDocsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView downloadList;

  /**
   * Null when the inflated tree lacks this id; bind does not treat its absence as an error.
   */
  @Nullable
  public final TextView lblAttachment;

  /**
   * Optional in the same way as lblAttachment.
   */
  @Nullable
  public final TextView lblUploadedAttachment;

  @NonNull
  public final TextView noAttachAlertTxt;

  @NonNull
  public final TextView noUploadAlertTxt;

  @NonNull
  public final ListView uploadList;

  private WoDocsBinding(@NonNull LinearLayout rootView, @NonNull ListView downloadList,
      @Nullable TextView lblAttachment, @Nullable TextView lblUploadedAttachment,
      @NonNull TextView noAttachAlertTxt, @NonNull TextView noUploadAlertTxt,
      @NonNull ListView uploadList) {
    this.rootView = rootView;
    this.downloadList = downloadList;
    this.lblAttachment = lblAttachment;
    this.lblUploadedAttachment = lblUploadedAttachment;
    this.noAttachAlertTxt = noAttachAlertTxt;
    this.noUploadAlertTxt = noUploadAlertTxt;
    this.uploadList = uploadList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WoDocsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WoDocsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with the parent for layout parameters but not attached. If attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.wo_docs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WoDocsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The required lookups are downloadList, noAttachAlertTxt, noUploadAlertTxt and uploadList.
    // For example, a tree missing both alert texts reports noAttachAlertTxt, because it comes
    // first.
    missingId: {
      id = R.id.downloadList;
      ListView downloadList = rootView.findViewById(id);
      if (downloadList == null) {
        break missingId;
      }

      id = R.id.lblAttachment;
      // Optional label; it is stored even when null, and id is moved on so a later break names the
      // right view.
      TextView lblAttachment = rootView.findViewById(id);

      id = R.id.lblUploadedAttachment;
      TextView lblUploadedAttachment = rootView.findViewById(id);

      id = R.id.noAttachAlertTxt;
      TextView noAttachAlertTxt = rootView.findViewById(id);
      if (noAttachAlertTxt == null) {
        break missingId;
      }

      id = R.id.noUploadAlertTxt;
      TextView noUploadAlertTxt = rootView.findViewById(id);
      if (noUploadAlertTxt == null) {
        break missingId;
      }

      id = R.id.uploadList;
      ListView uploadList = rootView.findViewById(id);
      if (uploadList == null) {
        break missingId;
      }

      // Casts the root, which throws ClassCastException if it is not a LinearLayout.
      return new WoDocsBinding((LinearLayout) rootView, downloadList, lblAttachment,
          lblUploadedAttachment, noAttachAlertTxt, noUploadAlertTxt, uploadList);
    }
    // id holds the first required id that was not found, and the message is built from its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
