/*
 * Binds the search_cmplx_list_item resource, a LinearLayout row with description, id and
 * technical-id text views. inflate creates the row and passes it to bind. bind looks up the three
 * ids in a fixed order and returns a binding holding each view, or throws a NullPointerException
 * naming the first id not found.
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

public final class SearchCmplxListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtId;

  @NonNull
  public final TextView txtTechId;

  private SearchCmplxListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView txtDesc,
      @NonNull TextView txtId, @NonNull TextView txtTechId) {
    this.rootView = rootView;
    this.txtDesc = txtDesc;
    this.txtId = txtId;
    this.txtTechId = txtTechId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchCmplxListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row gets no layout params from a list and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchCmplxListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the row root for bind. Attaching is done
    // separately by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.search_cmplx_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchCmplxListItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Each failed lookup breaks out with id still naming that view. If txt_desc and txt_Id are
    // both absent, only txt_desc is reported.
    missingId: {
      id = R.id.txt_desc;
      TextView txtDesc = rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_Id;
      TextView txtId = rootView.findViewById(id);
      if (txtId == null) {
        break missingId;
      }

      id = R.id.txt_TechId;
      TextView txtTechId = rootView.findViewById(id);
      if (txtTechId == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new SearchCmplxListItemBinding((LinearLayout) rootView, txtDesc, txtId, txtTechId);
    }
    // Converts the failing id to its resource name so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
