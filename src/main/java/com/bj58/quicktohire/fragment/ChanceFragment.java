/*
 * Builds the job-opportunity home screen: a header with city and filter controls, an
 * auto-scrolling banner, category shortcuts, prefecture tiles and a first page of jobs.
 * bindListeners starts three requests through the two loaders. handleEntity takes their answers by
 * action name and fills the banner, the tiles or the list, or shows the error layout. The views it
 * writes to are looked up in loadData, which therefore has to run before any load. Each of the
 * three result handlers checks whether the other two results are already present and, when they
 * are, posts DelayedLayoutTask one second later. Loads rerun on the reload button, after a city
 * change, and on a RefreshEvent from EventBus.
 */
package com.bj58.quicktohire.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bj58.common.fragment.BaseFragment;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.common.utils.DialogUtil;
import com.bj58.common.utils.ImageOptions;
import com.bj58.common.utils.LogUtils;
import com.bj58.common.utils.NetworkUtil;
import com.bj58.common.view.AutoScrollViewPager;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.activity.MainActivity;
import com.bj58.quicktohire.activity.opportunity.ChangeCityActivity;
import com.bj58.quicktohire.activity.opportunity.FilterIntentActivity;
import com.bj58.quicktohire.activity.opportunity.JobListActivity;
import com.bj58.quicktohire.activity.mine.WebActivity;
import com.bj58.quicktohire.adapter.ImagePagerAdapter;
import com.bj58.quicktohire.adapter.JobListAdapter;
import com.bj58.quicktohire.config.AppConfig;
import com.bj58.quicktohire.loader.HomeDataLoader;
import com.bj58.quicktohire.loader.JobListLoader;
import com.bj58.quicktohire.model.HomeBannerBean;
import com.bj58.quicktohire.model.HomePrefectionBean;
import com.bj58.quicktohire.model.NewJobBean;
import com.bj58.quicktohire.model.NewJobListBean;
import com.bj58.quicktohire.model.event.RefreshEvent;
import com.bj58.quicktohire.utils.CityParams;
import com.bj58.quicktohire.utils.DeviceUtils;
import com.bj58.quicktohire.utils.UserPrefs;
import com.bj58.quicktohire.utils.http.ParamBuilder;
import com.bj58.quicktohire.view.HorizontalListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener; onClick dispatches on the id of the clicked view.
 */
public class ChanceFragment extends BaseFragment implements View.OnClickListener{
	
	// 获取广告数据
	private HomeDataLoader homeDataLoader;
	// 获取工作列表数据
	private JobListLoader jobListLoader;
	
	/**
	 * Last banner list returned with code 100 and at least one entry; showBanners copies it into
	 * the three parallel lists below.
	 */
	private ArrayList<HomeBannerBean> bannerList;
	/**
	 * Last prefecture list returned with code 100 and at least one entry; showPrefectures copies
	 * it into prefectureArray.
	 */
	private ArrayList<HomePrefectionBean> prefectureList;
	private UserPrefs userPrefs;
	
	/**
	 * Loading dialog of the latest bindListeners; dismissed there before a new one is shown, and
	 * in the empty and failure branches of handleEntity.
	 */
	Dialog loadingDialog;

	// 控件
	private ImageView leftIcon;
	private TextView cityText;
	private ImageView filterIcon;
	private TextView rightText;
	private ImageView rightIcon;
	private TextView titleText;
	
	LinearLayout mainLayout;
	private AutoScrollViewPager bannerPager;
	private LinearLayout indicatorLayout;
	
	private HorizontalListView horizontalList;
	private ListView jobListView;
	
	private TextView cateText1, cateText2, cateText3, cateText4,
		cateText5, cateText6, cateText7, cateText8;
	//黄页下面的专区
	private RelativeLayout zhuanquLayout0, zhuanquLayout1, zhuanquLayout2,zhuanquLayout3;
	private TextView zhuanquTitle0, zhuanquDesc0;
	private TextView zhuanquTitle1, zhuanquDesc1;
	private TextView zhuanquTitle2, zhuanquDesc2;
	private TextView zhuanquTitle3, zhuanquDesc3;
	private ImageView zhuanquLogo0, zhuanquLogo1, zhuanquLogo2,zhuanquLogo3;
    private LinearLayout zhuanquContainer, jobListLayout, emptyLayout;
	
