/*
 * Binds the fragment_color_card_1v layout, whose root is a LinearLayout, to three ImageView and
 * three TextView fields. inflate builds the view tree and passes it to bind. bind resolves each ID
 * in turn and stops with a NullPointerException that names the first missing field. Only a
 * complete set of views reaches the private constructor, and the fields stay fixed after that.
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

public final class FragmentColorCard1vBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final ImageView imageView28;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView3;

  private FragmentColorCard1vBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView18, @NonNull ImageView imageView28, @NonNull ImageView imageView8,
      @NonNull TextView textView13, @NonNull TextView textView23, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.imageView18 = imageView18;
    this.imageView28 = imageView28;
    this.imageView8 = imageView8;
    this.textView13 = textView13;
    this.textView23 = textView23;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentColorCard1vBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentColorCard1vBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below so that bind receives the card root; an inflater asked
    // to attach would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_color_card_1v, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in this order: imageView18, imageView28, imageView8, then the three TextViews. If
   * both imageView28 and textView3 are absent, only imageView28 is reported, because the first
   * break ends the search.
   */
  @NonNull
  public static FragmentColorCard1vBinding bind(@NonNull View rootView) {
    // On the first view not found, break out with its field name for the error below.
    String missingName;
    missingId: {
      missingName = "imageView18";
      ImageView imageView18 = rootView.findViewById(R.id.imageView18);
      if (imageView18 == null) {
        break missingId;
      }

      missingName = "imageView28";
      ImageView imageView28 = rootView.findViewById(R.id.imageView28);
      if (imageView28 == null) {
        break missingId;
      }

      missingName = "imageView8";
      ImageView imageView8 = rootView.findViewById(R.id.imageView8);
      if (imageView8 == null) {
        break missingId;
      }

      missingName = "textView13";
      TextView textView13 = rootView.findViewById(R.id.textView13);
      if (textView13 == null) {
        break missingId;
      }

      missingName = "textView23";
      TextView textView23 = rootView.findViewById(R.id.textView23);
      if (textView23 == null) {
        break missingId;
      }

      missingName = "textView3";
      TextView textView3 = rootView.findViewById(R.id.textView3);
      if (textView3 == null) {
        break missingId;
      }

      // Casting requires the root view to be a LinearLayout; a root of any other type fails here
      // with a ClassCastException.
      return new FragmentColorCard1vBinding((LinearLayout) rootView, imageView18, imageView28,
          imageView8, textView13, textView23, textView3);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
