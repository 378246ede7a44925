/*
 * Adapts ProcessDoingBean items to rows showing the category, company name, process action name
 * and update time, each copied as text with no formatting.
 */
package com.bj58.quicktohire.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj58.quicktohire.R;
import com.bj58.quicktohire.model.ProcessDoingBean;

import java.util.List;

/**
 * Process rows: job, company, current step and when it changed.
 */
public class ProcessListAdapter extends BaseAdapter {
    private final Context context;
    private final List<ProcessDoingBean> processes;

    public ProcessListAdapter(Context context, List<ProcessDoingBean> processes) {
        this.context = context;
        this.processes = processes;
    }

    @Override
    public int getCount() {
        // The list must not be null, since its size is read directly.
        return processes.size();
    }

    @Override
    public Object getItem(int position) {
        return processes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // New rows are inflated without a parent. Recycled rows are refilled, with views found
            // by id on each bind because no holder is kept.
            convertView = View.inflate(context, R.layout.item_process, null);
        }
        // processupdatetime is shown as it arrives; unlike DynamicCommentAdapter, this adapter
        // does not format the time.
        ProcessDoingBean bean = processes.get(position);
        ((TextView) convertView.findViewById(R.id.textView_item_cate)).setText(bean.cate);
        ((TextView) convertView.findViewById(R.id.textView_item_company)).setText(bean.companyname);
        ((TextView) convertView.findViewById(R.id.textView_item_action)).setText(bean.processActionName);
        ((TextView) convertView.findViewById(R.id.textView_item_time)).setText(bean.processupdatetime);
        return convertView;
    }
}
