/*
 * Adapts circle messages to list rows, reusing the comment row layout and filling in each
 * message's nickname, time and content.
 */
package com.bj58.quicktohire.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj58.quicktohire.R;
import com.bj58.quicktohire.model.CircleNewMessage;

import java.util.List;

/**
 * The circle's new messages; a null list shows nothing.
 */
public class CircleMessageAdapter extends BaseAdapter {
    private final Context context;
    private final List<CircleNewMessage> messages;

    public CircleMessageAdapter(Context context, List<CircleNewMessage> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        // Only getCount checks for null. With a null list the view asks for no rows, so getItem
        // and getView are not reached.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent for its layout params but not attached to it; recycled
            // rows skip this step and are refilled below.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dynamic_comment, parent, false);
        }
        // addtime is shown exactly as received, unlike DynamicCommentAdapter, which formats its
        // time.
        CircleNewMessage message = messages.get(position);
        ((TextView) convertView.findViewById(R.id.comment_nickname)).setText(message.nickname);
        ((TextView) convertView.findViewById(R.id.comment_time)).setText(message.addtime);
        ((TextView) convertView.findViewById(R.id.comment_content)).setText(message.content);
        return convertView;
    }
}
