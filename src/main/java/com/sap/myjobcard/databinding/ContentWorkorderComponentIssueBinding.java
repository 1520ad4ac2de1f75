/*
 * Turns the content_workorder_component_issue layout into one object of typed view references.
 * inflate builds the view tree from the layout resource, and bind finds each required child by ID
 * in a fixed order and passes all of them to the private constructor. The view under save_layout
 * is wrapped by SaveCancelResetLayoutBinding.bind, so its contents are reached through saveLayout
 * rather than directly. A missing view makes bind throw a NullPointerException that names that
 * view's resource.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class ContentWorkorderComponentIssueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descTxt;

  @NonNull
  public final TextView itemTxt;

  @NonNull
  public final LinearLayout leftSection;

  @NonNull
  public final TextView plantTxt;

  @NonNull
  public final LinearLayout pnlLeftRight;

  @NonNull
  public final EditText quantityEditTxt;

  @NonNull
  public final LinearLayout rightSection;

  /**
   * A nested binding built from the view found under R.id.save_layout; the child views of that
   * layout are reached through it.
   */
  @NonNull
  public final SaveCancelResetLayoutBinding saveLayout;

  @NonNull
  public final Spinner strgLocSpinner;

  private ContentWorkorderComponentIssueBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descTxt, @NonNull TextView itemTxt, @NonNull LinearLayout leftSection,
      @NonNull TextView plantTxt, @NonNull LinearLayout pnlLeftRight,
      @NonNull EditText quantityEditTxt, @NonNull LinearLayout rightSection,
      @NonNull SaveCancelResetLayoutBinding saveLayout, @NonNull Spinner strgLocSpinner) {
    this.rootView = rootView;
    this.descTxt = descTxt;
    this.itemTxt = itemTxt;
    this.leftSection = leftSection;
    this.plantTxt = plantTxt;
    this.pnlLeftRight = pnlLeftRight;
    this.quantityEditTxt = quantityEditTxt;
    this.rightSection = rightSection;
    this.saveLayout = saveLayout;
    this.strgLocSpinner = strgLocSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentWorkorderComponentIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentWorkorderComponentIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the inflater returns this layout's root rather than parent. Attaching
    // happens on the next line only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.content_workorder_component_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentWorkorderComponentIssueBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing ends in an exception.
    int id;
    missingId: {
      id = R.id.descTxt;
      TextView descTxt = rootView.findViewById(id);
      if (descTxt == null) {
        break missingId;
      }

      id = R.id.itemTxt;
      TextView itemTxt = rootView.findViewById(id);
      if (itemTxt == null) {
        break missingId;
      }

      id = R.id.left_section;
      LinearLayout leftSection = rootView.findViewById(id);
      if (leftSection == null) {
        break missingId;
      }

      id = R.id.plantTxt;
      TextView plantTxt = rootView.findViewById(id);
      if (plantTxt == null) {
        break missingId;
      }

      id = R.id.pnl_leftRight;
      LinearLayout pnlLeftRight = rootView.findViewById(id);
      if (pnlLeftRight == null) {
        break missingId;
      }

      id = R.id.quantityEditTxt;
      EditText quantityEditTxt = rootView.findViewById(id);
      if (quantityEditTxt == null) {
        break missingId;
      }

      id = R.id.right_section;
      LinearLayout rightSection = rootView.findViewById(id);
      if (rightSection == null) {
        break missingId;
      }

      id = R.id.save_layout;
      View saveLayout = rootView.findViewById(id);
      if (saveLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root view is found, before strgLocSpinner is
      // checked. A missing spinner is therefore reported only after the nested binding has already
      // been created.
      SaveCancelResetLayoutBinding binding_saveLayout = SaveCancelResetLayoutBinding.bind(saveLayout);

      id = R.id.strgLocSpinner;
      Spinner strgLocSpinner = rootView.findViewById(id);
      if (strgLocSpinner == null) {
        break missingId;
      }

      return new ContentWorkorderComponentIssueBinding((LinearLayout) rootView, descTxt, itemTxt,
          leftSection, plantTxt, pnlLeftRight, quantityEditTxt, rightSection, binding_saveLayout,
          strgLocSpinner);
    }
    // id still holds the last ID tried, which is the missing one. If only the spinner is absent,
    // for example, it holds R.id.strgLocSpinner, and that resource's name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
