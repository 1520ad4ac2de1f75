/*
 * Binds the add_multiple_resources_timesheet layout, a LinearLayout root that holds a Button and a
 * RecyclerView, to typed fields. inflate builds the view tree and hands its root to bind. bind
 * looks up both children by id and throws with the missing id's resource name rather than
 * returning a partly filled binding.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class AddMultipleResourcesTimesheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button imgAddResource;

  @NonNull
  public final RecyclerView recyclerviewMultiResources;

  private AddMultipleResourcesTimesheetBinding(@NonNull LinearLayout rootView,
      @NonNull Button imgAddResource, @NonNull RecyclerView recyclerviewMultiResources) {
    this.rootView = rootView;
    this.imgAddResource = imgAddResource;
    this.recyclerviewMultiResources = recyclerviewMultiResources;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddMultipleResourcesTimesheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddMultipleResourcesTimesheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_multiple_resources_timesheet, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, and the root is appended
    // as its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddMultipleResourcesTimesheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Trace: if img_addResource is found but recyclerview_multiResources is not, id still holds
    // R.id.recyclerview_multiResources at the break, so the exception names that resource; lookups
    // stop at the first miss.
    missingId: {
      id = R.id.img_addResource;
      Button imgAddResource = rootView.findViewById(id);
      if (imgAddResource == null) {
        break missingId;
      }

      id = R.id.recyclerview_multiResources;
      RecyclerView recyclerviewMultiResources = rootView.findViewById(id);
      if (recyclerviewMultiResources == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new AddMultipleResourcesTimesheetBinding((LinearLayout) rootView, imgAddResource,
          recyclerviewMultiResources);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