    // 刷新、查看更多
	private Button reloadButton;
	private TextView viewAllText;
	/**
	 * Picture URLs, links and names of the banners at matching indexes. They stay null until the
	 * first non-empty banner list, which lets bannerPicUrls act as a readiness flag for
	 * scheduleRefresh.
	 */
	List<String> bannerPicUrls = null;
	private List<String> bannerLinks = null;
	private List<String> bannerNames = null;
	/**
	 * Jobs shown in the list; rebuilt as a new list on each successful job response, and empty
	 * when the response has none.
	 */
	List<NewJobBean> jobList = null;
	 private ScrollView scrollView;
	
	/**
	 * Prefectures in response order, where index i feeds tile i. Null until the first non-empty
	 * list; used by openPrefecture and as a readiness flag.
	 */
	private HomePrefectionBean prefectureArray[];
	
	/**
	 * False from the start of each bindListeners until a job list arrives with code 100. Banners
	 * and prefectures have no such reset, so on a reload the data of the earlier load already
	 * counts as present.
	 */
	private boolean jobListLoaded;
	
	/**
	 * Index of the dot in indicatorLayout drawn as selected; reset to 0 whenever the dots are
	 * rebuilt.
	 */
	private int currentIndicator = 0;
	
	// Error
	LinearLayout errorLayout;
	
	/**
	 * Stores the two strings in the fragment arguments under the keys param1 and param2.
	 */
	public static ChanceFragment newInstance(String param1, String param2) {
		ChanceFragment fragment = new ChanceFragment();
		Bundle args = new Bundle();
		args.putString("param1", param1);
		args.putString("param2", param2);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 获取广告信息
		homeDataLoader = new HomeDataLoader(getHandler(), getActivity());
		// 获取Job信息
		jobListLoader = new JobListLoader(getHandler(), getActivity());
		
		userPrefs = UserPrefs.getInstance(context);
		
		// greenrobot EventBus rejects a second registration of the same subscriber, so
		// registration is guarded; onDestroy undoes it.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		// attachToRoot is false because the fragment machinery adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_chance, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	protected void loadData() {
		// With a translucent status bar, the header spacer is given the status bar height so the
		// title bar is not drawn under it.
		if (DeviceUtils.isTranslucentStatus()) {

			LinearLayout head = (LinearLayout) rootView.findViewById(R.id.head_layout);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)head.getLayoutParams();
			lp.height = getStatusBarHeight();
			head.setLayoutParams(lp);
			
		}
		
		// Header views; of these, only the city text, the filter icon and the title stay visible
		// on this screen.
		leftIcon = (ImageView) rootView.findViewById(R.id.left_icon);
		cityText = (TextView) rootView.findViewById(R.id.text_right);
		filterIcon = (ImageView) rootView.findViewById(R.id.filter_icon_tv);
		rightText = (TextView) rootView.findViewById(R.id.search_text);
		rightIcon = (ImageView) rootView.findViewById(R.id.search_icon);
		titleText = (TextView) rootView.findViewById(R.id.text_title);

		cityText.setCompoundDrawablePadding(15);
		Drawable drawable = context.getResources()
				.getDrawable(R.drawable.arrow_down_head);
		// setCompoundDrawables draws the drawable at its bounds, so they are set first; without
		// them the arrow would have zero size.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		cityText.setCompoundDrawables(null, null, drawable, null);
		cityText.setVisibility(View.VISIBLE);
		// Shows the Beijing label when no city name is stored; bindListeners separately falls back
		// to city id 1.
		cityText.setText(TextUtils.isEmpty(CityParams.getCityName()) ? "北京"
				: CityParams.getCityName());

		leftIcon.setVisibility(View.GONE);
		filterIcon.setImageResource(R.drawable.icon_filter_job);
		filterIcon.setVisibility(View.VISIBLE);
		rightText.setVisibility(View.GONE);
		rightIcon.setVisibility(View.GONE);
		titleText.setText("机会");

		titleText.setVisibility(View.VISIBLE);
		
		scrollView=(ScrollView)rootView.findViewById(R.id.newjob_scrollview);
		mainLayout = (LinearLayout) rootView.findViewById(R.id.home_main_layout);
		
