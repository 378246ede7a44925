/*
 * Shows a confirm-or-cancel dialog for leaving the chat group named by the "groupId" intent extra.
 * Confirm sends the token, the user name and the group id through QuitGroupRequest, and the reply
 * is handled in handleEntity under the action "leaveOutChatGroup". On error code 100 the group is
 * removed from the shared AppConfig.joinedChatGroups list, MainActivity is started and a
 * GroupListRefreshTask runs on a new thread; any other code shows a network toast. The dialog
 * finishes in both cases, and cancel simply finishes it.
 */
package com.bj58.quicktohire.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.common.utils.ToastUtil;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.activity.MainActivity;
import com.bj58.quicktohire.config.AppConfig;
import com.bj58.quicktohire.model.ChatGroupBean;
import com.bj58.quicktohire.request.QuitGroupRequest;
import com.bj58.quicktohire.utils.UserPrefs;
import com.bj58.quicktohire.utils.http.ParamBuilder;
import com.umeng.analytics.MobclickAgent;

import java.util.Iterator;
import java.util.Map;

public class DialogQuitChatGroupActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Stays "" only when there is no intent; if the intent lacks the extra, getStringExtra returns
     * null and replaces it.
     */
    String groupId = "";
    private TextView confirmButton;
    private TextView cancelButton;
    private QuitGroupRequest quitGroupRequest = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            groupId = intent.getStringExtra("groupId");
        }

        // Built with the activity's handler before super.onCreate; handleEntity below expects its
        // reply under the action "leaveOutChatGroup".
        if (quitGroupRequest == null)
            quitGroupRequest = new QuitGroupRequest(getHandler(), this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.dialog_quit_chatgroup);
    }

    @Override
    protected void initViews() {

        confirmButton = (TextView) findViewById(R.id.corfirmQuitButton);
        cancelButton = (TextView) findViewById(R.id.cancleQuitButton);
    }

    @Override
    protected void initListeners() {
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.corfirmQuitButton:
                // The server receives the keys tok, username and groupid, and
                // ParamBuilder.encodeParams turns them into the request body.
                Map<String, String> params = ParamBuilder.newParamMap();
                params.put("tok", UserPrefs.getInstance(DialogQuitChatGroupActivity.this).getToken());
                params.put("username", UserPrefs.getInstance(DialogQuitChatGroupActivity.this).getUserName());
                params.put("groupid", groupId);

                quitGroupRequest.quitGroup(ParamBuilder.encodeParams(params));
                break;
            case R.id.cancleQuitButton:
                finish();
                break;
        }
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void handleEntity(ProxyEntity proxyEntity) {
        switch (proxyEntity.getAction()) {
            case "leaveOutChatGroup":
                int errorCode = proxyEntity.getErrorCode();
                // Only code 100 counts as success, which is the same check
                // NewProcessDetailActivity uses for its replies.
                if (100 == errorCode) {
                    //刷新社群缓存
                    removeChatGroup(groupId);
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    // The refresh runs on its own thread after the local list has already been
                    // pruned, so the cache is updated before any server result arrives.
                    new Thread(new GroupListRefreshTask(this)).start();
                } else {
                    ToastUtil.show(this, "请检查网络设置");
                }
                // Finishing here closes the dialog on failure as well, so the user has to open it
                // again to retry.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Removes every entry whose hx_groupid equals groupId, not just the first. It goes through the
     * iterator so removal during iteration does not throw. It does nothing when
     * AppConfig.joinedChatGroups is null.
     */
    private void removeChatGroup(String groupId) {
        if (AppConfig.joinedChatGroups != null) {
            Iterator<ChatGroupBean> iterator = AppConfig.joinedChatGroups.iterator();
            while (iterator.hasNext()) {
                ChatGroupBean chatGroupBean = iterator.next();
                if (groupId.equals(chatGroupBean.hx_groupid)) {
                    iterator.remove();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are reported only while the analytics flag is on, and onPause checks
        // the same flag so the calls stay paired.
        if (AppConfig.analyticsEnabled) {
            MobclickAgent.onPageStart("DialogQuitChatGroupActivity");
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (AppConfig.analyticsEnabled) {
            MobclickAgent.onPageEnd("DialogQuitChatGroupActivity");
            MobclickAgent.onPause(this);
        }
    }

}
