/*
 * Builds a titleless dialog with a ListView of the given names. Each name becomes an IdNameBean
 * whose id is its index as a string. A tap on a row, or setSelectedItem, records the index and
 * tells the adapter, so the mark redraws. The OK button looks that index up in the items list.
 */
package com.bj58.quicktohire.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bj58.quicktohire.R;
import com.bj58.quicktohire.adapter.IdNameAdapter;
import com.bj58.quicktohire.model.IdNameBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled single-choice list of names: a tap marks a name, "确定" hands the marked name to the
 * listener and closes the dialog.
 */
public class JobPickerDialog extends Dialog {

    public interface OnJobSelectListener {
        void onJobSelect(String name);
    }

    /**
     * Kept by reference, not copied; OK reads the name from this list.
     */
    private final ArrayList<String> items;
    private final IdNameAdapter adapter;
    /**
     * -1 means nothing is marked; OK then calls no listener.
     */
    private int selectedPosition = -1;
    private OnJobSelectListener listener;

    public JobPickerDialog(Context context, String title, ArrayList<String> items) {
        super(context);
        this.items = items;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_job_picker);
        ((TextView) findViewById(R.id.tv_picker_title)).setText(title);
        // The rows are built once, here, from the names at construction time.
        List<IdNameBean> beans = new ArrayList<IdNameBean>();
        for (int i = 0; i < items.size(); i++) {
            IdNameBean bean = new IdNameBean();
            bean.id = String.valueOf(i);
            bean.name = items.get(i);
            beans.add(bean);
        }
        adapter = new IdNameAdapter(context, beans);
        ListView listView = (ListView) findViewById(R.id.lv_picker_items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(position);
            }
        });
        findViewById(R.id.btn_picker_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses whether or not a name was marked or a listener was set.
                if (listener != null && selectedPosition >= 0) {
                    listener.onJobSelect(JobPickerDialog.this.items.get(selectedPosition));
                }
                dismiss();
            }
        });
    }

    public void setSelectedItem(String name) {
        // indexOf gives the first match for a duplicate name and -1 for a name not in the list,
        // which clears the mark.
        select(items.indexOf(name));
    }

    public void setOnJobSelectListener(OnJobSelectListener listener) {
        this.listener = listener;
    }

    private void select(int position) {
        selectedPosition = position;
        adapter.setSelectedPosition(position);
        // The adapter redraws its rows only after this notify.
        adapter.notifyDataSetChanged();
    }
}
