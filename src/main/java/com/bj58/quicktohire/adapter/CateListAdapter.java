/*
 * Adapts a list of CateListBean to a list view, showing each bean's name as the whole row.
 */
package com.bj58.quicktohire.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj58.quicktohire.R;
import com.bj58.quicktohire.model.CateListBean;

import java.util.List;

/**
 * The job categories, one name a row.
 */
public class CateListAdapter extends BaseAdapter {
    private final Context context;
    private final List<CateListBean> cates;

    public CateListAdapter(Context context, List<CateListBean> cates) {
        this.context = context;
        this.cates = cates;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView still index it, so they are only
        // reached when the count is above zero.
        return cates == null ? 0 : cates.size();
    }

    @Override
    public CateListBean getItem(int position) {
        return cates.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, not category ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is. The inflated row root must itself be a TextView for the
        // cast below to hold.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cate_list, parent, false);
        }
        ((TextView) convertView).setText(cates.get(position).name);
        return convertView;
    }
}
