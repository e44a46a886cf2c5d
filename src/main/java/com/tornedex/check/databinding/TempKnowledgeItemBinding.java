/*
 * Binds a temp_knowledge_item row: inflate creates the tree and bind finds three child views by ID
 * in field order, stores them with the LinearLayout root in final fields, and throws
 * NullPointerException naming the first one absent.
 */
package com.tornedex.check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.check.R;

public final class TempKnowledgeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private TempKnowledgeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView createTime,
      @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.createTime = createTime;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TempKnowledgeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TempKnowledgeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the row root for bind to cast; the optional
    // attach below requires a non-null parent.
    View root = inflater.inflate(R.layout.temp_knowledge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TempKnowledgeItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.createTime;
      TextView createTime = rootView.findViewById(id);
      if (createTime == null) {
        missingId = "createTime";
        break missingId;
      }

      // R.id.image is also looked up by other bindings; any root containing that ID satisfies this
      // lookup, regardless of which layout file it came from.
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        missingId = "image";
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        missingId = "title";
        break missingId;
      }

      // The root is cast, not looked up, so a non-LinearLayout root throws ClassCastException even
      // when all three children were found.
      return new TempKnowledgeItemBinding((LinearLayout) rootView, createTime, image, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
