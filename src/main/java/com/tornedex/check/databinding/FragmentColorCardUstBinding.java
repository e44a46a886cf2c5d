/*
 * Binds the fragment_color_card_ust layout, rooted in a LinearLayout, to two ImageView and two
 * TextView fields. Inflation and binding follow the same path: inflate creates the tree, and bind
 * resolves each required ID and fails fast on the first one missing. Only a fully resolved set of
 * views is passed to the private constructor, and the fields never change afterwards.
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

public final class FragmentColorCardUstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView3;

  private FragmentColorCardUstBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView18, @NonNull ImageView imageView8, @NonNull TextView textView13,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.imageView18 = imageView18;
    this.imageView8 = imageView8;
    this.textView13 = textView13;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentColorCardUstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentColorCardUstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params and never attaches, so bind gets the card
    // root rather than the parent; attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_color_card_ust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go imageView18, imageView8, textView13, textView3. If imageView8 is absent, the
   * exception names "imageView8" and the two TextViews are not searched.
   */
  @NonNull
  public static FragmentColorCardUstBinding bind(@NonNull View rootView) {
    // On the first view not found, break out with its field name for the error below.
    String missingName;
    missingId: {
      missingName = "imageView18";
      ImageView imageView18 = rootView.findViewById(R.id.imageView18);
      if (imageView18 == null) {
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

      missingName = "textView3";
      TextView textView3 = rootView.findViewById(R.id.textView3);
      if (textView3 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws a
      // ClassCastException after all four lookups have succeeded.
      return new FragmentColorCardUstBinding((LinearLayout) rootView, imageView18, imageView8,
          textView13, textView3);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
