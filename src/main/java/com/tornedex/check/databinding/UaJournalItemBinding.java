/*
 * Gives typed access to the twelve child views of an inflated ua_journal_item layout whose root is
 * a LinearLayout. The inflate overloads create the view tree and pass it to bind. bind resolves
 * every child by ID in a fixed order and calls the private constructor only when all of them are
 * found; otherwise it throws, naming the first one absent. The holder keeps final references, so
 * after one lookup pass callers fill in the row through its public fields.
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

public final class UaJournalItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout date;

  @NonNull
  public final TextView diagnose;

  @NonNull
  public final TextView foodText;

  @NonNull
  public final ImageView imageView3;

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

  @NonNull
  public final TextView uaValue;

  /**
   * Declared as a plain View, so a view of any type with this ID satisfies the lookup.
   */
  @NonNull
  public final View underlineSplit;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null.
   */
  private UaJournalItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull LinearLayout date, @NonNull TextView diagnose, @NonNull TextView foodText,
      @NonNull ImageView imageView3, @NonNull LinearLayout sardSplit,
      @NonNull TextView testingDate, @NonNull TextView testingTime, @NonNull TextView testingWeek,
      @NonNull TextView textView5, @NonNull TextView uaValue, @NonNull View underlineSplit) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.date = date;
    this.diagnose = diagnose;
    this.foodText = foodText;
    this.imageView3 = imageView3;
    this.sardSplit = sardSplit;
    this.testingDate = testingDate;
    this.testingTime = testingTime;
    this.testingWeek = testingWeek;
    this.textView5 = textView5;
    this.uaValue = uaValue;
    this.underlineSplit = underlineSplit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout attributes on the root tag are not resolved against any
   * container.
   */
  @NonNull
  public static UaJournalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because the root is added with
   * parent.addView rather than by the inflater.
   */
  @NonNull
  public static UaJournalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ua_journal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UaJournalItemBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // The labelled block gives every failed lookup one exit. Each step records its name first,
    // then breaks if findViewById returns null, which skips the remaining lookups. For example, if
    // checkBox is found but date is absent, the break leaves missingId as date and the message
    // ends in date.
    missingId: {
      missingId = "checkBox";
      CheckBox checkBox = rootView.findViewById(R.id.checkBox);
      if (checkBox == null) {
        break missingId;
      }

      missingId = "date";
      LinearLayout date = rootView.findViewById(R.id.date);
      if (date == null) {
        break missingId;
      }

      missingId = "diagnose";
      TextView diagnose = rootView.findViewById(R.id.diagnose);
      if (diagnose == null) {
        break missingId;
      }

      missingId = "foodText";
      TextView foodText = rootView.findViewById(R.id.foodText);
      if (foodText == null) {
        break missingId;
      }

      missingId = "imageView3";
      ImageView imageView3 = rootView.findViewById(R.id.imageView3);
      if (imageView3 == null) {
        break missingId;
      }

      missingId = "sardSplit";
      LinearLayout sardSplit = rootView.findViewById(R.id.sardSplit);
      if (sardSplit == null) {
        break missingId;
      }

      missingId = "testingDate";
      TextView testingDate = rootView.findViewById(R.id.testingDate);
      if (testingDate == null) {
        break missingId;
      }

      missingId = "testingTime";
      TextView testingTime = rootView.findViewById(R.id.testingTime);
      if (testingTime == null) {
        break missingId;
      }

      missingId = "testingWeek";
      TextView testingWeek = rootView.findViewById(R.id.testingWeek);
      if (testingWeek == null) {
        break missingId;
      }

      missingId = "textView5";
      TextView textView5 = rootView.findViewById(R.id.textView5);
      if (textView5 == null) {
        break missingId;
      }

      missingId = "uaValue";
      TextView uaValue = rootView.findViewById(R.id.uaValue);
      if (uaValue == null) {
        break missingId;
      }

      missingId = "underlineSplit";
      View underlineSplit = rootView.findViewById(R.id.underlineSplit);
      if (underlineSplit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout,
      // even when all children were found.
      return new UaJournalItemBinding((LinearLayout) rootView, checkBox, date, diagnose, foodText,
          imageView3, sardSplit, testingDate, testingTime, testingWeek, textView5, uaValue,
          underlineSplit);
    }
    // Reached only through a break, so missingId always names the view that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
