/*
 * Shows one contact's name, phone number and the location of that number, lists the call log
 * entries for the contact, and places calls through the server. The name, the displayed number and
 * the number used to filter the call log all arrive as intent extras. Tapping the call button
 * sends a callByLaidian request. handleEntity then opens the waiting-call screen, falls back to a
 * system call, or shows an error, depending on the reply. The free-time icon opens
 * FreeTimeActivity.
 */
package com.bj58.quicktohire.activity.freetel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.common.utils.NetworkUtil;
import com.bj58.common.utils.ToastUtil;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.adapter.CallLogAdapter;
import com.bj58.quicktohire.api.ApiRequest;
import com.bj58.quicktohire.config.AppConfig;
import com.bj58.quicktohire.model.CallLogBean;
import com.bj58.quicktohire.model.LaidianBean;
import com.bj58.quicktohire.utils.DeviceUtils;
import com.bj58.quicktohire.utils.PhoneLocator;
import com.bj58.quicktohire.utils.UserPrefs;
import com.bj58.quicktohire.utils.helper.CallRecordManager;
import com.bj58.quicktohire.utils.http.ParamBuilder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 联系人详情界面
 */
public class ContactDetailActivity extends BaseActivity implements OnClickListener {

	private ImageView backButton;
	private ImageView freeTimeButton;
	private TextView nameView;
	private TextView phoneView;
	private TextView locationView;
	private ImageView callButton;
	RecyclerView callLogList;
	CallLogAdapter callLogAdapter;
	private String contactName;
	private String contactPhone;
	private String originPhone;
	/**
	 * queryCallLogs checks this list and starts its query only while the list is empty.
	 */
	public List<CallLogBean> callLogs = new ArrayList<CallLogBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The extras are read before super.onCreate; initViews reads contactName and contactPhone,
		// and queryCallLogs reads originPhone.
		Intent intent = this.getIntent();
		contactName = intent.getStringExtra("name");
		contactPhone = intent.getStringExtra("phone");
		originPhone = intent.getStringExtra("originPhone");
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_contact_detail);
	}

	@Override
	protected void initViews() {
        // With a translucent status bar, the title bar is resized to getTitleBarHeight. The cast
        // requires the title bar's parent to be a LinearLayout.
        if (DeviceUtils.isTranslucentStatus()) {
            LinearLayout titlebar = (LinearLayout) this.findViewById(R.id.titlebar);
            LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) titlebar.getLayoutParams();
            layout.height = getTitleBarHeight();
            titlebar.setLayoutParams(layout);
        }
        backButton = (ImageView) this.findViewById(R.id.back);
        freeTimeButton = (ImageView) this.findViewById(R.id.iconFreetel);
        freeTimeButton.setImageResource(R.drawable.icon_freetel);
        nameView = (TextView) this.findViewById(R.id.contact_name);
        phoneView = (TextView) this.findViewById(R.id.contact_phone);
        locationView = (TextView) this.findViewById(R.id.contact_location);
        callButton = (ImageView) this.findViewById(R.id.free_call_btn);
        nameView.setText(contactName);
        phoneView.setText(contactPhone);
        callLogList = (RecyclerView) this.findViewById(R.id.call_log_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        callLogList.setLayoutManager(layoutManager);
        PhoneLocator phoneLocator = new PhoneLocator(this);
        // The location is looked up from the displayed number, not from originPhone.
        String location = phoneLocator.getLocation(contactPhone);
        locationView.setText(location);
    }

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		freeTimeButton.setOnClickListener(this);
		callButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				this.onBackPressed();
				break;
			case R.id.iconFreetel:
				Intent freeCallIntent = new Intent(this, FreeTimeActivity.class);
				startActivity(freeCallIntent);
				break;
			case R.id.free_call_btn:
				// A network type of -1 is treated as offline: a toast shows and no request is
				// sent.
				if (NetworkUtil.getNetworkType(this) == -1) {
					ToastUtil.show(this, getResources().getString(R.string.network_offline));
					return;
				}
				ApiRequest callRequest = new ApiRequest(getHandler(), this);
				// tok and src come from the logged-in session, and dst is the displayed contact
				// number. The reply arrives in handleEntity under "callByLaidian".
				Map<String, String> params = ParamBuilder.newParamMap();
				params.put("tok", UserPrefs.getInstance(this).getToken());
				params.put("src", UserPrefs.getInstance(this).getPhone());
				params.put("dst",contactPhone);
				callRequest.callByLaidian(ParamBuilder.encodeParams(params));
				break;
		}
	}

	@Override
	protected void initData() {
        queryCallLogs();
	}

	@Override
	protected void handleEntity(ProxyEntity entity) {
		// Only callByLaidian replies are handled here; replies for other actions are ignored.
		switch (entity.getAction()) {
		    case "callByLaidian":
			    int errorCode = entity.getErrorCode();
			    // On code 100, the display number is stored in CallRecordManager before the
			    // waiting screen opens.
			    if (100 == errorCode) {
				    LaidianBean laidianBean = (LaidianBean) entity.getData();
				    CallRecordManager.getInstance().setDisplayNumber(laidianBean.srcDisplayNum);
				    Intent intent = new Intent(ContactDetailActivity.this, WatingCallActivity.class);
				    intent.putExtra("extraPhone", contactPhone);
				    startActivity(intent);
			    } else if (errorCode == -401) {
				    ToastUtil.show(this, "通话时长不足，使用系统电话拨出");
				    Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contactPhone));
				    startActivity(callIntent);
			    } else {
				    // Any other code only shows an error toast, and the call is not retried.
				    ToastUtil.show(this, "呼出错误，请重新拨打");
			    }
			    break;
		}
	}

	/**
	 * Starts a call log query for originPhone, sorted by the default order (newest first), and
	 * hands the results to CallLogQueryHandler. Once callLogs holds entries, later calls do
	 * nothing.
	 */
	public void queryCallLogs() {
		if (callLogs.isEmpty()) {
			CallLogQueryHandler callLogQueryHandler = new CallLogQueryHandler(this,
					getApplication().getContentResolver());
			// If the originPhone extra is missing, String.valueOf turns null into the text "null"
			// for the filter.
			callLogQueryHandler.startQuery(0, null, CallLog.Calls.CONTENT_URI, new String[] { CallLog.Calls.DATE,
					CallLog.Calls.NUMBER, CallLog.Calls.TYPE, CallLog.Calls.CACHED_NAME, CallLog.Calls._ID },
					CallLog.Calls.NUMBER + "=?", new String[] { String.valueOf(originPhone) },
					CallLog.Calls.DEFAULT_SORT_ORDER);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page start and resume are reported only when analytics is enabled, and they pair with
		// the page end in onPause under the same page name.
		if(AppConfig.analyticsEnabled){
			MobclickAgent.onPageStart("ContactDetailActivity");
			MobclickAgent.onResume(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(AppConfig.analyticsEnabled){
			MobclickAgent.onPageEnd("ContactDetailActivity");
			MobclickAgent.onPause(this);
		}
	}
}
