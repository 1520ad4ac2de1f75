/*
 * Binds the action_bar_custom layout to typed fields for a title, a menu toggle, a search bar
 * holder and a row of info icons. Both inflate overloads funnel into bind, which checks seven
 * required views in a fixed nested order and builds the binding only when all of them are found.
 * The first missing view stops the chain and is reported by resource name, so views later in the
 * order are never looked up.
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

public final class ActionBarCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionBarIconAttachment;

  @NonNull
  public final ImageView actionBarIconType;

  @NonNull
  public final ImageView iconPriorityActionBar;

  @NonNull
  public final LinearLayout infoIcons;

  @NonNull
  public final LinearLayout searchBarHolder;

  @NonNull
  public final ImageView toggleBtnMenu;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so instances come only from bind, which guarantees that every field is non-null.
   */
  private ActionBarCustomBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionBarIconAttachment, @NonNull ImageView actionBarIconType,
      @NonNull ImageView iconPriorityActionBar, @NonNull LinearLayout infoIcons,
      @NonNull LinearLayout searchBarHolder, @NonNull ImageView toggleBtnMenu,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.actionBarIconAttachment = actionBarIconAttachment;
    this.actionBarIconType = actionBarIconType;
    this.iconPriorityActionBar = iconPriorityActionBar;
    this.infoIcons = infoIcons;
    this.searchBarHolder = searchBarHolder;
    this.toggleBtnMenu = toggleBtnMenu;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent, if given, only shapes the layout parameters,
    // and attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.action_bar_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarCustomBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, on failure, it names exactly the view that was
    // missing.
    int id;
    missingId: {
      // Lookup order is actionBarIconAttachment, actionBarIconType, icon_priority_actionBar,
      // infoIcons, searchBar_holder, toggleBtn_menu, txt_title; for example, if both infoIcons and
      // txt_title are absent, only infoIcons is reported.
      id = R.id.actionBarIconAttachment;
      ImageView actionBarIconAttachment = (ImageView) rootView.findViewById(id);
      if (actionBarIconAttachment != null) {
        id = R.id.actionBarIconType;
        ImageView actionBarIconType = (ImageView) rootView.findViewById(id);
        if (actionBarIconType != null) {
          id = R.id.icon_priority_actionBar;
          ImageView iconPriorityActionBar = (ImageView) rootView.findViewById(id);
          if (iconPriorityActionBar != null) {
            id = R.id.infoIcons;
            LinearLayout infoIcons = (LinearLayout) rootView.findViewById(id);
            if (infoIcons != null) {
              id = R.id.searchBar_holder;
              LinearLayout searchBarHolder = (LinearLayout) rootView.findViewById(id);
              if (searchBarHolder != null) {
                id = R.id.toggleBtn_menu;
                ImageView toggleBtnMenu = (ImageView) rootView.findViewById(id);
                if (toggleBtnMenu != null) {
                  id = R.id.txt_title;
                  TextView txtTitle = (TextView) rootView.findViewById(id);
                  if (txtTitle != null) {
                    // The root is cast to LinearLayout, so the layout's top element must be one.
                    return new ActionBarCustomBinding((LinearLayout) rootView,
                        actionBarIconAttachment, actionBarIconType, iconPriorityActionBar,
                        infoIcons, searchBarHolder, toggleBtnMenu, txtTitle);
                  }
                }
              }
            }
          }
        }
      }
    }
    // Throwing with the resource name makes a mismatch between layout and IDs show up at bind time
    // rather than at the first use of a field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
