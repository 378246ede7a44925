/*
 * Builds one job card per page for a pager from a list of HomePagerModel, and keeps a set of
 * favorite and apply controls outside the pages in step with the current page. instantiateItem
 * inflates a card, fills it from the job at that position and registers the view with the
 * HomePager, so destroyItem can remove it later. Each setPrimaryItem call from the pager drives
 * two follow-ups: refreshing the shared controls for the current job and, near the end of the
 * list, asking the JobRequester for the next page. The per-card view fields are overwritten by
 * each instantiateItem call, so they only point at the card built last.
 */
package com.bj58.quicktohire.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj58.common.utils.ImageOptions;
import com.bj58.common.view.flowlayout.FlowGroupView;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.config.AppConfig;
import com.bj58.quicktohire.request.JobRequester;
import com.bj58.quicktohire.model.HomePagerModel;
import com.bj58.quicktohire.utils.CityParams;
import com.bj58.quicktohire.utils.DeviceUtils;
import com.bj58.quicktohire.utils.UserPrefs;
import com.bj58.quicktohire.utils.http.ParamBuilder;
import com.bj58.quicktohire.view.viewpager.HomePager;
import com.bj58.quicktohire.view.viewpager.OutlineContainer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class HomePagerAdapter extends PagerAdapter {
	Context context;
	List<HomePagerModel> jobs;
	private int currentPosition;
	/**
	 * -1 matches no page, so the first setPrimaryItem call always refreshes the shared controls.
	 */
	private int lastSelectedPosition = -1;
	/**
	 * Highest position seen so far by loadMoreIfNeeded. It starts at 0, so only moving past the
	 * furthest page reached so far can trigger a load.
	 */
	private int lastLoadPosition;
	private HomePagerModel currentModel;
	private LayoutInflater inflater;
	private HomePager pager;
	/**
	 * Points at the card most recently built by instantiateItem, as do the view fields below it.
	 * None of them is tied to the page currently shown.
	 */
	private View itemView;
	private JobRequester paginator;
	private LinearLayout contentLayout;
	/**
	 * favoriteLayout, applyLayout, favoriteIcon, applyIcon, favoriteText and applyText come from
	 * the constructor and sit outside the pages. updateItemState rewrites them for whichever job
	 * is current.
	 */
	private LinearLayout favoriteLayout;
	private LinearLayout applyLayout;
	private ImageView logoImage;
	private ImageView favoriteIcon;
	private ImageView applyIcon;
	private TextView jobTitleText;
	private TextView jobText;
	private TextView companyText;
	private TextView salaryText;
	private TextView ageText;
	private TextView addressText;
	private TextView applyCountText;
	private TextView favoriteText;
	private TextView applyText;
	/**
	 * Holds the tag container of the card being built; addTagView relies on instantiateItem having
	 * assigned it first.
	 */
	private FlowGroupView tagLayout;
	private UserPrefs userSession;

	public HomePagerAdapter(Context context, JobRequester paginator, HomePager pager, List<HomePagerModel> jobs,
			LinearLayout favoriteLayout, LinearLayout applyLayout, ImageView favoriteIcon, ImageView applyIcon,
			TextView favoriteText, TextView applyText) {
		this.context = context;
		this.paginator = paginator;
		this.pager = pager;
		this.jobs = jobs;
		this.favoriteLayout = favoriteLayout;
		this.applyLayout = applyLayout;
		this.favoriteIcon = favoriteIcon;
		this.applyIcon = applyIcon;
		this.favoriteText = favoriteText;
		this.applyText = applyText;
		this.inflater = LayoutInflater.from(context);
		this.userSession = UserPrefs.getInstance(context);
	}

	/**
	 * Inflates one tag with tagLayout as parent so it gets that layout's params, but attaches it
	 * separately, then requests a layout pass so the flow layout places it.
	 */
	private void addTagView(String tagString) {
		TextView tagView = (TextView) inflater.inflate(R.layout.flowlayout_tag_item, tagLayout, false);
		tagView.setText(tagString);
		tagLayout.addView(tagView);
		tagLayout.requestLayout();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		this.itemView = inflater.inflate(R.layout.item_home_pager, container, false);

		contentLayout = (LinearLayout) itemView.findViewById(R.id.home_pager_item_layout);
		logoImage = (ImageView) itemView.findViewById(R.id.home_pager_item_picture);
		jobTitleText = (TextView) itemView.findViewById(R.id.newjobtitle_tv);
		jobText = (TextView) itemView.findViewById(R.id.jobtitle_tv);
		companyText = (TextView) itemView.findViewById(R.id.newcompanytitle_tv);
		salaryText = (TextView) itemView.findViewById(R.id.newsalary_tv);
		ageText = (TextView) itemView.findViewById(R.id.home_pager_item_age);
		addressText = (TextView) itemView.findViewById(R.id.home_pager_item_address);
		tagLayout = (FlowGroupView) itemView.findViewById(R.id.home_pager_item_tag);
		tagLayout.setUsedInViewPager(true);
		applyCountText = (TextView) itemView.findViewById(R.id.home_pager_item_apply_count);

		// position indexes jobs directly; getCount returns jobs.size(), so requested positions
		// stay within the list.
		currentModel = jobs.get(position);
		// 设置头像
		if (!TextUtils.isEmpty(currentModel.getsPictureUrl())) {
			// Without a picture URL no image is requested, and the freshly inflated logoImage
			// keeps what the layout gives it.
			ImageLoader.getInstance().displayImage(currentModel.getsPictureUrl(), logoImage, ImageOptions.getDefaultOptions(), null);
		}

		// 设置招聘信息
		jobText.setText(currentModel.getsJob());
		String company;
		// Names longer than 18 characters are cut to 18 and followed by "..." (a 20-character name
		// shows its first 18 characters and the dots).
		if ((company = currentModel.getsCompany()).length() > 18) {
			company = company.substring(0, 18) + "...";
		}
		companyText.setText(company);
		salaryText.setText(currentModel.getsSalary() + "元/月");
		ageText.setText(currentModel.getsAge());
		addressText.setText(currentModel.getsAddress());
		// More than four applicants shows the count in a highlighted sentence; four or fewer shows
		// a fixed string resource instead.
		if (currentModel.getApplyCount() > 4) {
			int count = ("" + currentModel.getApplyCount()).length();
			String applyTip = "已有 " + currentModel.getApplyCount() + " 人报名，正在共享该职位的情报";
			SpannableStringBuilder style = new SpannableStringBuilder(applyTip);
			// The span starts at index 3, just after the three-character prefix "已有 ", and covers
			// count digits. With 12 applicants, count is 2 and characters 3 to 4 are colored.
			style.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9602")), 3, 3 + count, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			applyCountText.setText(style);
		} else {
			applyCountText.setText(R.string.home_pager_tip);
		}
		// 初始化tags
		String[] bonuses = currentModel.getasBonus();
		// At most eight tags are shown: 10 bonuses give 8 tags, while 3 give 3.
		int tagSize = bonuses.length < 8 ? bonuses.length : 8;
		for (int i = 0; i < tagSize; i++)
			addTagView(bonuses[i]);

		container.addView(itemView);
		// Registering the view under its position is what lets destroyItem find and remove it
		// later.
		pager.setObjectForPosition(itemView, position);
		contentLayout.setOnClickListener(new HomePagerContentClickListener(this));
		return itemView;
	}

	/**
	 * Removes the view registered for this position, not the obj argument, so it depends on
	 * instantiateItem having called setObjectForPosition.
	 */
	@Override
	public void destroyItem(View view, int position, Object obj) {
		((ViewGroup) view).removeView(pager.getObjectForPosition(position));
	}

	@Override
	public void setPrimaryItem(ViewGroup view, int currentPosition, Object currentView) {
		// The pager can call this many times for the same page, so both helpers below guard
		// against repeating their work.
		this.currentPosition = currentPosition;
		updateItemState(currentPosition);
		loadMoreIfNeeded(currentPosition);
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	@Override
	public int getCount() {
		return jobs.size();
	}

	/**
	 * instantiateItem returns the bare card. When the pager passes an OutlineContainer, its first
	 * child is compared instead, so a wrapped card still matches its object.
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		if (view instanceof OutlineContainer) {
			return ((OutlineContainer) view).getChildAt(0) == object;
		} else {
			return view == object;
		}
	}

	private void updateItemState(int currentPosition) {
		// Only a change of page refreshes the button state and sends the analytics event. No page
		// is selected before the first, so the first page is refreshed too.
		if (lastSelectedPosition != currentPosition) {
			lastSelectedPosition = currentPosition;
			long jobId;
			// Both updates use the job id of the newly current page.
			updateFavoriteState(jobId = jobs.get(currentPosition).getlJobId());
			updateApplyState(jobId);
			if (AppConfig.analyticsEnabled) {
				MobclickAgent.onEvent(context, "shouye_huadong");
			}
		}
	}

	private void updateFavoriteState(long jobId) {
		// A null id set counts as no favorites, so the job shows the add-favorite look.
		if (AppConfig.favoriteJobIds != null && AppConfig.favoriteJobIds.contains(jobId)) {
			favoriteLayout.setBackgroundResource(R.drawable.btn_favorite_cancel_selector);
			favoriteIcon.setImageResource(R.drawable.icon_favorite_cancel);
			favoriteText.setTextColor(context.getResources().getColor(R.color.text_value__9));
			favoriteText.setText("已收藏");
		} else {
			favoriteLayout.setBackgroundResource(R.drawable.btn_favorite_selector);
			favoriteIcon.setImageResource(R.drawable.icon_favorite);
			favoriteText.setTextColor(context.getResources().getColor(R.color.text__1));
			favoriteText.setText("收藏职位");
		}
	}

	private void updateApplyState(long jobId) {
		Drawable drawable;
		// There are three states. Applied and in the job's chat group: not clickable, icon at alpha
		// 204 of 255 (80%). Applied, not in the group: clickable, "failed" text. Not applied:
		// clickable, normal text.
		if (DeviceUtils.hasApplied(jobId)) {
			if (DeviceUtils.hasJoinedGroup(jobId)) {
				applyLayout.setClickable(false);
				applyLayout.setBackgroundResource(R.drawable.btn_request_disable);
				(drawable = context.getResources().getDrawable(R.drawable.icon_apply)).setAlpha(204);
				applyIcon.setImageDrawable(drawable);
				applyText.setTextColor(context.getResources().getColor(R.color.text_value__10));
				applyText.setText(R.string.home_button_apply_success);
			} else {
				applyLayout.setClickable(true);
				applyLayout.setBackgroundResource(R.drawable.btn_request_selector);
				(drawable = context.getResources().getDrawable(R.drawable.icon_apply)).setAlpha(255);
				applyIcon.setImageDrawable(drawable);
				applyText.setTextColor(context.getResources().getColor(R.color.text__1));
				applyText.setText(R.string.home_button_apply_failed);
			}
		} else {
			// Every branch sets clickability, background, icon alpha, text color and text, so
			// nothing carries over from the previously shown job.
			applyLayout.setClickable(true);
			applyLayout.setBackgroundResource(R.drawable.btn_request_selector);
			(drawable = context.getResources().getDrawable(R.drawable.icon_apply)).setAlpha(255);
			applyIcon.setImageDrawable(drawable);
			applyText.setTextColor(context.getResources().getColor(R.color.text__1));
			applyText.setText(R.string.home_button_apply);
		}
	}

	// requests the next page when the fifth-to-last item becomes current
	private void loadMoreIfNeeded(int position) {
		// The request fires only when the position equals getCount() - 5. With 20 jobs, reaching
		// position 15 for the first time loads; returning to 15 later does not, because
		// lastLoadPosition is already at least 15. A list of five or fewer jobs never loads here.
		if (lastLoadPosition < position) {
			lastLoadPosition = position;
			if (position == getCount() - 5 && !paginator.isLoading()) {
				// The page number is raised before the request, and that raised value is the one
				// sent as pageno: from page 1, the request asks for page 2.
				paginator.setPageNo(paginator.getPageNo() + 1);
				StringBuilder params = ParamBuilder.newQueryBuilder();
				// Each query value passes through DeviceUtils.encode before it is appended; only
				// pageno is appended as a plain number.
				params.append("tok=").append(DeviceUtils.encode(userSession.getToken()));
				params.append("&cateid=").append(DeviceUtils.encode(CityParams.getCateId()));
				params.append("&cityid=").append(DeviceUtils.encode(CityParams.getCityId()));
				params.append("&order=").append(DeviceUtils.encode(CityParams.getOrder()));
				params.append("&lat=").append(DeviceUtils.encode(CityParams.getLatitude()));
				params.append("&lon=").append(DeviceUtils.encode(CityParams.getLongitude()));
				params.append("&pageno=").append(paginator.getPageNo());
				paginator.requestJobList("getJobListMore", params.toString());
			}
		}
	}
}
