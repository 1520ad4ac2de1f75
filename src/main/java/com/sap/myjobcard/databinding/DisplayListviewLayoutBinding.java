/*
 * Binds the display_listview_layout card: a CardView root holding an image, an indicator view and
 * six TextViews. inflate creates the card, optionally adds it to a parent, and passes the root to
 * bind. bind finds the eight children by id one after another, keeping the current id in a local
 * so the first missing one can be named in the thrown NullPointerException. On success, the
 * returned object's public fields point straight at those views, so callers set text and images
 * without further lookups.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class DisplayListviewLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView fillImage;

  @NonNull
  public final TextView formname;

  /**
   * Typed as plain View, so any widget class under the indicator id is accepted.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final TextView lblNofilledform;

  @NonNull
  public final TextView mandatoryTxt;

  @NonNull
  public final TextView msa;

  @NonNull
  public final TextView noOfForm;

  @NonNull
  public final TextView version;

  private DisplayListviewLayoutBinding(@NonNull CardView rootView, @NonNull ImageView fillImage,
      @NonNull TextView formname, @NonNull View indicator, @NonNull TextView lblNofilledform,
      @NonNull TextView mandatoryTxt, @NonNull TextView msa, @NonNull TextView noOfForm,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.fillImage = fillImage;
    this.formname = formname;
    this.indicator = indicator;
    this.lblNofilledform = lblNofilledform;
    this.mandatoryTxt = mandatoryTxt;
    this.msa = msa;
    this.noOfForm = noOfForm;
    this.version = version;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DisplayListviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisplayListviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument, false, stops the inflater from attaching. parent only supplies layout
    // params, and the optional attach happens in the next step.
    View root = inflater.inflate(R.layout.display_listview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisplayListviewLayoutBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    // Each findViewById searches rootView and its whole subtree, so a matching id at any depth
    // passes the check. The first null ends the block with id set to that lookup's id.
    missingId: {
      id = R.id.fill_image;
      ImageView fillImage = rootView.findViewById(id);
      if (fillImage == null) {
        break missingId;
      }

      id = R.id.formname;
      TextView formname = rootView.findViewById(id);
      if (formname == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.lblNofilledform;
      TextView lblNofilledform = rootView.findViewById(id);
      if (lblNofilledform == null) {
        break missingId;
      }

      id = R.id.mandatory_txt;
      TextView mandatoryTxt = rootView.findViewById(id);
      if (mandatoryTxt == null) {
        break missingId;
      }

      id = R.id.msa;
      TextView msa = rootView.findViewById(id);
      if (msa == null) {
        break missingId;
      }

      id = R.id.no_of_form;
      TextView noOfForm = rootView.findViewById(id);
      if (noOfForm == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = rootView.findViewById(id);
      if (version == null) {
        break missingId;
      }

      // The CardView cast succeeds only when the layout's root element is a CardView or a
      // subclass. Otherwise ClassCastException is thrown, even though all lookups passed.
      return new DisplayListviewLayoutBinding((CardView) rootView, fillImage, formname, indicator,
          lblNofilledform, mandatoryTxt, msa, noOfForm, version);
    }
    // Reached only through a break. For example, a layout lacking msa but having every earlier
    // view reports the msa resource name, and later views such as version are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
