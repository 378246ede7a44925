/*
 * Group settings screen for the chat group named by the "groupId" extra. Before super.onCreate it
 * reads the group from EMGroupManager to get a member count, and after that it starts a
 * GroupLoadTask on a new thread. initData shows the group name from DeviceUtils.getChatGroup,
 * marking groups whose interview end time has passed and disabling their link to the job page. The
 * mute icon flips a per-group flag in CityParams, and the quit button opens
 * DialogQuitChatGroupActivity with the same group id.
 */
package com.bj58.quicktohire.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.activity.opportunity.OpportunityDetailActivity;
import com.bj58.quicktohire.config.AppConfig;
import com.bj58.quicktohire.model.ChatGroupBean;
import com.bj58.quicktohire.utils.CityParams;
import com.bj58.quicktohire.utils.DeviceUtils;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.umeng.analytics.MobclickAgent;

public class SetGroupMessageActivity extends BaseActivity implements View.OnClickListener {

    String groupId = "";
    private ImageView backButton;
    private TextView titleView;
    private RelativeLayout groupLayout;
    private TextView groupNameView;
    /**
     * Unlike the other views, this one is package-private and so can be reached from classes in
     * the same package.
     */
    TextView memberCountView;
    private ImageView muteIcon;
    private Button quitButton;

    /**
     * Stays 0 when the group is not found, which is shown as "0人".
     */
    private int memberCount = 0;
    private EMGroup group = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            groupId = intent.getStringExtra("groupId");
        }
        // Reads the group before super.onCreate, so memberCount is ready by the time initData
        // writes it to the screen.
        group = EMGroupManager.getInstance().getGroup(groupId);
        if (null != group) {
            memberCount = group.getMembers().size();
        }
        super.onCreate(savedInstanceState);

        // The load runs on a separate thread after the activity is set up, so this method returns
        // before it finishes.
        loadGroup();
    }


    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_chat_group_setting);
    }

    @Override
    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.image_goback);
        titleView = (TextView) findViewById(R.id.textView_toolbar_title);
        groupLayout = (RelativeLayout) findViewById(R.id.layout_group_info);
        groupNameView = (TextView) findViewById(R.id.textView_groupName);
        memberCountView = (TextView) findViewById(R.id.textView_member_count);
        muteIcon = (ImageView) findViewById(R.id.group_setting_slide_left_img_mute);
        quitButton = (Button) findViewById(R.id.button_quit);

        titleView.setText("群信息");

        // The starting icon reflects the mute flag already stored for this group.
        if (CityParams.isGroupMuted(groupId)) {
            muteIcon.setImageResource(R.drawable.v4_1_7_icon_mute_cur);
        } else {
            muteIcon.setImageResource(R.drawable.v4_1_7_icon_mute_n);
        }
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(this);
        groupLayout.setOnClickListener(this);
        muteIcon.setOnClickListener(this);
        quitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.image_goback:
                onBackPressed();
                break;
            case R.id.layout_group_info:
                // With no matching group bean, the tap does nothing.
                ChatGroupBean groupBean = DeviceUtils.getChatGroup(groupId);
                if (groupBean != null) {
                    Intent intent = new Intent(SetGroupMessageActivity.this, OpportunityDetailActivity.class);
                    intent.putExtra("jobId", groupBean.jobid);
                    startActivity(intent);
                }
                break;
            case R.id.group_setting_slide_left_img_mute:
                // The flag and the icon are flipped together, so the icon always matches the
                // stored state after a tap.
                if (CityParams.isGroupMuted(groupId)) {
                    CityParams.setGroupMuted(groupId, false);
                    muteIcon.setImageResource(R.drawable.v4_1_7_icon_mute_n);
                } else {
                    CityParams.setGroupMuted(groupId, true);
                    muteIcon.setImageResource(R.drawable.v4_1_7_icon_mute_cur);
                }
                break;
            case R.id.button_quit:
                Intent intent = new Intent(this, DialogQuitChatGroupActivity.class);
                intent.putExtra("groupId", groupId);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void initData() {
        ChatGroupBean groupBean = DeviceUtils.getChatGroup(groupId);
        if (groupBean != null) {
            String groupName = groupBean.hx_groupname;
            // For an expired group the suffix "（已下架）" of 5 characters is added, and a result
            // longer than 13 is cut: a 10-character name gives 15, which becomes the first 5
            // characters plus "...（已下架）" for 13 in total, while names of 8 or fewer are kept
            // whole.
            if (isExpired(groupBean.endInterviewTime)) {
                groupName = groupName + "（已下架）";
                if (groupName.length() > 13) {
                    groupName = groupName.substring(0, 5) + "...（已下架）";
                }
                // Removing the background and the click listener stops an expired group from
                // opening the job page; this only holds if initData runs after initListeners,
                // which would otherwise attach the listener again.
                groupLayout.setBackgroundResource(0);
                groupLayout.setOnClickListener(null);
                groupNameView.setText(groupName);
                // The compound drawables are cleared as well, so the expired row loses its icons.
                groupNameView.setCompoundDrawables(null, null, null, null);
            } else {
                groupNameView.setText(groupName);
            }
            // This count is the snapshot taken in onCreate, not one refreshed by the background
            // load.
            memberCountView.setText(memberCount + "人");
        } else {
            // Without a group bean a generic name is shown, and the row stays clickable but does
            // nothing.
            groupNameView.setText("群聊组");
            memberCountView.setText(memberCount + "人");
        }
    }

    @Override
    protected void handleEntity(ProxyEntity proxyEntity) {

    }

    private void loadGroup() {
        new Thread(new GroupLoadTask(this)).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppConfig.analyticsEnabled) {
            MobclickAgent.onPageStart("SetGroupMessageActivity");
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (AppConfig.analyticsEnabled) {
            MobclickAgent.onPageEnd("SetGroupMessageActivity");
            MobclickAgent.onPause(this);
        }
    }

    private boolean isExpired(long expireTime) {
        // Uses <=, so a time equal to the current millisecond already counts as expired.
        return expireTime <= System.currentTimeMillis();
    }

}
