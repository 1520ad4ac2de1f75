/*
 * Gives typed, non-null references to the nineteen views of the content_item_add_edit layout,
 * whose root must be a LinearLayout. Either inflate overload creates the tree and hands it to
 * bind. bind resolves every id in a set order and either returns a complete holder or throws
 * naming the first view it could not find. Callers then work through the public fields, and
 * getRoot yields the tree for attaching or returning.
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

/**
 * A plain reference holder: every field is final and assigned once, and the class does no work
 * beyond lookup and construction.
 */
public final class ContentItemAddEditBinding implements ViewBinding {
  /**
   * The same view that bind searched, kept private and returned by getRoot; bind requires it to be
   * a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner itemDamageGrpSpinner;

  @NonNull
  public final Spinner itemDamageSpinner;

  /**
   * The only EditText among the nineteen views; the rest are Spinners, TextViews and
   * LinearLayouts.
   */
  @NonNull
  public final EditText itemDescEditTxt;

  @NonNull
  public final TextView itemNumTxt;

  @NonNull
  public final Spinner itemPartGrpSpinner;

  @NonNull
  public final Spinner itemPartSpinner;

  @NonNull
  public final TextView lblItem;

  @NonNull
  public final TextView lblItemDamage;

  @NonNull
  public final TextView lblItemDamageGroup;

  @NonNull
  public final TextView lblItemPart;

  @NonNull
  public final TextView lblItemPartGroup;

  @NonNull
  public final TextView lblItemSortNumber;

  @NonNull
  public final TextView lblItemText;

  @NonNull
  public final TextView lblNotification;

  /**
   * Looked up as left_section; pnlLeftRight and rightSection likewise come from the underscore ids
   * pnl_leftRight and right_section.
   */
  @NonNull
  public final LinearLayout leftSection;

  @NonNull
  public final TextView notifNumTxt;

  @NonNull
  public final LinearLayout pnlLeftRight;

  @NonNull
  public final LinearLayout rightSection;

  @NonNull
  public final TextView sortNumTxt;

