/*
 * Holds typed references to the views of the fragment_instrument_testing layout so callers can use
 * them without repeated lookups. Either inflate overload builds the view tree from that layout and
 * passes it to bind. Bind resolves each required id under the root and stops at the first one
 * absent. Otherwise it constructs an instance whose final fields never change afterwards. Callers
 * reach the top of the tree through getRoot.
 */
package com.tornedex.check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.check.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * The constructor is private, so instances come only from bind, and bind constructs one only after
 * every lookup has returned a non-null view.
 */
public final class FragmentInstrumentTestingBinding implements ViewBinding {
  /**
   * This is the top of the inflated tree. Bind casts it to LinearLayout, so the layout's root
   * element must be a LinearLayout or binding fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button13;

  @NonNull
  public final Button button14;

  @NonNull
  public final Button button24;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button34;

  @NonNull
  public final Button button4;

  @NonNull
  public final Button connect;

  @NonNull
  public final LinearLayout courseLinear;

  /**
   * The field is typed as GifImageView from pl.droidsonroids.gif, so the view carrying this id
   * must be that class or a subclass for bind's assignment to succeed.
   */
  @NonNull
  public final GifImageView gifState;

  @NonNull
  public final ImageView imageView26;

  @NonNull
  public final Button nextState;

  @NonNull
  public final LinearLayout nextStepLinear;

  @NonNull
  public final Button open;

  @NonNull
  public final TextView project;

  @NonNull
  public final LinearLayout projectLinear;

  @NonNull
  public final LinearLayout testStateLinear;

  @NonNull
  public final Button testing;

  @NonNull
  public final TextView textState;

  @NonNull
  public final TextView textView34;

  /**
   * Declared as plain View, so whatever view class carries this id passes the lookup with no type
   * constraint.
   */
  @NonNull
  public final View view10;

