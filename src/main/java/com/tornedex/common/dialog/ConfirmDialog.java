/*
 * Shows a two-button confirmation dialog over the delete_dialog layout and routes its buttons to
 * two abstract callbacks. The constructor sets window options, inflates the layout and then runs
 * init, which fills in the texts and wires the buttons. Each button calls its callback first and
 * then closes the dialog. Subclasses supply ensure and cancel.
 */
package com.tornedex.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.tornedex.common.R;

import org.apache.commons.lang3.StringUtils;

public abstract class ConfirmDialog extends Dialog {

    private Context context;

    private String titleString;
    private String contentString;
    private String ensureString;

    private TextView title;
    private TextView content;
    private Button ensure;
    private Button cancel;

    public ConfirmDialog(Context context, String title, String content) {
        super(context);
        this.context=context;
        this.titleString=title;
        this.contentString=content;
        //去掉dialog的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets only the layout's own drawing show around the
        // content.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //自定义布局应该在这里添加，要在requestWindowFeature(Window.FEATURE_NO_TITLE);下面添加
        setContentView(R.layout.delete_dialog);
        //点击外部不可取消
        setCanceledOnTouchOutside(false);
        // init must follow setContentView, because its findViewById calls need the inflated
        // layout.
        init();
    }
    public ConfirmDialog(Context context, String title, String content,String ensure) {
        super(context);
        this.context=context;
        this.titleString=title;
        this.contentString=content;
        this.ensureString=ensure;
        //去掉dialog的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //自定义布局应该在这里添加，要在requestWindowFeature(Window.FEATURE_NO_TITLE);下面添加
        setContentView(R.layout.delete_dialog);
        //点击外部不可取消
        setCanceledOnTouchOutside(false);
        init();
    }


    private void init() {
        title = (TextView) findViewById(R.id.title);
        title.setText(titleString);
        content = (TextView) findViewById(R.id.content);
        content.setText(contentString);
        ensure = (Button) findViewById(R.id.ensure);
        // With the three-argument constructor ensureString stays null, so the button keeps the
        // text the layout gives it.
        if (!StringUtils.isEmpty(ensureString)){
            ensure.setText(ensureString);
        }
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
                // cancel() here is the subclass's override of Dialog.cancel, so it also runs
                // wherever Dialog cancels by itself, such as on the back key.
                cancel();
                dismiss();
            }
        });
    }


    //确定
    public abstract void ensure();
    //取消
    @Override
    public abstract void cancel();

}
