/*
 * Binds the paper selection layout's four views, among them a GridView, to final fields behind a
 * LinearLayout root. Both inflate methods end in bind, which looks each view up and throws on the
 * first that is absent instead of returning a partial binding.
 */
package com.tornedex.check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.check.R;

public final class ActivityPaperSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView data;

  @NonNull
  public final ImageView goback;

  /**
   * The only GridView among the bound views; bind accepts whatever findViewById returns for
   * R.id.gridView as long as it is non-null.
   */
  @NonNull
  public final GridView gridView;

  @NonNull
  public final TextView title;

  private ActivityPaperSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView data,
      @NonNull ImageView goback, @NonNull GridView gridView, @NonNull TextView title) {
    this.rootView = rootView;
    this.data = data;
    this.goback = goback;
    this.gridView = gridView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaperSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaperSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so the returned View is always this layout's root; passing
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_paper_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaperSelectBinding bind(@NonNull View rootView) {
    // The first view that is not found ends binding; its field name goes into the exception.
    String missingId;
    // Checks run in the order data, goback, gridView, title, so if both goback and title are
    // missing only goback is named.
    missingId: {
      missingId = "data";
      ImageView data = rootView.findViewById(R.id.data);
      if (data == null) {
        break missingId;
      }

      missingId = "goback";
      ImageView goback = rootView.findViewById(R.id.goback);
      if (goback == null) {
        break missingId;
      }

      missingId = "gridView";
      GridView gridView = rootView.findViewById(R.id.gridView);
      if (gridView == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException if the layout's top element
      // is of another type.
      return new ActivityPaperSelectBinding((LinearLayout) rootView, data, goback, gridView,
          title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
