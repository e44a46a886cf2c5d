/*
 * A dialog that shows a title and one text field, with a confirm and a cancel button. The
 * constructor sets up the window, inflates the layout and then calls init, which finds the views,
 * fills in the hint and starting text, and wires the buttons. Confirm passes the current text to
 * the abstract ensure method and leaves the dialog open, so the subclass must close it. Cancel
 * only dismisses.
 */
package com.tornedex.check.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tornedex.check.R;

public abstract class InputDialog extends Dialog {

    private TextView title;
    private String titleString;
    private String contentString;
    private String  hintString;
    private Button ensure;
    private Button cancel;
    private Context context;
    private EditText input;

    public InputDialog(Context context, String titleString, String contentString) {
        this(context, titleString, contentString,null);
    }

    /**
     * The hint and the starting text are applied only when they are non-null and non-empty, so
     * passing null or "" leaves the layout's defaults.
     */
    public InputDialog(Context context, String titleString, String contentString,String  hintString){
        super(context);
        this.context = context;
        this.titleString = titleString;
        this.contentString = contentString;
        this.hintString = hintString;
        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.input_dialog);
        setCanceledOnTouchOutside(false);
        init();
    }

    private void init() {
        title = (TextView) findViewById(R.id.title);
        title.setText(titleString);
        input = (EditText) findViewById(R.id.inputText);
        if(hintString != null && !"".equals(hintString)){
            input.setHint(hintString);
        }
        if(contentString != null && !"".equals(contentString)){
            input.setText(contentString);
        }
        ensure = (Button) findViewById(R.id.ensure);
        cancel = (Button) findViewById(R.id.cancel);
        ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not dismissed here, so the subclass can keep it open when the
                // input is rejected.
                ensure(input.getText().toString());
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public abstract void ensure(String str);

    /**
     * setFilters replaces every earlier filter, and this also switches the keyboard to decimal
     * numbers. Calling setMaxLength afterwards would drop these filters.
     */
    public void setEditInPutFilter(InputFilter[] inputFilters){
        input.setFilters(inputFilters);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }
    public void setMaxLength(int length){
        // This replaces every earlier filter, including any set through setEditInPutFilter.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }
}
