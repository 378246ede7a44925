/*
 * Drives a home screen that pages through job cards one at a time, with buttons to favorite or
 * apply for the job on the current page. Job list requests go out through a shared JobRequester
 * tagged with an action string, and each response reaches handleEntity, which routes it by error
 * code and action to handleJobListData or to the favorite, apply and chat-group handling. Applied
 * job ids, favorite ids and joined groups live in static AppConfig fields, and city and job
 * choices in CityParams; the login-change event clears them. The handlers write straight to the
 * widgets found in loadData, so those must be bound before responses are handled.
 */
package com.bj58.quicktohire.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj58.chat.group.GroupChatActivity;
import com.bj58.common.fragment.BaseFragment;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.common.utils.AlertUtil;
import com.bj58.common.utils.DialogUtil;
import com.bj58.common.utils.NetworkUtil;
import com.bj58.common.utils.ValidateUtils;
import com.bj58.common.utils.ToastUtil;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.activity.mine.BasicInfoActivity;
import com.bj58.quicktohire.activity.opportunity.ChangeCityActivity;
import com.bj58.quicktohire.activity.opportunity.ChatApplyActivity;
import com.bj58.quicktohire.activity.mine.LoginingActivity;
import com.bj58.quicktohire.activity.opportunity.NewFilterActivity;
import com.bj58.quicktohire.adapter.HomePagerAdapter;
import com.bj58.quicktohire.config.AppConfig;
import com.bj58.quicktohire.model.ChatGroupBean;
import com.bj58.quicktohire.model.HomePagerModel;
import com.bj58.quicktohire.model.JobBean;
import com.bj58.quicktohire.model.JobListBean;
import com.bj58.quicktohire.model.event.JobApplyStatusEvent;
import com.bj58.quicktohire.model.event.JobFavoriteRemovedEvent;
import com.bj58.quicktohire.model.event.JobFilterEvent;
import com.bj58.quicktohire.model.event.JobInterviewEvent;
import com.bj58.quicktohire.model.event.ListRefreshEvent;
import com.bj58.quicktohire.model.event.LoginChangeEvent;
import com.bj58.quicktohire.request.ChatManager;
import com.bj58.quicktohire.request.FavoriteManager;
import com.bj58.quicktohire.request.JobRequester;
import com.bj58.quicktohire.utils.CityParams;
import com.bj58.quicktohire.utils.DeviceUtils;
import com.bj58.quicktohire.utils.UserPrefs;
import com.bj58.quicktohire.utils.http.ParamBuilder;
import com.bj58.quicktohire.view.viewpager.HomePager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * The fragment is its own click listener, so one onClick switch handles the title bar, favorite,
 * apply, retry and show-all buttons; the host activity must implement
 * OnFragmentInteractionListener or onAttach throws.
 */
