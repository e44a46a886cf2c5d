/*
 * Shows a single-button notice over the tips_dialog layout whose title, content and title color
 * can be changed after creation. The constructor inflates the layout and runs init, which caches
 * the views in fields; setContent, setTitle and setTitleBgColor then write straight to those
 * cached views. The button only calls the abstract ensure().
 */
package com.tornedex.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornedex.common.R;

public abstract class TipsDialog extends Dialog {

    private Context context;

    private String title;
    private String ensure;
    private String content;


    private TextView title_tv;
    private TextView content_tv;
    private Button ensure_bt;
    private LinearLayout title_ll;

    public TipsDialog(Context context, String title, String content,String ensure) {
        super(context);
        this.context=context;
        this.title=title;
        this.content=content;
        this.ensure=ensure;
        //去掉dialog的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //自定义布局应该在这里添加，要在requestWindowFeature(Window.FEATURE_NO_TITLE);下面添加
        setContentView(R.layout.tips_dialog);
        //点击外部不可取消
        setCanceledOnTouchOutside(false);

        // Besides blocking outside touches, this stops the back key from closing the dialog, so
        // closing depends on code calling dismiss.
        setCancelable(false);
        init();
    }

    /**
     * 设置内容
     */
    public void setContent(String content){
        this.content=content;
        content_tv.setText(content);
    }
    public void setTitle(String title){
        this.title=title;
        // A String argument selects this overload rather than Dialog's setTitle, writing into the
        // layout's title view instead of the hidden window title.
        title_tv.setText(title);
    }
    /**
     * 设置头色
     */
    public void setTitleBgColor(int color){
        // color is a color resource id, resolved through the context's resources, not a packed
        // ARGB value.
        title_ll.setBackgroundColor(context.getResources().getColor(color));
    }

    private void init() {
        //标题
        title_tv = (TextView) findViewById(R.id.title);
        title_tv.setText(title);
        //内容
        content_tv = (TextView) findViewById(R.id.content);
        content_tv.setText(content);
        //按钮
        ensure_bt = (Button) findViewById(R.id.ensure);
        ensure_bt.setText(ensure);
        //标题栏
        title_ll=findViewById(R.id.title_ll);


        ensure_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not dismissed here; with cancelling disabled, ensure() or other
                // code must close it.
                ensure();
            }
        });
    }

    /**
     * 确定按钮的点击事件
     */
    public abstract void ensure();

}
