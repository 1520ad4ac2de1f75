/*
 * Wraps an inflated mpoint_list layout whose root is a FrameLayout. It holds two included
 * sections, each bound through its own binding class, plus a content LinearLayout and a detail
 * FrameLayout. inflate builds the tree from R.layout.mpoint_list and passes it to bind. bind walks
 * the views in a fixed order and binds each included section as soon as its view is found. A
 * missing view at either level ends with a NullPointerException naming the absent ID.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class MpointListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Binding for the included title bar; its inner views are reached through its own fields.
   */
  @NonNull
  public final ActionBarBinding appTitleBar;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final FrameLayout mpointDetailContainer;

  /**
   * Binding for the included sliding_layout section.
   */
  @NonNull
  public final WorkorderListviewBinding slidingLayout;

  private MpointListBinding(@NonNull FrameLayout rootView, @NonNull ActionBarBinding appTitleBar,
      @NonNull LinearLayout mainContent, @NonNull FrameLayout mpointDetailContainer,
      @NonNull WorkorderListviewBinding slidingLayout) {
    this.rootView = rootView;
    this.appTitleBar = appTitleBar;
    this.mainContent = mainContent;
    this.mpointDetailContainer = mpointDetailContainer;
    this.slidingLayout = slidingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpointListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpointListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned root is the layout's FrameLayout.
    View root = inflater.inflate(R.layout.mpoint_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpointListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.app_title_bar;
      View appTitleBar = rootView.findViewById(id);
      if (appTitleBar == null) {
        break missingId;
      }
      // The nested bind runs right after the lookup. A missing view inside the title bar throws
      // from there, before main_content is even checked.
      ActionBarBinding binding_appTitleBar = ActionBarBinding.bind(appTitleBar);

      id = R.id.main_content;
      LinearLayout mainContent = rootView.findViewById(id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.mpoint_detail_container;
      FrameLayout mpointDetailContainer = rootView.findViewById(id);
      if (mpointDetailContainer == null) {
        break missingId;
      }

      id = R.id.sliding_layout;
      View slidingLayout = rootView.findViewById(id);
      if (slidingLayout == null) {
        break missingId;
      }
      // Any missing view inside this section is reported by the nested bind, not by the id
      // variable here.
      WorkorderListviewBinding binding_slidingLayout = WorkorderListviewBinding.bind(slidingLayout);

      // The root cast throws ClassCastException if the layout root is not a FrameLayout.
      return new MpointListBinding((FrameLayout) rootView, binding_appTitleBar, mainContent,
          mpointDetailContainer, binding_slidingLayout);
    }
    // Covers only the four IDs looked up in this method; missing views in nested sections are
    // reported by their own bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
