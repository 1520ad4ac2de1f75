/*
 * Binds a card that lists the identifiers of one object: a CardView root and six label/value text
 * pairs for equipment, functional location, material ID, notification, object and serial. The
 * inflate overloads build the card and pass it to bind. bind confirms all twelve text views in a
 * fixed order before constructing the binding through the private constructor. A gap in the layout
 * stops bind with a NullPointerException that carries the first missing ID's resource name.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

/**
 * The root is a CardView, unlike the LinearLayout roots of the row bindings, so getRoot and the
 * cast in bind both use that type.
 */
public final class ObjectListContentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The lbl fields hold captions and the matching txt fields hold the values, in six pairs. All
   * twelve are final and non-null once the binding exists.
   */
  @NonNull
  public final TextView lblEquipment;

  @NonNull
  public final TextView lblFLocation;

  @NonNull
  public final TextView lblMaterialID;

  @NonNull
  public final TextView lblNotification;

  @NonNull
  public final TextView lblObject;

  @NonNull
  public final TextView lblSerial;

  @NonNull
  public final TextView txtEquipment;

  @NonNull
  public final TextView txtFLocation;

  @NonNull
  public final TextView txtMaterialID;

  @NonNull
  public final TextView txtNotification;

  @NonNull
  public final TextView txtObject;

  @NonNull
  public final TextView txtSerial;

  /**
   * Private so that only bind, after checking every lookup, can supply the twelve views.
   */
  private ObjectListContentBinding(@NonNull CardView rootView, @NonNull TextView lblEquipment,
      @NonNull TextView lblFLocation, @NonNull TextView lblMaterialID,
      @NonNull TextView lblNotification, @NonNull TextView lblObject, @NonNull TextView lblSerial,
      @NonNull TextView txtEquipment, @NonNull TextView txtFLocation,
      @NonNull TextView txtMaterialID, @NonNull TextView txtNotification,
      @NonNull TextView txtObject, @NonNull TextView txtSerial) {
    this.rootView = rootView;
    this.lblEquipment = lblEquipment;
    this.lblFLocation = lblFLocation;
    this.lblMaterialID = lblMaterialID;
    this.lblNotification = lblNotification;
    this.lblObject = lblObject;
    this.lblSerial = lblSerial;
    this.txtEquipment = txtEquipment;
    this.txtFLocation = txtFLocation;
    this.txtMaterialID = txtMaterialID;
    this.txtNotification = txtNotification;
    this.txtObject = txtObject;
    this.txtSerial = txtSerial;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the card's layout_ attributes are not applied until it is placed
   * in a container.
   */
  @NonNull
  public static ObjectListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObjectListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching as a separate step, which lets bind run on the same root
    // whether or not it is added. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.object_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObjectListContentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    // Each break jumps past the return to the error path. Because id is written before each
    // lookup, it always holds the ID that failed.
    missingId: {
      id = R.id.lblEquipment;
      TextView lblEquipment = rootView.findViewById(id);
      if (lblEquipment == null) {
        break missingId;
      }

      id = R.id.lblFLocation;
      TextView lblFLocation = rootView.findViewById(id);
      if (lblFLocation == null) {
        break missingId;
      }

      id = R.id.lblMaterialID;
      TextView lblMaterialID = rootView.findViewById(id);
      if (lblMaterialID == null) {
        break missingId;
      }

      id = R.id.lblNotification;
      TextView lblNotification = rootView.findViewById(id);
      if (lblNotification == null) {
        break missingId;
      }

      id = R.id.lblObject;
      TextView lblObject = rootView.findViewById(id);
      if (lblObject == null) {
        break missingId;
      }

      id = R.id.lblSerial;
      TextView lblSerial = rootView.findViewById(id);
      if (lblSerial == null) {
        break missingId;
      }

      id = R.id.txtEquipment;
      TextView txtEquipment = rootView.findViewById(id);
      if (txtEquipment == null) {
        break missingId;
      }

      id = R.id.txtFLocation;
      TextView txtFLocation = rootView.findViewById(id);
      if (txtFLocation == null) {
        break missingId;
      }

      id = R.id.txtMaterialID;
      TextView txtMaterialID = rootView.findViewById(id);
      if (txtMaterialID == null) {
        break missingId;
      }

      id = R.id.txtNotification;
      TextView txtNotification = rootView.findViewById(id);
      if (txtNotification == null) {
        break missingId;
      }

      id = R.id.txtObject;
      TextView txtObject = rootView.findViewById(id);
      if (txtObject == null) {
        break missingId;
      }

      id = R.id.txtSerial;
      TextView txtSerial = rootView.findViewById(id);
      if (txtSerial == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded. Argument order must match the
      // constructor's parameter order, since every argument has the same type and a swap would
      // still compile.
      return new ObjectListContentBinding((CardView) rootView, lblEquipment, lblFLocation,
          lblMaterialID, lblNotification, lblObject, lblSerial, txtEquipment, txtFLocation,
          txtMaterialID, txtNotification, txtObject, txtSerial);
    }
    // If lblSerial and txtObject are both missing, the lookup order stops at lblSerial first, so
    // the message names only that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
