/*
 * Binds one row of the workorder_list_content layout, a LinearLayout holding eleven children:
 * icons, text fields and an arrow container. inflate creates the tree and passes it to bind. bind
 * looks up the children in field order and builds the object only if all eleven exist. The first
 * missing child ends the lookups with a NullPointerException naming its resource, and the root
 * must be a LinearLayout for the final cast to succeed.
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

public final class WorkorderListContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout arrowLayout;

  @NonNull
  public final ImageView attachIcon;

  @NonNull
  public final TextView dueDateTxt;

  /**
   * Named after the R.id.id resource. Inside bind, the name id is taken by the int that tracks the
   * current lookup, so the local variable for this view is id_.
   */
  @NonNull
  public final TextView id;

  @NonNull
  public final TextView postalCodeTxt;

  @NonNull
  public final TextView shortText;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView superiorWo;

  @NonNull
  public final TextView txtSuperiorWo;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final ImageView woPriorityIcon;

  /**
   * Private; reached only from bind once every view is known to be non-null.
   */
  private WorkorderListContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout arrowLayout, @NonNull ImageView attachIcon,
      @NonNull TextView dueDateTxt, @NonNull TextView id, @NonNull TextView postalCodeTxt,
      @NonNull TextView shortText, @NonNull ImageView statusIcon, @NonNull TextView superiorWo,
      @NonNull TextView txtSuperiorWo, @NonNull ImageView typeIcon,
      @NonNull ImageView woPriorityIcon) {
    this.rootView = rootView;
    this.arrowLayout = arrowLayout;
    this.attachIcon = attachIcon;
    this.dueDateTxt = dueDateTxt;
    this.id = id;
    this.postalCodeTxt = postalCodeTxt;
    this.shortText = shortText;
    this.statusIcon = statusIcon;
    this.superiorWo = superiorWo;
    this.txtSuperiorWo = txtSuperiorWo;
    this.typeIcon = typeIcon;
    this.woPriorityIcon = woPriorityIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkorderListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * For a row placed in a container, pass that container with attachToParent false so the row gets
   * proper LayoutParams but stays detached until the caller adds it.
   */
  @NonNull
  public static WorkorderListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so the returned view is the row root and not the parent.
    View root = inflater.inflate(R.layout.workorder_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkorderListContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing required view.
    int id;
    missingId: {
      id = R.id.arrow_layout;
      LinearLayout arrowLayout = rootView.findViewById(id);
      if (arrowLayout == null) {
        break missingId;
      }

      id = R.id.attach_icon;
      ImageView attachIcon = rootView.findViewById(id);
      if (attachIcon == null) {
        break missingId;
      }

      id = R.id.dueDateTxt;
      TextView dueDateTxt = rootView.findViewById(id);
      if (dueDateTxt == null) {
        break missingId;
      }

      // R.id.id is the resource whose entry name is id. The found view goes into id_ because
      // reassigning id would leave it with the wrong value for the error message.
      id = R.id.id;
      // If this lookup fails, id still holds R.id.id at the break, so the message names that
      // resource.
      TextView id_ = rootView.findViewById(id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.postalCodeTxt;
      TextView postalCodeTxt = rootView.findViewById(id);
      if (postalCodeTxt == null) {
        break missingId;
      }

      id = R.id.short_text;
      TextView shortText = rootView.findViewById(id);
      if (shortText == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = rootView.findViewById(id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.superior_wo;
      TextView superiorWo = rootView.findViewById(id);
      if (superiorWo == null) {
        break missingId;
      }

      id = R.id.txt_superior_wo;
      TextView txtSuperiorWo = rootView.findViewById(id);
      if (txtSuperiorWo == null) {
        break missingId;
      }

      id = R.id.type_icon;
      ImageView typeIcon = rootView.findViewById(id);
      if (typeIcon == null) {
        break missingId;
      }

      id = R.id.wo_priority_icon;
      ImageView woPriorityIcon = rootView.findViewById(id);
      if (woPriorityIcon == null) {
        break missingId;
      }

      // Every argument here has passed its null check; the cast throws ClassCastException for a
      // root that is not a LinearLayout.
      return new WorkorderListContentBinding((LinearLayout) rootView, arrowLayout, attachIcon,
          dueDateTxt, id_, postalCodeTxt, shortText, statusIcon, superiorWo, txtSuperiorWo,
          typeIcon, woPriorityIcon);
    }
    // Reached only through a break, so id is the first of the eleven IDs whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
