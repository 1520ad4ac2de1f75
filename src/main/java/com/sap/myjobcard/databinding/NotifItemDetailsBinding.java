/*
 * Binds the notif_item_details layout. Its root is kept as a plain View with no cast, and it holds
 * two optional views and one required header panel. bind records whatever it finds for the
 * optional ids, including null. The header panel's view is handed to
 * NotificationItemsDetailPnlBinding.bind, and that nested binding is stored as a field. Only a
 * missing header panel leads to the missing-view exception here.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sap.myjobcard.R;

public final class NotifItemDetailsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * May be null when the inflated layout has no view with this id. Callers must check before use.
   */
  @Nullable
  public final ScrollView componentScrollView;

  @Nullable
  public final FloatingActionButton floatingButtonNotes;

  /**
   * Holds a binding object rather than a view, so the panel's children are reached through its own
   * fields.
   */
  @NonNull
  public final NotificationItemsDetailPnlBinding headerInfoPnl;

  private NotifItemDetailsBinding(@NonNull View rootView,
      @Nullable ScrollView componentScrollView,
      @Nullable FloatingActionButton floatingButtonNotes,
      @NonNull NotificationItemsDetailPnlBinding headerInfoPnl) {
    this.rootView = rootView;
    this.componentScrollView = componentScrollView;
    this.floatingButtonNotes = floatingButtonNotes;
    this.headerInfoPnl = headerInfoPnl;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifItemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifItemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. attachToParent set to true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.notif_item_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifItemDetailsBinding bind(@NonNull View rootView) {
    // Only the header panel is required; the other views may be absent.
    int id;
    missingId: {
      // id is overwritten here without a null check or break. A missing scroll view or notes
      // button never produces an error message.
      id = R.id.componentScrollView;
      ScrollView componentScrollView = (ScrollView) rootView.findViewById(id);

      id = R.id.floatingButton_notes;
      FloatingActionButton floatingButtonNotes = (FloatingActionButton) rootView.findViewById(id);

      id = R.id.headerInfoPnl;
      // Fetched as a plain View because its type is settled by the nested binding's bind, not by a
      // cast here.
      View headerInfoPnl = rootView.findViewById(id);
      if (headerInfoPnl == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates unchanged out of this method.
      NotificationItemsDetailPnlBinding binding_headerInfoPnl = NotificationItemsDetailPnlBinding.bind(headerInfoPnl);

      return new NotifItemDetailsBinding(rootView, componentScrollView, floatingButtonNotes,
          binding_headerInfoPnl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
