/*
 * Binds the views of the fragment_instrument_add_result layout to typed final fields, so callers
 * can reach each widget without doing their own lookups. Control enters through either inflate
 * overload, which inflates the layout and passes its root to bind; bind can also be called
 * directly on a view that is already inflated. bind looks up each ID with findViewById in a fixed
 * order and builds the binding only when every lookup succeeds. If any lookup fails, it throws a
 * NullPointerException that names the first missing ID. After construction the instance only holds
 * references, and getRoot hands back the bound root.
 */
package com.tornedex.check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.check.R;
import com.tornedex.check.view.ExpandListView;

/**
 * Every field is final and is set once in the private constructor, so which views the binding
 * points to never changes after bind. The views themselves stay mutable and belong to the
 * hierarchy they were inflated into.
 */
public final class FragmentInstrumentAddResultBinding implements ViewBinding {
   /**
    * Kept private and exposed through getRoot. Its LinearLayout type comes from the cast in bind,
    * so a layout whose root is another class fails there with a ClassCastException.
    */
   @NonNull
   private final LinearLayout rootView;

   /**
    * Each public field's declared type is also the type bind assigns the findViewById result to. A
    * view with this ID whose class is not a TextView, or a subclass of it, throws
    * ClassCastException at that assignment rather than being stored.
    */
   @NonNull
   public final TextView dateText;

   /**
    * One of four groups with the same shape: first, second, third and fourth are each a
    * LinearLayout paired with Title, Unit and Value TextViews. Nothing here sets their text, so
    * contents come from the layout or the caller.
    */
   @NonNull
   public final LinearLayout first;

   @NonNull
   public final TextView firstTitle;

   @NonNull
   public final TextView firstUnit;

   @NonNull
   public final TextView firstValue;

   @NonNull
   public final LinearLayout food;

   @NonNull
   public final TextView foodText;

   @NonNull
   public final LinearLayout fourth;

   @NonNull
   public final TextView fourthTitle;

   @NonNull
   public final TextView fourthUnit;

   @NonNull
   public final TextView fourthValue;

   @NonNull
   public final TextView healthTips;

   @NonNull
   public final ImageButton imageButton2;

   @NonNull
   public final ImageButton imageButton34;

   @NonNull
   public final ImageView imageView17;

   @NonNull
   public final ImageView imageView37;

   @NonNull
   public final ImageView imageView4;

   @NonNull
   public final ImageView imageView5;

   @NonNull
   public final ImageView imageView7;

   /**
    * Declared as ExpandListView, so the view carrying this ID in the layout must be that class or
    * a subclass for bind's lookup to succeed.
    */
   @NonNull
   public final ExpandListView list;

   @NonNull
   public final LinearLayout listResult;

   @NonNull
   public final LinearLayout medication;

   @NonNull
   public final TextView medicationText;

   @NonNull
   public final LinearLayout quantum;

   @NonNull
   public final TextView quantumText;

   @NonNull
   public final LinearLayout remark;

   @NonNull
   public final LinearLayout remind;

   @NonNull
   public final LinearLayout result;

   /**
    * The only Button field. Click handling is not attached here, so the caller must register any
    * listener after binding.
    */
   @NonNull
   public final Button save;

   @NonNull
   public final LinearLayout second;

   @NonNull
   public final TextView secondTitle;

   @NonNull
   public final TextView secondUnit;

   @NonNull
   public final TextView secondValue;

   @NonNull
   public final LinearLayout sport;

   @NonNull
   public final TextView sportText;

   @NonNull
   public final LinearLayout testDate;

   @NonNull
   public final LinearLayout testTime;

   @NonNull
   public final TextView textView10;

   @NonNull
   public final TextView textView24;

   @NonNull
   public final TextView textView30;

   @NonNull
   public final TextView textView50;

   @NonNull
   public final TextView textView54;

   @NonNull
   public final TextView textView7;

   @NonNull
   public final TextView textView8;

   @NonNull
   public final LinearLayout third;

   @NonNull
   public final TextView thirdTitle;

   @NonNull
   public final TextView thirdUnit;

   @NonNull
   public final TextView thirdValue;

