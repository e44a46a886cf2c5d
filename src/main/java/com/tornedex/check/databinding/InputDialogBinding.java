/*
 * Gives typed access to the views of the input_dialog layout: two buttons, an editable field and a
 * title. Inflate builds the tree and passes it to bind, which resolves each id under the root.
 * Bind throws on the first missing id and otherwise returns an immutable holder whose getRoot
 * gives the LinearLayout at the top.
 */
package com.tornedex.check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.check.R;

/**
 * Created only through bind, since the constructor is private, so every public field is non-null
 * once an instance exists.
 */
public final class InputDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button ensure;

  /**
   * A view with this id must be an EditText or a subclass. Otherwise the cast on bind's assignment
   * throws ClassCastException.
   */
  @NonNull
  public final EditText inputText;

  @NonNull
  public final TextView title;

  /**
   * Declared as plain View, so any view class with this id passes.
   */
  @NonNull
  public final View view4;

  private InputDialogBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull Button ensure, @NonNull EditText inputText, @NonNull TextView title,
      @NonNull View view4) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.ensure = ensure;
    this.inputText = inputText;
    this.title = title;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned root is this layout's own top view. A true
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputDialogBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in field order. A null stores the id's name and breaks past the return, so only
    // the first missing id is reported.
    missingId: {
      Button cancel = rootView.findViewById(R.id.cancel);
      if (cancel == null) {
        missingId = "cancel";
        break missingId;
      }
      Button ensure = rootView.findViewById(R.id.ensure);
      if (ensure == null) {
        missingId = "ensure";
        break missingId;
      }
      EditText inputText = rootView.findViewById(R.id.inputText);
      if (inputText == null) {
        missingId = "inputText";
        break missingId;
      }
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        missingId = "title";
        break missingId;
      }
      View view4 = rootView.findViewById(R.id.view4);
      if (view4 == null) {
        missingId = "view4";
        break missingId;
      }
      return new InputDialogBinding((LinearLayout) rootView, cancel, ensure, inputText, title,
          view4);
    }
    // For example, a layout lacking ensure yields "Missing required view with ID: ensure", and
    // inputText, title and view4 are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
