package com.bj58.quicktohire.activity.opportunity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.utils.CityParams;

/**
 * City picker: the picked city (R.array.city_names, ids 1..n) becomes the chosen city, and the
 * screen returns result 60.
 */
public class ChangeCityActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ListView cityList;
    private String[] cities;

    @Override
    protected void initLayout() {
        cityList = new ListView(this);
        setContentView(cityList);
    }

    @Override
    protected void initViews() {
        cities = getResources().getStringArray(R.array.city_names);
        cityList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, cities));
    }

    @Override
    protected void initListeners() {
        cityList.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void handleEntity(ProxyEntity entity) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CityParams.setCityId(String.valueOf(position + 1));
        CityParams.setCityName(cities[position]);
        CityParams.setSelectedCity(true);
        setResult(60);
        finish();
    }
}