   @NonNull
   public final TextView timeText;

   @NonNull
   public final TextView title;

   @NonNull
   public final LinearLayout uafood;

   @NonNull
   public final TextView uafoodText;

   @NonNull
   public final LinearLayout ucremark;

   /**
    * Like view1, view2 and view3, this is typed as plain View. Any widget class carrying this ID
    * satisfies the lookup, but callers get only View methods without a cast.
    */
   @NonNull
   public final View view;

   @NonNull
   public final View view1;

   @NonNull
   public final View view2;

   @NonNull
   public final View view3;

   private FragmentInstrumentAddResultBinding(@NonNull LinearLayout rootView, @NonNull TextView dateText,
         @NonNull LinearLayout first, @NonNull TextView firstTitle, @NonNull TextView firstUnit,
         @NonNull TextView firstValue, @NonNull LinearLayout food, @NonNull TextView foodText,
         @NonNull LinearLayout fourth, @NonNull TextView fourthTitle, @NonNull TextView fourthUnit,
         @NonNull TextView fourthValue, @NonNull TextView healthTips, @NonNull ImageButton imageButton2,
         @NonNull ImageButton imageButton34, @NonNull ImageView imageView17, @NonNull ImageView imageView37,
         @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView7,
         @NonNull ExpandListView list, @NonNull LinearLayout listResult, @NonNull LinearLayout medication,
         @NonNull TextView medicationText, @NonNull LinearLayout quantum, @NonNull TextView quantumText,
         @NonNull LinearLayout remark, @NonNull LinearLayout remind, @NonNull LinearLayout result,
         @NonNull Button save, @NonNull LinearLayout second, @NonNull TextView secondTitle,
         @NonNull TextView secondUnit, @NonNull TextView secondValue, @NonNull LinearLayout sport,
         @NonNull TextView sportText, @NonNull LinearLayout testDate, @NonNull LinearLayout testTime,
         @NonNull TextView textView10, @NonNull TextView textView24, @NonNull TextView textView30,
         @NonNull TextView textView50, @NonNull TextView textView54, @NonNull TextView textView7,
         @NonNull TextView textView8, @NonNull LinearLayout third, @NonNull TextView thirdTitle,
         @NonNull TextView thirdUnit, @NonNull TextView thirdValue, @NonNull TextView timeText,
         @NonNull TextView title, @NonNull LinearLayout uafood, @NonNull TextView uafoodText,
         @NonNull LinearLayout ucremark, @NonNull View view, @NonNull View view1, @NonNull View view2,
         @NonNull View view3) {
      // Each assignment stores the reference it receives; no view is copied, so changes made
      // through a field show in the live hierarchy.
      this.rootView = rootView;
      this.dateText = dateText;
      this.first = first;
      this.firstTitle = firstTitle;
      this.firstUnit = firstUnit;
      this.firstValue = firstValue;
      this.food = food;
      this.foodText = foodText;
      this.fourth = fourth;
      this.fourthTitle = fourthTitle;
      this.fourthUnit = fourthUnit;
      this.fourthValue = fourthValue;
      this.healthTips = healthTips;
      this.imageButton2 = imageButton2;
      this.imageButton34 = imageButton34;
      this.imageView17 = imageView17;
      this.imageView37 = imageView37;
      this.imageView4 = imageView4;
      this.imageView5 = imageView5;
      this.imageView7 = imageView7;
      this.list = list;
      this.listResult = listResult;
      this.medication = medication;
      this.medicationText = medicationText;
      this.quantum = quantum;
      this.quantumText = quantumText;
      this.remark = remark;
      this.remind = remind;
      this.result = result;
      this.save = save;
      this.second = second;
      this.secondTitle = secondTitle;
      this.secondUnit = secondUnit;
      this.secondValue = secondValue;
      this.sport = sport;
      this.sportText = sportText;
      this.testDate = testDate;
      this.testTime = testTime;
      this.textView10 = textView10;
      this.textView24 = textView24;
      this.textView30 = textView30;
      this.textView50 = textView50;
      this.textView54 = textView54;
      this.textView7 = textView7;
      this.textView8 = textView8;
      this.third = third;
      this.thirdTitle = thirdTitle;
      this.thirdUnit = thirdUnit;
      this.thirdValue = thirdValue;
      this.timeText = timeText;
      this.title = title;
      this.uafood = uafood;
      this.uafoodText = uafoodText;
      this.ucremark = ucremark;
      this.view = view;
      this.view1 = view1;
      this.view2 = view2;
      this.view3 = view3;
   }

