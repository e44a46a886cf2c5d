/*
 * Binds one temp_journal_item row, giving callers typed references to fifteen child views and the
 * LinearLayout root. The inflate overloads create the row and pass it to bind, which resolves each
 * ID in field order and throws NullPointerException naming the first absent view; the private
 * constructor runs only after every lookup succeeds. All fields are final, so a binding stays tied
 * to the single view tree it was made from, and another row needs its own bind call on that row's
 * root.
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
 * 体温的体征数据记录
 */
public final class TempJournalItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout date;

  @NonNull
  public final ImageView imageView41;

  /**
   * Found under R.id.latest_record_ll; the field name is the camelCase form of that underscored
   * ID, which is also the spelling the exception message uses.
   */
  @NonNull
  public final LinearLayout latestRecordLl;

  @NonNull
  public final TextView resultTv;

  @NonNull
  public final LinearLayout sardSplit;

  @NonNull
  public final TextView temperatureTv;

  @NonNull
  public final TextView temperatureUnit;

  @NonNull
  public final TextView testingDate;

  @NonNull
  public final TextView testingWeek;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView textView69;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView typeTv;

  /**
   * A plain View, so it can be shown, hidden or resized but needs a cast for anything
   * subclass-specific.
   */
  @NonNull
  public final View underlineSplit;

  /**
   * Private, so the only way to obtain a binding is through bind, which fills all sixteen
   * arguments with non-null views.
   */
  private TempJournalItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull LinearLayout date, @NonNull ImageView imageView41,
      @NonNull LinearLayout latestRecordLl, @NonNull TextView resultTv,
      @NonNull LinearLayout sardSplit, @NonNull TextView temperatureTv,
      @NonNull TextView temperatureUnit, @NonNull TextView testingDate,
      @NonNull TextView testingWeek, @NonNull TextView textView38, @NonNull TextView textView69,
      @NonNull TextView timeTv, @NonNull TextView typeTv, @NonNull View underlineSplit) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.date = date;
    this.imageView41 = imageView41;
    this.latestRecordLl = latestRecordLl;
    this.resultTv = resultTv;
    this.sardSplit = sardSplit;
    this.temperatureTv = temperatureTv;
    this.temperatureUnit = temperatureUnit;
    this.testingDate = testingDate;
    this.testingWeek = testingWeek;
    this.textView38 = textView38;
    this.textView69 = textView69;
    this.timeTv = timeTv;
    this.typeTv = typeTv;
    this.underlineSplit = underlineSplit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TempJournalItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes yield no LayoutParams; pass the eventual
    // container to the three-argument overload to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TempJournalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the row root; with attach true it would
    // return parent, and bind's LinearLayout cast would fail.
    View root = inflater.inflate(R.layout.temp_journal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TempJournalItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // A miss at any lookup breaks out to the throw; with typeTv and checkBox both absent the
    // message reads "checkBox", the first of the fifteen checks.
    missingId: {
      id = R.id.checkBox;
      // findViewById casts to the declared type, so a view of another class under this ID throws
      // ClassCastException here rather than reaching the null check.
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

      id = R.id.imageView41;
      ImageView imageView41 = rootView.findViewById(id);
      if (imageView41 == null) {
        missingId = "imageView41";
        break missingId;
      }

      id = R.id.latest_record_ll;
      LinearLayout latestRecordLl = rootView.findViewById(id);
      if (latestRecordLl == null) {
        missingId = "latestRecordLl";
        break missingId;
      }

      id = R.id.result_tv;
      TextView resultTv = rootView.findViewById(id);
      if (resultTv == null) {
        missingId = "resultTv";
        break missingId;
      }

      // This ID, like checkBox, date, testingDate, testingWeek and underlineSplit, is also used by
      // OtherJournalItemBinding; if it is renamed in only one layout, the R.id constant survives
      // through the other and this lookup fails at runtime instead of at build time.
      id = R.id.sardSplit;
      LinearLayout sardSplit = rootView.findViewById(id);
      if (sardSplit == null) {
        missingId = "sardSplit";
        break missingId;
      }

      id = R.id.temperature_tv;
      TextView temperatureTv = rootView.findViewById(id);
      if (temperatureTv == null) {
        missingId = "temperatureTv";
        break missingId;
      }

      id = R.id.temperature_unit;
      TextView temperatureUnit = rootView.findViewById(id);
      if (temperatureUnit == null) {
        missingId = "temperatureUnit";
        break missingId;
      }

      id = R.id.testingDate;
      TextView testingDate = rootView.findViewById(id);
      if (testingDate == null) {
        missingId = "testingDate";
        break missingId;
      }

      id = R.id.testingWeek;
      TextView testingWeek = rootView.findViewById(id);
      if (testingWeek == null) {
        missingId = "testingWeek";
        break missingId;
      }

      id = R.id.textView38;
      TextView textView38 = rootView.findViewById(id);
      if (textView38 == null) {
        missingId = "textView38";
        break missingId;
      }

      id = R.id.textView69;
      TextView textView69 = rootView.findViewById(id);
      if (textView69 == null) {
        missingId = "textView69";
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        missingId = "timeTv";
        break missingId;
      }

      id = R.id.type_tv;
      TextView typeTv = rootView.findViewById(id);
      if (typeTv == null) {
        missingId = "typeTv";
        break missingId;
      }

      id = R.id.underlineSplit;
      View underlineSplit = rootView.findViewById(id);
      if (underlineSplit == null) {
        missingId = "underlineSplit";
        break missingId;
      }

      return new TempJournalItemBinding((LinearLayout) rootView, checkBox, date, imageView41,
          latestRecordLl, resultTv, sardSplit, temperatureTv, temperatureUnit, testingDate,
          testingWeek, textView38, textView69, timeTv, typeTv, underlineSplit);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
