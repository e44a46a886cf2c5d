/*
 * Shows a confirm/cancel dialog over the delete_dialog layout with one abstract callback. The
 * constructor configures the window, inflates the layout and calls init, which sets the title and
 * content and wires both buttons. Only the ensure button reaches the subclass, through ensure(),
 * before the dialog closes.
 */
package com.tornedex.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.tornedex.common.R;

public abstract class DeleteDialog extends Dialog {

    private Context context;

    private String titleString;
    private String contentString;


    private TextView title;
    private TextView content;
    private Button ensure;
    private Button cancel;

    public DeleteDialog(Context context, String title, String content) {
        super(context);
        this.context=context;
        this.titleString=title;
        this.contentString=content;
        //去掉dialog的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //自定义布局应该在这里添加，要在requestWindowFeature(Window.FEATURE_NO_TITLE);下面添加
        setContentView(R.layout.delete_dialog);
        //点击外部不可取消
        setCanceledOnTouchOutside(false);
        // Touching outside is blocked, but the dialog stays cancelable, so the back key can still
        // close it without ensure() running.
        init();
    }



    private void init() {
        title = (TextView) findViewById(R.id.title);
        title.setText(titleString);
        content = (TextView) findViewById(R.id.content);
        content.setText(contentString);
        ensure = (Button) findViewById(R.id.ensure);
        cancel = (Button) findViewById(R.id.cancel);
        ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ensure();
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; no callback tells the subclass it was declined.
                dismiss();
            }
        });
    }

    /**
     * 确定按钮的点击事件
     */
    public abstract void ensure();

}
