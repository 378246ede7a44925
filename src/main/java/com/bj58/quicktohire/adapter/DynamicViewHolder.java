/*
 * Groups the views of one post row: the author's avatar, nickname, sex and age, place, content
 * text, a single photo or a photo grid, distance, time, and the scan, comment and like counters
 * with their icons and layouts.
 */
package com.bj58.quicktohire.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj58.quicktohire.view.ChangeColorTextView;
import com.bj58.quicktohire.view.CircleImageView;
import com.bj58.quicktohire.view.MyGridView;

/**
 * The views of one post row.
 */
class DynamicViewHolder {
    LinearLayout scanLayout;
    TextView scanCountView;
    TextView timeView;
    ImageView scanIcon;
    LinearLayout commentLayout;
    TextView commentCountView;
    ImageView commentIcon;
    LinearLayout likeLayout;
    TextView likeCountView;
    ImageView likeIcon;
    TextView distanceView;
    MyGridView photoGrid;
    ImageView singlePhotoView;
    ChangeColorTextView contentView;
    TextView placeView;
    TextView ageView;
    ImageView sexIcon;
    RelativeLayout sexLayout;
    TextView nicknameView;
    CircleImageView avatarView;
}
