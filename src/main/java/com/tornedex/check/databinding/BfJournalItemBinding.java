/*
 * Binds the bf_journal_item layout: inflate creates the view tree from that layout resource and
 * passes its root to bind, which finds each required child by ID, casts it, and builds the binding
 * through the private constructor. Callers then use the public final fields and getRoot instead of
 * repeated findViewById calls; a missing view stops bind with a NullPointerException naming it.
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

/**
 * Each instance is tied to one inflated tree, so a list showing many of these layouts needs one
 * binding per row.
 */
public final class BfJournalItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout date;

  @NonNull
  public final TextView diagnose;

  @NonNull
  public final TextView hgbValue;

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
   * Declared as plain View, so any widget type may carry this ID in the layout; bind looks it up
   * without a cast and so cannot fail with ClassCastException for it.
   */
  @NonNull
  public final View underlineSplit;

  @NonNull
  public final TextView value;

  /**
   * Only bind calls this; the argument order there must match this parameter list, since several
   * neighbouring TextView parameters could be swapped without a compile error.
   */
  private BfJournalItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull LinearLayout date, @NonNull TextView diagnose, @NonNull TextView hgbValue,
      @NonNull ImageView imageView3, @NonNull TextView paperModel, @NonNull LinearLayout sardSplit,
      @NonNull TextView testingDate, @NonNull TextView testingTime, @NonNull TextView testingWeek,
      @NonNull TextView textView5, @NonNull View underlineSplit, @NonNull TextView value) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.date = date;
    this.diagnose = diagnose;
    this.hgbValue = hgbValue;
    this.imageView3 = imageView3;
    this.paperModel = paperModel;
    this.sardSplit = sardSplit;
    this.testingDate = testingDate;
    this.testingTime = testingTime;
    this.testingWeek = testingWeek;
    this.textView5 = textView5;
    this.underlineSplit = underlineSplit;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BfJournalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BfJournalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that root is the inflated layout itself; parent is still given so the
    // inflater can build LayoutParams for the root from it.
    View root = inflater.inflate(R.layout.bf_journal_item, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BfJournalItemBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so a missing one can be reported.
    String missingId;
    // Any break leaves this block for the throw after it; the block ends in a return, so success
    // never reaches the throw.
    missingId: {
      missingId = "checkBox";
      CheckBox checkBox = (CheckBox) rootView.findViewById(R.id.checkBox);
      if (checkBox == null) {
        break missingId;
      }

      missingId = "date";
      LinearLayout date = (LinearLayout) rootView.findViewById(R.id.date);
      if (date == null) {
        break missingId;
      }

      missingId = "diagnose";
      TextView diagnose = (TextView) rootView.findViewById(R.id.diagnose);
      if (diagnose == null) {
        break missingId;
      }

      missingId = "hgbValue";
      TextView hgbValue = (TextView) rootView.findViewById(R.id.hgbValue);
      if (hgbValue == null) {
        break missingId;
      }

      missingId = "imageView3";
      ImageView imageView3 = (ImageView) rootView.findViewById(R.id.imageView3);
      if (imageView3 == null) {
        break missingId;
      }

      missingId = "paperModel";
      TextView paperModel = (TextView) rootView.findViewById(R.id.paperModel);
      if (paperModel == null) {
        break missingId;
      }

      missingId = "sardSplit";
      LinearLayout sardSplit = (LinearLayout) rootView.findViewById(R.id.sardSplit);
      if (sardSplit == null) {
        break missingId;
      }

      missingId = "testingDate";
      TextView testingDate = (TextView) rootView.findViewById(R.id.testingDate);
      if (testingDate == null) {
        break missingId;
      }

      missingId = "testingTime";
      TextView testingTime = (TextView) rootView.findViewById(R.id.testingTime);
      if (testingTime == null) {
        break missingId;
      }

      missingId = "testingWeek";
      TextView testingWeek = (TextView) rootView.findViewById(R.id.testingWeek);
      if (testingWeek == null) {
        break missingId;
      }

      missingId = "textView5";
      TextView textView5 = (TextView) rootView.findViewById(R.id.textView5);
      if (textView5 == null) {
        break missingId;
      }

      missingId = "underlineSplit";
      // The only lookup without a cast, matching the View field type.
      View underlineSplit = rootView.findViewById(R.id.underlineSplit);
      if (underlineSplit == null) {
        break missingId;
      }

      missingId = "value";
      TextView value = (TextView) rootView.findViewById(R.id.value);
      if (value == null) {
        break missingId;
      }

      // rootView itself is cast to LinearLayout, so a root of any other type fails here with
      // ClassCastException.
      return new BfJournalItemBinding((LinearLayout) rootView, checkBox, date, diagnose, hgbValue,
          imageView3, paperModel, sardSplit, testingDate, testingTime, testingWeek, textView5,
          underlineSplit, value);
    }
    // With checkBox present but date missing, lookup stops at date and the message ends in date;
    // later views such as value are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
