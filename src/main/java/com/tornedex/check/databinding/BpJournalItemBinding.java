/*
 * Binds the bp_journal_item layout to an object holding its root LinearLayout and eleven child
 * views as typed fields. Creation goes through inflate, which builds the layout and then calls
 * bind, or through bind alone on an existing view. bind checks each child by ID in field order and
 * throws a NullPointerException with the first absent view's name, so a returned instance has no
 * null fields.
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
 * Every field is final and assigned once in the private constructor; bind is the only path that
 * creates an instance.
 */
public final class BpJournalItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; must be a LinearLayout because bind casts the passed view to that type.
   */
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
   * Found as a plain View, so the widget under this ID may be of any view class.
   */
  @NonNull
  public final View underlineSplit;

  @NonNull
  public final TextView value;

  private BpJournalItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull LinearLayout date, @NonNull TextView diagnose, @NonNull ImageView imageView3,
      @NonNull LinearLayout sardSplit, @NonNull TextView testingDate,
      @NonNull TextView testingTime, @NonNull TextView testingWeek, @NonNull TextView textView5,
      @NonNull View underlineSplit, @NonNull TextView value) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.date = date;
    this.diagnose = diagnose;
    this.imageView3 = imageView3;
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

  /**
   * Builds the layout with no parent, so its root has no container layout params and stays
   * detached.
   */
  @NonNull
  public static BpJournalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BpJournalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the result as the item's own root instead of parent, while parent
    // still supplies suitable layout params.
    View root = inflater.inflate(R.layout.bp_journal_item, parent, false);
    // parent must not be null here, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and all its descendants by ID; only the first missing view in field order is
   * reported, even if more are absent.
   */
  @NonNull
  public static BpJournalItemBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // The labeled block makes any break skip the return and fall through to the throw, with
    // missingId naming the view that failed.
    missingId: {
      // Updated before each lookup; for example, if checkBox, date and diagnose are found but
      // imageView3 is not, the message ends in imageView3.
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

      missingId = "underlineSplit";
      View underlineSplit = rootView.findViewById(R.id.underlineSplit);
      if (underlineSplit == null) {
        break missingId;
      }

      missingId = "value";
      TextView value = rootView.findViewById(R.id.value);
      if (value == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeeded; the LinearLayout cast throws
      // ClassCastException for any other root type.
      return new BpJournalItemBinding((LinearLayout) rootView, checkBox, date, diagnose,
          imageView3, sardSplit, testingDate, testingTime, testingWeek, textView5, underlineSplit,
          value);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
