/*
 * Lists the cities fetched from the server and lets the user pick one. initData shows a loading
 * dialog and starts the request, and the reply arrives in handleEntity. handleEntity fills the
 * list and marks the city currently held in CityParams as selected. A tap writes the chosen city's
 * id and name into CityParams, flags that a city was picked, and finishes with result code 20. The
 * back button finishes without setting a result, so the caller can tell a change from a plain
 * exit.
 */
package com.bj58.quicktohire.activity.opportunity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.common.utils.ToastUtil;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.adapter.CityListAdapter;
import com.bj58.quicktohire.loader.HomeDataLoader;
import com.bj58.quicktohire.model.CityListBean;
import com.bj58.quicktohire.utils.CityParams;
import com.bj58.quicktohire.utils.http.ParamBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The cities from the server; the chosen one is stored in CityParams and returned with result 20.
 */
public class ChangeCityActivity extends BaseActivity {
    /**
     * Sent only from the item tap; finishing through the back button leaves the default result.
     */
    public static final int RESULT_CITY_CHANGED = 20;
    private ListView listView;
    /**
     * Holds the server's cities in list order, so a tapped position indexes straight into it.
     */
    private final List<CityListBean> cities = new ArrayList<CityListBean>();

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_change_city);
    }

    @Override
    protected void initViews() {
        listView = (ListView) findViewById(R.id.change_city_listview);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.change_city_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions match the rows because the adapter is built over this same list.
                CityListBean city = cities.get(position);
                CityParams.setCityId(city.id);
                CityParams.setCityName(city.name);
                CityParams.setSelectedCity(true);
                setResult(RESULT_CITY_CHANGED);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        showLoadingDialog("正在加载中，请稍后...");
        new HomeDataLoader(getHandler(), this).loadCities(ParamBuilder.encodeParams(ParamBuilder.newParamMap()));
    }

    @Override
    protected void handleEntity(ProxyEntity entity) {
        dismissLoadingDialog();
        // Any error code other than 100, or a reply without data, only shows a toast and leaves
        // the list with no adapter.
        if (entity.getErrorCode() != 100 || entity.getData() == null) {
            ToastUtil.show(this, "暂没有数据");
            return;
        }
        // The cast relies on the loader putting a List of CityListBean into the entity.
        cities.addAll((List<CityListBean>) entity.getData());
        CityListAdapter adapter = new CityListAdapter(this, cities);
        // Marks every row whose id equals the stored city id, so with duplicates the last one
        // wins; if none matches, no row is marked.
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).id.equals(CityParams.getCityId())) {
                adapter.setSelectedPosition(i);
            }
        }
        listView.setAdapter(adapter);
    }
}
