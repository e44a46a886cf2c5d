/* Stand-in for PickerView 3.x (com.bigkoo.pickerview, not on Maven Central): a dialog with a title, one wheel of options
   and cancel/confirm buttons; confirming tells the listener the chosen position. */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

/**
 * A dialog with a cancel/title/confirm bar above a NumberPicker wheel set between two dividers.
 * setPicker fills the wheel with the options' strings. Confirm passes the wheel's value, which is
 * the chosen index, to the listener and then dismisses the dialog.
 */
public class OptionsPickerView extends Dialog {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title = "";
        private int dividerColor = 0xFFD5D5D5;
        private int textColorCenter = 0xFF2A2A2A;
        private int contentTextSize = 18;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String text) {
            title = text;
            return this;
        }

        public Builder setDividerColor(int color) {
            dividerColor = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            textColorCenter = color;
            return this;
        }

        /** In sp. */
        public Builder setContentTextSize(int size) {
            contentTextSize = size;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final NumberPicker mWheel;

    private OptionsPickerView(Builder b) {
        super(b.context);
        Context c = b.context;
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(c);
        Button cancel = new Button(c);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        TextView title = new TextView(c);
        title.setText(b.title);
        title.setGravity(android.view.Gravity.CENTER);
        Button confirm = new Button(c);
        confirm.setText("确定");
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(confirm);
        root.addView(bar);
        mWheel = new NumberPicker(c);
        mWheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mWheel.setWrapSelectorWheel(false);
        mWheel.setTextColor(b.textColorCenter);
        mWheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, b.contentTextSize, c.getResources().getDisplayMetrics()));
        root.addView(divider(c, b.dividerColor));
        root.addView(mWheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(divider(c, b.dividerColor));
        confirm.setOnClickListener(v -> {
            if (b.listener != null) {
                // Only one wheel exists in this stub, so the second and third positions passed are
                // always 0.
                b.listener.onOptionsSelect(mWheel.getValue(), 0, 0, v);
            }
            dismiss();
        });
        setContentView(root);
    }

    private static View divider(Context c, int color) {
        View line = new View(c);
        line.setBackgroundColor(color);
        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
        return line;
    }

    /** The options, shown by their toString(). */
    public void setPicker(List<?> options) {
        String[] names = new String[options.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(options.get(i));
        }
        mWheel.setDisplayedValues(null);
        mWheel.setMinValue(0);
        mWheel.setMaxValue(Math.max(0, names.length - 1));
        mWheel.setDisplayedValues(names.length == 0 ? null : names);
    }

    public void setSelectOptions(int option1) {
        mWheel.setValue(option1);
    }
}
