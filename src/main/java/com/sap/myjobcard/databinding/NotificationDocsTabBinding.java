/*
 * Binds the notification documents tab, exposing two ListViews and their no-item alert texts, plus
 * optional wrapper layouts and captions. The inflate overloads create the tree and pass it to
 * bind, which also accepts an existing tree whose root is a LinearLayout. bind requires
 * downloadList, noAttachAlertTxt, noUploadAlertTxt and uploadList, and throws a
 * NullPointerException naming the first one missing. The other four lookups may return null, so
 * callers must check those fields.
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

// Generated from notification_docs_tab.xml

public final class NotificationDocsTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView downloadList;

  /**
   * May be null, because bind stores whatever findViewById returned without checking it.
   */
  @Nullable
  public final LinearLayout downloadListLayout;

  @Nullable
  public final TextView lblAttachment;

  @Nullable
  public final TextView lblUploadedAttachment;

  /**
   * Always set after bind, which checks the required views in the order downloadList,
   * noAttachAlertTxt, noUploadAlertTxt, uploadList.
   */
  @NonNull
  public final TextView noAttachAlertTxt;

  @NonNull
  public final TextView noUploadAlertTxt;

  @NonNull
  public final ListView uploadList;

  @Nullable
  public final LinearLayout uploadListLayout;

  private NotificationDocsTabBinding(@NonNull LinearLayout rootView, @NonNull ListView downloadList,
      @Nullable LinearLayout downloadListLayout, @Nullable TextView lblAttachment,
      @Nullable TextView lblUploadedAttachment, @NonNull TextView noAttachAlertTxt,
      @NonNull TextView noUploadAlertTxt, @NonNull ListView uploadList,
      @Nullable LinearLayout uploadListLayout) {
    this.rootView = rootView;
    this.downloadList = downloadList;
    this.downloadListLayout = downloadListLayout;
    this.lblAttachment = lblAttachment;
    this.lblUploadedAttachment = lblUploadedAttachment;
    this.noAttachAlertTxt = noAttachAlertTxt;
    this.noUploadAlertTxt = noUploadAlertTxt;
    this.uploadList = uploadList;
    this.uploadListLayout = uploadListLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationDocsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationDocsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_docs_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationDocsTabBinding bind(@NonNull View rootView) {
    // Views that are optional in some layout variants are not checked for null.
    int id;
    missingId: {
      id = R.id.downloadList;
      ListView downloadList = rootView.findViewById(id);
      if (downloadList == null) {
        break missingId;
      }

      // Optional lookups pass their id directly and leave id untouched, so id still holds
      // R.id.downloadList here. The next required lookup reassigns id before any break could
      // report it.
      LinearLayout downloadListLayout = rootView.findViewById(R.id.downloadListLayout);

      TextView lblAttachment = rootView.findViewById(R.id.lblAttachment);

      TextView lblUploadedAttachment = rootView.findViewById(R.id.lblUploadedAttachment);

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

      LinearLayout uploadListLayout = rootView.findViewById(R.id.uploadListLayout);

      // The root cast happens last, so a root that is not a LinearLayout surfaces as
      // ClassCastException only when all four required views exist.
      return new NotificationDocsTabBinding((LinearLayout) rootView, downloadList,
          downloadListLayout, lblAttachment, lblUploadedAttachment, noAttachAlertTxt,
          noUploadAlertTxt, uploadList, uploadListLayout);
    }
    // For example, a tree that has downloadList but lacks noAttachAlertTxt stops at the second
    // check, and the message ends in id/noAttachAlertTxt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
