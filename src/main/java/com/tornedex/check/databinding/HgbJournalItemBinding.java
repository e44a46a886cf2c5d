/*
 * Gives typed access to the views of the hgb_journal_item layout. Inflate produces the view tree
 * and passes it to bind; bind can also be given an already inflated root. Bind looks up each id in
 * a fixed order and throws on the first one it cannot find. Only when all lookups succeed does it
 * construct the holder, so a returned instance has no null fields.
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
 * Every field is final and set once in the private constructor, reachable only through bind.
 */
public final class HgbJournalItemBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. Binding casts it to LinearLayout, so the layout's root
   * element must be that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * This id names a LinearLayout container, not a text view; the date, time and week texts sit in
   * separate TextView fields.
   */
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

  @NonNull
  public final View underlineSplit;

  /**
   * The constructor stores each reference unchanged and validates nothing. Bind has already
   * rejected any null lookup before calling it.
   */
  private HgbJournalItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull LinearLayout date, @NonNull TextView diagnose, @NonNull TextView hgbValue,
      @NonNull ImageView imageView3, @NonNull TextView paperModel, @NonNull LinearLayout sardSplit,
      @NonNull TextView testingDate, @NonNull TextView testingTime, @NonNull TextView testingWeek,
      @NonNull TextView textView5, @NonNull View underlineSplit) {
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
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the returned tree is detached and its XML layout parameters
   * stay unresolved until it is added somewhere.
   */
  @NonNull
  public static HgbJournalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HgbJournalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is never asked to attach, so it returns this layout's root rather than the
    // parent. The parent only supplies layout parameters, and attaching is done manually below
    // when requested.
    View root = inflater.inflate(R.layout.hgb_journal_item, parent, false);
    // Requesting attachment with a null parent reaches addView on null, so a true flag needs a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each field's id with findViewById, which searches the root and its descendants. The
   * first null sets missingId and breaks out of the labelled block, skipping every later lookup.
   */
  @NonNull
  public static HgbJournalItemBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      CheckBox checkBox = rootView.findViewById(R.id.checkBox);
      if (checkBox == null) {
        missingId = "checkBox";
        break missingId;
      }
      LinearLayout date = rootView.findViewById(R.id.date);
      if (date == null) {
        missingId = "date";
        break missingId;
      }
      TextView diagnose = rootView.findViewById(R.id.diagnose);
      if (diagnose == null) {
        missingId = "diagnose";
        break missingId;
      }
      // The assignment casts through the generic findViewById. A non-TextView carrying this id
      // raises ClassCastException before the null test.
      TextView hgbValue = rootView.findViewById(R.id.hgbValue);
      if (hgbValue == null) {
        missingId = "hgbValue";
        break missingId;
      }
      ImageView imageView3 = rootView.findViewById(R.id.imageView3);
      if (imageView3 == null) {
        missingId = "imageView3";
        break missingId;
      }
      TextView paperModel = rootView.findViewById(R.id.paperModel);
      if (paperModel == null) {
        missingId = "paperModel";
        break missingId;
      }
      LinearLayout sardSplit = rootView.findViewById(R.id.sardSplit);
      if (sardSplit == null) {
        missingId = "sardSplit";
        break missingId;
      }
      TextView testingDate = rootView.findViewById(R.id.testingDate);
      if (testingDate == null) {
        missingId = "testingDate";
        break missingId;
      }
      TextView testingTime = rootView.findViewById(R.id.testingTime);
      if (testingTime == null) {
        missingId = "testingTime";
        break missingId;
      }
      TextView testingWeek = rootView.findViewById(R.id.testingWeek);
      if (testingWeek == null) {
        missingId = "testingWeek";
        break missingId;
      }
      TextView textView5 = rootView.findViewById(R.id.textView5);
      if (textView5 == null) {
        missingId = "textView5";
        break missingId;
      }
      // Declared as plain View, so this lookup imposes no type on the view carrying the id.
      View underlineSplit = rootView.findViewById(R.id.underlineSplit);
      if (underlineSplit == null) {
        missingId = "underlineSplit";
        break missingId;
      }
      return new HgbJournalItemBinding((LinearLayout) rootView, checkBox, date, diagnose, hgbValue,
          imageView3, paperModel, sardSplit, testingDate, testingTime, testingWeek, textView5,
          underlineSplit);
    }
    // For example, if hgbValue is absent but checkBox, date and diagnose are found, the message
    // ends in hgbValue and paperModel is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