  /**
   * The constructor only stores references and checks nothing itself; it relies on bind having
   * already rejected every null lookup.
   */
  private FragmentInstrumentTestingBinding(@NonNull LinearLayout rootView, @NonNull Button button13,
      @NonNull Button button14, @NonNull Button button24, @NonNull Button button3,
      @NonNull Button button34, @NonNull Button button4, @NonNull Button connect,
      @NonNull LinearLayout courseLinear, @NonNull GifImageView gifState,
      @NonNull ImageView imageView26, @NonNull Button nextState, @NonNull LinearLayout nextStepLinear,
      @NonNull Button open, @NonNull TextView project, @NonNull LinearLayout projectLinear,
      @NonNull LinearLayout testStateLinear, @NonNull Button testing, @NonNull TextView textState,
      @NonNull TextView textView34, @NonNull View view10) {
    this.rootView = rootView;
    this.button13 = button13;
    this.button14 = button14;
    this.button24 = button24;
    this.button3 = button3;
    this.button34 = button34;
    this.button4 = button4;
    this.connect = connect;
    this.courseLinear = courseLinear;
    this.gifState = gifState;
    this.imageView26 = imageView26;
    this.nextState = nextState;
    this.nextStepLinear = nextStepLinear;
    this.open = open;
    this.project = project;
    this.projectLinear = projectLinear;
    this.testStateLinear = testStateLinear;
    this.testing = testing;
    this.textState = textState;
    this.textView34 = textView34;
    this.view10 = view10;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the root's XML layout parameters are not
   * resolved against any container and the tree is left detached.
   */
  @NonNull
  public static FragmentInstrumentTestingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater always gets attachToParent false, so parent is used only to produce layout
   * parameters for the root. When attachToParent is true, parent must be non-null because addView
   * is called on it.
   */
  @NonNull
  public static FragmentInstrumentTestingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_instrument_testing, parent, false);
    if (attachToParent) {
      // Attaching here rather than through LayoutInflater keeps root as the layout's own top view;
      // inflating with attach set to true would hand back the parent instead.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each field's id in declaration order with findViewById, which searches rootView
   * itself and its descendants. A null result records that id's name and breaks out of the
   * labelled block, so later lookups are skipped. Reaching the end of the block builds the
   * binding.
   */
  @NonNull
  public static FragmentInstrumentTestingBinding bind(@NonNull View rootView) {
    String missingId;
    // The labelled block gives the failing lookups one shared exit. A break jumps past the return,
    // so the throw below runs only after some lookup came back null.
    missingId: {
      // findViewById is generic here, so the assignment performs a cast. A view with this id but
      // an unrelated class throws ClassCastException instead of reaching the null check.
      Button button13 = rootView.findViewById(R.id.button13);
      if (button13 == null) {
        missingId = "button13";
        break missingId;
      }
      Button button14 = rootView.findViewById(R.id.button14);
      if (button14 == null) {
        missingId = "button14";
        break missingId;
      }
      Button button24 = rootView.findViewById(R.id.button24);
      if (button24 == null) {
        missingId = "button24";
        break missingId;
      }
      Button button3 = rootView.findViewById(R.id.button3);
      if (button3 == null) {
        missingId = "button3";
        break missingId;
      }
      Button button34 = rootView.findViewById(R.id.button34);
      if (button34 == null) {
        missingId = "button34";
        break missingId;
      }
      Button button4 = rootView.findViewById(R.id.button4);
      if (button4 == null) {
        missingId = "button4";
        break missingId;
      }
      Button connect = rootView.findViewById(R.id.connect);
      if (connect == null) {
        missingId = "connect";
        break missingId;
      }
      LinearLayout courseLinear = rootView.findViewById(R.id.courseLinear);
      if (courseLinear == null) {
        missingId = "courseLinear";
        break missingId;
      }
      GifImageView gifState = rootView.findViewById(R.id.gifState);
      if (gifState == null) {
        missingId = "gifState";
        break missingId;
      }
      ImageView imageView26 = rootView.findViewById(R.id.imageView26);
      if (imageView26 == null) {
        missingId = "imageView26";
        break missingId;
      }
      Button nextState = rootView.findViewById(R.id.nextState);
      if (nextState == null) {
        missingId = "nextState";
        break missingId;
      }
      LinearLayout nextStepLinear = rootView.findViewById(R.id.nextStepLinear);
      if (nextStepLinear == null) {
        missingId = "nextStepLinear";
        break missingId;
      }
      Button open = rootView.findViewById(R.id.open);
      if (open == null) {
        missingId = "open";
        break missingId;
      }
      TextView project = rootView.findViewById(R.id.project);
      if (project == null) {
        missingId = "project";
        break missingId;
      }
      LinearLayout projectLinear = rootView.findViewById(R.id.projectLinear);
      if (projectLinear == null) {
        missingId = "projectLinear";
        break missingId;
      }
      LinearLayout testStateLinear = rootView.findViewById(R.id.testStateLinear);
      if (testStateLinear == null) {
        missingId = "testStateLinear";
        break missingId;
      }
      Button testing = rootView.findViewById(R.id.testing);
      if (testing == null) {
        missingId = "testing";
        break missingId;
      }
      TextView textState = rootView.findViewById(R.id.textState);
      if (textState == null) {
        missingId = "textState";
        break missingId;
      }
      TextView textView34 = rootView.findViewById(R.id.textView34);
      if (textView34 == null) {
        missingId = "textView34";
        break missingId;
      }
      View view10 = rootView.findViewById(R.id.view10);
      if (view10 == null) {
        missingId = "view10";
        break missingId;
      }
      // The root is cast only after every lookup has succeeded, so a wrong root type surfaces as a
      // ClassCastException, not as the missing-id message.
      return new FragmentInstrumentTestingBinding((LinearLayout) rootView, button13, button14,
          button24, button3, button34, button4, connect, courseLinear, gifState, imageView26,
          nextState, nextStepLinear, open, project, projectLinear, testStateLinear, testing,
          textState, textView34, view10);
    }
    // Only the first absent id is named. If button13 and button14 were both missing, the message
    // would read "Missing required view with ID: button13".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
