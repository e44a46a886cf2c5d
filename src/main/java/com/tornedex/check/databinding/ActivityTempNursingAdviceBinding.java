/*
 * Binds the activity_temp_nursing_advice layout to typed, non-null view references, so callers
 * need no findViewById calls of their own. Either inflate overload builds the view tree and hands
 * its root to bind. bind looks up thirty-two child views in a fixed order and only then calls the
 * private constructor, so the resulting object just holds those references plus the root. A
 * missing child aborts bind with a NullPointerException naming the first absent field, so a layout
 * change that drops or renames an id fails when the binding is created rather than on first use.
 */
package com.tornedex.check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.check.R;

public final class ActivityTempNursingAdviceBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to LinearLayout, so this is the
   * same object passed to bind and later returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields are final and assigned only in the private constructor, which bind calls
   * only after every lookup has succeeded, so none of them is null once an instance exists.
   */
  @NonNull
  public final ImageView data;

  @NonNull
  public final RadioButton feverNoRb;

  @NonNull
  public final RadioGroup feverRg;

  @NonNull
  public final RadioButton feverYesRb;

  @NonNull
  public final ImageView goback;

  @NonNull
  public final ImageView imageView65;

  @NonNull
  public final Button nextBt;

  /**
   * State text views are declared in string order of their names, so state10Tv and state11Tv come
   * before state1Tv. The constructor and bind follow the same order, which matters when adding a
   * field because constructor arguments are positional.
   */
  @NonNull
  public final TextView state10Tv;

  @NonNull
  public final TextView state11Tv;

  @NonNull
  public final TextView state1Tv;

  @NonNull
  public final TextView state2Tv;

  @NonNull
  public final TextView state3Tv;

  @NonNull
  public final TextView state4Tv;

  @NonNull
  public final TextView state5Tv;

  @NonNull
  public final TextView state6Tv;

  @NonNull
  public final TextView state7Tv;

  @NonNull
  public final TextView state8Tv;

  @NonNull
  public final TextView state9Tv;

  @NonNull
  public final LinearLayout tempLl;

  @NonNull
  public final TextView tempTv;

  @NonNull
  public final TextView textView106;

  @NonNull
  public final TextView textView109;

  @NonNull
  public final TextView textView206;

  @NonNull
  public final TextView textView306;

  @NonNull
  public final TextView textView506;

  @NonNull
  public final TextView title;

  @NonNull
  public final RadioButton vaccinesNoRb;

  @NonNull
  public final RadioGroup vaccinesRg;

  @NonNull
  public final RadioButton vaccinesYesRb;

  /**
   * These three fields have the plain View type, so any view class found under these ids is
   * accepted; only a missing id fails the lookup.
   */
  @NonNull
  public final View view108;

  @NonNull
  public final View view18;

  @NonNull
  public final View view58;

  /**
   * Private, so instances come only from bind. The argument order must match the call at the end
   * of bind: many parameters share a type, so a swapped pair would still compile but bind the
   * wrong views.
   */
  private ActivityTempNursingAdviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView data,
      @NonNull RadioButton feverNoRb, @NonNull RadioGroup feverRg,
      @NonNull RadioButton feverYesRb, @NonNull ImageView goback, @NonNull ImageView imageView65,
      @NonNull Button nextBt, @NonNull TextView state10Tv, @NonNull TextView state11Tv,
      @NonNull TextView state1Tv, @NonNull TextView state2Tv, @NonNull TextView state3Tv,
      @NonNull TextView state4Tv, @NonNull TextView state5Tv, @NonNull TextView state6Tv,
      @NonNull TextView state7Tv, @NonNull TextView state8Tv, @NonNull TextView state9Tv,
      @NonNull LinearLayout tempLl, @NonNull TextView tempTv, @NonNull TextView textView106,
      @NonNull TextView textView109, @NonNull TextView textView206, @NonNull TextView textView306,
      @NonNull TextView textView506, @NonNull TextView title, @NonNull RadioButton vaccinesNoRb,
      @NonNull RadioGroup vaccinesRg, @NonNull RadioButton vaccinesYesRb, @NonNull View view108,
      @NonNull View view18, @NonNull View view58) {
    this.rootView = rootView;
    this.data = data;
    this.feverNoRb = feverNoRb;
    this.feverRg = feverRg;
    this.feverYesRb = feverYesRb;
    this.goback = goback;
    this.imageView65 = imageView65;
    this.nextBt = nextBt;
    this.state10Tv = state10Tv;
    this.state11Tv = state11Tv;
    this.state1Tv = state1Tv;
    this.state2Tv = state2Tv;
    this.state3Tv = state3Tv;
    this.state4Tv = state4Tv;
    this.state5Tv = state5Tv;
    this.state6Tv = state6Tv;
    this.state7Tv = state7Tv;
    this.state8Tv = state8Tv;
    this.state9Tv = state9Tv;
    this.tempLl = tempLl;
    this.tempTv = tempTv;
    this.textView106 = textView106;
    this.textView109 = textView109;
    this.textView206 = textView206;
    this.textView306 = textView306;
    this.textView506 = textView506;
    this.title = title;
    this.vaccinesNoRb = vaccinesNoRb;
    this.vaccinesRg = vaccinesRg;
    this.vaccinesYesRb = vaccinesYesRb;
    this.view108 = view108;
    this.view18 = view18;
    this.view58 = view58;
  }

  /**
   * Implements ViewBinding by returning the same root object on every call; this is the view to
   * place on screen.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityTempNursingAdviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. With a
   * null parent and false, this behaves exactly like the one-argument overload.
   */
  @NonNull
  public static ActivityTempNursingAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false, so the returned view is the layout root itself rather than
    // the parent. A non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_temp_nursing_advice, parent, false);
    if (attachToParent) {
      // Attaching only after inflation keeps the attached view and the view handed to bind the
      // same object.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated view whose subtree holds these ids, not only on views made by
   * inflate. It throws ClassCastException if rootView is not a LinearLayout, or if a found view
   * does not match its field's type.
   */
  @NonNull
  public static ActivityTempNursingAdviceBinding bind(@NonNull View rootView) {
    int id;
    // Field name of the view being looked up, reported when it is missing
    String missingId;
    // The labeled block lets each failed lookup jump past the return straight to the throw, with
    // missingId already naming that view.
    missingId: {
      // Each step sets the name before its lookup, so the name left in missingId belongs to the
      // lookup that returned null.
      id = R.id.data;
      missingId = "data";
      ImageView data = rootView.findViewById(id);
      if (data == null) {
        break missingId;
      }

      id = R.id.fever_no_rb;
      missingId = "feverNoRb";
      RadioButton feverNoRb = rootView.findViewById(id);
      if (feverNoRb == null) {
        break missingId;
      }

      // Example: if data and feverNoRb are found but fever_rg is absent, missingId holds "feverRg"
      // when the break happens. The message then reads "Missing required view with ID: feverRg",
      // which is the camelCase field name rather than the resource name fever_rg.
      id = R.id.fever_rg;
      missingId = "feverRg";
      RadioGroup feverRg = rootView.findViewById(id);
      if (feverRg == null) {
        break missingId;
      }

      id = R.id.fever_yes_rb;
      missingId = "feverYesRb";
      RadioButton feverYesRb = rootView.findViewById(id);
      if (feverYesRb == null) {
        break missingId;
      }

      id = R.id.goback;
      missingId = "goback";
      ImageView goback = rootView.findViewById(id);
      if (goback == null) {
        break missingId;
      }

      id = R.id.imageView65;
      missingId = "imageView65";
      ImageView imageView65 = rootView.findViewById(id);
      if (imageView65 == null) {
        break missingId;
      }

      id = R.id.next_bt;
      missingId = "nextBt";
      Button nextBt = rootView.findViewById(id);
      if (nextBt == null) {
        break missingId;
      }

      id = R.id.state10_tv;
      missingId = "state10Tv";
      TextView state10Tv = rootView.findViewById(id);
      if (state10Tv == null) {
        break missingId;
      }

      id = R.id.state11_tv;
      missingId = "state11Tv";
      TextView state11Tv = rootView.findViewById(id);
      if (state11Tv == null) {
        break missingId;
      }

      id = R.id.state1_tv;
      missingId = "state1Tv";
      TextView state1Tv = rootView.findViewById(id);
      if (state1Tv == null) {
        break missingId;
      }

      id = R.id.state2_tv;
      missingId = "state2Tv";
      TextView state2Tv = rootView.findViewById(id);
      if (state2Tv == null) {
        break missingId;
      }

      id = R.id.state3_tv;
      missingId = "state3Tv";
      TextView state3Tv = rootView.findViewById(id);
      if (state3Tv == null) {
        break missingId;
      }

      id = R.id.state4_tv;
      missingId = "state4Tv";
      TextView state4Tv = rootView.findViewById(id);
      if (state4Tv == null) {
        break missingId;
      }

      id = R.id.state5_tv;
      missingId = "state5Tv";
      TextView state5Tv = rootView.findViewById(id);
      if (state5Tv == null) {
        break missingId;
      }

      id = R.id.state6_tv;
      missingId = "state6Tv";
      TextView state6Tv = rootView.findViewById(id);
      if (state6Tv == null) {
        break missingId;
      }

      id = R.id.state7_tv;
      missingId = "state7Tv";
      TextView state7Tv = rootView.findViewById(id);
      if (state7Tv == null) {
        break missingId;
      }

      id = R.id.state8_tv;
      missingId = "state8Tv";
      TextView state8Tv = rootView.findViewById(id);
      if (state8Tv == null) {
        break missingId;
      }

      // Only the first missing view in this order is reported; once it is added to the layout, the
      // next gap, if any, is reported instead.
      id = R.id.state9_tv;
      missingId = "state9Tv";
      TextView state9Tv = rootView.findViewById(id);
      if (state9Tv == null) {
        break missingId;
      }

      id = R.id.temp_ll;
      missingId = "tempLl";
      LinearLayout tempLl = rootView.findViewById(id);
      if (tempLl == null) {
        break missingId;
      }

      id = R.id.temp_tv;
      missingId = "tempTv";
      TextView tempTv = rootView.findViewById(id);
      if (tempTv == null) {
        break missingId;
      }

      id = R.id.textView106;
      missingId = "textView106";
      TextView textView106 = rootView.findViewById(id);
      if (textView106 == null) {
        break missingId;
      }

      id = R.id.textView109;
      missingId = "textView109";
      TextView textView109 = rootView.findViewById(id);
      if (textView109 == null) {
        break missingId;
      }

      id = R.id.textView206;
      missingId = "textView206";
      TextView textView206 = rootView.findViewById(id);
      if (textView206 == null) {
        break missingId;
      }

      id = R.id.textView306;
      missingId = "textView306";
      TextView textView306 = rootView.findViewById(id);
      if (textView306 == null) {
        break missingId;
      }

      id = R.id.textView506;
      missingId = "textView506";
      TextView textView506 = rootView.findViewById(id);
      if (textView506 == null) {
        break missingId;
      }

      id = R.id.title;
      missingId = "title";
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vaccines_no_rb;
      missingId = "vaccinesNoRb";
      RadioButton vaccinesNoRb = rootView.findViewById(id);
      if (vaccinesNoRb == null) {
        break missingId;
      }

      id = R.id.vaccines_rg;
      missingId = "vaccinesRg";
      RadioGroup vaccinesRg = rootView.findViewById(id);
      if (vaccinesRg == null) {
        break missingId;
      }

      id = R.id.vaccines_yes_rb;
      missingId = "vaccinesYesRb";
      RadioButton vaccinesYesRb = rootView.findViewById(id);
      if (vaccinesYesRb == null) {
        break missingId;
      }

      // findViewById searches rootView and all of its descendants, so these ids may sit at any
      // depth of the layout.
      id = R.id.view108;
      missingId = "view108";
      View view108 = rootView.findViewById(id);
      if (view108 == null) {
        break missingId;
      }

      id = R.id.view18;
      missingId = "view18";
      View view18 = rootView.findViewById(id);
      if (view18 == null) {
        break missingId;
      }

      id = R.id.view58;
      missingId = "view58";
      View view58 = rootView.findViewById(id);
      if (view58 == null) {
        break missingId;
      }

      // Reached only when every lookup above has succeeded.
      return new ActivityTempNursingAdviceBinding((LinearLayout) rootView, data, feverNoRb,
          feverRg, feverYesRb, goback, imageView65, nextBt, state10Tv, state11Tv, state1Tv, state2Tv,
          state3Tv, state4Tv, state5Tv, state6Tv, state7Tv, state8Tv, state9Tv, tempLl, tempTv,
          textView106, textView109, textView206, textView306, textView506, title, vaccinesNoRb,
          vaccinesRg, vaccinesYesRb, view108, view18, view58);
    }
    // Reached only through a break, so missingId always holds the field name of the view that was
    // not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
