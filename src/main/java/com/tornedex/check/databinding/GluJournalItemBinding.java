/*
 * Gives typed access to the views of the glu_journal_item layout. Inflate builds the tree from
 * that layout and hands it to bind; bind can also be called directly on a root that is already
 * inflated. Bind resolves every id under the root before constructing the holder. An absent id
 * stops binding with a NullPointerException naming it, so any instance returned has every field
 * set.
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
 * Instances are immutable: every reference is final and is assigned once by the private
 * constructor, which only bind calls.
 */
public final class GluJournalItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Bind casts the root to LinearLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * The id date resolves to a LinearLayout container, not a text view, so date text has to be set
   * through its children, such as testingDate.
   */
  @NonNull
  public final LinearLayout date;

  @NonNull
  public final TextView diagnose;

  @NonNull
  public final TextView gluValue;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView projectName;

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
   * The constructor stores the references as given. The non-null guarantee comes from bind's
   * checks, not from anything done here.
   */
  private GluJournalItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull LinearLayout date, @NonNull TextView diagnose, @NonNull TextView gluValue,
      @NonNull ImageView imageView3, @NonNull TextView projectName, @NonNull LinearLayout sardSplit,
      @NonNull TextView testingDate, @NonNull TextView testingTime, @NonNull TextView testingWeek,
      @NonNull TextView textView5, @NonNull View underlineSplit) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.date = date;
    this.diagnose = diagnose;
    this.gluValue = gluValue;
    this.imageView3 = imageView3;
    this.projectName = projectName;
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
   * Inflates detached, with no parent, so the root's XML layout width and height are not applied
   * until someone adds it to a container.
   */
  @NonNull
  public static GluJournalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GluJournalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding manually below keeps root as the item's own view. The
    // parent still supplies layout parameters, and a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.glu_journal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup is followed by a null test. The first failure stores the id's name in missingId
   * and breaks to the throw, so lookups after it never run.
   */
  @NonNull
  public static GluJournalItemBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // The generic findViewById casts to CheckBox on assignment. A view of another class with
      // this id raises ClassCastException at this point.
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
      TextView gluValue = rootView.findViewById(R.id.gluValue);
      if (gluValue == null) {
        missingId = "gluValue";
        break missingId;
      }
      ImageView imageView3 = rootView.findViewById(R.id.imageView3);
      if (imageView3 == null) {
        missingId = "imageView3";
        break missingId;
      }
      TextView projectName = rootView.findViewById(R.id.projectName);
      if (projectName == null) {
        missingId = "projectName";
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
      // Typed as plain View, so any view class carrying this id is accepted.
      View underlineSplit = rootView.findViewById(R.id.underlineSplit);
      if (underlineSplit == null) {
        missingId = "underlineSplit";
        break missingId;
      }
      // Reached only when every lookup found its view. The root cast is applied last.
      return new GluJournalItemBinding((LinearLayout) rootView, checkBox, date, diagnose, gluValue,
          imageView3, projectName, sardSplit, testingDate, testingTime, testingWeek, textView5,
          underlineSplit);
    }
    // For example, if checkBox is found but date is absent, the message is "Missing required view
    // with ID: date" and diagnose onward are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
