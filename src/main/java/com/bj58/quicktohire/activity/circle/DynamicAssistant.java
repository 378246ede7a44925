/*
 * Shows a list of new circle messages handed over by the launching intent, under a title bar whose
 * back button closes the screen. onCreate takes the list from the intent extras. initLayout sets
 * the content view and, when the status bar is translucent, resizes a placeholder strip to the
 * bar's height. initViews finds the views and sets the title, and initData wraps the list in a
 * CircleMessageAdapter. handleEntity is empty because this screen sends no requests.
 */
package com.bj58.quicktohire.activity.circle;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.adapter.CircleMessageAdapter;
import com.bj58.quicktohire.model.CircleNewMessage;
import com.bj58.quicktohire.utils.DeviceUtils;

import java.util.List;

/**
 * 动态助手
 */
public class DynamicAssistant extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private TextView titleText;
    private List<CircleNewMessage> messageList;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the list is already set if the base class runs the init
        // hooks during that call. The cast is unchecked, so the "newmsglist" extra must be a List
        // of CircleNewMessage.
        messageList = (List<CircleNewMessage>) getIntent().getExtras().get("newmsglist");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_dynamic_assistant);
        if (DeviceUtils.isTranslucentStatus()) {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_statusbar_assistant);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
            // Gives the strip exactly the status bar's height, which keeps the title below a bar
            // drawn over the content.
            layoutParams.height = getStatusBarHeight();
            linearLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void initViews() {

        titleText = (TextView) findViewById(R.id.common_title);
        backButton = (ImageView) findViewById(R.id.common_back);
        listView = (ListView) findViewById(R.id.dynamic_assistant_list_view);

        titleText.setText("动态助手");
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        CircleMessageAdapter adapter = new CircleMessageAdapter(this, messageList);
        listView.setAdapter(adapter);
    }

    @Override
    protected void handleEntity(ProxyEntity entity) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                finish();
                break;
            default:
                break;
        }
    }
}
