/*
 * Adapts CommentBean items to comment rows, reading fields through getters and turning addtime
 * into display text with TimeFormatter.
 */
package com.bj58.quicktohire.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj58.quicktohire.R;
import com.bj58.quicktohire.model.CommentBean;
import com.bj58.quicktohire.utils.TimeFormatter;

import java.util.List;

/**
 * The comments of a post: who, when and what. Shows the list it is given.
 */
public class DynamicCommentAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Kept by reference, so changes to the caller's list show after a notify. It must not be null,
     * since getCount reads its size.
     */
    private final List<CommentBean> comments;

    public DynamicCommentAdapter(Context context, List<CommentBean> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not comment ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only a new row is inflated. A recycled row keeps its layout and is refilled, with
            // views found by id each time because no holder is kept.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dynamic_comment, parent, false);
        }
        CommentBean bean = comments.get(position);
        ((TextView) convertView.findViewById(R.id.comment_nickname)).setText(bean.getNickname());
        ((TextView) convertView.findViewById(R.id.comment_time)).setText(TimeFormatter.formatTime(bean.getAddtime()));
        ((TextView) convertView.findViewById(R.id.comment_content)).setText(bean.getContent());
        return convertView;
    }
}
