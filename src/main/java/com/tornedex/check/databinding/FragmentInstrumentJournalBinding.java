/*
 * Gives typed access to sixteen child views of the fragment_instrument_journal layout and to its
 * RelativeLayout root. Creation follows one path: inflate loads the layout, optionally adds it to
 * a parent, and hands it to bind. bind finds each id in a fixed order and either builds the object
 * or throws, naming the first view it could not find. Fields are final, so a freshly inflated tree
 * needs a new binding.
 */
package com.tornedex.check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tornedex.check.R;

public final class FragmentInstrumentJournalBinding implements ViewBinding {
  /**
   * Private and typed as RelativeLayout, matching the cast bind applies to the root it is given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cancel;

  @NonNull
  public final LinearLayout dateLinear;

  @NonNull
  public final LinearLayout delete;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imageView24;

  @NonNull
  public final ListView journalList;

  @NonNull
  public final Button latter;

  @NonNull
  public final LinearLayout menuLinear;

  @NonNull
  public final Button previous;

  /**
   * This view class comes from the SmartRefreshLayout library. The layout element at this id must
   * be that class or a subclass, or the typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout selectAll;

  @NonNull
  public final TextView selectAllText;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView yearMorth;

  /**
   * Only bind calls this. The positional order of the sixteen views must match bind's argument
   * list, because same-typed arguments swapped by mistake would still compile.
   */
  private FragmentInstrumentJournalBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cancel, @NonNull LinearLayout dateLinear, @NonNull LinearLayout delete,
      @NonNull ImageView imageView14, @NonNull ImageView imageView15, @NonNull ImageView imageView24,
      @NonNull ListView journalList, @NonNull Button latter, @NonNull LinearLayout menuLinear,
      @NonNull Button previous, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout selectAll, @NonNull TextView selectAllText, @NonNull TextView textView31,
      @NonNull TextView textView32, @NonNull TextView yearMorth) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.dateLinear = dateLinear;
    this.delete = delete;
    this.imageView14 = imageView14;
    this.imageView15 = imageView15;
    this.imageView24 = imageView24;
    this.journalList = journalList;
    this.latter = latter;
    this.menuLinear = menuLinear;
    this.previous = previous;
    this.refreshLayout = refreshLayout;
    this.selectAll = selectAll;
    this.selectAllText = selectAllText;
    this.textView31 = textView31;
    this.textView32 = textView32;
    this.yearMorth = yearMorth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstrumentJournalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstrumentJournalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout parameters and is never attached here. Attaching is
    // done by hand below, and passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_instrument_journal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already inflated tree. The lookups run in the order the fields are declared, so
   * when several ids are absent, the earliest one decides the message.
   */
  @NonNull
  public static FragmentInstrumentJournalBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    String missing;
    missingId: {
      id = R.id.cancel;
      LinearLayout cancel = rootView.findViewById(id);
      if (cancel == null) {
        missing = "cancel";
        break missingId;
      }

      id = R.id.dateLinear;
      LinearLayout dateLinear = rootView.findViewById(id);
      if (dateLinear == null) {
        missing = "dateLinear";
        break missingId;
      }

      id = R.id.delete;
      LinearLayout delete = rootView.findViewById(id);
      if (delete == null) {
        missing = "delete";
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = rootView.findViewById(id);
      if (imageView14 == null) {
        missing = "imageView14";
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = rootView.findViewById(id);
      if (imageView15 == null) {
        missing = "imageView15";
        break missingId;
      }

      id = R.id.imageView24;
      ImageView imageView24 = rootView.findViewById(id);
      if (imageView24 == null) {
        missing = "imageView24";
        break missingId;
      }

      // The resource id is journal_list, but the failure message reports the field name
      // journalList, as the assignment below shows.
      id = R.id.journal_list;
      ListView journalList = rootView.findViewById(id);
      if (journalList == null) {
        missing = "journalList";
        break missingId;
      }

      id = R.id.latter;
      Button latter = rootView.findViewById(id);
      if (latter == null) {
        missing = "latter";
        break missingId;
      }

      id = R.id.menuLinear;
      LinearLayout menuLinear = rootView.findViewById(id);
      if (menuLinear == null) {
        missing = "menuLinear";
        break missingId;
      }

      id = R.id.previous;
      Button previous = rootView.findViewById(id);
      if (previous == null) {
        missing = "previous";
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        missing = "refreshLayout";
        break missingId;
      }

      id = R.id.select_all;
      LinearLayout selectAll = rootView.findViewById(id);
      if (selectAll == null) {
        missing = "selectAll";
        break missingId;
      }

      id = R.id.select_all_text;
      TextView selectAllText = rootView.findViewById(id);
      if (selectAllText == null) {
        missing = "selectAllText";
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = rootView.findViewById(id);
      if (textView31 == null) {
        missing = "textView31";
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = rootView.findViewById(id);
      if (textView32 == null) {
        missing = "textView32";
        break missingId;
      }

      id = R.id.yearMorth;
      TextView yearMorth = rootView.findViewById(id);
      if (yearMorth == null) {
        missing = "yearMorth";
        break missingId;
      }

      // Reached only when all sixteen lookups found a view. The root cast happens here, so a
      // non-RelativeLayout root with every id present fails with ClassCastException.
      return new FragmentInstrumentJournalBinding((RelativeLayout) rootView, cancel, dateLinear,
          delete, imageView14, imageView15, imageView24, journalList, latter, menuLinear, previous,
          refreshLayout, selectAll, selectAllText, textView31, textView32, yearMorth);
    }
    // Reached only through a break, so missing always holds the first absent field name. For
    // example, a tree without select_all reports "selectAll".
    throw new NullPointerException("Missing required view with ID: ".concat(missing));
  }
}
