/*
 * Holds the views of one call-log row for a RecyclerView. It looks each view up by id once in the
 * constructor so binding code can set them directly. It also keeps a reference to its
 * CallLogAdapter and a position field.
 */
package com.bj58.quicktohire.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj58.quicktohire.R;

class CallLogViewHolder extends RecyclerView.ViewHolder {
    RelativeLayout itemLayout;
    TextView nameView;
    ImageView typeIcon;
    TextView dateView;
    ImageView avatarView;
    ImageView deleteButton;
    final CallLogAdapter adapter;
    /**
     * Unlike the final adapter field, this can be reassigned when the holder is bound to another
     * row.
     */
    int position;

    public CallLogViewHolder(CallLogAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.itemLayout = (RelativeLayout)view.findViewById(R.id.rl_item);
        this.nameView = (TextView)view.findViewById(R.id.name);
        this.typeIcon = (ImageView)view.findViewById(R.id.type_icon);
        this.dateView = (TextView)view.findViewById(R.id.date_tv);
        this.avatarView = (ImageView)view.findViewById(R.id.avatar_img);
        this.deleteButton = (ImageView)view.findViewById(R.id.delete_btn);
    }
}
