/*
 * Binds the activity_report layout: a ConstraintLayout root, a Button, an EditText, a
 * RecyclerView, two TextViews and a nested IncludeTitleBinding for the included view with ID
 * include. Both inflate overloads inflate the layout and pass the root to bind. bind resolves the
 * six views in a fixed order and builds the binding only if all are present. A missing view ends
 * bind with a NullPointerException naming its field.
 */
package com.tornedex.circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tornedex.circle.R;
import com.tornedex.common.databinding.IncludeTitleBinding;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText editText;

  /**
   * A nested binding created from the included view, not the View itself.
   */
  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final RecyclerView reportList;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  private ActivityReportBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull EditText editText, @NonNull IncludeTitleBinding include,
      @NonNull RecyclerView reportList, @NonNull TextView textView8, @NonNull TextView textView9) {
    this.rootView = rootView;
    this.button = button;
    this.editText = editText;
    this.include = include;
    this.reportList = reportList;
    this.textView8 = textView8;
    this.textView9 = textView9;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by it.
    int id;
    String missingId;
    // Any null lookup breaks out of this block to the throw; the six lookups run in the order
    // button, editText, include, reportList, textView8, textView9.
    missingId: {
      id = R.id.button;
      missingId = "button";
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.editText;
      missingId = "editText";
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.include;
      missingId = "include";
      // Null-checked as a plain View before it is passed to IncludeTitleBinding.bind on the next
      // step.
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      id = R.id.report_list;
      missingId = "reportList";
      RecyclerView reportList = rootView.findViewById(id);
      if (reportList == null) {
        break missingId;
      }

      id = R.id.textView8;
      missingId = "textView8";
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      missingId = "textView9";
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityReportBinding((ConstraintLayout) rootView, button, editText,
          binding_include, reportList, textView8, textView9);
    }
    // Example: a layout with every view except report_list fails the fourth lookup and throws
    // "Missing required view with ID: reportList".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
