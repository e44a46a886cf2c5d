/*
 * Wraps the list_dialog_item layout so callers reach its one text view without their own lookup.
 * Both inflate overloads pass the new view tree to bind, which finds the quantum view once and
 * keeps it, with the LinearLayout root, in final fields.
 */
package com.tornedex.check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.check.R;

public final class ListDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView quantum;

  private ListDialogItemBinding(@NonNull LinearLayout rootView, @NonNull TextView quantum) {
    this.rootView = rootView;
    this.quantum = quantum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater, so the returned view is always the
    // layout root that bind expects; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDialogItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.quantum;
      TextView quantum = rootView.findViewById(id);
      if (quantum == null) {
        missingId = "quantum";
        break missingId;
      }

      return new ListDialogItemBinding((LinearLayout) rootView, quantum);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
