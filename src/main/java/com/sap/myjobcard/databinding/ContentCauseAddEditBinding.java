/*
 * Binds the content_cause_add_edit layout, rooted at a LinearLayout, and exposes sixteen child
 * views: two spinners, seven TextViews, two EditTexts and five LinearLayouts. The inflate
 * overloads inflate the layout and pass the root to bind. bind looks up every id in a fixed order
 * and stops at the first that is missing, throwing a NullPointerException that names it. Only when
 * all sixteen are found does it call the private constructor, so each final field is non-null for
 * the life of the instance.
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

public final class ContentCauseAddEditBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner itemCauseGrpSpinner;

  @NonNull
  public final Spinner itemCauseSpinner;

  @NonNull
  public final TextView lblItem;

  @NonNull
  public final TextView lblItemCause;

  @NonNull
  public final TextView lblItemCauseDescription;

  @NonNull
  public final TextView lblItemCauseGroup;

  @NonNull
  public final TextView lblNotes;

  @NonNull
  public final TextView lblNotification;

  /**
   * Backed by the id left_section. pnlLeftRight and rightSection come from pnl_leftRight and
   * right_section, while the other fields share their id's spelling exactly.
   */
  @NonNull
  public final LinearLayout leftSection;

  @NonNull
  public final EditText notesEditTxt;

  @NonNull
  public final LinearLayout notesPanel;

  @NonNull
  public final LinearLayout pnlLeftRight;

  @NonNull
  public final LinearLayout rightSection;

  @NonNull
  public final EditText textCauseDes;

  @NonNull
  public final TextView textCauseItem;

  @NonNull
  public final TextView textNotification;

  /**
   * Private, so bind is the only way to obtain an instance. Argument order must match the field
   * list, since several parameters share a type and a swap would still compile.
   */
  private ContentCauseAddEditBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner itemCauseGrpSpinner, @NonNull Spinner itemCauseSpinner,
      @NonNull TextView lblItem, @NonNull TextView lblItemCause,
      @NonNull TextView lblItemCauseDescription, @NonNull TextView lblItemCauseGroup,
      @NonNull TextView lblNotes, @NonNull TextView lblNotification,
      @NonNull LinearLayout leftSection, @NonNull EditText notesEditTxt,
      @NonNull LinearLayout notesPanel, @NonNull LinearLayout pnlLeftRight,
      @NonNull LinearLayout rightSection, @NonNull EditText textCauseDes,
      @NonNull TextView textCauseItem, @NonNull TextView textNotification) {
    this.rootView = rootView;
    this.itemCauseGrpSpinner = itemCauseGrpSpinner;
    this.itemCauseSpinner = itemCauseSpinner;
    this.lblItem = lblItem;
    this.lblItemCause = lblItemCause;
    this.lblItemCauseDescription = lblItemCauseDescription;
    this.lblItemCauseGroup = lblItemCauseGroup;
    this.lblNotes = lblNotes;
    this.lblNotification = lblNotification;
    this.leftSection = leftSection;
    this.notesEditTxt = notesEditTxt;
    this.notesPanel = notesPanel;
    this.pnlLeftRight = pnlLeftRight;
    this.rightSection = rightSection;
    this.textCauseDes = textCauseDes;
    this.textCauseItem = textCauseItem;
    this.textNotification = textNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCauseAddEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCauseAddEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only. false keeps the inflater from attaching, and the
    // addView below does that instead when requested. That path needs a non-null parent.
    View root = inflater.inflate(R.layout.content_cause_add_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCauseAddEditBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a break jumps past the return to the error code, with id still holding the
    // failed lookup.
    missingId: {
      id = R.id.itemCauseGrpSpinner;
      // findViewById searches the root and its descendants. A view that has the id but another
      // class makes the cast throw ClassCastException instead of reaching the null check.
      Spinner itemCauseGrpSpinner = (Spinner) rootView.findViewById(id);
      if (itemCauseGrpSpinner == null) {
        break missingId;
      }

      id = R.id.itemCauseSpinner;
      Spinner itemCauseSpinner = (Spinner) rootView.findViewById(id);
      if (itemCauseSpinner == null) {
        break missingId;
      }

      id = R.id.lblItem;
      TextView lblItem = (TextView) rootView.findViewById(id);
      if (lblItem == null) {
        break missingId;
      }

      id = R.id.lblItemCause;
      TextView lblItemCause = (TextView) rootView.findViewById(id);
      if (lblItemCause == null) {
        break missingId;
      }

      id = R.id.lblItemCauseDescription;
      TextView lblItemCauseDescription = (TextView) rootView.findViewById(id);
      if (lblItemCauseDescription == null) {
        break missingId;
      }

      id = R.id.lblItemCauseGroup;
      TextView lblItemCauseGroup = (TextView) rootView.findViewById(id);
      if (lblItemCauseGroup == null) {
        break missingId;
      }

      id = R.id.lblNotes;
      TextView lblNotes = (TextView) rootView.findViewById(id);
      if (lblNotes == null) {
        break missingId;
      }

      id = R.id.lblNotification;
      TextView lblNotification = (TextView) rootView.findViewById(id);
      if (lblNotification == null) {
        break missingId;
      }

      id = R.id.left_section;
      LinearLayout leftSection = (LinearLayout) rootView.findViewById(id);
      if (leftSection == null) {
        break missingId;
      }

      id = R.id.notesEditTxt;
      EditText notesEditTxt = (EditText) rootView.findViewById(id);
      if (notesEditTxt == null) {
        break missingId;
      }

      id = R.id.notesPanel;
      LinearLayout notesPanel = (LinearLayout) rootView.findViewById(id);
      if (notesPanel == null) {
        break missingId;
      }

      id = R.id.pnl_leftRight;
      LinearLayout pnlLeftRight = (LinearLayout) rootView.findViewById(id);
      if (pnlLeftRight == null) {
        break missingId;
      }

      id = R.id.right_section;
      LinearLayout rightSection = (LinearLayout) rootView.findViewById(id);
      if (rightSection == null) {
        break missingId;
      }

      // This lookup expects an EditText, while textCauseItem next expects a TextView. Changing
      // either element's class in the layout requires matching changes here and in the field.
      id = R.id.textCauseDes;
      EditText textCauseDes = (EditText) rootView.findViewById(id);
      if (textCauseDes == null) {
        break missingId;
      }

      id = R.id.textCauseItem;
      TextView textCauseItem = (TextView) rootView.findViewById(id);
      if (textCauseItem == null) {
        break missingId;
      }

      id = R.id.textNotification;
      TextView textNotification = (TextView) rootView.findViewById(id);
      if (textNotification == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. Its cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ContentCauseAddEditBinding((LinearLayout) rootView, itemCauseGrpSpinner,
          itemCauseSpinner, lblItem, lblItemCause, lblItemCauseDescription, lblItemCauseGroup,
          lblNotes, lblNotification, leftSection, notesEditTxt, notesPanel, pnlLeftRight,
          rightSection, textCauseDes, textCauseItem, textNotification);
    }
    // For example, a missing notesPanel produces "Missing required view with ID: " followed by a
    // name ending in ":id/notesPanel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
