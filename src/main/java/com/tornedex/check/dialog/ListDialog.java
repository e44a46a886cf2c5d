/*
 * A dialog that shows a title over a list of strings, which a ListDialogAdapter renders. Tapping a
 * row passes its position and its string to the abstract setDate method. The dialog does not
 * dismiss itself, so the subclass decides when to close it.
 */
package com.tornedex.check.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.tornedex.check.R;
import com.tornedex.check.adapter.ListDialogAdapter;

public abstract class ListDialog extends Dialog {

    private TextView titleView;
    private String titleString;
    private ListView listView;
    private ListDialogAdapter projectAdapter;

    public ListDialog(Context context, String titleString, String[] date) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.list_dialog);
        setCanceledOnTouchOutside(false);
        this.titleString = titleString;
        // The adapter is built before init runs, because init attaches it to the list.
        projectAdapter = new ListDialogAdapter(context, date);
        init();
    }


    private void init() {
        titleView = (TextView) findViewById(R.id.titleView);
        titleView.setText(titleString);
        listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(projectAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem is cast to String, so this throws ClassCastException if the adapter ever
                // returns a non-String item.
                setDate(position, (String)projectAdapter.getItem(position));
            }
        });
    }

    public abstract void setDate(int position, String data);
}