   @NonNull
   @Override
   public LinearLayout getRoot() {
      // Returns the same object that was passed to bind, so getRoot() is identical to the view the
      // caller inflated or supplied.
      return this.rootView;
   }

   @NonNull
   public static FragmentInstrumentAddResultBinding inflate(@NonNull LayoutInflater inflater) {
      // Delegates with a null parent and no attachment. The root gets no layout params from a
      // parent, and the caller must add getRoot() to a hierarchy itself.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentInstrumentAddResultBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is passed so the inflater can build the root's layout params from it.
      // attachToRoot is always false here because with true, LayoutInflater returns the parent
      // instead of the inflated root, and bind needs the root. Attaching is then done by hand just
      // below.
      View root = inflater.inflate(R.layout.fragment_instrument_add_result, parent, false);
      // Precondition: when attachToParent is true, parent must be non-null, otherwise the addView
      // call throws a NullPointerException. When it is false, parent may be null and is only used
      // for layout params.
      if (attachToParent) {
         parent.addView(root);
      }
      // bind runs after the root has been attached. If an ID is missing, the exception is thrown
      // while the inflated root already sits inside parent.
      return bind(root);
   }

   @NonNull
   public static FragmentInstrumentAddResultBinding bind(@NonNull View rootView) {
      // Each required view is looked up in turn; the first one missing is reported by name.
      String id;
      // A labeled block stands in for a chain of nested ifs. Any break jumps past the return at
      // the end of the block straight to the throw, so leaving the block normally is possible only
      // through that return.
      missingId: {
         // id is overwritten before every lookup, so at the moment of a break it still holds the
         // name of the lookup that just failed. Moving an assignment below its lookup would report
         // the previous ID instead.
         id = "dateText";
         // findViewById checks rootView itself and then its descendants. If two views share an ID,
         // the first match found in that search is the one bound.
         TextView dateText = rootView.findViewById(R.id.dateText);
         if (dateText == null) {
            break missingId;
         }

         id = "first";
         LinearLayout first = rootView.findViewById(R.id.first);
         if (first == null) {
            break missingId;
         }

         id = "firstTitle";
         TextView firstTitle = rootView.findViewById(R.id.firstTitle);
         if (firstTitle == null) {
            break missingId;
         }

         id = "firstUnit";
         TextView firstUnit = rootView.findViewById(R.id.firstUnit);
         if (firstUnit == null) {
            break missingId;
         }

         id = "firstValue";
         TextView firstValue = rootView.findViewById(R.id.firstValue);
         if (firstValue == null) {
            break missingId;
         }

         id = "food";
         LinearLayout food = rootView.findViewById(R.id.food);
         if (food == null) {
            break missingId;
         }

         id = "foodText";
         TextView foodText = rootView.findViewById(R.id.foodText);
         if (foodText == null) {
            break missingId;
         }

         id = "fourth";
         LinearLayout fourth = rootView.findViewById(R.id.fourth);
         if (fourth == null) {
            break missingId;
         }

         id = "fourthTitle";
         TextView fourthTitle = rootView.findViewById(R.id.fourthTitle);
         if (fourthTitle == null) {
            break missingId;
         }

         id = "fourthUnit";
         TextView fourthUnit = rootView.findViewById(R.id.fourthUnit);
         if (fourthUnit == null) {
            break missingId;
         }

         id = "fourthValue";
         TextView fourthValue = rootView.findViewById(R.id.fourthValue);
         if (fourthValue == null) {
            break missingId;
         }

         id = "healthTips";
         TextView healthTips = rootView.findViewById(R.id.healthTips);
         if (healthTips == null) {
            break missingId;
         }

         id = "imageButton2";
         ImageButton imageButton2 = rootView.findViewById(R.id.imageButton2);
         if (imageButton2 == null) {
            break missingId;
         }

         id = "imageButton34";
         ImageButton imageButton34 = rootView.findViewById(R.id.imageButton34);
         if (imageButton34 == null) {
            break missingId;
         }

         id = "imageView17";
         ImageView imageView17 = rootView.findViewById(R.id.imageView17);
         if (imageView17 == null) {
            break missingId;
         }

         id = "imageView37";
         ImageView imageView37 = rootView.findViewById(R.id.imageView37);
         if (imageView37 == null) {
            break missingId;
         }

         id = "imageView4";
         ImageView imageView4 = rootView.findViewById(R.id.imageView4);
         if (imageView4 == null) {
            break missingId;
         }

         id = "imageView5";
         ImageView imageView5 = rootView.findViewById(R.id.imageView5);
         if (imageView5 == null) {
            break missingId;
         }

         id = "imageView7";
         ImageView imageView7 = rootView.findViewById(R.id.imageView7);
         if (imageView7 == null) {
            break missingId;
         }

         id = "list";
         // Here the generic findViewById result is assigned to ExpandListView, so a view of
         // another class with ID list throws ClassCastException on this line rather than reaching
         // the null check.
         ExpandListView list = rootView.findViewById(R.id.list);
         if (list == null) {
            break missingId;
         }

         id = "listResult";
         LinearLayout listResult = rootView.findViewById(R.id.listResult);
         if (listResult == null) {
            break missingId;
         }

         id = "medication";
         LinearLayout medication = rootView.findViewById(R.id.medication);
         if (medication == null) {
            break missingId;
         }

         id = "medicationText";
         TextView medicationText = rootView.findViewById(R.id.medicationText);
         if (medicationText == null) {
            break missingId;
         }

         id = "quantum";
         LinearLayout quantum = rootView.findViewById(R.id.quantum);
         if (quantum == null) {
            break missingId;
         }

         id = "quantumText";
         TextView quantumText = rootView.findViewById(R.id.quantumText);
         if (quantumText == null) {
            break missingId;
         }

         id = "remark";
         LinearLayout remark = rootView.findViewById(R.id.remark);
         if (remark == null) {
            break missingId;
         }

         id = "remind";
         LinearLayout remind = rootView.findViewById(R.id.remind);
         if (remind == null) {
            break missingId;
         }

         id = "result";
         LinearLayout result = rootView.findViewById(R.id.result);
         if (result == null) {
            break missingId;
         }

         id = "save";
         // A missing save ID stops binding here with id set to "save", even though every lookup
         // above it succeeded. Order only decides which missing ID gets reported first.
         Button save = rootView.findViewById(R.id.save);
         if (save == null) {
            break missingId;
         }

         id = "second";
         LinearLayout second = rootView.findViewById(R.id.second);
         if (second == null) {
            break missingId;
         }

         id = "secondTitle";
         TextView secondTitle = rootView.findViewById(R.id.secondTitle);
         if (secondTitle == null) {
            break missingId;
         }

         id = "secondUnit";
         TextView secondUnit = rootView.findViewById(R.id.secondUnit);
         if (secondUnit == null) {
            break missingId;
         }

         id = "secondValue";
         TextView secondValue = rootView.findViewById(R.id.secondValue);
         if (secondValue == null) {
            break missingId;
         }

         id = "sport";
         LinearLayout sport = rootView.findViewById(R.id.sport);
         if (sport == null) {
            break missingId;
         }

         id = "sportText";
         TextView sportText = rootView.findViewById(R.id.sportText);
         if (sportText == null) {
            break missingId;
         }

         id = "testDate";
         LinearLayout testDate = rootView.findViewById(R.id.testDate);
         if (testDate == null) {
            break missingId;
         }

         id = "testTime";
         LinearLayout testTime = rootView.findViewById(R.id.testTime);
         if (testTime == null) {
            break missingId;
         }

         id = "textView10";
         TextView textView10 = rootView.findViewById(R.id.textView10);
         if (textView10 == null) {
            break missingId;
         }

         id = "textView24";
         TextView textView24 = rootView.findViewById(R.id.textView24);
         if (textView24 == null) {
            break missingId;
         }

         id = "textView30";
         TextView textView30 = rootView.findViewById(R.id.textView30);
         if (textView30 == null) {
            break missingId;
         }

         id = "textView50";
         TextView textView50 = rootView.findViewById(R.id.textView50);
         if (textView50 == null) {
            break missingId;
         }

         id = "textView54";
         TextView textView54 = rootView.findViewById(R.id.textView54);
         if (textView54 == null) {
            break missingId;
         }

         id = "textView7";
         TextView textView7 = rootView.findViewById(R.id.textView7);
         if (textView7 == null) {
            break missingId;
         }

         id = "textView8";
         TextView textView8 = rootView.findViewById(R.id.textView8);
         if (textView8 == null) {
            break missingId;
         }

         id = "third";
         LinearLayout third = rootView.findViewById(R.id.third);
         if (third == null) {
            break missingId;
         }

         id = "thirdTitle";
         TextView thirdTitle = rootView.findViewById(R.id.thirdTitle);
         if (thirdTitle == null) {
            break missingId;
         }

         id = "thirdUnit";
         TextView thirdUnit = rootView.findViewById(R.id.thirdUnit);
         if (thirdUnit == null) {
            break missingId;
         }

         id = "thirdValue";
         TextView thirdValue = rootView.findViewById(R.id.thirdValue);
         if (thirdValue == null) {
            break missingId;
         }

         id = "timeText";
         TextView timeText = rootView.findViewById(R.id.timeText);
         if (timeText == null) {
            break missingId;
         }

         id = "title";
         TextView title = rootView.findViewById(R.id.title);
         if (title == null) {
            break missingId;
         }

         id = "uafood";
         LinearLayout uafood = rootView.findViewById(R.id.uafood);
         if (uafood == null) {
            break missingId;
         }

         id = "uafoodText";
         TextView uafoodText = rootView.findViewById(R.id.uafoodText);
         if (uafoodText == null) {
            break missingId;
         }

         id = "ucremark";
         LinearLayout ucremark = rootView.findViewById(R.id.ucremark);
         if (ucremark == null) {
            break missingId;
         }

         id = "view";
         // A plain View target accepts any class, so for this lookup and the three after it, only
         // a missing ID can fail.
         View view = rootView.findViewById(R.id.view);
         if (view == null) {
            break missingId;
         }

         id = "view1";
         View view1 = rootView.findViewById(R.id.view1);
         if (view1 == null) {
            break missingId;
         }

         id = "view2";
         View view2 = rootView.findViewById(R.id.view2);
         if (view2 == null) {
            break missingId;
         }

         id = "view3";
         View view3 = rootView.findViewById(R.id.view3);
         if (view3 == null) {
            break missingId;
         }

         // Reached only when all 57 lookups returned non-null. The cast turns the root into the
         // LinearLayout the private field needs. Arguments must follow the constructor's parameter
         // order exactly, since the compiler catches mismatched types but not swapped names of the
         // same type.
         return new FragmentInstrumentAddResultBinding((LinearLayout) rootView, dateText, first, firstTitle,
             firstUnit, firstValue, food, foodText, fourth, fourthTitle, fourthUnit, fourthValue, healthTips,
             imageButton2, imageButton34, imageView17, imageView37, imageView4, imageView5, imageView7, list,
             listResult, medication, medicationText, quantum, quantumText, remark, remind, result, save, second,
             secondTitle, secondUnit, secondValue, sport, sportText, testDate, testTime, textView10, textView24,
             textView30, textView50, textView54, textView7, textView8, third, thirdTitle, thirdUnit, thirdValue,
             timeText, title, uafood, uafoodText, ucremark, view, view1, view2, view3);
      }
      // Reachable only through a break. For example, if the layout lacked firstUnit, the lookups
      // for dateText, first and firstTitle would succeed, id would become "firstUnit",
      // findViewById would return null, and this line would throw a NullPointerException with the
      // message "Missing required view with ID: firstUnit". A missing view always ends in an
      // exception, never in a partial binding or a null return.
      throw new NullPointerException("Missing required view with ID: ".concat(id));
   }
}
