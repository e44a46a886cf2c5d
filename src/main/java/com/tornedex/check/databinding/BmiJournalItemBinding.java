/*
 * Wraps the bmi_journal_item layout in an object that holds typed references to its root
 * LinearLayout and fifteen child views, so callers reach each widget through a field instead of
 * repeated lookups. A caller either calls inflate, which builds the layout and passes its root to
 * bind, or calls bind directly on a hierarchy that already contains this layout. bind looks up
 * every child by ID in a fixed order and throws a NullPointerException naming the first absent
 * view, so a finished instance never holds a null field.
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
 * Instances never change: every field is final and set once in the private constructor, which only
 * bind calls.
 */
public final class BmiJournalItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the view it is given to LinearLayout, so
   * the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout date;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView ratioFat;

  @NonNull
  public final LinearLayout sardSplit;

  @NonNull
  public final TextView testingDate;

  @NonNull
  public final TextView testingTime;

  @NonNull
  public final TextView testingWeek;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView57;

  @NonNull
  public final TextView textView59;

  @NonNull
  public final TextView typeText;

  /**
   * Looked up as a plain View, so any view type carrying this ID is accepted.
   */
  @NonNull
  public final View underlineSplit;

  @NonNull
  public final TextView weight;

  /**
   * Private so that every instance comes from bind, which has already checked each argument for
   * null.
   */
  private BmiJournalItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull LinearLayout date, @NonNull ImageView imageView3, @NonNull TextView ratioFat,
      @NonNull LinearLayout sardSplit, @NonNull TextView testingDate,
      @NonNull TextView testingTime, @NonNull TextView testingWeek, @NonNull TextView textView38,
      @NonNull TextView textView5, @NonNull TextView textView57, @NonNull TextView textView59,
      @NonNull TextView typeText, @NonNull View underlineSplit, @NonNull TextView weight) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.date = date;
    this.imageView3 = imageView3;
    this.ratioFat = ratioFat;
    this.sardSplit = sardSplit;
    this.testingDate = testingDate;
    this.testingTime = testingTime;
    this.testingWeek = testingWeek;
    this.textView38 = textView38;
    this.textView5 = textView5;
    this.textView57 = textView57;
    this.textView59 = textView59;
    this.typeText = typeText;
    this.underlineSplit = underlineSplit;
    this.weight = weight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static BmiJournalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BmiJournalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than the parent, while passing parent still lets it build layout params that suit that
    // parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.bmi_journal_item, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches rootView and its descendants; the checks run in field order, so when
   * several views are absent only the first is reported.
   */
  @NonNull
  public static BmiJournalItemBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // Labeled block: any break skips the return at its end and lands on the throw, with missingId
    // still holding the name of the view that was not found.
    missingId: {
      // Assigned before each lookup so a failed check leaves the right name behind; for example,
      // if checkBox is found but date is not, the message ends in date.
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

      missingId = "imageView3";
      ImageView imageView3 = rootView.findViewById(R.id.imageView3);
      if (imageView3 == null) {
        break missingId;
      }

      missingId = "ratioFat";
      TextView ratioFat = rootView.findViewById(R.id.ratioFat);
      if (ratioFat == null) {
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

      missingId = "textView38";
      TextView textView38 = rootView.findViewById(R.id.textView38);
      if (textView38 == null) {
        break missingId;
      }

      missingId = "textView5";
      TextView textView5 = rootView.findViewById(R.id.textView5);
      if (textView5 == null) {
        break missingId;
      }

      missingId = "textView57";
      TextView textView57 = rootView.findViewById(R.id.textView57);
      if (textView57 == null) {
        break missingId;
      }

      missingId = "textView59";
      TextView textView59 = rootView.findViewById(R.id.textView59);
      if (textView59 == null) {
        break missingId;
      }

      missingId = "typeText";
      TextView typeText = rootView.findViewById(R.id.typeText);
      if (typeText == null) {
        break missingId;
      }

      missingId = "underlineSplit";
      View underlineSplit = rootView.findViewById(R.id.underlineSplit);
      if (underlineSplit == null) {
        break missingId;
      }

      missingId = "weight";
      TextView weight = rootView.findViewById(R.id.weight);
      if (weight == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new BmiJournalItemBinding((LinearLayout) rootView, checkBox, date, imageView3,
          ratioFat, sardSplit, testingDate, testingTime, testingWeek, textView38, textView5,
          textView57, textView59, typeText, underlineSplit, weight);
    }
    // The message is the fixed prefix plus the name, for example Missing required view with ID:
    // weight.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
