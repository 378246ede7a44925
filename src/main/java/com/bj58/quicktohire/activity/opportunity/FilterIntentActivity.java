/*
 * Shows a fixed list of job categories and, on a tap, stores the matching category id as the
 * expected category in CityParams and closes. No server request is made and no result is set, so
 * the choice is left only in CityParams.
 */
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
 * The job intention: the category chosen here is stored as the expected category ("-1" = none).
 */
public class FilterIntentActivity extends BaseActivity {
    /**
     * Category ids by row position; it must keep the same length and order as the names built in
     * initViews, because a tap indexes this array directly.
     */
    static final String[] CATE_IDS = {"-1", "1001", "1002", "1003", "1004", "1006", "1008", "1005"};

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_filter_intent);
    }

    @Override
    protected void initViews() {
        // Display names in the same order as CATE_IDS; for example, tapping row 3 stores "1003".
        String[] names = {getString(R.string.cate_all), getString(R.string.cate_male), getString(R.string.cate_female),
                getString(R.string.cate_retail), getString(R.string.cate_service), getString(R.string.cate_coating),
                getString(R.string.cate_motion), getString(R.string.cate_office)};
        ListView listView = (ListView) findViewById(R.id.filter_intent_listview);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CityParams.setExpectCate(CATE_IDS[position]);
                finish();
            }
        });
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.filter_intent_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The list is fixed, so nothing is requested and no reply ever reaches handleEntity.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void handleEntity(ProxyEntity entity) {
    }
}
