/*
 * Binds one other_journal_item row to typed references for its eleven child views and its
 * LinearLayout root. The inflate overloads create the row and pass it to bind, which resolves each
 * view by ID in field order and throws NullPointerException naming the first absent one; the
 * private constructor is reached only after every lookup succeeded. Fields are final, so one
 * binding always refers to the views of the single tree it was made from.
 */
package com.tornedex.check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.check.R;

public final class OtherJournalItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout date;

  @NonNull
  public final TextView diagnose;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView paperModel;

  @NonNull
  public final LinearLayout sardSplit;

  @NonNull
  public final TextView testingDate;

  @NonNull
  public final TextView testingTime;

  @NonNull
  public final TextView testingWeek;

  @NonNull
  public final TextView textView5;

  /**
   * Typed as a plain View, so only View members are reachable without a cast; bind accepts any
   * view class under this ID.
   */
  @NonNull
  public final View underlineSplit;

  private OtherJournalItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull LinearLayout date, @NonNull TextView diagnose, @NonNull ImageView imageView3,
      @NonNull TextView paperModel, @NonNull LinearLayout sardSplit,
      @NonNull TextView testingDate, @NonNull TextView testingTime, @NonNull TextView testingWeek,
      @NonNull TextView textView5, @NonNull View underlineSplit) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.date = date;
    this.diagnose = diagnose;
    this.imageView3 = imageView3;
    this.paperModel = paperModel;
    this.sardSplit = sardSplit;
    this.testingDate = testingDate;
    this.testingTime = testingTime;
    this.testingWeek = testingWeek;
    this.textView5 = textView5;
    this.underlineSplit = underlineSplit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherJournalItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to make LayoutParams from, so the root's
    // layout_ attributes are ignored until the row is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherJournalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching afterwards keeps the returned view the row root; with true the
    // inflater would return the parent, and the LinearLayout cast in bind would fail.
    View root = inflater.inflate(R.layout.other_journal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherJournalItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each miss jumps straight to the throw below: if date and testingTime were both absent, only
    // "date" is reported, since date is looked up second and testingTime eighth.
    missingId: {
      id = R.id.checkBox;
      // findViewById casts to the declared type, so a view of a different class under this ID
      // throws ClassCastException here instead of giving a null result.
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        missingId = "checkBox";
        break missingId;
      }

      id = R.id.date;
      LinearLayout date = rootView.findViewById(id);
      if (date == null) {
        missingId = "date";
        break missingId;
      }

      id = R.id.diagnose;
      TextView diagnose = rootView.findViewById(id);
      if (diagnose == null) {
        missingId = "diagnose";
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        missingId = "imageView3";
        break missingId;
      }

      id = R.id.paperModel;
      TextView paperModel = rootView.findViewById(id);
      if (paperModel == null) {
        missingId = "paperModel";
        break missingId;
      }

      id = R.id.sardSplit;
      LinearLayout sardSplit = rootView.findViewById(id);
      if (sardSplit == null) {
        missingId = "sardSplit";
        break missingId;
      }

      id = R.id.testingDate;
      TextView testingDate = rootView.findViewById(id);
      if (testingDate == null) {
        missingId = "testingDate";
        break missingId;
      }

      id = R.id.testingTime;
      TextView testingTime = rootView.findViewById(id);
      if (testingTime == null) {
        missingId = "testingTime";
        break missingId;
      }

      id = R.id.testingWeek;
      TextView testingWeek = rootView.findViewById(id);
      if (testingWeek == null) {
        missingId = "testingWeek";
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        missingId = "textView5";
        break missingId;
      }

      id = R.id.underlineSplit;
      View underlineSplit = rootView.findViewById(id);
      if (underlineSplit == null) {
        missingId = "underlineSplit";
        break missingId;
      }

      return new OtherJournalItemBinding((LinearLayout) rootView, checkBox, date, diagnose,
          imageView3, paperModel, sardSplit, testingDate, testingTime, testingWeek, textView5,
          underlineSplit);
    }
    // The message carries the field name, not the resource name; for every ID in this class the
    // two spellings match.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