		bannerPager = (AutoScrollViewPager) rootView.findViewById(R.id.home_banner_auto_scroll_view_pager);
		
		jobListView = (ListView) rootView.findViewById(R.id.job_listview);
		// Kept unfocusable inside the ScrollView; refreshJobList also scrolls back to the top
		// after filling it.
		jobListView.setFocusable(false);
		
		indicatorLayout = (LinearLayout) rootView.findViewById(R.id.home_banner_indicator_group);
		
		
		// 黄页
		cateText1 = (TextView) rootView.findViewById(R.id.cate_text_1);
		cateText2 = (TextView) rootView.findViewById(R.id.cate_text_2);
		cateText3 = (TextView) rootView.findViewById(R.id.cate_text_3);
		cateText4 = (TextView) rootView.findViewById(R.id.cate_text_4);
		cateText5 = (TextView) rootView.findViewById(R.id.cate_text_5);
		cateText6 = (TextView) rootView.findViewById(R.id.cate_text_6);
		cateText7 = (TextView) rootView.findViewById(R.id.cate_text_7);
		cateText8 = (TextView) rootView.findViewById(R.id.cate_text_8);
		
		zhuanquLayout0 = (RelativeLayout) rootView.findViewById(R.id.zhuanqu_layout0);
		zhuanquLayout1 = (RelativeLayout) rootView.findViewById(R.id.zhuanqu_layout1);
		zhuanquLayout2 = (RelativeLayout) rootView.findViewById(R.id.zhuanqu_layout2);
		zhuanquLayout3 = (RelativeLayout) rootView.findViewById(R.id.zhuanqu_layout3);
		
		zhuanquTitle0 = (TextView) rootView.findViewById(R.id.zhuanqu_title0);
		zhuanquDesc0 = (TextView) rootView.findViewById(R.id.zhuanqu_desc0);
		zhuanquTitle1 = (TextView) rootView.findViewById(R.id.zhuanqu_title1);
		zhuanquDesc1 = (TextView) rootView.findViewById(R.id.zhuanqu_desc1);
		zhuanquTitle2 = (TextView) rootView.findViewById(R.id.zhuanqu_title2);
		zhuanquDesc2 = (TextView) rootView.findViewById(R.id.zhuanqu_desc2);
		zhuanquTitle3 = (TextView) rootView.findViewById(R.id.zhuanqu_title3);
		zhuanquDesc3 = (TextView) rootView.findViewById(R.id.zhuanqu_desc3);

		zhuanquLogo0 = (ImageView) rootView.findViewById(R.id.zhuanqu_logo0);
		zhuanquLogo1 = (ImageView) rootView.findViewById(R.id.zhuanqu_logo1);
		zhuanquLogo2 = (ImageView) rootView.findViewById(R.id.zhuanqu_logo2);
		zhuanquLogo3 = (ImageView) rootView.findViewById(R.id.zhuanqu_logo3);
		zhuanquContainer = (LinearLayout) rootView.findViewById(R.id.zhuanqu_container);
		horizontalList = (HorizontalListView) rootView.findViewById(R.id.home_zhuanqu_horizontallistview);
		
		// Error
		errorLayout = (LinearLayout)  rootView.findViewById(R.id.error_score_layout);
		reloadButton = (Button) rootView.findViewById(R.id.reload_newjob_button);

		viewAllText = (TextView) rootView.findViewById(R.id.view_all_text);
		
