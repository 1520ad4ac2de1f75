/*
 * Holds typed references to the twenty-two children of the dashboard_wo_list_content layout, whose
 * root is a LinearLayout. The two inflate methods build the view tree and then call bind, which
 * can also be called directly on a view that is already inflated. bind checks each child id in
 * turn and builds an instance through the private constructor only when every one was found;
 * otherwise it throws an exception naming the first missing id. Several ids, such as R.id.arrowImg
 * and R.id.status_icon, are also looked up by the notification list binding, so renaming one of
 * them in the resources affects both bindings.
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

public final class DashboardWoListContentBinding implements ViewBinding {
  /**
   * The root of the layout, held as a LinearLayout because bind casts to that type; exposed only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowImg;

  @NonNull
  public final LinearLayout arrowLayout;

  @NonNull
  public final ImageView attachIcon;

  @NonNull
  public final ImageView componentIcon;

  @NonNull
  public final TextView componentNumTxt;

  @NonNull
  public final TextView componentText;

  @NonNull
  public final TextView dueDateTxt;

  @NonNull
  public final ImageView formIcon;

  @NonNull
  public final TextView formNumTxt;

  @NonNull
  public final TextView formText;

  /**
   * Holds the view with resource id R.id.id; bind calls its local id_ because id already names the
   * int used to report a missing view.
   */
  @NonNull
  public final TextView id;

  @NonNull
  public final LinearLayout itemCountBadges;

  @NonNull
  public final TextView operationNumTxt;

  @NonNull
  public final TextView operationText;

  @NonNull
  public final TextView postalCodeTxt;

  @NonNull
  public final TextView shortText;

  @NonNull
  public final TextView startDateTxt;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusTxt;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final ImageView woPriorityIcon;

  /**
   * Only bind calls this, after each view has passed a null check. Many parameters share the
   * TextView or ImageView type, so the positional order here and in bind's call must stay in step
   * or fields would silently point at the wrong views.
   */
  private DashboardWoListContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowImg, @NonNull LinearLayout arrowLayout,
      @NonNull ImageView attachIcon, @NonNull ImageView componentIcon,
      @NonNull TextView componentNumTxt, @NonNull TextView componentText,
      @NonNull TextView dueDateTxt, @NonNull ImageView formIcon, @NonNull TextView formNumTxt,
      @NonNull TextView formText, @NonNull TextView id, @NonNull LinearLayout itemCountBadges,
      @NonNull TextView operationNumTxt, @NonNull TextView operationText,
      @NonNull TextView postalCodeTxt, @NonNull TextView shortText, @NonNull TextView startDateTxt,
      @NonNull ImageView statusIcon, @NonNull TextView statusTxt, @NonNull ImageView tabIcon,
      @NonNull ImageView typeIcon, @NonNull ImageView woPriorityIcon) {
    this.rootView = rootView;
    this.arrowImg = arrowImg;
    this.arrowLayout = arrowLayout;
    this.attachIcon = attachIcon;
    this.componentIcon = componentIcon;
    this.componentNumTxt = componentNumTxt;
    this.componentText = componentText;
    this.dueDateTxt = dueDateTxt;
    this.formIcon = formIcon;
    this.formNumTxt = formNumTxt;
    this.formText = formText;
    this.id = id;
    this.itemCountBadges = itemCountBadges;
    this.operationNumTxt = operationNumTxt;
    this.operationText = operationText;
    this.postalCodeTxt = postalCodeTxt;
    this.shortText = shortText;
    this.startDateTxt = startDateTxt;
    this.statusIcon = statusIcon;
    this.statusTxt = statusTxt;
    this.tabIcon = tabIcon;
    this.typeIcon = typeIcon;
    this.woPriorityIcon = woPriorityIcon;
  }

  /**
   * Returns the LinearLayout given at construction, the view a caller attaches to the screen.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false); with no parent the root is built without
   * parent-derived layout parameters.
   */
  @NonNull
  public static DashboardWoListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater so the root's layout parameters fit it. Attaching is done
   * separately by parent.addView when attachToParent is true, so passing true with a null parent
   * fails on that call.
   */
  @NonNull
  public static DashboardWoListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view equal to the layout root instead of the parent, which
    // is the view bind expects to search and cast.
    View root = inflater.inflate(R.layout.dashboard_wo_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the ids in a fixed order; findViewById searches rootView and its descendants. A root
   * that is not a LinearLayout gets past every lookup and then fails with ClassCastException at
   * the cast in the return statement.
   */
  @NonNull
  public static DashboardWoListContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each id is written to the outer int before its lookup, so after a break that int holds
    // exactly the id that came back null.
    missingId: {
      id = R.id.arrowImg;
      ImageView arrowImg = rootView.findViewById(id);
      if (arrowImg == null) {
        break missingId;
      }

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

      id = R.id.componentIcon;
      ImageView componentIcon = rootView.findViewById(id);
      if (componentIcon == null) {
        break missingId;
      }

      id = R.id.componentNumTxt;
      TextView componentNumTxt = rootView.findViewById(id);
      if (componentNumTxt == null) {
        break missingId;
      }

      id = R.id.componentText;
      TextView componentText = rootView.findViewById(id);
      if (componentText == null) {
        break missingId;
      }

      id = R.id.dueDateTxt;
      TextView dueDateTxt = rootView.findViewById(id);
      if (dueDateTxt == null) {
        break missingId;
      }

      id = R.id.formIcon;
      ImageView formIcon = rootView.findViewById(id);
      if (formIcon == null) {
        break missingId;
      }

      id = R.id.formNumTxt;
      TextView formNumTxt = rootView.findViewById(id);
      if (formNumTxt == null) {
        break missingId;
      }

      id = R.id.formText;
      TextView formText = rootView.findViewById(id);
      if (formText == null) {
        break missingId;
      }

      id = R.id.id;
      TextView id_ = rootView.findViewById(id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.itemCountBadges;
      LinearLayout itemCountBadges = rootView.findViewById(id);
      if (itemCountBadges == null) {
        break missingId;
      }

      id = R.id.operationNumTxt;
      TextView operationNumTxt = rootView.findViewById(id);
      if (operationNumTxt == null) {
        break missingId;
      }

      id = R.id.operationText;
      TextView operationText = rootView.findViewById(id);
      if (operationText == null) {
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

      id = R.id.startDateTxt;
      TextView startDateTxt = rootView.findViewById(id);
      if (startDateTxt == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = rootView.findViewById(id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.statusTxt;
      TextView statusTxt = rootView.findViewById(id);
      if (statusTxt == null) {
        break missingId;
      }

      id = R.id.tabIcon;
      ImageView tabIcon = rootView.findViewById(id);
      if (tabIcon == null) {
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

      // Only reached when none of the twenty-two lookups broke out of the block.
      return new DashboardWoListContentBinding((LinearLayout) rootView, arrowImg, arrowLayout,
          attachIcon, componentIcon, componentNumTxt, componentText, dueDateTxt, formIcon,
          formNumTxt, formText, id_, itemCountBadges, operationNumTxt, operationText, postalCodeTxt,
          shortText, startDateTxt, statusIcon, statusTxt, tabIcon, typeIcon, woPriorityIcon);
    }
    // getResourceName maps the int id back to its resource name. For example, if every lookup up
    // to componentText succeeds but dueDateTxt returns null, id is R.id.dueDateTxt and the message
    // names the dueDateTxt entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
