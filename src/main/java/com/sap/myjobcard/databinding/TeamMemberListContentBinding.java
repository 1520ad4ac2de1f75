/*
 * Binds the team_member_list_content layout, a CardView root that holds an arrow container and
 * texts for a member's ID, name and work order count. inflate builds the tree and calls bind. bind
 * finds the four children in a fixed order and returns a binding that holds them with the card. If
 * any child is absent, it throws a NullPointerException naming the first one not found. This
 * binding fits per-row use, since each call binds only the tree it is given.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class TeamMemberListContentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout arrowLayout;

  @NonNull
  public final TextView memberId;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final TextView workOrderCount;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private TeamMemberListContentBinding(@NonNull CardView rootView,
      @NonNull LinearLayout arrowLayout, @NonNull TextView memberId, @NonNull TextView memberName,
      @NonNull TextView workOrderCount) {
    this.rootView = rootView;
    this.arrowLayout = arrowLayout;
    this.memberId = memberId;
    this.memberName = memberName;
    this.workOrderCount = workOrderCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamMemberListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The row is inflated against parent for its layout params but is not attached unless
   * attachToParent is true; a true flag with a null parent throws in addView.
   */
  @NonNull
  public static TeamMemberListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.team_member_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamMemberListContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups follow field order: arrow_layout, memberId, memberName, workOrderCount. If
    // memberName is the only absent view, id equals R.id.memberName at the break and
    // workOrderCount is never searched.
    missingId: {
      id = R.id.arrow_layout;
      LinearLayout arrowLayout = rootView.findViewById(id);
      if (arrowLayout == null) {
        break missingId;
      }

      id = R.id.memberId;
      TextView memberId = rootView.findViewById(id);
      if (memberId == null) {
        break missingId;
      }

      id = R.id.memberName;
      TextView memberName = rootView.findViewById(id);
      if (memberName == null) {
        break missingId;
      }

      id = R.id.workOrderCount;
      TextView workOrderCount = rootView.findViewById(id);
      if (workOrderCount == null) {
        break missingId;
      }

      // The root must be a CardView, or the cast throws ClassCastException instead of the
      // missing-view error.
      return new TeamMemberListContentBinding((CardView) rootView, arrowLayout, memberId,
          memberName, workOrderCount);
    }
    // Because id is set before each search, it names the view that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
