/*
 * Holds typed references to the root and fifty child views of the fragment_instrument_curve
 * layout, so callers reach each view through a field instead of calling findViewById again. Both
 * inflate overloads lead into bind, which looks up every id under the given root in a fixed order.
 * If all are found, bind builds the object; otherwise it throws, naming the first view it could
 * not find. The root must be a ScrollView because bind casts it to that class. All fields are
 * final and set once, so a binding always reflects the view tree it was built from.
 */
package com.tornedex.check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.check.R;
import com.tornedex.check.view.CustomLineChart;

public final class FragmentInstrumentCurveBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. It is typed as ScrollView because bind casts
   * the root to that class before passing it to the constructor.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public view field here is final and assigned only in the constructor. Since bind never
   * builds an instance with a null lookup result, callers can use these fields without null
   * checks.
   */
  @NonNull
  public final LinearLayout bloodFat;

  @NonNull
  public final LinearLayout bloodPressure;

  @NonNull
  public final CheckBox dbpCheckBox;

  @NonNull
  public final LinearLayout glu;

  @NonNull
  public final LinearLayout gluUaTcSelect;

  @NonNull
  public final CheckBox hrCheckBox;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView23;

  @NonNull
  public final ImageView imageView233;

  @NonNull
  public final ImageView imageView33;

  @NonNull
  public final ImageView imageView333;

  @NonNull
  public final ImageView imageView60;

  @NonNull
  public final ImageView imageView63;

  @NonNull
  public final ImageView imageView68;

  @NonNull
  public final ImageView imageView73;

  @NonNull
  public final CustomLineChart lineChartView;

  @NonNull
  public final LinearLayout nearlyOneMonth;

  @NonNull
  public final TextView nearlyOneMonthText;

  @NonNull
  public final LinearLayout nearlySixMonth;

  @NonNull
  public final TextView nearlySixMonthText;

  @NonNull
  public final LinearLayout nearlyThreeMonth;

  @NonNull
  public final TextView nearlyThreeMonthText;

  @NonNull
  public final LinearLayout nearlyWeek;

  @NonNull
  public final TextView nearlyWeekText;

  @NonNull
  public final LinearLayout project;

  @NonNull
  public final Button projectButton;

  @NonNull
  public final CheckBox sbpCheckBox;

  @NonNull
  public final LinearLayout tc;

  @NonNull
  public final TextView textVie211;

  @NonNull
  public final TextView textView09;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView311;

  @NonNull
  public final TextView textView343;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final TextView textView49;

  @NonNull
  public final LinearLayout ua;

  /**
   * Fields typed as plain View accept any view class at their ids, so for these bind only checks
   * that the id exists somewhere under the root.
   */
  @NonNull
  public final View view14;

  @NonNull
  public final View view15;

  @NonNull
  public final View view16;

  @NonNull
  public final View view25;

  @NonNull
  public final View view26;

  @NonNull
  public final View view47;

  @NonNull
  public final View view5;

  @NonNull
  public final View view56;

  @NonNull
  public final View view6;

  @NonNull
  public final View view89;

  /**
   * Private, so instances come only from bind. The parameters are positional and many share a
   * type, such as the ten ImageViews and ten Views. The argument order in bind's call must
   * therefore match this list exactly, or two views of the same type would land in each other's
   * fields without any compile error.
   */
  private FragmentInstrumentCurveBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout bloodFat, @NonNull LinearLayout bloodPressure,
      @NonNull CheckBox dbpCheckBox, @NonNull LinearLayout glu,
      @NonNull LinearLayout gluUaTcSelect, @NonNull CheckBox hrCheckBox,
      @NonNull ImageView imageView11, @NonNull ImageView imageView13, @NonNull ImageView imageView23,
      @NonNull ImageView imageView233, @NonNull ImageView imageView33,
      @NonNull ImageView imageView333, @NonNull ImageView imageView60,
      @NonNull ImageView imageView63, @NonNull ImageView imageView68, @NonNull ImageView imageView73,
      @NonNull CustomLineChart lineChartView, @NonNull LinearLayout nearlyOneMonth,
      @NonNull TextView nearlyOneMonthText, @NonNull LinearLayout nearlySixMonth,
      @NonNull TextView nearlySixMonthText, @NonNull LinearLayout nearlyThreeMonth,
      @NonNull TextView nearlyThreeMonthText, @NonNull LinearLayout nearlyWeek,
      @NonNull TextView nearlyWeekText, @NonNull LinearLayout project, @NonNull Button projectButton,
      @NonNull CheckBox sbpCheckBox, @NonNull LinearLayout tc, @NonNull TextView textVie211,
      @NonNull TextView textView09, @NonNull TextView textView11, @NonNull TextView textView14,
      @NonNull TextView textView23, @NonNull TextView textView29, @NonNull TextView textView311,
      @NonNull TextView textView343, @NonNull TextView textView39, @NonNull TextView textView49,
      @NonNull LinearLayout ua, @NonNull View view14, @NonNull View view15, @NonNull View view16,
      @NonNull View view25, @NonNull View view26, @NonNull View view47, @NonNull View view5,
      @NonNull View view56, @NonNull View view6, @NonNull View view89) {
    this.rootView = rootView;
    this.bloodFat = bloodFat;
    this.bloodPressure = bloodPressure;
    this.dbpCheckBox = dbpCheckBox;
    this.glu = glu;
    this.gluUaTcSelect = gluUaTcSelect;
    this.hrCheckBox = hrCheckBox;
    this.imageView11 = imageView11;
    this.imageView13 = imageView13;
    this.imageView23 = imageView23;
    this.imageView233 = imageView233;
    this.imageView33 = imageView33;
    this.imageView333 = imageView333;
    this.imageView60 = imageView60;
    this.imageView63 = imageView63;
    this.imageView68 = imageView68;
    this.imageView73 = imageView73;
    this.lineChartView = lineChartView;
    this.nearlyOneMonth = nearlyOneMonth;
    this.nearlyOneMonthText = nearlyOneMonthText;
    this.nearlySixMonth = nearlySixMonth;
    this.nearlySixMonthText = nearlySixMonthText;
    this.nearlyThreeMonth = nearlyThreeMonth;
    this.nearlyThreeMonthText = nearlyThreeMonthText;
    this.nearlyWeek = nearlyWeek;
    this.nearlyWeekText = nearlyWeekText;
    this.project = project;
    this.projectButton = projectButton;
    this.sbpCheckBox = sbpCheckBox;
    this.tc = tc;
    this.textVie211 = textVie211;
    this.textView09 = textView09;
    this.textView11 = textView11;
    this.textView14 = textView14;
    this.textView23 = textView23;
    this.textView29 = textView29;
    this.textView311 = textView311;
    this.textView343 = textView343;
    this.textView39 = textView39;
    this.textView49 = textView49;
    this.ua = ua;
    this.view14 = view14;
    this.view15 = view15;
    this.view16 = view16;
    this.view25 = view25;
    this.view26 = view26;
    this.view47 = view47;
    this.view5 = view5;
    this.view56 = view56;
    this.view6 = view6;
    this.view89 = view89;
  }

  /**
   * Returns the same ScrollView object that bind received, which is the top of the tree that every
   * field lives in.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attach. The root is therefore inflated
   * without layout parameters from any container.
   */
  @NonNull
  public static FragmentInstrumentCurveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent argument is optional only when attachToParent is false. Passing true with a null
   * parent throws a NullPointerException at addView.
   */
  @NonNull
  public static FragmentInstrumentCurveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Still, giving it the parent lets it create layout
    // parameters of the parent's type for the root, so the root sizes correctly once it is added
    // below.
    View root = inflater.inflate(R.layout.fragment_instrument_curve, parent, false);
    // Attaching happens before bind runs. If a required id is then missing, the exception is
    // thrown after the root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Wraps an existing view tree rather than inflating one. findViewById searches rootView itself
   * and all of its descendants. Any view that is found but has the wrong class fails at the typed
   * assignment with a ClassCastException, before the null check can run.
   */
  @NonNull
  public static FragmentInstrumentCurveBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // Assigned just before each break, so it always holds a name by the time control reaches the
    // throw after the block.
    String missing;
    // A labeled block serves as an early exit. A failed lookup breaks out to the throw, while full
    // success returns from inside the block, so the statement after the block runs only on
    // failure.
    missingId: {
      id = R.id.bloodFat;
      LinearLayout bloodFat = rootView.findViewById(id);
      if (bloodFat == null) {
        // The message uses this literal field name, not anything read from resources. For example,
        // a missing bloodFat yields "Missing required view with ID: bloodFat".
        missing = "bloodFat";
        break missingId;
      }

      id = R.id.bloodPressure;
      LinearLayout bloodPressure = rootView.findViewById(id);
      if (bloodPressure == null) {
        missing = "bloodPressure";
        break missingId;
      }

      id = R.id.dbpCheckBox;
      CheckBox dbpCheckBox = rootView.findViewById(id);
      if (dbpCheckBox == null) {
        missing = "dbpCheckBox";
        break missingId;
      }

      // Lookups stop at the first failure. If both glu and tc were absent, the search ends here
      // and the message names glu, never tc.
      id = R.id.glu;
      LinearLayout glu = rootView.findViewById(id);
      if (glu == null) {
        missing = "glu";
        break missingId;
      }

      id = R.id.gluUaTcSelect;
      LinearLayout gluUaTcSelect = rootView.findViewById(id);
      if (gluUaTcSelect == null) {
        missing = "gluUaTcSelect";
        break missingId;
      }

      id = R.id.hrCheckBox;
      CheckBox hrCheckBox = rootView.findViewById(id);
      if (hrCheckBox == null) {
        missing = "hrCheckBox";
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = rootView.findViewById(id);
      if (imageView11 == null) {
        missing = "imageView11";
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = rootView.findViewById(id);
      if (imageView13 == null) {
        missing = "imageView13";
        break missingId;
      }

      id = R.id.imageView23;
      ImageView imageView23 = rootView.findViewById(id);
      if (imageView23 == null) {
        missing = "imageView23";
        break missingId;
      }

      id = R.id.imageView233;
      ImageView imageView233 = rootView.findViewById(id);
      if (imageView233 == null) {
        missing = "imageView233";
        break missingId;
      }

      id = R.id.imageView33;
      ImageView imageView33 = rootView.findViewById(id);
      if (imageView33 == null) {
        missing = "imageView33";
        break missingId;
      }

      id = R.id.imageView333;
      ImageView imageView333 = rootView.findViewById(id);
      if (imageView333 == null) {
        missing = "imageView333";
        break missingId;
      }

      id = R.id.imageView60;
      ImageView imageView60 = rootView.findViewById(id);
      if (imageView60 == null) {
        missing = "imageView60";
        break missingId;
      }

      id = R.id.imageView63;
      ImageView imageView63 = rootView.findViewById(id);
      if (imageView63 == null) {
        missing = "imageView63";
        break missingId;
      }

      id = R.id.imageView68;
      ImageView imageView68 = rootView.findViewById(id);
      if (imageView68 == null) {
        missing = "imageView68";
        break missingId;
      }

      id = R.id.imageView73;
      ImageView imageView73 = rootView.findViewById(id);
      if (imageView73 == null) {
        missing = "imageView73";
        break missingId;
      }

      id = R.id.lineChartView;
      // This is the one field whose type belongs to the app rather than the platform. The element
      // at this id must be a CustomLineChart or a subclass, or the implicit cast on this
      // assignment throws.
      CustomLineChart lineChartView = rootView.findViewById(id);
      if (lineChartView == null) {
        missing = "lineChartView";
        break missingId;
      }

      id = R.id.nearlyOneMonth;
      LinearLayout nearlyOneMonth = rootView.findViewById(id);
      if (nearlyOneMonth == null) {
        missing = "nearlyOneMonth";
        break missingId;
      }

      id = R.id.nearlyOneMonthText;
      TextView nearlyOneMonthText = rootView.findViewById(id);
      if (nearlyOneMonthText == null) {
        missing = "nearlyOneMonthText";
        break missingId;
      }

      id = R.id.nearlySixMonth;
      LinearLayout nearlySixMonth = rootView.findViewById(id);
      if (nearlySixMonth == null) {
        missing = "nearlySixMonth";
        break missingId;
      }

      id = R.id.nearlySixMonthText;
      TextView nearlySixMonthText = rootView.findViewById(id);
      if (nearlySixMonthText == null) {
        missing = "nearlySixMonthText";
        break missingId;
      }

      id = R.id.nearlyThreeMonth;
      LinearLayout nearlyThreeMonth = rootView.findViewById(id);
      if (nearlyThreeMonth == null) {
        missing = "nearlyThreeMonth";
        break missingId;
      }

      id = R.id.nearlyThreeMonthText;
      TextView nearlyThreeMonthText = rootView.findViewById(id);
      if (nearlyThreeMonthText == null) {
        missing = "nearlyThreeMonthText";
        break missingId;
      }

      id = R.id.nearlyWeek;
      LinearLayout nearlyWeek = rootView.findViewById(id);
      if (nearlyWeek == null) {
        missing = "nearlyWeek";
        break missingId;
      }

      id = R.id.nearlyWeekText;
      TextView nearlyWeekText = rootView.findViewById(id);
      if (nearlyWeekText == null) {
        missing = "nearlyWeekText";
        break missingId;
      }

      id = R.id.project;
      LinearLayout project = rootView.findViewById(id);
      if (project == null) {
        missing = "project";
        break missingId;
      }

      id = R.id.projectButton;
      Button projectButton = rootView.findViewById(id);
      if (projectButton == null) {
        missing = "projectButton";
        break missingId;
      }

      id = R.id.sbpCheckBox;
      CheckBox sbpCheckBox = rootView.findViewById(id);
      if (sbpCheckBox == null) {
        missing = "sbpCheckBox";
        break missingId;
      }

      id = R.id.tc;
      LinearLayout tc = rootView.findViewById(id);
      if (tc == null) {
        missing = "tc";
        break missingId;
      }

      id = R.id.textVie211;
      TextView textVie211 = rootView.findViewById(id);
      if (textVie211 == null) {
        missing = "textVie211";
        break missingId;
      }

      id = R.id.textView09;
      TextView textView09 = rootView.findViewById(id);
      if (textView09 == null) {
        missing = "textView09";
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        missing = "textView11";
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = rootView.findViewById(id);
      if (textView14 == null) {
        missing = "textView14";
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = rootView.findViewById(id);
      if (textView23 == null) {
        missing = "textView23";
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = rootView.findViewById(id);
      if (textView29 == null) {
        missing = "textView29";
        break missingId;
      }

      id = R.id.textView311;
      TextView textView311 = rootView.findViewById(id);
      if (textView311 == null) {
        missing = "textView311";
        break missingId;
      }

      id = R.id.textView343;
      TextView textView343 = rootView.findViewById(id);
      if (textView343 == null) {
        missing = "textView343";
        break missingId;
      }

      id = R.id.textView39;
      TextView textView39 = rootView.findViewById(id);
      if (textView39 == null) {
        missing = "textView39";
        break missingId;
      }

      id = R.id.textView49;
      TextView textView49 = rootView.findViewById(id);
      if (textView49 == null) {
        missing = "textView49";
        break missingId;
      }

      id = R.id.ua;
      LinearLayout ua = rootView.findViewById(id);
      if (ua == null) {
        missing = "ua";
        break missingId;
      }

      id = R.id.view14;
      View view14 = rootView.findViewById(id);
      if (view14 == null) {
        missing = "view14";
        break missingId;
      }

      id = R.id.view15;
      View view15 = rootView.findViewById(id);
      if (view15 == null) {
        missing = "view15";
        break missingId;
      }

      id = R.id.view16;
      View view16 = rootView.findViewById(id);
      if (view16 == null) {
        missing = "view16";
        break missingId;
      }

      id = R.id.view25;
      View view25 = rootView.findViewById(id);
      if (view25 == null) {
        missing = "view25";
        break missingId;
      }

      id = R.id.view26;
      View view26 = rootView.findViewById(id);
      if (view26 == null) {
        missing = "view26";
        break missingId;
      }

      id = R.id.view47;
      View view47 = rootView.findViewById(id);
      if (view47 == null) {
        missing = "view47";
        break missingId;
      }

      id = R.id.view5;
      View view5 = rootView.findViewById(id);
      if (view5 == null) {
        missing = "view5";
        break missingId;
      }

      id = R.id.view56;
      View view56 = rootView.findViewById(id);
      if (view56 == null) {
        missing = "view56";
        break missingId;
      }

      id = R.id.view6;
      View view6 = rootView.findViewById(id);
      if (view6 == null) {
        missing = "view6";
        break missingId;
      }

      id = R.id.view89;
      View view89 = rootView.findViewById(id);
      if (view89 == null) {
        missing = "view89";
        break missingId;
      }

      // Reached only after all fifty lookups succeed. The root is cast here, after the children
      // are found, so a root of another class with every id present fails with ClassCastException
      // rather than the missing-view message.
      return new FragmentInstrumentCurveBinding((ScrollView) rootView, bloodFat, bloodPressure,
          dbpCheckBox, glu, gluUaTcSelect, hrCheckBox, imageView11, imageView13, imageView23,
          imageView233, imageView33, imageView333, imageView60, imageView63, imageView68,
          imageView73, lineChartView, nearlyOneMonth, nearlyOneMonthText, nearlySixMonth,
          nearlySixMonthText, nearlyThreeMonth, nearlyThreeMonthText, nearlyWeek, nearlyWeekText,
          project, projectButton, sbpCheckBox, tc, textVie211, textView09, textView11, textView14,
          textView23, textView29, textView311, textView343, textView39, textView49, ua, view14,
          view15, view16, view25, view26, view47, view5, view56, view6, view89);
    }
    // Failure is signalled as a NullPointerException. The compiler accepts the read of missing
    // here because every path that leaves the block without returning assigns it first.
    throw new NullPointerException("Missing required view with ID: ".concat(missing));
  }
}