  /**
   * Only bind calls this, after every lookup has returned non-null, which is what lets each
   * parameter and field be marked NonNull.
   */
  private ContentItemAddEditBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner itemDamageGrpSpinner, @NonNull Spinner itemDamageSpinner,
      @NonNull EditText itemDescEditTxt, @NonNull TextView itemNumTxt,
      @NonNull Spinner itemPartGrpSpinner, @NonNull Spinner itemPartSpinner,
      @NonNull TextView lblItem, @NonNull TextView lblItemDamage,
      @NonNull TextView lblItemDamageGroup, @NonNull TextView lblItemPart,
      @NonNull TextView lblItemPartGroup, @NonNull TextView lblItemSortNumber,
      @NonNull TextView lblItemText, @NonNull TextView lblNotification,
      @NonNull LinearLayout leftSection, @NonNull TextView notifNumTxt,
      @NonNull LinearLayout pnlLeftRight, @NonNull LinearLayout rightSection,
      @NonNull TextView sortNumTxt) {
    this.rootView = rootView;
    this.itemDamageGrpSpinner = itemDamageGrpSpinner;
    this.itemDamageSpinner = itemDamageSpinner;
    this.itemDescEditTxt = itemDescEditTxt;
    this.itemNumTxt = itemNumTxt;
    this.itemPartGrpSpinner = itemPartGrpSpinner;
    this.itemPartSpinner = itemPartSpinner;
    this.lblItem = lblItem;
    this.lblItemDamage = lblItemDamage;
    this.lblItemDamageGroup = lblItemDamageGroup;
    this.lblItemPart = lblItemPart;
    this.lblItemPartGroup = lblItemPartGroup;
    this.lblItemSortNumber = lblItemSortNumber;
    this.lblItemText = lblItemText;
    this.lblNotification = lblNotification;
    this.leftSection = leftSection;
    this.notifNumTxt = notifNumTxt;
    this.pnlLeftRight = pnlLeftRight;
    this.rightSection = rightSection;
    this.sortNumTxt = sortNumTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentItemAddEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no layout params from
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentItemAddEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the layout's own root rather
    // than parent; parent, when given, only supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.content_item_add_edit, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Routing through bind means an inflated tree gets the same completeness check as an
    // externally supplied one.
    return bind(root);
  }

  /**
   * Works on a tree from any source as long as the ids are present somewhere under rootView, since
   * findViewById searches the whole subtree, not just direct children.
   */
  @NonNull
  public static ContentItemAddEditBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view, reported below.
    int id;
    missingId: {
      // The order of these blocks decides what is reported: if the two damage spinners are found
      // but itemDescEditTxt is not, id holds R.id.itemDescEditTxt when the break fires and no
      // later id is looked up.
      id = R.id.itemDamageGrpSpinner;
      Spinner itemDamageGrpSpinner = rootView.findViewById(id);
      if (itemDamageGrpSpinner == null) {
        break missingId;
      }

      id = R.id.itemDamageSpinner;
      Spinner itemDamageSpinner = rootView.findViewById(id);
      if (itemDamageSpinner == null) {
        break missingId;
      }

      id = R.id.itemDescEditTxt;
      // The result is cast to EditText on assignment, so a view with this id of another type
      // throws ClassCastException here instead of reaching the null check.
      EditText itemDescEditTxt = rootView.findViewById(id);
      if (itemDescEditTxt == null) {
        break missingId;
      }

      id = R.id.itemNumTxt;
      TextView itemNumTxt = rootView.findViewById(id);
      if (itemNumTxt == null) {
        break missingId;
      }

      id = R.id.itemPartGrpSpinner;
      Spinner itemPartGrpSpinner = rootView.findViewById(id);
      if (itemPartGrpSpinner == null) {
        break missingId;
      }

      id = R.id.itemPartSpinner;
      Spinner itemPartSpinner = rootView.findViewById(id);
      if (itemPartSpinner == null) {
        break missingId;
      }

      id = R.id.lblItem;
      TextView lblItem = rootView.findViewById(id);
      if (lblItem == null) {
        break missingId;
      }

      id = R.id.lblItemDamage;
      TextView lblItemDamage = rootView.findViewById(id);
      if (lblItemDamage == null) {
        break missingId;
      }

      id = R.id.lblItemDamageGroup;
      TextView lblItemDamageGroup = rootView.findViewById(id);
      if (lblItemDamageGroup == null) {
        break missingId;
      }

      id = R.id.lblItemPart;
      TextView lblItemPart = rootView.findViewById(id);
      if (lblItemPart == null) {
        break missingId;
      }

      id = R.id.lblItemPartGroup;
      TextView lblItemPartGroup = rootView.findViewById(id);
      if (lblItemPartGroup == null) {
        break missingId;
      }

      id = R.id.lblItemSortNumber;
      TextView lblItemSortNumber = rootView.findViewById(id);
      if (lblItemSortNumber == null) {
        break missingId;
      }

      id = R.id.lblItemText;
      TextView lblItemText = rootView.findViewById(id);
      if (lblItemText == null) {
        break missingId;
      }

      id = R.id.lblNotification;
      TextView lblNotification = rootView.findViewById(id);
      if (lblNotification == null) {
        break missingId;
      }

      id = R.id.left_section;
      LinearLayout leftSection = rootView.findViewById(id);
      if (leftSection == null) {
        break missingId;
      }

      id = R.id.notifNumTxt;
      TextView notifNumTxt = rootView.findViewById(id);
      if (notifNumTxt == null) {
        break missingId;
      }

      id = R.id.pnl_leftRight;
      LinearLayout pnlLeftRight = rootView.findViewById(id);
      if (pnlLeftRight == null) {
        break missingId;
      }

      id = R.id.right_section;
      LinearLayout rightSection = rootView.findViewById(id);
      if (rightSection == null) {
        break missingId;
      }

      id = R.id.sortNumTxt;
      TextView sortNumTxt = rootView.findViewById(id);
      if (sortNumTxt == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; the cast to LinearLayout throws
      // ClassCastException if the root has another type.
      return new ContentItemAddEditBinding((LinearLayout) rootView, itemDamageGrpSpinner,
          itemDamageSpinner, itemDescEditTxt, itemNumTxt, itemPartGrpSpinner, itemPartSpinner,
          lblItem, lblItemDamage, lblItemDamageGroup, lblItemPart, lblItemPartGroup,
          lblItemSortNumber, lblItemText, lblNotification, leftSection, notifNumTxt, pnlLeftRight,
          rightSection, sortNumTxt);
    }
    // id still holds the value set just before the failing lookup, and getResourceName turns it
    // into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
