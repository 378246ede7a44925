/*
 * Shows the posts of one topic and keeps their like state in step with the server. initLayout
 * takes the topic id from the intent and builds the DynamicApi. initData sends the topic request
 * with the token, topic id and location, and handleEntity fills the posts list that the
 * DynamicAdapter draws. Like and unlike callbacks from the adapter change the bean in posts at
 * once, then send the matching request.
 */
package com.bj58.quicktohire.activity.opportunity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.adapter.AdapterCallback;
import com.bj58.quicktohire.adapter.DynamicAdapter;
import com.bj58.quicktohire.model.DynamicBean;
import com.bj58.quicktohire.request.DynamicApi;
import com.bj58.quicktohire.utils.CityParams;
import com.bj58.quicktohire.utils.UserPrefs;
import com.bj58.quicktohire.utils.http.ParamBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The posts of one topic ("topicid"); a post opens its detail, a picture the viewer, and a like
 * tap likes or unlikes the post on the server.
 */
public class TopicDetailActivity extends BaseActivity implements AdapterCallback, View.OnClickListener {
    private ListView listView;
    private DynamicAdapter adapter;
    /**
     * The adapter is given this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private final List<DynamicBean> posts = new ArrayList<DynamicBean>();
    private DynamicApi api;
    private String topicId;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_topic_detail);
        // Read here because initData uses topicId in its request and sendLike puts it in the
        // unlike request.
        topicId = getIntent().getStringExtra("topicid");
        api = new DynamicApi(getHandler(), this);
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.common_title)).setText("话题");
        listView = (ListView) findViewById(R.id.topic_list_view);
        adapter = new DynamicAdapter(posts, this);
        adapter.setListener(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        ((ImageView) findViewById(R.id.common_back)).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Map<String, String> map = ParamBuilder.newParamMap();
        map.put("tok", UserPrefs.getInstance(this).getToken());
        map.put("topicid", topicId);
        map.put("lon", CityParams.getLongitude());
        map.put("lat", CityParams.getLatitude());
        api.getTopicDynamic(ParamBuilder.encodeParams(map));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void handleEntity(ProxyEntity entity) {
        // Only a gettopicdynamic reply with error code 100 and non-null data is used; any other
        // reply leaves the list as it was.
        if ("gettopicdynamic".equals(entity.getAction()) && entity.getErrorCode() == 100 && entity.getData() != null) {
            posts.clear();
            posts.addAll((List<DynamicBean>) entity.getData());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLike(String id, int position) {
        // The count changes locally before the server answers, so a post at 4 likes becomes 5 at
        // once.
        DynamicBean bean = posts.get(position);
        bean.islike = true;
        bean.likenum++;
        sendLike(id, true);
    }

    @Override
    public void onUnlike(String id, int position) {
        DynamicBean bean = posts.get(position);
        bean.islike = false;
        bean.likenum--;
        sendLike(id, false);
    }

    private void sendLike(String id, boolean like) {
        Map<String, String> map = ParamBuilder.newParamMap();
        map.put("tok", UserPrefs.getInstance(this).getToken());
        map.put("newsid", id);
        // A like sends only the token and post id; an unlike also sends the topic id, an empty
        // content and a type of 1.
        if (like) {
            api.addLike(ParamBuilder.encodeParams(map));
        } else {
            map.put("topicid", topicId);
            map.put("content", "");
            map.put("type", "1");
            api.removeLike(ParamBuilder.encodeParams(map));
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
