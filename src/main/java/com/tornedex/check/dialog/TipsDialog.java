/*
 * A message dialog that shows a title and text with a single visible confirm button. Pressing
 * confirm runs the abstract ensure method and then dismisses the dialog. The cancel button is
 * hidden, but its listener would only dismiss the dialog.
 */
package com.tornedex.check.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.tornedex.check.R;

public abstract class TipsDialog extends Dialog {
    private TextView title;
    private String titleString;
    private TextView content;
    private String contentString;
    private Button ensure;
    private Button cancel;
    private Context context;

    public TipsDialog(Context context, String titleString, String contentString) {
        super(context);
        this.context = context;
        this.titleString = titleString;
        this.contentString = contentString;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The delete_dialog layout must provide the title, content, ensure and cancel ids, or init
        // fails on a null view.
        setContentView(R.layout.delete_dialog);
        setCanceledOnTouchOutside(false);
        init();
    }

    private void init() {
        title = (TextView) findViewById(R.id.title);
        title.setText(titleString);
        content = (TextView) findViewById(R.id.content);
        content.setText(contentString);
        ensure = (Button) findViewById(R.id.ensure);
        cancel = (Button) findViewById(R.id.cancel);
        // Only the confirm button is shown, so the user leaves through confirm or the back key.
        cancel.setVisibility(View.GONE);
        ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ensure runs before dismiss, so the subclass callback still sees the dialog as
                // showing.
                ensure();
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public abstract void ensure();

}
