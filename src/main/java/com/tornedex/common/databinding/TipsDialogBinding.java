/*
 * Gives typed access to the tips_dialog layout: content and title text, the ensure button and the
 * title_ll bar. inflate builds the layout and hands its root to bind, which resolves all four
 * children by id before constructing the binding, so a returned instance never lacks a view.
 */
package com.tornedex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.common.R;

public final class TipsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final Button ensure;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleLl;

  private TipsDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull Button ensure, @NonNull TextView title, @NonNull LinearLayout titleLl) {
    this.rootView = rootView;
    this.content = content;
    this.ensure = ensure;
    this.title = title;
    this.titleLl = titleLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout parameters while leaving the attach
    // decision to the flag; parent must be non-null when that flag is true.
    View root = inflater.inflate(R.layout.tips_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipsDialogBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // Each step records the name of the view it is about to find; a null result breaks out with
    // that name, e.g. a missing title_ll gives "Missing required view with ID: titleLl".
    missingView: {
      missingId = "content";
      TextView content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingView;
      }

      missingId = "ensure";
      Button ensure = rootView.findViewById(R.id.ensure);
      if (ensure == null) {
        break missingView;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingView;
      }

      missingId = "titleLl";
      LinearLayout titleLl = rootView.findViewById(R.id.title_ll);
      if (titleLl == null) {
        break missingView;
      }

      // Requires a LinearLayout root; the cast fails otherwise.
      return new TipsDialogBinding((LinearLayout) rootView, content, ensure, title, titleLl);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