		jobListLayout = (LinearLayout) rootView.findViewById(R.id.home_layout_joblist);
		emptyLayout = (LinearLayout) rootView.findViewById(R.id.empty_layout);
	}

	@Override
	protected void bindListeners() {
		// Cleared first, so the readiness checks wait for this load's job list.
		jobListLoaded = false;
		// A network type of -1 takes the error path and sends no request.
		if (NetworkUtil.getNetworkType(getActivity()) == -1) {
			// 初始化失败
			showErrorLayout();
		} else {
			// A reload replaces the dialog of an earlier load that is still showing.
			DialogUtil.dismiss(loadingDialog);
			loadingDialog = DialogUtil.showLoading(context, "正在加载中，请稍后...", true);
			// 获取的Banner信息
			Map<String,String> params = ParamBuilder.newParamMap();
			params.put("tok", userPrefs.getToken());
			homeDataLoader.loadBanners(ParamBuilder.encodeParams(params));
			// 获取专区信息
			homeDataLoader.loadPrefectures(ParamBuilder.encodeParams(params));
			//获取joblist
			Map<String,String> joblistparams = ParamBuilder.newParamMap();
			joblistparams.put("tok", userPrefs.getToken());
			String cityid = CityParams.getCityId();
			// With no stored city, city id 1 is sent. cateid -1, filter 4 and page 1 ask for the
			// first page, and the expectation and second-level fields are sent empty.
			joblistparams.put("cityid", TextUtils.isEmpty(cityid) ? "1" : cityid);
			joblistparams.put("cateid", "-1");
			joblistparams.put("citylv2", "");
			joblistparams.put("catelv2", "");
			joblistparams.put("order","");
			joblistparams.put("lon",CityParams.getLongitude());
			joblistparams.put("lat", CityParams.getLatitude());
			joblistparams.put("expectcate", "");
			joblistparams.put("expectarea", "");
			joblistparams.put("expectsalary", "");
			joblistparams.put("filter", "4");
			joblistparams.put("pageno", String.valueOf(1));
		
			// handleEntity receives this answer under the action getJobList; the three requests
			// may come back in any order.
			jobListLoader.loadJobList(ParamBuilder.encodeParams(joblistparams));
		}
	}
	
	// 显示错误界面
	private void showErrorLayout() {
		// Replaces the whole main content with the error layout, whose reload button reruns
		// bindListeners.
		errorLayout.setVisibility(View.VISIBLE);
		mainLayout.setVisibility(View.GONE);
	}
	
	@Override
	protected void initEvents() {
		cityText.setOnClickListener(this);
		filterIcon.setOnClickListener(this);
		cateText1.setOnClickListener(this);
		cateText2.setOnClickListener(this);
		cateText3.setOnClickListener(this);
		cateText4.setOnClickListener(this);
		cateText5.setOnClickListener(this);
		cateText6.setOnClickListener(this);
		cateText7.setOnClickListener(this);
		cateText8.setOnClickListener(this);
		zhuanquLayout0.setOnClickListener(this);
		zhuanquLayout1.setOnClickListener(this);
		zhuanquLayout2.setOnClickListener(this);
		zhuanquLayout3.setOnClickListener(this);
		// 刷新按钮
		reloadButton.setOnClickListener(this);
		viewAllText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// One Intent is created up front; buildJobListIntent fills and returns this same object,
		// so extras set before or after the call all end up on it.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.text_right:
			if(AppConfig.analyticsEnabled){
				MobclickAgent.onEvent(context, "shouye_qiehuanchengshi");
			}
			intent.setClass(getActivity(), ChangeCityActivity.class);
			// Request code 10 is what onActivityResult matches in order to reload after a city
			// change.
			startActivityForResult(intent, 10);
			break;
		case R.id.filter_icon_tv:
			if(AppConfig.analyticsEnabled){
				MobclickAgent.onEvent(getActivity(), "shouye_qiuzhiyixiang");
			}
			intent.setClass(getActivity(), FilterIntentActivity.class);
			intent.putExtra("fromPage", 0);
			context.startActivity(intent);
			break;
		// Each category shortcut records the click, then opens JobListActivity with filter 4,
		// order 0, its label as jobFrom and its own cateid. The ids do not follow tile order: tile
		// 5 sends 1006 and tile 7 sends 1005.
		case R.id.cate_text_1:
			trackEvent("shouye_cate", "cate", getString(R.string.cate_male));
			intent = buildJobListIntent(intent,"4", "0", getString(R.string.cate_male));
			intent.putExtra("cateid", "1001");
			context.startActivity(intent);
			break;
		case R.id.cate_text_2:
			trackEvent("shouye_cate", "cate", getString(R.string.cate_female));
			intent = buildJobListIntent(intent,"4", "0", getString(R.string.cate_female));
			intent.putExtra("cateid", "1002");
			context.startActivity(intent);
			break;
		case R.id.cate_text_3:
			trackEvent("shouye_cate", "cate", getString(R.string.cate_retail));
			intent = buildJobListIntent(intent,"4","0", getString(R.string.cate_retail));
			intent.putExtra("cateid","1003");
			context.startActivity(intent);
			break;
		case R.id.cate_text_4:
			trackEvent("shouye_cate", "cate", getString(R.string.cate_service));
			intent = buildJobListIntent(intent, "4", "0",getString(R.string.cate_service));
			intent.putExtra("cateid","1004");
			context.startActivity(intent);
			break;
		case R.id.cate_text_5:
			trackEvent("shouye_cate", "cate", getString(R.string.cate_coating));
			intent = buildJobListIntent(intent, "4", "0",getString(R.string.cate_coating));
			intent.putExtra("cateid","1006");
			context.startActivity(intent);
			break;
		case R.id.cate_text_6:
			trackEvent("shouye_cate", "cate", getString(R.string.cate_motion));
			intent = buildJobListIntent(intent, "4", "0",getString(R.string.cate_motion));
			intent.putExtra("cateid","1008");
			context.startActivity(intent);
			break;
		case R.id.cate_text_7:
			trackEvent("shouye_cate", "cate", getString(R.string.cate_office));
			intent = buildJobListIntent(intent, "4", "0",getString(R.string.cate_office));
			intent.putExtra("cateid","1005");
			context.startActivity(intent);
			break;
		case R.id.cate_text_8:
			trackEvent("shouye_cate", "cate", getString(R.string.cate_more));
			// The last shortcut opens a fixed mobile web page in WebActivity instead of the job
			// list, titled with the same label.
			intent.setClass(context, WebActivity.class);
			intent.putExtra("url", "http://m.jobsite.example/bj/job.shtml");
			intent.putExtra("bannerName",getString(R.string.cate_more));
			context.startActivity(intent);
			break;
		case R.id.zhuanqu_layout0:
			// 专区1
			trackEvent("shouye_zhuanqu", "zhuanqu", getString(R.string.zhuanqu_1));
			// Tiles 0 to 2 open the prefecture at the same index, or nothing if that prefecture
			// has not loaded.
			openPrefecture(0);
			break;
		case R.id.zhuanqu_layout1:
			// 专区2
			trackEvent("shouye_zhuanqu", "zhuanqu", getString(R.string.zhuanqu_2));
			openPrefecture(1);
			break;
		case R.id.zhuanqu_layout2:
			// 专区3
			trackEvent("shouye_zhuanqu", "zhuanqu", getString(R.string.zhuanqu_3));
			openPrefecture(2);
			break;
		case R.id.zhuanqu_layout3:
			//专区4
			trackEvent("shouye_zhuanqu", "zhuanqu", getString(R.string.zhuanqu_4));
			((MainActivity) getActivity()).openSpecialArea();
			break;
		case R.id.reload_newjob_button:
			// Error
			bindListeners();
			break;
		case R.id.view_all_text:
			//直接查看全部职位
			if(AppConfig.analyticsEnabled){
				MobclickAgent.onEvent(getActivity(), "shouye_chakangengduo");
			}
			 // Sends cateid -1 under the all-jobs label, the same category value bindListeners
			 // uses for the home list.
			 intent = buildJobListIntent(intent,"4","0", getString(R.string.cate_all));		
			 intent.putExtra("cateid", "-1");
			 context.startActivity(intent);	
			break;
		default:
			break;
		}
	}
	
	// 打开专区
	private void openPrefecture(int which) {
		// A tile with no loaded prefecture behind it opens nothing.
		if (prefectureArray == null || prefectureArray.length <= which) {
			return;
		}
		// cateid is fixed to -1. The prefecture's type and order become the list's filter and
		// order, and its text plus 专区 becomes jobFrom; for example, type 2, order 1 and text X
		// send filter 2, order 1 and jobFrom X专区.
		Intent intent = new Intent();
		intent.putExtra("cateid","-1");
		
		switch (which) {
		case 0:
			intent = buildJobListIntent(intent,prefectureArray[0].type,prefectureArray[0].order, prefectureArray[0].txt+"专区");
			break;
		case 1:
			intent = buildJobListIntent(intent, prefectureArray[1].type, prefectureArray[1].order, prefectureArray[1].txt+"专区");
			break;
		case 2:
			intent = buildJobListIntent(intent,prefectureArray[2].type, prefectureArray[2].order, prefectureArray[2].txt+"专区");
			break;
		// onClick passes only 0 to 2, so the default branch is not reached from there.
		default:
			break;
		}
		startActivity(intent);
		
	}
	
	/**
	 * Fills the given intent for JobListActivity and returns the same object. The stored
	 * expectations are passed through, except that an expected category of -1 and an expected area
	 * of 0 are sent as empty strings; the expected salary is passed unchanged.
	 */
	private Intent buildJobListIntent(Intent intent, String filter, String order, String jobFrom) {
		intent.setClass(getActivity(),JobListActivity.class);
        intent.putExtra("jobIntent", "0");
        intent .putExtra("expectcate",("-1").equals(CityParams.getExpectCate()) ? "" : CityParams.getExpectCate());
        intent.putExtra("expectarea",("0").equals(CityParams.getExpectArea()) ? "" : CityParams.getExpectArea());
        intent.putExtra("expectsalary",CityParams.getExpectSalary());
        intent.putExtra("filter",filter);
        intent.putExtra("order",order);
        intent.putExtra("jobFrom",jobFrom);	
		return intent;
	}
	
	// 切换城市后返回
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads only for the city-change request, and only when ChangeCityActivity reports
		// RESULT_CITY_CHANGED or returns 60; any other result leaves the screen as it is.
		if (10 == requestCode && (ChangeCityActivity.RESULT_CITY_CHANGED == resultCode || 60== resultCode)) {
			// The new name is shown without the Beijing fallback used in loadData.
			cityText.setText(CityParams.getCityName());
			
			if (NetworkUtil.getNetworkType(getActivity()) == -1) {
				showErrorLayout();
			} else {
				bindListeners();
			}
		}
	}

	@Override
	protected void handleEntity(ProxyEntity proxyEntity) {
		// Error code 100 is taken as success for each of the three actions; any other code
		// dismisses the loading dialog and shows the error layout.
		switch (proxyEntity.getAction()) {
		case "get_home_banner_field":
			if (100 == proxyEntity.getErrorCode()) {
				// Unchecked cast: the data for this action is taken to be an ArrayList of banner
				// beans.
				bannerList = (ArrayList<HomeBannerBean>) proxyEntity.getData();
				if (bannerList != null && !bannerList.isEmpty()) {
					showBanners(bannerList);
				} else {
					// An empty or null list sets no pages and shows a fixed background image; a
					// failed request uses a different image.
					DialogUtil.dismiss(loadingDialog);
					bannerPager.setBackgroundDrawable(getResources().getDrawable(R.drawable.default_job1));
				}
			} else {
				DialogUtil.dismiss(loadingDialog);
				bannerPager.setBackgroundDrawable(getResources().getDrawable(R.drawable.default_job2));
				// 初始化失败
				showErrorLayout();
			}
			break;
		case "get_home_prefecture_field":
			if (100 == proxyEntity.getErrorCode()) {
				prefectureList = (ArrayList<HomePrefectionBean>) proxyEntity.getData();
				if (prefectureList != null && !prefectureList.isEmpty()) {
					showPrefectures(prefectureList);
				} else {
					// An empty prefecture list leaves the tiles and prefectureArray as they were,
					// so openPrefecture may still use an earlier list.
					DialogUtil.dismiss(loadingDialog);
				}
			} else {
				DialogUtil.dismiss(loadingDialog);
				// 初始化失败
				showErrorLayout();
			}
			break;
		// 工作列表
		case "getJobList":
			if (100 == proxyEntity.getErrorCode()) {
				// Marked loaded even when the list is empty, so readiness does not depend on there
				// being jobs.
				jobListLoaded = true;			
				// A fresh list each time, so jobs from an earlier load never carry over.
				jobList =new ArrayList<NewJobBean>();
				NewJobListBean jobListBean=(NewJobListBean)proxyEntity.getData();
				// Both branches refresh; refreshJobList itself chooses between the list and the
				// empty layout.
				if(jobListBean!=null && jobListBean.list!=null && !jobListBean.list.isEmpty()){
					jobList.addAll(jobListBean.list);
					refreshJobList();					
				}else{
					refreshJobList();
				}
			} else {
				DialogUtil.dismiss(loadingDialog);
				// 初始化失败
				showErrorLayout();
			}
			break;
		default:
			break;
		}
	}
	private void refreshJobList() {
		// Posts the delayed task once jobs, prefectures and banners are all present; whichever
		// handler finds the other two already present does the posting.
		if (jobListLoaded && prefectureArray != null && bannerPicUrls != null) {
			scheduleRefresh();
		}
		if(jobList!=null && jobList.size()>0){
		      emptyLayout.setVisibility(View.GONE);
		      jobListLayout.setVisibility(View.VISIBLE);
		      // A new adapter for each response. The list then gets a fixed height that covers
		      // every row, so the outer ScrollView scrolls it as one block, and the view returns
		      // to the top.
		      jobListView.setAdapter(new JobListAdapter(getActivity(),jobList));
		      fixListViewHeight(jobListView);
		      scrollView.smoothScrollTo(0, 0);
		      viewAllText.setText("查看全部职位");
		      jobListView.setOnItemClickListener(new JobItemClickListener(this));
		 }else{
			 emptyLayout.setVisibility(View.VISIBLE);
			 jobListLayout.setVisibility(View.GONE);
		 }
	}
	private void scheduleRefresh() {
		// Posted on errorLayout to run on the UI thread one second later; each call posts another
		// run of the task.
		errorLayout.postDelayed(new DelayedLayoutTask(this),1000);
	}
	
	private void showPrefectures(final ArrayList<HomePrefectionBean> list) {
		 // Checked before prefectureArray is replaced, so this response counts itself through list
		 // rather than through prefectureArray.
		 if (jobListLoaded && list != null && bannerPicUrls != null) {
			 scheduleRefresh(); 
		 }
		int size = list.size();
		// Copied into a new array that replaces the earlier one, in response order.
		prefectureArray = new HomePrefectionBean[size];
		for (int i = 0; i < size; i++) {
			prefectureArray[i] = list.get(i);
		}
		// The list is non-empty; tiles 1 to 3 are filled only when the response holds their
		// prefecture, and keep their text otherwise. openPrefecture opens only the first three;
		// the fourth layout goes to MainActivity.
		zhuanquTitle0.setText(prefectureArray[0].txt);
		if (size > 1) zhuanquTitle1.setText(prefectureArray[1].txt);
		if (size > 2) zhuanquTitle2.setText(prefectureArray[2].txt);
		if (size > 3) zhuanquTitle3.setText(prefectureArray[3].txt);
		
		zhuanquDesc0.setText(prefectureArray[0].desc);
		if (size > 1) zhuanquDesc1.setText(prefectureArray[1].desc);
		if (size > 2) zhuanquDesc2.setText(prefectureArray[2].desc);
		if (size > 3) zhuanquDesc3.setText(prefectureArray[3].desc);

		// displayImage only starts the load, so the two log lines bracket the request, not the
		// download.
		LogUtils.log(getActivity().getClass(), "before loadtester "+prefectureArray[0].logo);
		ImageLoader.getInstance().displayImage(prefectureArray[0].logo, zhuanquLogo0, ImageOptions.getDefaultOptions());
		LogUtils.log(getActivity().getClass(), "after loadtester "+prefectureArray[0].logo);
		if (size > 1) ImageLoader.getInstance().displayImage(prefectureArray[1].logo, zhuanquLogo1, ImageOptions.getDefaultOptions());
		if (size > 2) ImageLoader.getInstance().displayImage(prefectureArray[2].logo, zhuanquLogo2, ImageOptions.getDefaultOptions());
		if (size > 3) ImageLoader.getInstance().displayImage(prefectureArray[3].logo, zhuanquLogo3, ImageOptions.getDefaultOptions());
	}
	private void trackEvent(String event, String label, String value) {
		// With analytics off nothing is recorded. Otherwise one event is sent with a single
		// attribute: for example, event shouye_cate with cate set to the tile label.
		if (!AppConfig.analyticsEnabled) {
			return;
		}
		HashMap<String, String> stringMap = new HashMap<>();
		stringMap.put(label, value);
		MobclickAgent.onEvent(getActivity(),
				event,
				stringMap);
	}
	private void showBanners(ArrayList<HomeBannerBean> list) {
		 // Same readiness check as the other two handlers, made before bannerPicUrls is rebuilt.
		 if (jobListLoaded && prefectureArray != null && list != null) {
			 scheduleRefresh(); 
		 }
		// The three lists stay index-aligned: entry i of each comes from banner i.
		bannerPicUrls = new ArrayList<String>();
		bannerLinks = new ArrayList<String>();
		bannerNames = new ArrayList<String>();
		int size = list.size();
		for (int i = 0; i < size; i++) {
			bannerPicUrls.add(list.get(i).pic);
			bannerLinks.add(list.get(i).url);
			bannerNames.add(list.get(i).name);
		}
		ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(getActivity(), bannerPicUrls, bannerLinks, bannerNames);
		// Two or more banners loop endlessly, advance every 3000 ms and get one dot each; a single
		// banner neither loops nor scrolls, and the dots are left as they were.
		if (size > 1) {
			bannerPager.setAdapter(imagePagerAdapter.setInfiniteLoop(true));
			bannerPager.setInterval(3000);
			initIndicators();
			// 监听翻页
			bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
			// 自动播放
			bannerPager.startAutoScroll();
		} else {
			// 不自动播放
			bannerPager.setAdapter(imagePagerAdapter.setInfiniteLoop(false));
			bannerPager.stopAutoScroll();
		}
	}
	/**
	 * Moves the selected look from the current dot to the dot at position. If either index has no
	 * dot, nothing changes and currentIndicator keeps its value; for example, with three dots,
	 * position 5 is ignored.
	 */
	public void selectIndicator(int position) {
		View oldDot = indicatorLayout.getChildAt(currentIndicator);
		View newDot = indicatorLayout.getChildAt(position);
		if (oldDot != null && newDot != null) {
			oldDot.setBackgroundResource(R.drawable.home_banner_indicator_normal);
			newDot.setBackgroundResource(R.drawable.home_banner_indicator_select);
			currentIndicator = position;
		}
	}
	private void initIndicators() {
		// Margins are in pixels: 8 on each side and 3 above and below every dot.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(8, 3, 8, 3);
		// Old dots are removed and the selection reset, so the dot count matches bannerPicUrls and
		// the first dot is selected.
		indicatorLayout.removeAllViews();
		currentIndicator = 0;
		int size = bannerPicUrls.size();
		for (int i = 0; i < size; i++) {
			 ImageView imageView = new ImageView(getActivity());
			 if (i == 0) {
				 imageView.setBackgroundResource(R.drawable.home_banner_indicator_select);
			 } else {
				 imageView.setBackgroundResource(R.drawable.home_banner_indicator_normal);
			 }
			 indicatorLayout.addView(imageView, layoutParams);
		 }
	}
	
	// 按所有子项高度撑开ListView，使其在ScrollView中完整显示
	public void fixListViewHeight(ListView listView){  
        // The adapter must be set first; without one, the height is left unchanged.
        ListAdapter listAdapter = listView.getAdapter();   
        if (listAdapter == null) {  
            return;  
        }  
        int totalHeight = 0;  
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {   
            View listItem = listAdapter.getView(i, null, listView);  
            // measure(0, 0) passes an unspecified spec of size zero, so each row reports its
            // natural height.
            listItem.measure(0, 0);     
            totalHeight += listItem.getMeasuredHeight();   
        }  
        ViewGroup.LayoutParams params = listView.getLayoutParams();  
        // Adds the rows and the dividers between them: three rows of 120 px with a 2 px divider
        // give 360 + 2 × 2 = 364. With no rows this would be minus one divider; refreshJobList
        // calls it only when there are rows.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));  
        listView.setLayoutParams(params);  
    }
	
	@Subscribe
	public void onEventMainThread(Object event) {
		if (event instanceof RefreshEvent) {
			bindListeners();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Page start and page end are paired in onResume and onPause under the same page name, and
		// both are skipped when analytics is off.
		if (AppConfig.analyticsEnabled) {
			MobclickAgent.onPageStart("ChanceFragment");
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if (AppConfig.analyticsEnabled) {
			MobclickAgent.onPageEnd("ChanceFragment");
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters so that the destroyed fragment no longer receives RefreshEvent.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
