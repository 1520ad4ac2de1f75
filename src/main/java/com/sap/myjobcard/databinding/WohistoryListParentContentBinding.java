/*
 * Binds the wohistory_list_parent_content layout, a LinearLayout row with an arrow ImageView and
 * four label and value TextView pairs for priority, short text, type and number. Callers either
 * inflate through one of the two overloads or bind an existing root; both paths end in bind. bind
 * looks up the nine child views one by one, stops at the first one not found and throws
 * NullPointerException naming it. Every field of a returned binding is therefore non-null, and
 * getRoot returns the same LinearLayout that bind received.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class WohistoryListParentContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Required like every other field here; bind fails rather than leave it null.
   */
  @NonNull
  public final ImageView bottomArrow;

  @NonNull
  public final TextView lblWOHistoryPriority;

  @NonNull
  public final TextView lblWOHistoryShortText;

  @NonNull
  public final TextView lblWOHistoryWOType;

  @NonNull
  public final TextView lblWOHistoryWoNum;

  @NonNull
  public final TextView txtWOHistoryPriority;

  @NonNull
  public final TextView txtWOHistoryShortText;

  @NonNull
  public final TextView txtWOHistoryWOType;

  @NonNull
  public final TextView txtWOHistoryWoNum;

  /**
   * Private, so only bind can create instances, after each of its nine lookups has succeeded.
   */
  private WohistoryListParentContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bottomArrow, @NonNull TextView lblWOHistoryPriority,
      @NonNull TextView lblWOHistoryShortText, @NonNull TextView lblWOHistoryWOType,
      @NonNull TextView lblWOHistoryWoNum, @NonNull TextView txtWOHistoryPriority,
      @NonNull TextView txtWOHistoryShortText, @NonNull TextView txtWOHistoryWOType,
      @NonNull TextView txtWOHistoryWoNum) {
    this.rootView = rootView;
    this.bottomArrow = bottomArrow;
    this.lblWOHistoryPriority = lblWOHistoryPriority;
    this.lblWOHistoryShortText = lblWOHistoryShortText;
    this.lblWOHistoryWOType = lblWOHistoryWOType;
    this.lblWOHistoryWoNum = lblWOHistoryWoNum;
    this.txtWOHistoryPriority = txtWOHistoryPriority;
    this.txtWOHistoryShortText = txtWOHistoryShortText;
    this.txtWOHistoryWOType = txtWOHistoryWOType;
    this.txtWOHistoryWoNum = txtWOHistoryWoNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WohistoryListParentContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with no attachment; the root stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WohistoryListParentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent; the add is then done explicitly, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.wohistory_list_parent_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WohistoryListParentContentBinding bind(@NonNull View rootView) {
    // Receives the id of the view that failed to resolve, assigned only just before each break, so
    // it is always set when the throw below runs.
    int id;
    // Each failed lookup records its id and breaks out, skipping the remaining lookups and the
    // return.
    missingId: {
      // Lookups run in field order, so with both bottom_arrow and txtWOHistoryWoNum absent, the
      // message names bottom_arrow.
      ImageView bottomArrow = rootView.findViewById(R.id.bottom_arrow);
      if (bottomArrow == null) {
        id = R.id.bottom_arrow;
        break missingId;
      }
      TextView lblWOHistoryPriority = rootView.findViewById(R.id.lblWOHistoryPriority);
      if (lblWOHistoryPriority == null) {
        id = R.id.lblWOHistoryPriority;
        break missingId;
      }
      TextView lblWOHistoryShortText = rootView.findViewById(R.id.lblWOHistoryShortText);
      if (lblWOHistoryShortText == null) {
        id = R.id.lblWOHistoryShortText;
        break missingId;
      }
      TextView lblWOHistoryWOType = rootView.findViewById(R.id.lblWOHistoryWOType);
      if (lblWOHistoryWOType == null) {
        id = R.id.lblWOHistoryWOType;
        break missingId;
      }
      TextView lblWOHistoryWoNum = rootView.findViewById(R.id.lblWOHistoryWoNum);
      if (lblWOHistoryWoNum == null) {
        id = R.id.lblWOHistoryWoNum;
        break missingId;
      }
      TextView txtWOHistoryPriority = rootView.findViewById(R.id.txtWOHistoryPriority);
      if (txtWOHistoryPriority == null) {
        id = R.id.txtWOHistoryPriority;
        break missingId;
      }
      TextView txtWOHistoryShortText = rootView.findViewById(R.id.txtWOHistoryShortText);
      if (txtWOHistoryShortText == null) {
        id = R.id.txtWOHistoryShortText;
        break missingId;
      }
      TextView txtWOHistoryWOType = rootView.findViewById(R.id.txtWOHistoryWOType);
      if (txtWOHistoryWOType == null) {
        id = R.id.txtWOHistoryWOType;
        break missingId;
      }
      TextView txtWOHistoryWoNum = rootView.findViewById(R.id.txtWOHistoryWoNum);
      if (txtWOHistoryWoNum == null) {
        id = R.id.txtWOHistoryWoNum;
        break missingId;
      }
      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new WohistoryListParentContentBinding((LinearLayout) rootView, bottomArrow,
          lblWOHistoryPriority, lblWOHistoryShortText, lblWOHistoryWOType, lblWOHistoryWoNum,
          txtWOHistoryPriority, txtWOHistoryShortText, txtWOHistoryWOType, txtWOHistoryWoNum);
    }
    // Converts the numeric id to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
