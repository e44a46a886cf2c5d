/*
 * Binds an inflated uc_journal_item row, a LinearLayout root with eleven required descendants, to
 * typed final fields. Callers either use one of the two inflate methods, both of which end in
 * bind, or call bind directly on a view tree they already hold. bind checks every child in
 * declaration order and constructs the holder only when none is missing, so a returned instance
 * never carries a null field.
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

public final class UcJournalItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Typed as LinearLayout, so the view with this ID must be a LinearLayout or a subclass.
   * Otherwise the assignment in bind fails with a ClassCastException.
   */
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

  @NonNull
  public final View underlineSplit;

  /**
   * Only bind calls this, and the argument order must match the parameter list. Swapping two
   * TextView arguments would still compile but would bind the wrong views.
   */
  private UcJournalItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull LinearLayout date, @NonNull TextView diagnose, @NonNull ImageView imageView3,
      @NonNull TextView paperModel, @NonNull LinearLayout sardSplit, @NonNull TextView testingDate,
      @NonNull TextView testingTime, @NonNull TextView testingWeek, @NonNull TextView textView5,
      @NonNull View underlineSplit) {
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

  /**
   * Inflates with no parent and no attachment, so the returned root stays detached until it is
   * added to a container.
   */
  @NonNull
  public static UcJournalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcJournalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. parent only supplies layout parameters, and the branch
    // below does the attaching, which fails if parent is null.
    View root = inflater.inflate(R.layout.uc_journal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcJournalItemBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Lookups run in a fixed order and stop at the first null. missingId is set before each
    // search, so it always holds the name of the view just looked for. With imageView3 absent, the
    // first three views are found, the break fires with missingId equal to imageView3, and
    // paperModel and the later views are never searched.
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

      missingId = "imageView3";
      ImageView imageView3 = rootView.findViewById(R.id.imageView3);
      if (imageView3 == null) {
        break missingId;
      }

      missingId = "paperModel";
      TextView paperModel = rootView.findViewById(R.id.paperModel);
      if (paperModel == null) {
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

      return new UcJournalItemBinding((LinearLayout) rootView, checkBox, date, diagnose, imageView3,
          paperModel, sardSplit, testingDate, testingTime, testingWeek, textView5, underlineSplit);
    }
    // The message joins the fixed prefix with the recorded name, for example "Missing required
    // view with ID: paperModel".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
