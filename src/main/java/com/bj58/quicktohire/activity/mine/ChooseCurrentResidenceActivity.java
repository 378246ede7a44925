/*
 * Lets the user pick a city and hands its name and id back to the caller with result code 1000 and
 * the extras "name" and "id", then closes. Two header rows sit above DataCache's city list: a
 * button showing the located city from CityParams, and a grid of nine fixed hot cities. An
 * alphabet bar is tied to the list and uses the adapter as its section indexer. Cities are loaded
 * into DataCache before the base setup runs, so the adapter is built over a filled list.
 */
package com.bj58.quicktohire.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.common.view.DrawableCenterTextView;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.adapter.ResidenceAdapter;
import com.bj58.quicktohire.utils.CityParams;
import com.bj58.quicktohire.utils.DataCache;
import com.bj58.quicktohire.utils.DeviceUtils;
import com.bj58.quicktohire.view.AlphabeticSectionListener;
import com.bj58.quicktohire.view.ResidenceAlphabeticBar;

public class ChooseCurrentResidenceActivity extends BaseActivity implements View.OnClickListener,AlphabeticSectionListener{

    private ImageView backView;//返回
    private TextView titleView;

     /**
      * Package-private, as is alphabeticBar, so other classes in this package can reach them.
      */
     ListView listView;//列表
    private ResidenceAdapter adapter;
     ResidenceAlphabeticBar alphabeticBar;
    private DrawableCenterTextView locationView;//定位按钮
    private TextView beijingText;
    private TextView shanghaiText;
    private TextView guangzhouText;
    private TextView shenzhenText;
    private TextView hangzhouText;
    private TextView nanjingText;
    private TextView tianjinText;
    private TextView wuhanText;
    private TextView chongqingText;
    /**
     * Both are set once in initViews and used there only to size the location button.
     */
    private int screenWidth;//屏幕宽度
    private int itemWidth;//item宽度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Loaded before super.onCreate, so cityList is ready for any base setup that builds the
        // adapter.
        DataCache.getInstance().loadCities(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_choose_residence);
    }

    @Override
    protected void initViews() {
        if(DeviceUtils.isTablet()) {
            LinearLayout titleLay = (LinearLayout) findViewById(R.id.ll_title);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleLay.getLayoutParams();
            params.height = getTitleBarHeight();
            titleLay.setLayoutParams(params);
        }
        backView = (ImageView) findViewById(R.id.btn_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(getResources().getString(R.string.title_current_residence));

        listView = (ListView)findViewById(R.id.lv_list);
        View locationLay = getLayoutInflater().inflate(R.layout.layout_residence_location, null, false);
        locationView = (DrawableCenterTextView) locationLay.findViewById(R.id.and_local);
        // The button text is fixed at this point; the and_local click handler reads it back as the
        // city name.
        locationView.setText(CityParams.getCityName());
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        // One third of the width left after both title paddings and two location margins, using
        // integer division. Example: a 1080 px screen with 30 px paddings and a 15 px margin gives
        // (1080 - 30 - 30 - 30) / 3 = 330 px.
        itemWidth = (screenWidth - getResources().getDimensionPixelOffset(R.dimen.title_layout_padding_left) - getResources().getDimensionPixelOffset(R.dimen.title_layout_padding_right) - getResources().getDimensionPixelOffset(R.dimen.location_layout_margin)* 2) / 3;
        // The button gets that width and btn_layout_height, with left and top margins, and is
        // placed below rl_title.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, getResources().getDimensionPixelOffset(R.dimen.btn_layout_height));
        params.setMargins(getResources().getDimensionPixelOffset(R.dimen.layout_margin_left), getResources().getDimensionPixelOffset(R.dimen.layout_margin_top), 0, 0);
        params.addRule(RelativeLayout.BELOW,R.id.rl_title);
        locationView.setLayoutParams(params);
        locationLay.setOnClickListener(null);
        // Headers are added before setAdapter below. The location row comes first and the hot-city
        // grid second, so list positions of cities are shifted by two.
        listView.addHeaderView(locationLay);

        View cityLay = getLayoutInflater().inflate(R.layout.layout_residence_header, null, false);
        cityLay.setOnClickListener(null);
        beijingText = (TextView) cityLay.findViewById(R.id.beijing);
        shanghaiText = (TextView) cityLay.findViewById(R.id.shanghai);
        guangzhouText = (TextView) cityLay.findViewById(R.id.guangzhou);
        shenzhenText = (TextView) cityLay.findViewById(R.id.shenzhen);
        hangzhouText = (TextView) cityLay.findViewById(R.id.hangzhou);
        nanjingText = (TextView) cityLay.findViewById(R.id.nanjing);
        tianjinText = (TextView) cityLay.findViewById(R.id.tianjin);
        wuhanText = (TextView) cityLay.findViewById(R.id.wuhan);
        chongqingText = (TextView) cityLay.findViewById(R.id.chongqing);
        listView.addHeaderView(cityLay);
        // The adapter gets DataCache's cityList as filled in onCreate.
        adapter = new ResidenceAdapter(DataCache.getInstance().cityList,this);

        listView.setAdapter(adapter);
        alphabeticBar = (ResidenceAlphabeticBar)findViewById(R.id.qa_bar);
        alphabeticBar.setOnQuickAlphabeticBar(this);

    }

    @Override
    protected void initListeners() {
        locationView.setOnClickListener(this);
        backView.setOnClickListener(this);
        beijingText.setOnClickListener(this);
        shanghaiText.setOnClickListener(this);
        guangzhouText.setOnClickListener(this);
        shenzhenText.setOnClickListener(this);
        hangzhouText.setOnClickListener(this);
        nanjingText.setOnClickListener(this);
        tianjinText.setOnClickListener(this);
        wuhanText.setOnClickListener(this);
        chongqingText.setOnClickListener(this);
        listView.setOnScrollListener(new ResidenceScrollListener(this));
        // The alphabet bar is linked only when the adapter exists; it is then given the adapter as
        // its section indexer, along with listView.
        if(adapter != null) {
            alphabeticBar.setSectionIndexer(adapter);
            alphabeticBar.setQuickAlphabeticLv(listView);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void handleEntity(ProxyEntity entity) {

    }

    @Override
    public void onLetterSelected(char c) {

    }

    @Override
    public void onLetterChanged(char c) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back://返回
                this.finish();
                break;
            case R.id.beijing://北京
                // Each hot city returns a fixed name and id pair; the ids are passed on as strings
                // without any lookup.
                returnResult("北京", "1");
                break;
            case R.id.shanghai://上海
                returnResult("上海", "2");
                break;
            case R.id.guangzhou://广州
                returnResult("广州", "3");
                break;
            case R.id.shenzhen://深圳
                returnResult("深圳", "4");
                break;
            case R.id.hangzhou://杭州
                returnResult("杭州", "79");
                break;
            case R.id.nanjing://南京
                returnResult("南京", "172");
                break;
            case R.id.tianjin://天津
                returnResult("天津", "18");
                break;
            case R.id.wuhan://武汉
                returnResult("武汉", "158");
                break;
            case R.id.chongqing://重庆
                returnResult("重庆", "37");
                break;
            case R.id.and_local://定位
                // The name comes from the button text set in initViews, but the id is read from
                // CityParams at tap time. Both must describe the same city.
                String cityName = locationView.getText().toString();
                // If the located name is empty, nothing is returned and the screen stays open.
                if (!TextUtils.isEmpty(cityName)) {
                    String cityId = CityParams.getCityId();
                    returnResult(cityName, cityId);
                }

                break;
        }
    }

    /**
     * 将参数设置给上一页面
     * @param cityName 城市名称
     * @param cityId 城市id
     */
    public void returnResult(String cityName,String cityId){
        // Callers receive result code 1000 with the city under "name" and "id"; finish() then
        // returns to them at once.
        Intent intent = new Intent();
        intent.putExtra("name",cityName);
        intent.putExtra("id",cityId);
        setResult(1000,intent);
        finish();
    }
}
