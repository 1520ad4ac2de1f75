/*
 * Binds the two_item_multiple_choice layout, whose root is a TwoItemMultipleChoiceView, to typed
 * fields for one check box and three text views. Both inflate overloads end in bind, which looks
 * up every child by id and throws if any is absent. As a result, a returned instance holds only
 * non-null views.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvetro.myjobcard.formsEngine.view.TwoItemMultipleChoiceView;
import com.sap.myjobcard.R;

/**
 * Holds the root and its children, each looked up once, so callers do not repeat findViewById.
 */
public final class TwoItemMultipleChoiceBinding implements ViewBinding {
  @NonNull
  private final TwoItemMultipleChoiceView rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  private TwoItemMultipleChoiceBinding(@NonNull TwoItemMultipleChoiceView rootView,
      @NonNull CheckBox checkbox, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public TwoItemMultipleChoiceView getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoItemMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoItemMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater use the parent's layout
    // parameters without adding the view. Adding happens on the next line only when requested, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.two_item_multiple_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoItemMultipleChoiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that on a break it still names the view that was not found.
    // For example, if checkbox and text1 exist but text2 does not, the exception names text2 and
    // text3 is never searched.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a TwoItemMultipleChoiceView.
      return new TwoItemMultipleChoiceBinding((TwoItemMultipleChoiceView) rootView, checkbox, text1,
          text2, text3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
