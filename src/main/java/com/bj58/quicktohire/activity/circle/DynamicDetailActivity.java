/*
 * Shows one circle post, chosen by the "newsid" intent extra. Its author, text, photos and counts
 * go in a list header, and its comments fill the list rows below. The user can like the post and
 * write comments. initData checks for a network and calls loadDetail. Answers from DynamicApi
 * reach handleEntity as ProxyEntity objects keyed by action name: "getdynamicdetail" rebuilds the
 * header and the comment list, and "setcomment" clears the input and puts a local copy of the
 * comment at the top. Refresh, input, photo and like events go to listener objects that receive
 * this activity. topicId from the last detail answer is sent again with comments and unlikes.
 */
package com.bj58.quicktohire.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.common.utils.ImageOptions;
import com.bj58.common.utils.NetworkUtil;
import com.bj58.common.utils.ToastUtil;
import com.bj58.common.utils.ValidateUtils;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.activity.mine.EditPersonalInfoActivity;
import com.bj58.quicktohire.activity.mine.LoginingActivity;
import com.bj58.quicktohire.adapter.DynamicCommentAdapter;
import com.bj58.quicktohire.adapter.DynamicImageGridAdapter;
import com.bj58.quicktohire.config.AppConfig;
import com.bj58.quicktohire.model.CommentBean;
import com.bj58.quicktohire.model.DynamicCommentBean;
import com.bj58.quicktohire.request.DynamicApi;
import com.bj58.quicktohire.utils.CityParams;
import com.bj58.quicktohire.utils.DeviceUtils;
import com.bj58.quicktohire.utils.DistanceFormatter;
import com.bj58.quicktohire.utils.PageTimer;
import com.bj58.quicktohire.utils.TimeFormatter;
import com.bj58.quicktohire.utils.UserPrefs;
import com.bj58.quicktohire.utils.http.ParamBuilder;
import com.bj58.quicktohire.view.ChangeColorTextView;
import com.bj58.quicktohire.view.CircleImageView;
import com.bj58.quicktohire.view.MyGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DynamicDetailActivity extends BaseActivity implements
        View.OnClickListener {

    //title
    private TextView titleView;
    private ImageView backButton;
    private InputMethodManager inputMethodManager;

    //empty
    RelativeLayout emptyLayout;
    View errorView;

    //refresh
    SwipeRefreshLayout refreshLayout;
    private LinearLayout contentLayout;

    //input
    private RelativeLayout commentBar;
    EditText commentInput;
    Button sendButton;
    private Button replyButton;

    //list
    private ListView commentListView;
    private DynamicCommentAdapter commentAdapter;
    /**
     * Backing list shared with commentAdapter. Code here clears it and adds to it but never
     * replaces it, so the adapter keeps the same reference, and every change is followed by
     * notifyDataSetChanged.
     */
    private List<CommentBean> comments;

    // data request
    private DynamicApi detailRequest;

    //data
    private int position;// 在列表中的位置
    /**
     * Post id from the intent, sent with every request this screen makes. It is null if the extra
     * is absent.
     */
    private String newsId;
    /**
     * Set only from a successful, non-empty detail answer, so it is null until then.
     */
    private String topicId;
    /**
     * Code of the latest answer. In every branch of handleEntity, 100 means success.
     */
    private int errorCode;
    /**
     * addLocalComment uses this as the posted text. Nothing in this class assigns it, so whatever
     * sets it must do so before the "setcomment" answer arrives.
     */
    String commentText;
    /**
     * Taken from the detail answer's islike string. onClick uses it to choose between the like and
     * the unlike animation listener.
     */
    boolean isLiked;

    //header
    private View headerView;
    private TextView timeView;

    /**
     * Full-size photo paths of the post now shown. bindDetail refills the list for each successful
     * answer.
     */
    List<String> photoUrls = new ArrayList<>();
    private ChangeColorTextView contentView;
    private MyGridView photoGrid;
    private ImageView singlePhotoView;


    //header detail
    private LinearLayout likeLayout;
    ImageView likeIcon;
    TextView likeCountView;
    private LinearLayout commentLayout;
    private TextView commentCountView;
    private ImageView commentIcon;
    private LinearLayout scanLayout;
    private TextView scanCountView;
    private ImageView scanIcon;
    private TextView distanceView;
    private TextView locationView;

    //userinfo
    private RelativeLayout userInfoContainer;
    private CircleImageView avatarView;
    private TextView nicknameView;
    private ImageView genderIcon;
    private TextView ageView;


    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_dynamic_detail);

        // Kept for hideKeyboard.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Resizes the window when the keyboard opens, so the comment bar stays visible above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        SystemBarTintManager mTintManager = new SystemBarTintManager(this);
        mTintManager.setStatusBarTintEnabled(true);
        mTintManager.setTintColor(this.getResources().getColor(R.color.statusbar_tint));

        if (DeviceUtils.isTranslucentStatus()) {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_statusbar_detail);
            // The cast needs the strip's parent to be a RelativeLayout. Unlike the assistant
            // screen, this uses a fixed height in pixels, not the measured status bar height.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
            params.height = 40;
            linearLayout.setLayoutParams(params);
        }

        Intent intent = getIntent();
        newsId = intent.getStringExtra("newsid");
        // Defaults to 0 when "pos" is absent. Stored here but never read.
        position = intent.getIntExtra("pos", 0);
        // Requests made through detailRequest come back to handleEntity, matched by the action
        // names in its switch.
        detailRequest = new DynamicApi(getHandler(), this);

    }

    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.common_title);
        titleView.setTextColor(getResources().getColor(R.color.title_text));
        titleView.setText("动态详情");

        backButton = (ImageView) findViewById(R.id.common_back);
        backButton.setOnClickListener(new DetailCloseListener(this));

        emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
        // Stays hidden until a detail answer has content or there is no network.
        emptyLayout.setVisibility(View.GONE);

        sendButton = (Button) findViewById(R.id.circle_comment_send);

        commentBar = (RelativeLayout) findViewById(R.id.circle_comment_layout);
        commentInput = (EditText) findViewById(R.id.comment_edittext);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        commentListView = (ListView) findViewById(R.id.dynamic_comment_list_view);
        contentLayout = (LinearLayout) findViewById(R.id.layout_content);

        // Uses the same color three times, so the spinner does not change color as it turns.
        refreshLayout.setColorSchemeResources(R.color.refresh_scheme, R.color.refresh_scheme, R.color.refresh_scheme);

        errorView = findViewById(R.id.error_layout);
        replyButton = (Button) findViewById(R.id.tv_reply);

        initHeaderView();

        // Must come before setAdapter, because older ListView versions reject headers added after
        // an adapter is set. The header takes position 0, which moves every comment row down by
        // one position.
        commentListView.addHeaderView(headerView);

        //for list
        comments = new ArrayList<>();
        commentAdapter = new DynamicCommentAdapter(this, comments);
        commentListView.setAdapter(commentAdapter);

        // The analytics event is sent only when analytics are enabled in AppConfig.
        if (AppConfig.analyticsEnabled) {
            MobclickAgent.onEvent(this, "dongtaixiangqing_zx");
        }
    }

    // 初始化HeaderView
    private void initHeaderView() {
        // Inflated with no parent. It gets one only when it is added as the list header.
        headerView = View.inflate(this, R.layout.header_dynamic_detail, null);
        //like
        likeLayout = (LinearLayout) headerView.findViewById(R.id.like_layout);
        likeCountView = (TextView) headerView.findViewById(R.id.like_textview);
        timeView = (TextView) headerView.findViewById(R.id.time_value);
        likeIcon = (ImageView) headerView.findViewById(R.id.like_bottom);

        //comment
        commentLayout = (LinearLayout) headerView.findViewById(R.id.comment_layout);
        commentCountView = (TextView) headerView.findViewById(R.id.comment_textview);
        commentIcon = (ImageView) headerView.findViewById(R.id.comment_bottom);

        //scan
        scanLayout = (LinearLayout) headerView.findViewById(R.id.scan_layout);
        scanCountView = (TextView) headerView.findViewById(R.id.scan_textview);
        scanIcon = (ImageView) headerView.findViewById(R.id.scan_bottom);

        distanceView = (TextView) headerView.findViewById(R.id.distance_textview);

        photoGrid = (MyGridView) headerView.findViewById(R.id.gridview);
        singlePhotoView = (ImageView) headerView.findViewById(R.id.single_photo);
        contentView = (ChangeColorTextView) headerView.findViewById(R.id.detail_content);
        locationView = (TextView) headerView.findViewById(R.id.location);
        ageView = (TextView) headerView.findViewById(R.id.job_info_textview);
        genderIcon = (ImageView) headerView.findViewById(R.id.gender_imageview);
        userInfoContainer = (RelativeLayout) headerView.findViewById(R.id.userinfo_layout_background);
        nicknameView = (TextView) headerView.findViewById(R.id.username);
        avatarView = (CircleImageView) headerView.findViewById(R.id.headView);

        initHeaderExtras();
    }

    private void initHeaderExtras() {
    }

    final void hideKeyboard() {
        // Skips the call when nothing has focus, because hideSoftInputFromWindow needs the focused
        // view's window token. HIDE_NOT_ALWAYS leaves open a keyboard that the user opened
        // explicitly.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void initListeners() {
        replyButton.setOnClickListener(new ReplyClickListener(this));
        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        commentListView.setOnTouchListener(new ListTouchListener(this));

        commentInput.setOnClickListener(new CommentClickListener(this));
        sendButton
                .setOnClickListener(new CommentSendClickListener(this));

        commentInput.addTextChangedListener(new CommentTextWatcher(this));

        photoGrid.setOnItemClickListener(new ImageItemClickListener(this));
        singlePhotoView.setOnClickListener(new FirstImageClickListener(this));

        // The like area is the only view handled by this activity's own onClick.
        likeLayout.setOnClickListener(this);
    }

    /**
     * The loading dialog shown here is dismissed when the "setcomment" answer arrives. type "0"
     * marks a comment; removeLike sends the same fields with type "1" and empty content.
     */
    void sendComment(String text) {
        showLoadingDialog("正在加载中...");
        Map<String, String> map = ParamBuilder.newParamMap();
        map.put("tok", UserPrefs.getInstance(this).getToken());
        map.put("newsid", newsId);
        map.put("topicid", topicId);
        map.put("content", text);
        map.put("type", "0");
        detailRequest.setComment(ParamBuilder.encodeParams(map));
    }

    @Override
    protected void initData() {
        // A network type of -1 counts as no connection. In that case the error view shows, the
        // content and list are hidden, and no request is sent.
        if (NetworkUtil.getNetworkType(this) != -1) {
            showLoadingDialog("正在加载中...");
            loadDetail();//加载评论详情
            // Paired with PageTimer.finish in the "getdynamicdetail" branch of handleEntity.
            PageTimer.start("circledetaildatasuccess");
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
        }
        // Runs on both paths, with or without a network.
        PageTimer.record(this, "circledetailshow");
    }

    /**
     * A successful answer clears photoUrls and comments before it fills them, so a pull-to-refresh
     * rebuilds both lists instead of appending duplicates, and a failed one keeps them.
     */
    final void loadDetail() {
        // Sends the user's token, the post id and the current longitude and latitude from
        // CityParams. The answer comes back as "getdynamicdetail".
        Map<String, String> map = ParamBuilder.newParamMap();
        map.put("tok", UserPrefs.getInstance(this).getToken());
        map.put("newsid", newsId);
        map.put("lon", CityParams.getLongitude());
        map.put("lat", CityParams.getLatitude());
        detailRequest.getDynamicDetail(ParamBuilder.encodeParams(map));
    }

    @Override
    protected void handleEntity(ProxyEntity entity) {

        switch (entity.getAction()) {
            case "getdynamicdetail":
                // The timer is finished, the spinner stopped and the dialog dismissed before the
                // code is checked, so a failed answer also ends the loading state.
                PageTimer.finish(this, "circledetaildatasuccess");
                refreshLayout.setRefreshing(false);
                dismissLoadingDialog();
                errorCode = entity.getErrorCode();
                // Any code other than 100 leaves the views as they were and shows no message.
                if (100 == errorCode) {
                    errorView.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    DynamicCommentBean detail = (DynamicCommentBean) entity.getData();
                    if (!ValidateUtils.isEmpty(detail)) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        topicId = detail.topicid;
                        // bindDetail depends on photoUrls starting empty.
                        photoUrls.clear();
                        comments.clear();
                        // Notifies at once, so the old rows are not shown while the header is
                        // rebuilt.
                        commentAdapter.notifyDataSetChanged();
                        //更新
                        bindDetail(detail);
                        // Comments from the server are added after the local list was emptied, so
                        // the list holds only this answer's comments.
                        addInteractComments(detail);
                    } else {
                        errorView.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.GONE);
                    }
                }
                break;
            case "setcomment":
                dismissLoadingDialog();
                errorCode = entity.getErrorCode();
                if (100 == errorCode) {
                    hideKeyboard();
                    // The field is cleared only after the server accepts the comment, so on a
                    // failed send the text stays for a retry.
                    commentInput.setText("");
                    ToastUtil.show(context, "评论成功");
                    // Shows the new comment right away without another detail request.
                    addLocalComment();
                } else if (-102 == errorCode) {
                    ToastUtil.show(context, "评论不超过100个字");
                } else {
                    ToastUtil.show(context, "评论失败,请重试");
                }
                break;
            case "addlick":
                dismissLoadingDialog();
                errorCode = entity.getErrorCode();
                if (100 == errorCode) {
                }
                break;
            case "deletelick":
                dismissLoadingDialog();
                errorCode = entity.getErrorCode();
                if (100 == errorCode) {
                }
                break;

            default:
                break;
        }
    }


    private void addLocalComment() {
        // Builds the row from commentText, the stored nickname and photo, and the current time.
        // Index 0 puts it first, right under the header.
        CommentBean bean = new CommentBean();
        bean.setAddtime(TimeFormatter.formatTime(System.currentTimeMillis()));
        bean.setContent(commentText);
        bean.setNickname(UserPrefs.getInstance(context).getNickname());
        bean.setPhoto(UserPrefs.getInstance(context).getPhoto());
        comments.add(0, bean);
        commentAdapter.notifyDataSetChanged();
    }


    private void addInteractComments(DynamicCommentBean detail) {
        List<CommentBean> commentList = detail.interact;
        // A null or empty interact list leaves comments as they are.
        if (commentList != null && commentList.size() > 0) {
            comments.addAll(commentList);
            commentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Turns a photo path into its small variant. For example, "img/userauth/pp/a.jpg" becomes
     * "img/userauth/pp/small/a.jpg". replaceAll changes every occurrence, and a null or empty path
     * is returned unchanged.
     */
    private static String toSmallPhotoUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            return url.replaceAll("/userauth/pp/", "/userauth/pp/small/");
        } else {
            return url;
        }
    }

    private void bindDetail(DynamicCommentBean detail) {
        // A topicid of "0" means the post has no topic, so nothing is highlighted. Otherwise, with
        // topicname "work" and content "hi", the text becomes "#work# hi" and the "#work#" prefix
        // is colored green.
        if (("0").equals(detail.topicid)) {//如果没topicid，有的动态没有话题name
            contentView.setContent("", detail.content, getResources().getColor(R.color.green_5FA685));
        } else {
            String topicName = "#" + detail.topicname + "#";
            String content = topicName + " " + detail.content;
            contentView.setContent(topicName, content, getResources().getColor(R.color.green_5FA685));
        }
        contentView.setClickListener(new TopicOpenListener(this, detail));

        scanCountView.setText(detail.scannum);
        commentCountView.setText(detail.commentnum);
        likeCountView.setText(detail.likenum);

        // An islike value other than "true" or "false" leaves isLiked and the icon as they were.
        if( ("true").equals(detail.islike)){
            isLiked=true;
            likeIcon.setBackgroundResource(R.drawable.icon_like_press);
        }else if(("false").equals(detail.islike)){
            isLiked=false;
            likeIcon.setBackgroundResource(R.drawable.icon_like);
        }

        List<String> littlePhotoUrls = new ArrayList<>();

        if (detail.photo != null && detail.photo.size() > 0) {
            photoUrls.addAll(detail.photo);
        }

        // The index i here matches detail.photo only because photoUrls was emptied for this
        // response.
        for (int i = 0, size = detail.photo != null ? detail.photo.size() : 0; i < size; i++) {
            littlePhotoUrls.add(toSmallPhotoUrl(photoUrls.get(i)));
        }
        // Picks the layout by photo count. With 0 photos both views are hidden. With 1, the single
        // view shows the small image behind the URL prefix. With 2 or more, for example 3, the
        // grid shows the small paths, with setLines given the count of 3.
        if (photoUrls.size() == 0) {
            photoGrid.setVisibility(View.GONE);
            singlePhotoView.setVisibility(View.GONE);
        } else if (photoUrls.size() == 1) {
            photoGrid.setVisibility(View.GONE);
            singlePhotoView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(
                    AppConfig.getImageUrlPrefix() + littlePhotoUrls.get(0),
                    singlePhotoView, ImageOptions.getDefaultOptions());
        } else {
            photoGrid.setVisibility(View.VISIBLE);
            singlePhotoView.setVisibility(ImageView.GONE);
            photoGrid.setLines(photoUrls.size());

            DynamicImageGridAdapter imageGridAdapter = new DynamicImageGridAdapter(this, littlePhotoUrls);

            photoGrid.setAdapter(imageGridAdapter);
        }

        nicknameView.setText(detail.nickname);
        // "2" gives a pink background and the female icon, and "1" gives blue and the male icon.
        // Any other value keeps the previous colors.
        if ("2".equals(detail.sex)) {
            userInfoContainer.setBackgroundColor(getResources().getColor(R.color.pink_EB4971));
            genderIcon.setBackgroundResource(R.drawable.female);
        } else if("1".equals(detail.sex)) {
            userInfoContainer.setBackgroundColor(getResources().getColor(R.color.blue_5A87E6));
            genderIcon.setBackgroundResource(R.drawable.male);
        }


        // The avatar uses the full userphoto path with the prefix and is not shrunk.
        ImageLoader.getInstance().displayImage(
                AppConfig.getImageUrlPrefix()
                        + detail.userphoto, avatarView, ImageOptions.getDefaultOptions());
        ageView.setText(detail.age);
        // An empty addtime leaves the previous time text in place.
        if (!ValidateUtils.isEmpty(detail.addtime)) {
            timeView.setText(TimeFormatter.formatTime(detail.addtime));
        }
        locationView.setText(detail.currentplacename + " | " + detail.industryname);

        // The distance is hidden when dist is empty or when DistanceFormatter returns an empty
        // string. Otherwise dist is parsed as a float and formatted.
        if (!ValidateUtils.isEmpty(detail.dist)) {
            String distance = DistanceFormatter.format(Float.valueOf(detail.dist));
            if (!ValidateUtils.isEmpty(distance)) {
                distanceView.setVisibility(View.VISIBLE);
                distanceView.setText(distance);
            } else {
                distanceView.setVisibility(View.GONE);
            }
        } else {
            distanceView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.like_layout:
                // Order of checks: a logged-out user goes to the login screen, and a user with no
                // nickname goes to the profile editor with source "favour". Only a user who has
                // both gets the animation. onClick itself sends no request.
                if (!UserPrefs.getInstance(context).isLoggedIn()) {
                    startActivity(new Intent(DynamicDetailActivity.this,
                            LoginingActivity.class));
                } else {
                    if (AppConfig.analyticsEnabled) {
                        MobclickAgent.onEvent(this, "dianzanshu");
                    }
                    if (!ValidateUtils.isEmpty(UserPrefs.getInstance(context).getNickname())) {
                        if (!isLiked) {
                            // Both branches play the same animation and differ only in the
                            // listener they attach.
                            Animation anim = AnimationUtils.loadAnimation(DynamicDetailActivity.this, R.anim.dynamic_like_add_anim);
                            anim.setAnimationListener(new LikeAnimationListener(this));
                            likeIcon.startAnimation(anim);
                        } else {
                            if (isLiked) {
                                Animation anim = AnimationUtils.loadAnimation(DynamicDetailActivity.this, R.anim.dynamic_like_add_anim);
                                anim.setAnimationListener(new UnlikeAnimationListener(this));
                                likeIcon.startAnimation(anim);
                            }
                        }
                    } else {
                        Intent intent = new Intent(
                                DynamicDetailActivity.this,
                                EditPersonalInfoActivity.class);
                        intent.putExtra("source", "favour");
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter,
                                R.anim.exit);
                    }
                }
                break;
            default:
                break;
        }
    }


    final void addLike() {
        // Sends only the token and post id. The answer comes back as "addlick".
        Map<String, String> map = ParamBuilder.newParamMap();
        map.put("tok", UserPrefs.getInstance(this).getToken());
        map.put("newsid", newsId);
        detailRequest.addLike(ParamBuilder.encodeParams(map));
    }

    final void removeLike() {
        // Sends the same fields as sendComment, but with empty content and type "1". The answer
        // comes back as "deletelick".
        Map<String, String> map = ParamBuilder.newParamMap();
        map.put("tok", UserPrefs.getInstance(this).getToken());
        map.put("newsid", newsId);
        map.put("topicid", topicId);
        map.put("content", "");
        map.put("type", "1");
        detailRequest.removeLike(ParamBuilder.encodeParams(map));
    }
}
