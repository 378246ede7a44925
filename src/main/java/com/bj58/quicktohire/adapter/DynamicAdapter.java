/*
 * Backs the feed list of posts. Each row shows the author's avatar, nickname, sex badge and age,
 * the post text, its view, comment and like counts, time, place and industry, distance, and zero,
 * one or several photos. getView reuses or inflates a dynamic_item row, fills a DynamicViewHolder
 * with its views, and binds the DynamicBean through bindItem. It then attaches new listeners for
 * the row, the like button, the photo grid and the single photo. Those listeners read context,
 * userSession and listener from this adapter, so setListener must be called before a like
 * animation finishes.
 */
package com.bj58.quicktohire.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj58.common.utils.ValidateUtils;
import com.bj58.common.utils.ImageOptions;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.config.AppConfig;
import com.bj58.quicktohire.model.DynamicBean;
import com.bj58.quicktohire.utils.DistanceFormatter;
import com.bj58.quicktohire.utils.TimeFormatter;
import com.bj58.quicktohire.utils.UserPrefs;
import com.bj58.quicktohire.view.ChangeColorTextView;
import com.bj58.quicktohire.view.CircleImageView;
import com.bj58.quicktohire.view.MyGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DynamicAdapter extends BaseAdapter {

	/**
	 * Package-visible so the click and animation listeners can start activities and load resources
	 * with it.
	 */
	Context context;
	UserPrefs userSession;

	/**
	 * Receives onLike or onUnlike when a like-button animation ends; it stays null until
	 * setListener is called.
	 */
	AdapterCallback listener;
	public void setListener(AdapterCallback listener){
		this.listener = listener;
	}

	/**
	 * The caller's list is stored by reference, not copied. It must be non-null because getCount
	 * calls size() on it directly.
	 */
	private List<DynamicBean> beans;

	public DynamicAdapter(List<DynamicBean> beans, Context context){
		this.context = context;
		this.beans = beans;
		this.userSession = UserPrefs.getInstance(this.context);
	}

	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public Object getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns the post's id instead of the position. getView passes this id to the row click
		// listener, which sends it as "newsid".
		return ((DynamicBean)getItem(position)).id;
	}

	/**
	 * Rewrites every "/userauth/pp/" segment to "/userauth/pp/small/". For example,
	 * "/userauth/pp/a.jpg" becomes "/userauth/pp/small/a.jpg". Null or empty input is returned
	 * unchanged.
	 */
	private static String toSmallPhotoUrl(String imageUrl){
        if(!TextUtils.isEmpty(imageUrl)) {
            return imageUrl.replaceAll("/userauth/pp/", "/userauth/pp/small/");
        }
        return imageUrl;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DynamicViewHolder holder;
		// A new holder starts empty; its fields are filled below for both new and recycled rows.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.dynamic_item, parent, false);
			holder = new DynamicViewHolder();
			convertView.setTag(holder);
		}else{
			holder = (DynamicViewHolder)convertView.getTag();
		}

		long itemId = getItemId(position);
		final DynamicBean bean = (DynamicBean)getItem(position);

		// Set on every bind because a recycled row now shows a different post.
		convertView.setOnClickListener(new DynamicClickListener(this, itemId));

		// These lookups run on every call, not only on inflation, so recycled rows repeat
		// findViewById too.
		holder.scanLayout = (LinearLayout)convertView.findViewById(R.id.scan_layout);
		holder.scanCountView = (TextView)convertView.findViewById(R.id.scan_count_tv);
		holder.timeView = (TextView)convertView.findViewById(R.id.time);
        holder.scanIcon = (ImageView)convertView.findViewById(R.id.scan_count_icon);
		holder.commentLayout = (LinearLayout)convertView.findViewById(R.id.comment_layout);
        holder.commentCountView = (TextView)convertView.findViewById(R.id.comment_count_tv);
        holder.commentIcon = (ImageView)convertView.findViewById(R.id.comment_btn);
		holder.likeLayout = (LinearLayout)convertView.findViewById(R.id.like_layout);
		holder.likeCountView = (TextView)convertView.findViewById(R.id.like_count_tv);
		holder.likeIcon = (ImageView)convertView.findViewById(R.id.like_btn);
		holder.distanceView = (TextView)convertView.findViewById(R.id.distance);
		holder.photoGrid = (MyGridView)convertView.findViewById(R.id.photo_images);
        holder.singlePhotoView = (ImageView)convertView.findViewById(R.id.photo);
        holder.contentView = (ChangeColorTextView)convertView.findViewById(R.id.tv_content);
        holder.placeView = (TextView)convertView.findViewById(R.id.place);
		holder.ageView = (TextView)convertView.findViewById(R.id.age_tv);
		holder.sexIcon = (ImageView)convertView.findViewById(R.id.sex_img);
        holder.sexLayout = (RelativeLayout)convertView.findViewById(R.id.rl_sex);
		holder.nicknameView = (TextView)convertView.findViewById(R.id.nickname);
		holder.avatarView = (CircleImageView)convertView.findViewById(R.id.user_img);

        bindItem(bean, holder);

		// Created on every bind so the listener holds this row's bean, holder and position.
		holder.likeLayout.setOnClickListener(new LikeClickListener(this, bean, holder, position));

		return convertView;
	}

	private void bindItem(DynamicBean bean, DynamicViewHolder holder) {

        holder.contentView.setContent("", bean.content, context.getResources().getColor(R.color.green_5FA685));

        // Num
        holder.scanCountView.setText(bean.scannum);
        holder.commentCountView.setText(bean.commentnum);
        // The like count is turned into text here. LikeClickListener later parses this text back
        // to an integer to change it.
        holder.likeCountView.setText(bean.likenum + "");

        //Up Icon
        if(bean.islike){
            holder.likeIcon.setBackgroundResource(R.drawable.icon_like_press);
        } else {
            holder.likeIcon.setBackgroundResource(R.drawable.icon_like);
        }

        // Photo
        List<String> photos = new ArrayList<String>();
        List<String> smallPhotos = new ArrayList<String>();
        if (bean.photo != null && bean.photo.size() > 0) {
            photos.addAll(bean.photo);
        }

        int size = bean.photo == null ? 0 : bean.photo.size();
        for (int i = 0; i < size; i++) {
            smallPhotos.add(toSmallPhotoUrl(bean.photo.get(i)));
        }

        //setlayout img
        if (photos.size() == 0) {
            holder.photoGrid.setVisibility(View.GONE);
            holder.singlePhotoView.setVisibility(View.GONE);
        } else if (photos.size() == 1) {
            holder.photoGrid.setVisibility(View.GONE);
            holder.singlePhotoView.setVisibility(View.VISIBLE);
            // Photo and avatar paths are appended to AppConfig.getImageUrlPrefix() before loading.
            ImageLoader.getInstance().displayImage(AppConfig.getImageUrlPrefix()
                    + smallPhotos.get(0), holder.singlePhotoView, ImageOptions.getDefaultOptions());
        } else {
            holder.photoGrid.setVisibility(View.VISIBLE);
            holder.singlePhotoView.setVisibility(View.GONE);
            holder.photoGrid.setLines(photos.size());
            DynamicImageGridAdapter imageAdapter = new DynamicImageGridAdapter(context, smallPhotos);
            holder.photoGrid.setAdapter(imageAdapter);
        }

        //头像名字
        holder.nicknameView.setText(bean.nickname);

        // Only 1 and 2 set colour and icon. Any other value clears what a recycled row showed last.
        if (2 == bean.sex){
            holder.sexLayout.setBackgroundColor(context.getResources().getColor(R.color.pink_EB4971));
            holder.sexIcon.setBackgroundResource(R.drawable.female);
        } else if (1 == bean.sex){
            holder.sexLayout.setBackgroundColor(context.getResources().getColor(R.color.blue_5A87E6));
            holder.sexIcon.setBackgroundResource(R.drawable.male);
        } else {
            holder.sexLayout.setBackgroundResource(0);
            holder.sexIcon.setBackgroundResource(0);
        }

        // The avatar gets the prefix but not the small-path rewrite.
        ImageLoader.getInstance().displayImage(AppConfig.getImageUrlPrefix() + bean.userphoto, holder.avatarView, ImageOptions.getDefaultOptions());
        holder.ageView.setText("" + bean.age);

		holder.timeView.setText(TimeFormatter.formatTime(bean.addtime));

		String place = bean.currentplacename;
		String industry = bean.industryname;
        // Place and industry are joined with " | ". String concatenation turns a null field into
        // the text "null".
        holder.placeView.setText(place + " | " + industry);

        // The distance shows only when dist is non-empty and the formatter returns non-empty text.
        // Otherwise the view is hidden, so a recycled row shows no stale distance.
        if(!ValidateUtils.isEmpty(bean.dist)){
			// dist is held as text and is parsed to a float before formatting.
			String distance = DistanceFormatter.format(Float.valueOf(bean.dist));
			if(!ValidateUtils.isEmpty(distance)){
				holder.distanceView.setVisibility(View.VISIBLE);
				holder.distanceView.setText(distance);
			}else{
				holder.distanceView.setVisibility(View.GONE);
			}
		}else{
			holder.distanceView.setVisibility(View.GONE);
		}

        //事件监听
        holder.photoGrid.setOnItemClickListener(new ImageItemClickListener(this, photos));

        // A tap on the grid's empty area opens the post, just as a tap on the row does.
        holder.photoGrid.setOnTouchBlankPositionListener(new BlankTouchListener(this, bean));

        // The single photo opens the viewer at index 0 of the full-size list.
        holder.singlePhotoView.setOnClickListener(new ImageClickListener(this, photos));
	}
}
