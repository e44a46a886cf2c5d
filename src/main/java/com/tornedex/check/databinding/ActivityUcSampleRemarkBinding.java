/*
 * Binds the activity_uc_sample_remark layout to typed fields: inflate turns the layout resource
 * into a view tree and hands its root to bind, which looks up each required child by ID, casts it
 * to its declared widget type and passes them all to the private constructor. Callers then reach
 * the views through the public final fields and the root through getRoot, instead of calling
 * findViewById themselves. Since bind is the only path to the constructor, a binding exists only
 * once every child view has been found; the first ID that is missing makes bind throw instead.
 */
package com.tornedex.check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.check.R;

/**
 * Implements ViewBinding, so code that holds any binding can still ask it for its root view. Every
 * field is final and assigned once in the constructor, so a binding keeps pointing at the same
 * view objects for its whole life, even if other code later removes those views from the tree.
 */
public final class ActivityUcSampleRemarkBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object that was passed to bind,
   * cast to LinearLayout there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, this holds the view found under the ID of the same name. Its
   * type is the one bind casts the lookup to, so if the element with this ID in the layout changes
   * to another widget type, the field type must change with it or bind throws ClassCastException.
   */
  @NonNull
  public final ImageView blackCup;

  @NonNull
  public final ImageView blueCup;

  @NonNull
  public final ImageView colorlessCup;

  @NonNull
  public final ImageView darkGreenCup;

  @NonNull
  public final ImageView darkYellowCup;

  /**
   * Typed as LinearLayout rather than View, so callers can use LinearLayout methods on these
   * containers directly; the layout must keep these IDs on LinearLayout elements or bind fails.
   */
  @NonNull
  public final LinearLayout drinkingLess;

  @NonNull
  public final LinearLayout drinkingMore;

  @NonNull
  public final LinearLayout drinkingRight;

  /**
   * The only EditText in this binding. The field holds the live widget, not a snapshot, so reading
   * its text at any time gives what is entered at that moment.
   */
  @NonNull
  public final EditText food;

  @NonNull
  public final ImageView goback;

  @NonNull
  public final LinearLayout haveMedication;

  /**
   * The numbered image and text view fields are required just as the named ones are: bind throws
   * if any of them is missing from the layout, whether or not a caller ever uses it.
   */
  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final ImageView imageView20;

  @NonNull
  public final ImageView imageView21;

  @NonNull
  public final ImageView imageView22;

  @NonNull
  public final ImageView imageView32;

  @NonNull
  public final ImageView imageView36;

  @NonNull
  public final ImageView imageView42;

  @NonNull
  public final ImageView imageView56;

  @NonNull
  public final ImageView imageView62;

  @NonNull
  public final ImageView imageView67;

  @NonNull
  public final ImageView lightGreenCup;

  @NonNull
  public final ImageView lightYellowCup;

  @NonNull
  public final ImageView milkWhiteCup;

  @NonNull
  public final LinearLayout moreFoam;

  @NonNull
  public final LinearLayout noFoam;

  @NonNull
  public final ImageView redCup;

  @NonNull
  public final ImageView sauceOilCup;

  /**
   * The only Button here; other fields that callers may make clickable, such as the ImageView and
   * LinearLayout ones, are not Buttons, so code must not cast them to Button.
   */
  @NonNull
  public final Button save;

  @NonNull
  public final ImageView share;

  /**
   * Each TextView field must refer to a TextView or a subclass of it in the layout, since bind
   * casts to TextView.
   */
  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView43;

  @NonNull
  public final TextView textView46;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView74;

  @NonNull
  public final TextView textView88;

  @NonNull
  public final TextView textView9;

  /**
   * A TextView like the numbered ones; the name is the layout ID and is what bind reports if it is
   * absent.
   */
  @NonNull
  public final TextView title;

  /**
   * The last two containers are looked up last in bind, so they are only reported missing when
   * every earlier view was found.
   */
  @NonNull
  public final LinearLayout uccolor;

  @NonNull
  public final LinearLayout uselessMedicine;

  /**
   * Private, so bind is the only way to create a binding; it does no checks of its own and relies
   * on bind to pass non-null views. Adding a view to the layout means adding a field, a parameter
   * here and a lookup in bind, with the argument order in bind matching this list exactly, because
   * many neighbouring parameters share a type and a swapped pair would still compile.
   */
  private ActivityUcSampleRemarkBinding(@NonNull LinearLayout rootView, @NonNull ImageView blackCup,
      @NonNull ImageView blueCup, @NonNull ImageView colorlessCup,
      @NonNull ImageView darkGreenCup, @NonNull ImageView darkYellowCup,
      @NonNull LinearLayout drinkingLess, @NonNull LinearLayout drinkingMore,
      @NonNull LinearLayout drinkingRight, @NonNull EditText food, @NonNull ImageView goback,
      @NonNull LinearLayout haveMedication, @NonNull ImageView imageView12,
      @NonNull ImageView imageView16, @NonNull ImageView imageView19, @NonNull ImageView imageView20,
      @NonNull ImageView imageView21, @NonNull ImageView imageView22, @NonNull ImageView imageView32,
      @NonNull ImageView imageView36, @NonNull ImageView imageView42, @NonNull ImageView imageView56,
      @NonNull ImageView imageView62, @NonNull ImageView imageView67, @NonNull ImageView lightGreenCup,
      @NonNull ImageView lightYellowCup, @NonNull ImageView milkWhiteCup,
      @NonNull LinearLayout moreFoam, @NonNull LinearLayout noFoam, @NonNull ImageView redCup,
      @NonNull ImageView sauceOilCup, @NonNull Button save, @NonNull ImageView share,
      @NonNull TextView textView12, @NonNull TextView textView14, @NonNull TextView textView16,
      @NonNull TextView textView18, @NonNull TextView textView19, @NonNull TextView textView20,
      @NonNull TextView textView21, @NonNull TextView textView24, @NonNull TextView textView26,
      @NonNull TextView textView28, @NonNull TextView textView4, @NonNull TextView textView43,
      @NonNull TextView textView46, @NonNull TextView textView6, @NonNull TextView textView74,
      @NonNull TextView textView88, @NonNull TextView textView9, @NonNull TextView title,
      @NonNull LinearLayout uccolor, @NonNull LinearLayout uselessMedicine) {
    // Plain assignments only; nothing here touches the views, so building a binding has no effect
    // on what is shown.
    this.rootView = rootView;
    this.blackCup = blackCup;
    this.blueCup = blueCup;
    this.colorlessCup = colorlessCup;
    this.darkGreenCup = darkGreenCup;
    this.darkYellowCup = darkYellowCup;
    this.drinkingLess = drinkingLess;
    this.drinkingMore = drinkingMore;
    this.drinkingRight = drinkingRight;
    this.food = food;
    this.goback = goback;
    this.haveMedication = haveMedication;
    this.imageView12 = imageView12;
    this.imageView16 = imageView16;
    this.imageView19 = imageView19;
    this.imageView20 = imageView20;
    this.imageView21 = imageView21;
    this.imageView22 = imageView22;
    this.imageView32 = imageView32;
    this.imageView36 = imageView36;
    this.imageView42 = imageView42;
    this.imageView56 = imageView56;
    this.imageView62 = imageView62;
    this.imageView67 = imageView67;
    this.lightGreenCup = lightGreenCup;
    this.lightYellowCup = lightYellowCup;
    this.milkWhiteCup = milkWhiteCup;
    this.moreFoam = moreFoam;
    this.noFoam = noFoam;
    this.redCup = redCup;
    this.sauceOilCup = sauceOilCup;
    this.save = save;
    this.share = share;
    this.textView12 = textView12;
    this.textView14 = textView14;
    this.textView16 = textView16;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView24 = textView24;
    this.textView26 = textView26;
    this.textView28 = textView28;
    this.textView4 = textView4;
    this.textView43 = textView43;
    this.textView46 = textView46;
    this.textView6 = textView6;
    this.textView74 = textView74;
    this.textView88 = textView88;
    this.textView9 = textView9;
    this.title = title;
    this.uccolor = uccolor;
    this.uselessMedicine = uselessMedicine;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, which Java allows for overrides, so
   * callers can use the result where a LinearLayout is needed without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so there is no parent to build LayoutParams for the root from, and
   * the returned tree is not attached anywhere; the caller decides where it goes.
   */
  @NonNull
  public static ActivityUcSampleRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUcSampleRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true: giving parent lets the inflater build
    // LayoutParams for the root from it, while attaching is done separately below. With true here,
    // inflate would return parent rather than the inflated root, and bind would then search and
    // cast the wrong view.
    View root = inflater.inflate(R.layout.activity_uc_sample_remark, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind only searches root and its descendants, so views the parent already held are never
    // matched by these IDs.
    return bind(root);
  }

  @NonNull
  public static ActivityUcSampleRemarkBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so a missing one can be reported.
    String missingId;
    // The labeled block gives one failure exit: any break jumps past the return straight to the
    // throw after the block, and the block cannot end normally because its last statement returns.
    missingId: {
      missingId = "blackCup";
      // findViewById searches rootView and its descendants and returns the first match. A null
      // result is tested after the cast, because casting null succeeds; if the ID belongs to a
      // view of another type, the cast throws ClassCastException rather than the
      // NullPointerException below.
      ImageView blackCup = (ImageView) rootView.findViewById(R.id.blackCup);
      if (blackCup == null) {
        break missingId;
      }

      missingId = "blueCup";
      ImageView blueCup = (ImageView) rootView.findViewById(R.id.blueCup);
      if (blueCup == null) {
        break missingId;
      }

      missingId = "colorlessCup";
      ImageView colorlessCup = (ImageView) rootView.findViewById(R.id.colorlessCup);
      if (colorlessCup == null) {
        break missingId;
      }

      missingId = "darkGreenCup";
      ImageView darkGreenCup = (ImageView) rootView.findViewById(R.id.darkGreenCup);
      if (darkGreenCup == null) {
        break missingId;
      }

      missingId = "darkYellowCup";
      ImageView darkYellowCup = (ImageView) rootView.findViewById(R.id.darkYellowCup);
      if (darkYellowCup == null) {
        break missingId;
      }

      missingId = "drinkingLess";
      // Container lookups follow the same pattern; a layout where this ID sits on some other
      // ViewGroup type fails on the cast, not on the null check.
      LinearLayout drinkingLess = (LinearLayout) rootView.findViewById(R.id.drinkingLess);
      if (drinkingLess == null) {
        break missingId;
      }

      missingId = "drinkingMore";
      LinearLayout drinkingMore = (LinearLayout) rootView.findViewById(R.id.drinkingMore);
      if (drinkingMore == null) {
        break missingId;
      }

      missingId = "drinkingRight";
      LinearLayout drinkingRight = (LinearLayout) rootView.findViewById(R.id.drinkingRight);
      if (drinkingRight == null) {
        break missingId;
      }

      missingId = "food";
      // Each lookup runs only when every earlier one succeeded, so the order of these steps
      // decides which name is reported when several views are missing.
      EditText food = (EditText) rootView.findViewById(R.id.food);
      if (food == null) {
        break missingId;
      }

      missingId = "goback";
      ImageView goback = (ImageView) rootView.findViewById(R.id.goback);
      if (goback == null) {
        break missingId;
      }

      missingId = "haveMedication";
      LinearLayout haveMedication = (LinearLayout) rootView.findViewById(R.id.haveMedication);
      if (haveMedication == null) {
        break missingId;
      }

      missingId = "imageView12";
      ImageView imageView12 = (ImageView) rootView.findViewById(R.id.imageView12);
      if (imageView12 == null) {
        break missingId;
      }

      missingId = "imageView16";
      ImageView imageView16 = (ImageView) rootView.findViewById(R.id.imageView16);
      if (imageView16 == null) {
        break missingId;
      }

      missingId = "imageView19";
      ImageView imageView19 = (ImageView) rootView.findViewById(R.id.imageView19);
      if (imageView19 == null) {
        break missingId;
      }

      missingId = "imageView20";
      ImageView imageView20 = (ImageView) rootView.findViewById(R.id.imageView20);
      if (imageView20 == null) {
        break missingId;
      }

      missingId = "imageView21";
      ImageView imageView21 = (ImageView) rootView.findViewById(R.id.imageView21);
      if (imageView21 == null) {
        break missingId;
      }

      missingId = "imageView22";
      ImageView imageView22 = (ImageView) rootView.findViewById(R.id.imageView22);
      if (imageView22 == null) {
        break missingId;
      }

      missingId = "imageView32";
      ImageView imageView32 = (ImageView) rootView.findViewById(R.id.imageView32);
      if (imageView32 == null) {
        break missingId;
      }

      missingId = "imageView36";
      ImageView imageView36 = (ImageView) rootView.findViewById(R.id.imageView36);
      if (imageView36 == null) {
        break missingId;
      }

      missingId = "imageView42";
      ImageView imageView42 = (ImageView) rootView.findViewById(R.id.imageView42);
      if (imageView42 == null) {
        break missingId;
      }

      missingId = "imageView56";
      ImageView imageView56 = (ImageView) rootView.findViewById(R.id.imageView56);
      if (imageView56 == null) {
        break missingId;
      }

      missingId = "imageView62";
      ImageView imageView62 = (ImageView) rootView.findViewById(R.id.imageView62);
      if (imageView62 == null) {
        break missingId;
      }

      missingId = "imageView67";
      ImageView imageView67 = (ImageView) rootView.findViewById(R.id.imageView67);
      if (imageView67 == null) {
        break missingId;
      }

      missingId = "lightGreenCup";
      ImageView lightGreenCup = (ImageView) rootView.findViewById(R.id.lightGreenCup);
      if (lightGreenCup == null) {
        break missingId;
      }

      missingId = "lightYellowCup";
      ImageView lightYellowCup = (ImageView) rootView.findViewById(R.id.lightYellowCup);
      if (lightYellowCup == null) {
        break missingId;
      }

      missingId = "milkWhiteCup";
      ImageView milkWhiteCup = (ImageView) rootView.findViewById(R.id.milkWhiteCup);
      if (milkWhiteCup == null) {
        break missingId;
      }

      missingId = "moreFoam";
      LinearLayout moreFoam = (LinearLayout) rootView.findViewById(R.id.moreFoam);
      if (moreFoam == null) {
        break missingId;
      }

      missingId = "noFoam";
      LinearLayout noFoam = (LinearLayout) rootView.findViewById(R.id.noFoam);
      if (noFoam == null) {
        break missingId;
      }

      missingId = "redCup";
      ImageView redCup = (ImageView) rootView.findViewById(R.id.redCup);
      if (redCup == null) {
        break missingId;
      }

      missingId = "sauceOilCup";
      ImageView sauceOilCup = (ImageView) rootView.findViewById(R.id.sauceOilCup);
      if (sauceOilCup == null) {
        break missingId;
      }

      missingId = "save";
      // A view whose class extends Button in the layout also passes this cast; only views outside
      // that hierarchy fail.
      Button save = (Button) rootView.findViewById(R.id.save);
      if (save == null) {
        break missingId;
      }

      missingId = "share";
      ImageView share = (ImageView) rootView.findViewById(R.id.share);
      if (share == null) {
        break missingId;
      }

      missingId = "textView12";
      // The numbered text views are checked in the order listed, which is not numeric order:
      // textView4 comes after textView28 and textView9 after textView88.
      TextView textView12 = (TextView) rootView.findViewById(R.id.textView12);
      if (textView12 == null) {
        break missingId;
      }

      missingId = "textView14";
      TextView textView14 = (TextView) rootView.findViewById(R.id.textView14);
      if (textView14 == null) {
        break missingId;
      }

      missingId = "textView16";
      TextView textView16 = (TextView) rootView.findViewById(R.id.textView16);
      if (textView16 == null) {
        break missingId;
      }

      missingId = "textView18";
      TextView textView18 = (TextView) rootView.findViewById(R.id.textView18);
      if (textView18 == null) {
        break missingId;
      }

      missingId = "textView19";
      TextView textView19 = (TextView) rootView.findViewById(R.id.textView19);
      if (textView19 == null) {
        break missingId;
      }

      missingId = "textView20";
      TextView textView20 = (TextView) rootView.findViewById(R.id.textView20);
      if (textView20 == null) {
        break missingId;
      }

      missingId = "textView21";
      TextView textView21 = (TextView) rootView.findViewById(R.id.textView21);
      if (textView21 == null) {
        break missingId;
      }

      missingId = "textView24";
      TextView textView24 = (TextView) rootView.findViewById(R.id.textView24);
      if (textView24 == null) {
        break missingId;
      }

      missingId = "textView26";
      TextView textView26 = (TextView) rootView.findViewById(R.id.textView26);
      if (textView26 == null) {
        break missingId;
      }

      missingId = "textView28";
      TextView textView28 = (TextView) rootView.findViewById(R.id.textView28);
      if (textView28 == null) {
        break missingId;
      }

      missingId = "textView4";
      TextView textView4 = (TextView) rootView.findViewById(R.id.textView4);
      if (textView4 == null) {
        break missingId;
      }

      missingId = "textView43";
      TextView textView43 = (TextView) rootView.findViewById(R.id.textView43);
      if (textView43 == null) {
        break missingId;
      }

      missingId = "textView46";
      TextView textView46 = (TextView) rootView.findViewById(R.id.textView46);
      if (textView46 == null) {
        break missingId;
      }

      missingId = "textView6";
      TextView textView6 = (TextView) rootView.findViewById(R.id.textView6);
      if (textView6 == null) {
        break missingId;
      }

      missingId = "textView74";
      TextView textView74 = (TextView) rootView.findViewById(R.id.textView74);
      if (textView74 == null) {
        break missingId;
      }

      missingId = "textView88";
      TextView textView88 = (TextView) rootView.findViewById(R.id.textView88);
      if (textView88 == null) {
        break missingId;
      }

      missingId = "textView9";
      TextView textView9 = (TextView) rootView.findViewById(R.id.textView9);
      if (textView9 == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = (TextView) rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      missingId = "uccolor";
      LinearLayout uccolor = (LinearLayout) rootView.findViewById(R.id.uccolor);
      if (uccolor == null) {
        break missingId;
      }

      missingId = "uselessMedicine";
      // The last lookup; passing it means every child of the layout that the binding needs was
      // found.
      LinearLayout uselessMedicine = (LinearLayout) rootView.findViewById(R.id.uselessMedicine);
      if (uselessMedicine == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast to LinearLayout here, so bind
      // throws ClassCastException for a root of any other type, even when all children were found.
      return new ActivityUcSampleRemarkBinding((LinearLayout) rootView, blackCup, blueCup,
          colorlessCup, darkGreenCup, darkYellowCup, drinkingLess, drinkingMore, drinkingRight,
          food, goback, haveMedication, imageView12, imageView16, imageView19, imageView20,
          imageView21, imageView22, imageView32, imageView36, imageView42, imageView56, imageView62,
          imageView67, lightGreenCup, lightYellowCup, milkWhiteCup, moreFoam, noFoam, redCup,
          sauceOilCup, save, share, textView12, textView14, textView16, textView18, textView19,
          textView20, textView21, textView24, textView26, textView28, textView4, textView43,
          textView46, textView6, textView74, textView88, textView9, title, uccolor, uselessMedicine);
    }
    // missingId holds the name of the first lookup that returned null, since lookups stop at the
    // first failure. For a layout lacking both food and save, food is looked up first, so the
    // message reads Missing required view with ID: food and save is never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
