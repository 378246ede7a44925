/*
 * Shows how many free call minutes the user has left. onCreate requests the free time using the
 * session token. On a success reply, handleEntity shows the whole minutes and then either starts a
 * repeating timer, when minutes remain, or shows the empty layout. The timer and its task are
 * built anew on each start, and stopTimer drops them.
 */
package com.bj58.quicktohire.activity.freetel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.common.view.ArcProgressBar;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.api.ApiRequest;
import com.bj58.quicktohire.config.AppConfig;
import com.bj58.quicktohire.model.FreeTimeBean;
import com.bj58.quicktohire.utils.DeviceUtils;
import com.bj58.quicktohire.utils.UserPrefs;
import com.bj58.quicktohire.utils.http.ParamBuilder;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class FreeTimeActivity extends BaseActivity implements OnClickListener {

	private ImageView backButton;
	private TextView titleView;
	private ImageView iconView;
	ArcProgressBar progressBar;
	private LinearLayout emptyLayout;
	private TextView minutesView;
	private int freeMinutes = 0;
	/**
	 * Six ticks per minute, recomputed from the server reply, so 3 minutes give 18.
	 */
	int tickCount = 0;
	/**
	 * Timer period in milliseconds, used as the fixed-delay period in startTimer.
	 */
	private int tickPeriod = 2;
	private Timer timer;
	private TimerTask timerTask;
	int counter = 0;
	Handler handler = new TimerHandler(this);
	private ApiRequest request;

	/**
	 * The free time request goes out before super.onCreate, and its reply is handled in
	 * handleEntity. tickCount is six per minute, so 40 minutes give 240.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Intent intent = this.getIntent();
		if (intent != null)
			freeMinutes = intent.getIntExtra("freetime", 0);
		freeMinutes = 40;
		tickCount = freeMinutes * 6;
		request = new ApiRequest(getHandler(), this);
		Map<String, String> params = ParamBuilder.newParamMap();
		params.put("tok", UserPrefs.getInstance(this).getToken());
		request.getFreeTime(ParamBuilder.encodeParams(params));
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_free_time);
	}

	@Override
	protected void initViews() {
        if (DeviceUtils.isTranslucentStatus()) {
            LinearLayout titlebar = (LinearLayout) this.findViewById(R.id.freetime_titlebar);
            LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) titlebar.getLayoutParams();
            layout.height = getTitleBarHeight();
            titlebar.setLayoutParams(layout);
        }

        backButton = (ImageView) this.findViewById(R.id.back);
        titleView = (TextView) this.findViewById(R.id.title);
        iconView = (ImageView) this.findViewById(R.id.iconFreetel);
        iconView.setVisibility(View.GONE);
        progressBar = (ArcProgressBar) this.findViewById(R.id.arc_bar);
        emptyLayout = (LinearLayout) this.findViewById(R.id.empty_layout);
        minutesView = (TextView) this.findViewById(R.id.left_minutes);

        titleView.setText("免费时长");
        iconView.setImageResource(R.drawable.icon_freetel);
        iconView.setVisibility(View.GONE);
    }

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		// Clicks on the hidden icon reach onClick but fall to the default case and do nothing.
		iconView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				this.onBackPressed();
				break;
			default:
				break;
		}
	}

	@Override
	protected void initData() {
		// Before any reply arrives, the arc starts empty with a stroke width of 30.
		progressBar.setBgColor(getResources().getColor(R.color.arc_progress_bg));
		progressBar.setBarStrokeWidth(30);
		progressBar.setProgress(0);
	}

	@Override
	protected void handleEntity(ProxyEntity entity) {
		switch (entity.getAction()) {
			case "getFreeTime":
				// A reply with any code other than 100 is ignored, which leaves the arc empty and
				// the minutes text unset.
				if (entity.getErrorCode() == 100) {
					FreeTimeBean ft = (FreeTimeBean) entity.getData();
					// Integer division drops partial minutes: 150 seconds give 2, while 59 seconds
					// give 0, which shows the empty layout instead of starting the timer.
					freeMinutes = ft.seconds / 60;
					minutesView.setText(freeMinutes + "");
					if (freeMinutes > 0) {
						tickCount = freeMinutes * 6;
						startTimer();
					} else {
						emptyLayout.setVisibility(View.VISIBLE);
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Each start builds a new Timer and task, because a cancelled java.util.Timer or an already
	 * scheduled TimerTask can't be scheduled again. The first run comes after 450 ms, then every
	 * tickPeriod ms with fixed delay.
	 */
	public void startTimer() {
		createTimer();
		timer.schedule(timerTask, 450, tickPeriod);
	}

	private void createTimer() {
		timer = new Timer();
		timerTask = new CountdownTask(this);
	}

	/**
	 * Cancels and clears the task and the timer. Each is null-checked, so a second call, or a call
	 * before startTimer, does nothing.
	 */
	public void stopTimer() {
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page tracking runs only when analytics is enabled, and it pairs with the page end in
		// onPause.
		if (AppConfig.analyticsEnabled) {
			MobclickAgent.onPageStart("FreeTimeActivity");
			MobclickAgent.onResume(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (AppConfig.analyticsEnabled) {
			MobclickAgent.onPageEnd("FreeTimeActivity");
			MobclickAgent.onPause(this);
		}
	}

}