public class OpportunityFragment extends BaseFragment implements
		View.OnClickListener {

	private static final String NOT_YET_OPEN = "您所在的城市暂未开通";

	/**
	 * Request code shared by the city picker and the filter screen; onActivityResult treats
	 * results from both alike.
	 */
	private static final int SELECT_CITY_FILTER = 10;

	private UserPrefs loginManager;
	JobRequester jobRequester;
	private HomePager pager;

	private TextView cityText;
	private TextView filterText;
	private LinearLayout favoriteLayout;
	private ImageView favoriteIcon;
	private TextView favoriteText;
	private LinearLayout applyLayout;
	private ImageView applyIcon;
	private TextView applyText;
	/**
	 * One drawable instance backs every apply-button state; the state methods only change its
	 * alpha and set it on the icon again.
	 */
	private Drawable iconDrawable;

	// 为空和无数据布局根布局
	LinearLayout layoutContent;
	LinearLayout layoutCityEmpty;
	private Button btnShowAll;
	LinearLayout layoutNoData;
	LinearLayout layoutError;
	private Button btnRetry;
	Dialog loadingDialog;

	private OnFragmentInteractionListener listener;

	private FavoriteManager favoriteManager;
	private String refreshState = "idle";
	private List<JobBean> jobs;

	HomePagerAdapter pagerAdapter = null;
	/**
	 * Models of the loaded pages in pager order; the current job is looked up as
	 * pageModels.get(pagerAdapter.getCurrentPosition()), so both must be replaced together, as
	 * setupPager and the filter branch do.
	 */
	private List<HomePagerModel> pageModels = null;
	private ChatManager chatManager = null;
	// 职位收藏或取消收藏时，记录当前职位的id
	private long selectedJobId = 0;
	/**
	 * Set by the applied-jobs and group-list responses and cleared on login change; the apply
	 * button is refreshed from them only when both are true.
	 */
	private boolean appliedJobsLoaded = false;
	private boolean groupsLoaded = false;

	public static OpportunityFragment newInstance(String param1, String param2) {
		OpportunityFragment fragment = new OpportunityFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Loaded once and reused by all apply-button state methods, which change its alpha.
		iconDrawable = getResources().getDrawable(R.drawable.icon_apply);
		// 初始化数据请求对象
	
		favoriteManager = new FavoriteManager(getHandler(), getActivity());
         // All three requesters get the same handler and activity.
         jobRequester=new JobRequester(getHandler(), getActivity());
		chatManager = new ChatManager(getHandler(), getActivity());
		loginManager = UserPrefs.getInstance(context);
		// 加入事件监听
		if (!EventBus.getDefault().isRegistered(this)) {
			// EventBus throws if the same subscriber registers twice, hence the isRegistered
			// guard; onDestroy undoes the registration.
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container) {
		// 加载主界面布局
		return inflater.inflate(R.layout.fragment_opportunity, container, false);
	}

	@Override
	public void onResume() {
		super.onResume();

		if (AppConfig.analyticsEnabled) {
			MobclickAgent.onPageStart("OpportunityFragment");
		}

		// 刷新当前页面状态
		if (pageModels != null) {
			// A non-null pageModels means setupPager or the filter branch has already built
			// pagerAdapter, which updateNeighborPages reads without a null check.
			updateNeighborPages();
		}
	}

	@Override
	protected void loadData() {
		// 调整标题栏高度
		if (DeviceUtils.isTranslucentStatus()) {
			// With a translucent status bar the title bar height is set from getTitleBarHeight.
			LinearLayout llTitleBar = (LinearLayout) rootView.findViewById(R.id.llOppotunityTitleBar);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llTitleBar.getLayoutParams();
			params.height = getTitleBarHeight();
			llTitleBar.setLayoutParams(params);
		}
		
		// 标题区域初始化 
		cityText = (TextView) rootView.findViewById(R.id.oppotunityCityText);
		// Shows the stored city name before any job data loads.
		cityText.setText(CityParams.getCityName());
		filterText = (TextView) rootView.findViewById(R.id.oppotunityFilterText);

		// 主界面布局控件获取
		layoutContent = (LinearLayout)rootView.findViewById(R.id.man_view_content);
		pager = (HomePager) rootView.findViewById(R.id.oppotunityPager);
		favoriteLayout = (LinearLayout) rootView.findViewById(R.id.favoriteLayout);
		favoriteIcon = (ImageView) rootView.findViewById(R.id.favoriteImg);
		favoriteText = (TextView) rootView.findViewById(R.id.favoriteText);
		applyLayout = (LinearLayout) rootView.findViewById(R.id.oppotunityApplyLayout);
		applyIcon = (ImageView) rootView.findViewById(R.id.oppotunityApplyImg);
		applyText = (TextView) rootView.findViewById(R.id.oppotunityApplyText);

		// 错误视图
		layoutError = (LinearLayout) rootView.findViewById(R.id.oppotunityLayoutError);
		btnRetry = (Button) rootView.findViewById(R.id.oppotunityBtnRetry);
		
		// 无城市信息
		layoutCityEmpty = (LinearLayout)rootView.findViewById(R.id.man_view_empty);
		btnShowAll = (Button)rootView.findViewById(R.id.man_view_show_all);
		
		// 该城市暂无职位
		layoutNoData = (LinearLayout) rootView.findViewById(R.id.man_ll_no_data);
	}

	@Override
	protected void initEvents() {
		/****** 标题栏 ******/
		// 城市
		cityText.setOnClickListener(this);
		// 筛选
		filterText.setOnClickListener(this);
		
		/****** 主界面 ******/
		// 收藏
		favoriteLayout.setOnClickListener(this);
		// 申请机会
		applyLayout.setOnClickListener(this);
		
		/****** 网络异常相关 ******/
		// 重试
		btnRetry.setOnClickListener(this);
		
		/****** 无城市信息 ******/
		// 显示全部
		btnShowAll.setOnClickListener(this);

		pager.setOnPageChangeListener(new HomePageChangeListener(this));
	}

	@Override
	public void onClick(View v) {
		// Branches that need the network check getNetworkType for -1 first and stop with a toast
		// before any request goes out.
		switch (v.getId()) {
		// 城市选择
		case R.id.oppotunityCityText:
			// 统计
			if (AppConfig.analyticsEnabled) {
				MobclickAgent.onEvent(context, "shouye_qiehuanchengshi");
			}
			Intent selectCity = new Intent(context, ChangeCityActivity.class);
			// The result comes back to onActivityResult, where result code 20 or 60 triggers a
			// reload.
			startActivityForResult(selectCity, SELECT_CITY_FILTER);
			break;

		case R.id.oppotunityFilterText:
			// 统计
			if (AppConfig.analyticsEnabled) {
				MobclickAgent.onEvent(context, "shouye_shaixuan");
			}
			Intent filter = new Intent(context, NewFilterActivity.class);
			startActivityForResult(filter, SELECT_CITY_FILTER);
			break;

		case R.id.favoriteLayout:
			// A logged-out user is sent to the login screen; the favorite is not remembered, so it
			// must be tapped again after logging in.
			if (loginManager.isLoggedIn()) {
				if (NetworkUtil.getNetworkType(context) == -1) {
					ToastUtil.show(context, context.getResources().getString(R.string.no_network_prompt_text));
					return;
				} else {
					toggleFavorite();
				}
			} else {
				Intent intent = new Intent();
				intent.putExtra("resource", 1);
				intent.putExtra("flag", "collect");
				intent.putExtra("fromPage", 2);
				intent.setClass(getActivity(), LoginingActivity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.open_next_paga, 0);
			}
			break;

		case R.id.oppotunityApplyLayout:
			if (NetworkUtil.getNetworkType(context) == -1) {
				ToastUtil.show(context, context.getResources().getString(R.string.no_network_prompt_text));
				return;
			}
			
			// 当前页的职位
			HomePagerModel pagerModel = pageModels.get(pagerAdapter.getCurrentPosition());
			
			// Stored in static CityParams before the login check, so they hold the current page's
			// job even when the login screen opens next.
			CityParams.setGroupChatId(pagerModel.getGroupChatId());		// 群id
			CityParams.setJobId(pagerModel.getlJobId());			// 职位id
			CityParams.setGroupName(pagerModel.getsJob());				// 群名称
			CityParams.setInterviewTime(pagerModel.getInterviewTime());		// 面试时间
			
			if (loginManager.isLoggedIn()) {
				// 已报名则加入群聊
				if (DeviceUtils.hasApplied(pagerModel.getlJobId())) {
					// Already applied: join the job's group chat, passing the raw token and user
					// name packed by ParamBuilder.encodeParams.
					Map<String, String> groupParams = ParamBuilder.newParamMap();
					groupParams.put("tok", UserPrefs.getInstance(context).getToken());
					groupParams.put("username", UserPrefs.getInstance(context).getUserName());
					groupParams.put("groupid", pagerModel.getGroupChatId());
					chatManager.joinChatGroup(ParamBuilder.encodeParams(groupParams));
					
				} else {
					// 前往报名
					String opCount = UserPrefs.getInstance(context).getApplyCount();
					// A missing stored count is treated as 0 and sends the user to
					// BasicInfoActivity; any positive count, for example 3, applies directly.
					if (Integer.parseInt(TextUtils.isEmpty(opCount) ? "0" : opCount) > 0) {
						/**
						 * 统计在线报名
						 * */
						if (AppConfig.analyticsEnabled) {
							MobclickAgent.onEvent(context, "shouye_zaixianbaoming");
						}
						
						// The button stays unclickable until the setRequestJob response re-enables
						// it, which happens on success, on the network-failure branch and on server
						// errors.
						applyLayout.setClickable(false);
						
						// 申请职位
						StringBuilder sb = ParamBuilder.newQueryBuilder();
						// Token and city id go through DeviceUtils.encode; the numeric job id is
						// appended as is.
						sb.append("tok=").append(DeviceUtils.encode(loginManager.getToken()));
						sb.append("&jobid=").append(pagerModel.getlJobId());
						sb.append("&cityid=").append(DeviceUtils.encode(CityParams.getCityId()));
						// 请求接口
						jobRequester.applyJob(sb.toString());
					} else {
						// 进入到基本信息填写界面
						Intent intent = new Intent();
						intent.putExtra("source", "110");
						intent.putExtra("jobId", pagerModel.getlJobId());
						intent.setClass(getActivity(), BasicInfoActivity.class);
						startActivity(intent);
					}
				}

			} else {
				Intent intent = new Intent();
				intent.putExtra("fromPage", 3);
				intent.setClass(getActivity(), LoginingActivity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.open_next_paga, 0);
			}
			break;

		case R.id.oppotunityBtnRetry:
			// 网络错误重试
			retryLoadJobs();
			break;

		case R.id.man_view_show_all:
			// 回到首页显示
			showHomeView();
			break;

		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int reqCode, int resCode, Intent data) {
		super.onActivityResult(reqCode, resCode, data);

		// Any result other than 20 or 60 leaves the current list untouched.
		if (SELECT_CITY_FILTER == reqCode) {
			// 筛选 || 城市选择
			if (20 == resCode || 60 == resCode) {
				cityText.setText(CityParams.getCityName());
				// 进出重置
				jobRequester.setLastPage(false);
				jobRequester.setPageNo(1);

				// Offline, only the error view shows; retry later restarts from page 1 as well.
				if (NetworkUtil.getNetworkType(context) == -1) {
					showErrorView();
					return;
				}

				// 置职位和无数据为 隐藏
				layoutContent.setVisibility(View.GONE);
				layoutError.setVisibility(View.GONE);
				layoutCityEmpty.setVisibility(View.GONE);
				layoutNoData.setVisibility(View.GONE);

				// The dialog is closed when the getJobListFILTER response arrives, by
				// handleJobListData on success or by handleEntity on failure.
				loadingDialog = DialogUtil.showLoading(context, "正在加载中，请稍后...", true);
				requestJobs("getJobListFILTER");
			}
		}
	}

	/**
	 * 事件处理 
	 * @param event
	 */
	@Subscribe
	public void onEventMainThread(Object event) {
		// Takes every posted event as Object and dispatches by type; events of any other type are
		// ignored.
		if (event instanceof JobFilterEvent) {
			// 筛选
			int filterType = ((JobFilterEvent) event).getType();
			// Only these three filter types reload the applied, favorite and group data; the
			// event's state string is kept in refreshState.
			if (3 == filterType || 1 == filterType
					|| 5 == filterType) {
				refreshState = ((JobFilterEvent) event).getState();
				loadChatInfo();
			}

		} else if (event instanceof LoginChangeEvent) {
			// 重置申请按钮状态
			resetApplyButton();
			// 重置收藏按钮状态
			showUnfavoritedState();

			// 重置聊天相关状态
			AppConfig.appliedJobIds = null;
			// Cached ids are dropped along with both loaded flags, so after the next login the
			// apply button waits for fresh applied and group lists.
			AppConfig.favoriteJobIds = null;
			AppConfig.joinedChatGroups = null;
			appliedJobsLoaded = false;
			groupsLoaded = false;

		} else if (event instanceof ListRefreshEvent) {
			showFavoritedState();

		} else if (event instanceof JobFavoriteRemovedEvent) {
			// 只处理当前对应职位的收藏状态变化
			long jobId = ((JobFavoriteRemovedEvent) event).getJobId();
			// Only the job on the current page reacts; the null checks cover events that arrive
			// before the first list is shown.
			if (pagerAdapter != null && pageModels != null
					&& jobId == pageModels.get(pagerAdapter.getCurrentPosition()).getlJobId()) {
				showUnfavoritedState();
			}

		} else if (event instanceof JobApplyStatusEvent) {
			// 职位申请
			long jobId = ((JobApplyStatusEvent) event).getJobId();
			if (pagerAdapter != null && pageModels != null
					&& jobId == pageModels.get(pagerAdapter.getCurrentPosition()).getlJobId()) {
				// Only the label is reset; clickability, background and colors stay as they were.
				applyText.setText(R.string.opportunity_apply_now);
			}
			
		} else if (event instanceof JobInterviewEvent) {
			long jobId = ((JobInterviewEvent) event).getJobId();
			if (pagerAdapter != null && pageModels != null
					&& jobId == pageModels.get(pagerAdapter.getCurrentPosition()).getlJobId()) {
				showApplyDisabled();
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// Casting here makes a host activity without the interface fail at attach time with a
			// message naming that activity.
			listener = (OnFragmentInteractionListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so the detached fragment keeps no reference to the activity.
		listener = null;
	}

	@Override
	public void onPause() {
		super.onPause();
		if (AppConfig.analyticsEnabled) {
			MobclickAgent.onPageEnd("OpportunityFragment");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 移除事件监听
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}


	/*********************************************** 私有方法 *********************************************************/

	/**
	 * 填充首页信息，并完成相关适配器初始化
	 */
	private void setupPager() {
		// Models and adapter are replaced together; the adapter is handed the requester and the
		// shared favorite and apply widgets.
		pageModels = buildPageModels();
		pagerAdapter = new HomePagerAdapter(context, jobRequester, pager,
				pageModels, favoriteLayout,
				applyLayout, favoriteIcon, applyIcon,
				favoriteText, applyText);
		pager.setAdapter(pagerAdapter);

		// On release 4.0.4 the pager is drawn in software and all four content layouts are hidden,
		// with no offscreen limit or neighbor update; each caller follows with showContentView,
		// which makes the content visible again.
		if ("4.0.4".equals(getOsVersion())) {
			// Android 4.0.4 下使用软件绘制
			layoutContent.setVisibility(View.GONE);
			layoutError.setVisibility(View.GONE);
			layoutCityEmpty.setVisibility(View.GONE);
			layoutNoData.setVisibility(View.GONE);

			pager.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		} else {
			// The offscreen limit is set before updateNeighborPages looks up the pages beside the
			// current one.
			pager.setOffscreenPageLimit(3);
			updateNeighborPages();
		}
	}

	/**
	 * 处理请求结果
	 * 
	 * @param entity 代理对象
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void handleEntity(ProxyEntity entity) {
		// Error code 100 is success, 1000 a network failure and anything else a server error;
		// within each, the action string given with the request picks the branch.
		if (100 == entity.getErrorCode()) {
			// 请求成功
			switch (entity.getAction()) {
			case "getJobListOnce":
			case "getJobListException":
			case "getJobListFILTER":
			case "getJobListTryAgine":
			case "getJobListNodata":
			case "getJobListMore":
				// 处理加载后的职位
				handleJobListData(entity);
				break;

			case "setFavorJob":
				// 收藏职位
				ToastUtil.show(context, "收藏成功");
				// 更新收藏职位ID集合
				AppConfig.favoriteJobIds = extractJobIds((List<JobListBean>) entity.getData());
				showFavoritedState();
				break;

			case "cancelFavorites":
				// 取消收藏
				ToastUtil.show(context, "已取消收藏");
				// If the set is null the button is left unchanged, even though the cancel
				// succeeded.
				if (AppConfig.favoriteJobIds != null) {
					AppConfig.favoriteJobIds.remove(selectedJobId);
					showUnfavoritedState();
				}
				break;

			case "getFavorJobList":
				// 收藏列表
				AppConfig.favoriteJobIds = extractJobIds((List<JobListBean>) entity.getData());
				// 更新收藏状态
				if (pageModels != null) {
					// Only turns the button to favorited; a current job missing from the list
					// leaves the button as it is.
					long jobId = pageModels.get(pagerAdapter.getCurrentPosition()).getlJobId();
					if (AppConfig.favoriteJobIds != null && AppConfig.favoriteJobIds.contains(jobId)) {
						showFavoritedState();
					}
				}
				break;

			case "joinInChatGroup":
				// 进入群聊天
				showApplyDisabled();

				// The current page is read when the response arrives, not when the button was
				// tapped.
				HomePagerModel pagerModel = pageModels.get(pagerAdapter.getCurrentPosition());
				// 缓存群数据
				ChatGroupBean groupBean = new ChatGroupBean();
				groupBean.hx_groupid = pagerModel.getGroupChatId();
				groupBean.jobid = pagerModel.getlJobId();
				groupBean.hx_groupname = pagerModel.getsJob();
				groupBean.endInterviewTime = pagerModel.getInterviewTime();
				// Created lazily; the set is null after a login change or before any group list
				// has arrived.
				if (AppConfig.joinedChatGroups == null) {
					AppConfig.joinedChatGroups = new HashSet<ChatGroupBean>();
				}
				AppConfig.joinedChatGroups.add(groupBean);

				// 进群
				Intent intent = new Intent(context, GroupChatActivity.class);
				intent.putExtra("groupId", pagerModel.getGroupChatId());
				startActivity(intent);
				break;

			case "getRequestJobList":
				// 已报名职位列表
				appliedJobsLoaded = true;
				List<String> jobids = (List<String>) entity.getData();
				AppConfig.appliedJobIds = DeviceUtils.toIdSet(jobids);
				// The applied list and the group list can arrive in either order, so the apply
				// button is updated only by whichever response lands second.
				if (appliedJobsLoaded && groupsLoaded
						&& pageModels != null) {
					long jobId = pageModels.get(pagerAdapter.getCurrentPosition()).getlJobId();
					updateApplyState(jobId);
				}
				break;

			case "setRequestJob":
				// 报名职位
				applyLayout.setClickable(true);
				// 成功响应
				List<String> requestJobList = (List<String>) entity.getData();
				// The returned list replaces the applied id set, and the label switches to joining
				// the group chat.
				AppConfig.appliedJobIds = DeviceUtils.toIdSet(requestJobList);
				applyText.setText("加入群聊");

				// With no op points, 3 returned ids open the chat apply screen; 2 ids, or an empty
				// list that also shows a toast, lead to the alert instead.
				int appliedCount = 0;
				if (requestJobList == null || requestJobList.isEmpty()) {
					// 无返回数据时提示
					ToastUtil.show(context, R.string.default_applied_message);
				} else {
					appliedCount = requestJobList.size();
				}

				// A positive op point count opens ChatApplyActivity at once and skips the count
				// check below.
				int opPoint = Integer.parseInt(UserPrefs.getInstance(context).getOpPoint());
				if (opPoint > 0) {
					startActivity(new Intent(context, ChatApplyActivity.class));
					return;
				}
				
				if (appliedCount > 2) {
					startActivity(new Intent(context, ChatApplyActivity.class));
				} else {
					AlertUtil.show(context, R.string.operations_disallowed,
							R.string.has_no_op_point, null);
				}
				break;

			case "getChatGroupList":
				// 群列表
				groupsLoaded = true;
				List<ChatGroupBean> groups = (List<ChatGroupBean>) entity
						.getData();
				// A null or empty list keeps whatever group set was there before.
				if (groups != null && groups.size() != 0) {
					AppConfig.joinedChatGroups = new HashSet<ChatGroupBean>();
					AppConfig.joinedChatGroups.addAll(groups);
				}
				if (groupsLoaded && appliedJobsLoaded
						&& pageModels != null) {
					long jobId = pageModels.get(pagerAdapter.getCurrentPosition()).getlJobId();
					updateApplyState(jobId);
				}
				break;

			default:
				break;
			}
		} else if (1000 == entity.getErrorCode()) {
			// 网络直接不通或者当前网络不稳定
			switch (entity.getAction()) {
			case "getJobListOnce":
			case "getJobListFILTER":
			case "getJobListTryAgine":
				// 未获取任何数据,进入"请检查网络"提示界面
				showErrorView();
				DialogUtil.dismiss(loadingDialog);
				break;
			case "getJobListException":
				DialogUtil.dismiss(loadingDialog);
				ToastUtil.show(context, "请检查网络设置");
				break;
			case "setRequestJob":
				// Re-enables the button, then falls through to default to show the network toast.
				applyLayout.setClickable(true);
			default:
				ToastUtil.show(context, "请检查网络设置");
				break;
			}
		} else {
			// 服务端返回错误
			String action = entity.getAction();
			switch (action) {
			case "setRequestJob":
				// The toast for -207 tells the user the job was already applied to; the applied
				// and favorite lists are requested again so the cached ids catch up.
				if (entity.getErrorCode() == -207) {
					StringBuilder sb = ParamBuilder.newQueryBuilder();
					sb.append("tok=").append(DeviceUtils.encode(loginManager.getToken()));
					jobRequester.requestAppliedJobs(sb.toString());
					jobRequester.requestFavoriteJobs(sb.toString());
					applyLayout.setClickable(true);
					DialogUtil.dismiss(loadingDialog);
					ToastUtil.show(context, "哟，这条这位您申请过哦~~~");
				} else {
					applyLayout.setClickable(true);
					DialogUtil.dismiss(loadingDialog);
					ToastUtil.show(context, "哟，服务器开小差了~~~");
				}
				break;
			default:
				// The loading dialog is closed here as well, since a job list request that fails
				// on the server reaches only this branch.
				DialogUtil.dismiss(loadingDialog);
				ToastUtil.show(context, "哟，服务器开小差了~~~");
				break;
			}
		}
	}

	/**
	 * 数据加载处理
	 * @param entity
	 */
	@SuppressWarnings("unchecked")
    private void handleJobListData(ProxyEntity entity) {
		// Each branch reads the new page from entity.getData into jobs, which buildPageModels then
		// converts; Once, TryAgine and FILTER rebuild the pager, while Exception and More append
		// to it.
		switch (entity.getAction()) {
		case "getJobListOnce":
			// 完成数据填充
			jobs = (List<JobBean>) entity.getData();
			if (jobs.size() != 0) {
				setupPager();
				showContentView();
				// 定位失败提示 
				if (ValidateUtils.isEmpty(CityParams.getLocationCity())) {
					ToastUtil.show(context,"定位失败");
				}
				DialogUtil.dismiss(loadingDialog);
			} else {
				// Empty first page: with a city already chosen, show the empty view; otherwise
				// fall back to city id 1 and request again, leaving the loading dialog open until
				// the getJobListNodata response closes it.
				if (CityParams.hasSelectedCity()) {
					// 已选择过城市/已自动定位过城市
					showEmptyView();
					DialogUtil.dismiss(loadingDialog);
				} else {
					// 定位失败,没有选择过城市 
					cityText.setText("北京");  // 默认显示北京
					CityParams.setCityName("北京");
					CityParams.setCityId("1");
					jobRequester.setPageNo(1);
					requestJobs("getJobListNodata");
				}
			}
			break;

		case "getJobListException":
			jobs = (List<JobBean>) entity.getData();
			// Appends to the existing models, so pageModels and pagerAdapter must already exist;
			// buildPageModels also sets the last-page flag when fewer than 20 jobs come back.
			pageModels.addAll(buildPageModels());
			pagerAdapter.notifyDataSetChanged();
			updateNeighborPages();
			DialogUtil.dismiss(loadingDialog);
			break;

		case "getJobListFILTER":
			// 加载筛选的职位
			jobs = (List<JobBean>) entity.getData();
			if (jobs.size() != 0) {
				showContentView();
				// Same steps as setupPager without the 4.0.4 branch, with the content view shown
				// first.
				pageModels = buildPageModels();
				pagerAdapter = new HomePagerAdapter(context, jobRequester,
						pager, pageModels, favoriteLayout,
						applyLayout, favoriteIcon, applyIcon,
						favoriteText, applyText);
				pager.setAdapter(pagerAdapter);
				pager.setOffscreenPageLimit(3);
				updateNeighborPages();
			} else {
				showEmptyView();
			}
			DialogUtil.dismiss(loadingDialog);
			break;

		case "getJobListMore":
			jobs = (List<JobBean>) entity.getData();
			// Adds another page of jobs without closing the dialog or refreshing the neighbors.
			pageModels.addAll(buildPageModels());
			pagerAdapter.notifyDataSetChanged();
			break;

		case "getJobListTryAgine":
			jobs = (List<JobBean>) entity.getData();
			if (jobs.size() != 0) {
				setupPager();
				showContentView();
			} else {
				showEmptyView();
			}
			DialogUtil.dismiss(loadingDialog);
			break;

		case "getJobListNodata":
			jobs = (List<JobBean>) entity.getData();
			if (jobs.size() != 0) {
				setupPager();
				showContentView();
			}
			DialogUtil.dismiss(loadingDialog);
			// Shown whether or not jobs came back, because this request is made only after an
			// empty first load with no chosen city.
			ToastUtil.show(context, NOT_YET_OPEN);
			break;
		}
	}	

	/**
	 * 首次加载首页数据
	 */
	@Override
	protected void bindListeners() {
		// First load: offline shows the error view and sends nothing; online, a logged-in user's
		// applied, favorite and group data are requested alongside page 1 of the job list.
		if (NetworkUtil.getNetworkType(context) == -1) {
			showErrorView();
		} else {
			loadingDialog = DialogUtil.showLoading(context, "正在加载中，请稍后...", true);
			if (loginManager.isLoggedIn()) {
				loadChatInfo();
				// 本地没有群信息时从服务器获取
				List<EMGroup> allGroups = EMGroupManager.getInstance().getAllGroups();
				// The group list is fetched from the server only when the chat SDK has no local
				// groups.
				if (allGroups == null || allGroups.size() == 0) {
					EMGroupManager.getInstance().asyncGetGroupsFromServer(new GroupsLoadCallback(this, allGroups));
				}
			}
			jobRequester.setPageNo(1);
			requestJobs("getJobListOnce");
		}
	}
	
	/**
	 * 加载报名、收藏及群聊信息
	 */
	private void loadChatInfo() {
		// The two job requests take the token encoded in a query string, while the group request
		// takes it raw in a map packed by encodeParams.
		StringBuilder sb = ParamBuilder.newQueryBuilder();
		sb.append("tok=").append(DeviceUtils.encode(loginManager.getToken()));
		jobRequester.requestAppliedJobs(sb.toString());
		jobRequester.requestFavoriteJobs(sb.toString());
		// 群聊相关
		Map<String, String> groupParams = ParamBuilder.newParamMap();
		groupParams.put("tok", loginManager.getToken());
		groupParams.put("username", UserPrefs.getInstance(context).getUserName());
		chatManager.loadChatGroups(ParamBuilder.encodeParams(groupParams));
	}
	
	/**
	 * 更新相邻页面的缩放比率/收藏状态/申请状态
	 */
	private void updateNeighborPages() {
		// With only one page nothing here runs, so neither the scaling nor the apply and favorite
		// refresh happens.
		if (pagerAdapter.getCount() > 1) {
			// 当前页面
			int currentIndex = pagerAdapter.getCurrentPosition();
			// 前一页面
			View previousView = pager.getPageView(currentIndex - 1);
			// 后一页面
			View nextView = pager.getPageView(currentIndex + 1);

			// 更新相邻页面的缩放
			if (previousView != null) {
				// Neighbors shrink to 87% of full size; the current page is not rescaled here, and
				// showHomeView resets page 0 to full scale.
				previousView.setScaleX(0.87f);
				previousView.setScaleY(0.87f);
			}
			if (nextView != null) {
				nextView.setScaleX(0.87f);
				nextView.setScaleY(0.87f);
			}
			long jobId = pageModels.get(currentIndex).getlJobId();
			// 更新申请状态
			updateApplyState(jobId);
			// 更新收藏状态
			if (AppConfig.favoriteJobIds != null && AppConfig.favoriteJobIds.contains(jobId)) {
				// Only ever sets the favorited look; a job that is not a favorite keeps the
				// button's previous look.
				showFavoritedState();
			}
		}
	}

	/**
	 * 点击收藏按钮(收藏/取消收藏) 
	 */
	private void toggleFavorite() {
		// The id is saved before the request, so the cancelFavorites response removes the job that
		// was tapped even if the page changes meanwhile.
		int currentIndex = pagerAdapter.getCurrentPosition();
		selectedJobId = pageModels.get(currentIndex).getlJobId();
		StringBuilder favorBuidler = ParamBuilder.newQueryBuilder();
		favorBuidler.append("tok=").append(
				DeviceUtils.encode(loginManager.getToken()));
		favorBuidler.append("&jobid=").append(selectedJobId);
		// Cancels only when the id set holds the job. A null set counts as "not favorited", as in
		// the pager, so the favorite is sent.
		if (AppConfig.favoriteJobIds != null && AppConfig.favoriteJobIds.contains(selectedJobId)) {
			favoriteManager.cancelFavorite(favorBuidler
					.toString());
			// 统计分析
			if (AppConfig.analyticsEnabled) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("jobId", "" + selectedJobId);
				MobclickAgent.onEvent(context, "shouye_quxiaoshoucang", params);
			}
		} else {
			jobRequester.favoriteJob(favorBuidler.toString());
			// 统计分析
			if (AppConfig.analyticsEnabled) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("jobId", "" + selectedJobId);
				MobclickAgent.onEvent(context, "shouye_choucang", params);
			}
		}
	}
	
	/**
	 * 网络错误页点击重试后的处理 
	 */
	private void retryLoadJobs() {
		// Unlike bindListeners, retry reloads applied and favorite ids but not the group list.
		if (NetworkUtil.getNetworkType(context) == -1) {
			ToastUtil.show(context, context.getResources().getString(R.string.no_network_prompt_text));
		} else {
			// 切换显示区域
			layoutError.setVisibility(View.GONE);
			// 加载提示
			loadingDialog = DialogUtil.showLoading(context, "正在加载中，请稍后...", true);

			if (loginManager.isLoggedIn()) {
				// 加载报名及收藏信息
				StringBuilder query = ParamBuilder.newQueryBuilder();
				query.append("tok=").append(DeviceUtils.encode(loginManager.getToken()));
				jobRequester.requestAppliedJobs(query.toString());
				jobRequester.requestFavoriteJobs(query.toString());
			}

			jobRequester.setPageNo(1);
			requestJobs("getJobListTryAgine");
		}
	}
	
	/**
	 * 显示内容布局 
	 */
	private void showContentView() {
		layoutError.setVisibility(View.GONE);
		layoutCityEmpty.setVisibility(View.GONE);
		layoutNoData.setVisibility(View.GONE);
		layoutContent.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 回到首页第一页显示 
	 */
	private void showHomeView() {
		layoutCityEmpty.setVisibility(View.GONE);
		layoutError.setVisibility(View.GONE);
		layoutNoData.setVisibility(View.GONE);

		// Jumps to the first page without animation, then resets its scale because it may have
		// been shrunk as a neighbor.
		pager.setCurrentItem(0, false);
		// 还原第一页的缩放
		View firstPage = pager.getPageView(0);
		if (firstPage != null) {
			firstPage.setScaleX(1.0f);
			firstPage.setScaleY(1.0f);
		}
		updateNeighborPages();

		layoutContent.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示已收藏状态
	 */
	private void showFavoritedState() {
		favoriteLayout
				.setBackgroundResource(R.drawable.btn_favorite_cancel_selector);
		favoriteIcon.setImageResource(R.drawable.icon_favorite_cancel);
		favoriteText.setTextColor(context.getResources().getColor(R.color.menuSelectedTextColor));

		favoriteText.setText("已收藏");
	}

	/**
	 * 显示未收藏状态
	 */
	private void showUnfavoritedState() {
		favoriteLayout
				.setBackgroundResource(R.drawable.btn_favorite_selector);
		favoriteIcon.setImageResource(R.drawable.icon_favorite);
		favoriteText.setTextColor(context.getResources().getColor(
				R.color.contentTextColor));
		favoriteText.setText("收藏职位");
	}

	/**
	 * 更新申请状态
	 */
	private void updateApplyState(long jobId) {
		// 已报名时，根据是否已入群更新按钮
		if (DeviceUtils.hasApplied(jobId)) {
			// Jobs not yet applied leave the button as it is; applied ones are disabled once the
			// group is joined and enabled otherwise.
			if (DeviceUtils.hasJoinedGroup(jobId)) {
				showApplyDisabled();
			} else {
				showApplyAvailable();
			}
		}
	}

	/**
	 * 重置申请按钮状态
	 */
	private void resetApplyButton() {
		applyLayout.setClickable(true);
		applyLayout.setBackgroundResource(R.drawable.btn_request_selector);
		iconDrawable.setAlpha(255);
		applyIcon.setImageDrawable(iconDrawable);
		applyText.setTextColor(context.getResources().getColor(
				R.color.contentTextColor));
		applyText.setText(R.string.opportunity_apply_now);
	}

	/**
	 * 申请按钮可点击状态
	 */
	private void showApplyAvailable() {
		applyLayout.setClickable(true);
		applyLayout.setBackgroundResource(R.drawable.btn_request_selector);
		iconDrawable.setAlpha(255);
		applyIcon.setImageDrawable(iconDrawable);
		applyText.setTextColor(context.getResources().getColor(
				R.color.contentTextColor));
		applyText.setText(R.string.opportunity_apply_now);
	}

	/**
	 * 申请按钮不可点击状态
	 */
	private void showApplyDisabled() {
		applyLayout.setClickable(false);
		applyLayout.setBackgroundResource(R.drawable.btn_request_disable);
		// 204 of 255 gives the shared icon 80% opacity; both enabled states set it back to 255.
		iconDrawable.setAlpha(204);
		applyIcon.setImageDrawable(iconDrawable);
		applyText.setTextColor(context.getResources().getColor(
				R.color.disableTextColor));
		applyText.setText(R.string.join_in_chat_disable);
	}

	/**
	 * 通过网络请求加载职位信息
	 */
	final void requestJobs(String action) {
		StringBuilder query = ParamBuilder.newQueryBuilder();
		// The query carries token, category, city, order, latitude and longitude, each through
		// DeviceUtils.encode, plus the page number; the action string is returned with the
		// response so handleEntity can route it.
		query.append("tok=").append(DeviceUtils.encode(loginManager.getToken()));
		query.append("&cateid=").append(DeviceUtils.encode(CityParams.getCateId()));
		query.append("&cityid=").append(DeviceUtils.encode(CityParams.getCityId()));
		query.append("&order=").append(DeviceUtils.encode(CityParams.getOrder()));
		query.append("&lat=").append(DeviceUtils.encode(CityParams.getLatitude()));
		query.append("&lon=").append(DeviceUtils.encode(CityParams.getLongitude()));

		query.append("&pageno=").append(jobRequester.getPageNo());
		jobRequester.requestJobList(action, query.toString());
	}

	/**
	 * 建立主界面显示模型
	 * 
	 * @return 模型列表
	 */
	private List<HomePagerModel> buildPageModels() {
		List<HomePagerModel> models = new ArrayList<HomePagerModel>();
		int size = jobs.size();
		// Fewer than 20 jobs marks the last page: 12 jobs set the flag, exactly 20 leave paging
		// open, and an empty list sets it too.
		if (size < 20) {
			jobRequester.setLastPage(true);
		}

		for (int i = 0; i < size; i++) {
			JobBean jobBean = jobs.get(i);
			String pic = "";
			// Only the first picture is used; a job without pictures gets an empty path.
			if (jobBean.jobpic.length > 0) {
				pic = jobBean.jobpic[0];
			}
			HomePagerModel pageModel = new HomePagerModel(jobBean.id, pic,
					jobBean.jobname, jobBean.companyname, jobBean.salary,
					jobBean.agecondition, jobBean.address,
					jobBean.groupChatId, jobBean.applycount,
					jobBean.endInterviewTime, jobBean.welfare);
			models.add(pageModel);
		}

		return models;
	}

	/**
	 * 获取职位列表ID列表
	 * 
	 * @param listBeans
	 * @return
	 */
	private List<Long> extractJobIds(List<JobListBean> listBeans) {
		// Converts each bean's id to a Long in list order; duplicates are kept.
		List<Long> ids = new ArrayList<Long>();
		int size = listBeans.size();
		for (int i = 0; i < size; i++) {
			ids.add(Long.valueOf(listBeans.get(i).id));
		}

		return ids;
	}

	/**
	 * 获取Android版本号
	 * 
	 * @return
	 */
	public static String getOsVersion() {
		// A release string such as 4.0.4, which setupPager compares exactly.
		return Build.VERSION.RELEASE;
	}
	
	/**
	 * 显示因网络问题，没有数据的内容页显示 
	 */
	private void showErrorView() {
		// The error, empty and content show methods each make one layout visible and hide the
		// other three.
		layoutContent.setVisibility(View.GONE);
		layoutCityEmpty.setVisibility(View.GONE);
		layoutNoData.setVisibility(View.GONE);
		layoutError.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 显示该城市无数据的内容页显示 
	 */
	private void showEmptyView() {
		// Shows the no-data layout, not the city-empty one.
		layoutContent.setVisibility(View.GONE);
		layoutError.setVisibility(View.GONE);
		layoutCityEmpty.setVisibility(View.GONE);
		layoutNoData.setVisibility(View.VISIBLE);
	}
}
