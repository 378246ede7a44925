/*
 * Loads one page of jobs for the category passed in the intent and lets the user narrow it by
 * district, tag filter and sort order. initData creates the loader and calls load. load builds the
 * request from the current cateid, district, filter and order fields plus the city and position in
 * CityParams. handleEntity receives the reply, replaces the shown list and adds any new districts
 * to the area choices. Each of the three buttons opens a dropdown through showPopup; a pick
 * updates the matching field, relabels the button and calls load again.
 */
package com.bj58.quicktohire.activity.opportunity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.adapter.JobListAdapter;
import com.bj58.quicktohire.loader.JobListLoader;
import com.bj58.quicktohire.model.NewJobBean;
import com.bj58.quicktohire.model.NewJobListBean;
import com.bj58.quicktohire.utils.CityParams;
import com.bj58.quicktohire.utils.UserPrefs;
import com.bj58.quicktohire.utils.http.ParamBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A job list for the category, filter and order passed in; the area, filter and sort buttons
 * narrow it with their popups.
 */
public class JobListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Labels and server values are parallel arrays picked by the same popup row, so row 0 sends
     * "4" and row 1 sends "1".
     */
    static final String[] FILTER_NAMES = {"全部", "高薪", "包吃住", "急招"};
    static final String[] FILTER_VALUES = {"4", "1", "2", "3"};
    /**
     * Sort rows pair the same way; row 2 sends "3", so values do not equal positions.
     */
    static final String[] SORT_NAMES = {"默认排序", "薪资最高", "离我最近"};
    static final String[] SORT_VALUES = {"0", "1", "3"};

    TextView areaButton;
    TextView filterButton;
    TextView sortButton;
    /**
     * Each one holds the popup its button opened last; every click builds a new window rather than
     * reusing the old one.
     */
    PopupWindow areaPopup, filterPopup, sortPopup;
    private ListView listView;
    private TextView emptyView;
    private JobListLoader loader;
    private final List<NewJobBean> jobs = new ArrayList<NewJobBean>();
    /**
     * District choices for the area popup. Entry 0 is the whole-city row, and districts found in
     * replies are appended without duplicates and never removed.
     */
    private final List<String> areas = new ArrayList<String>();
    /**
     * Current query state: district starts empty, and the other three start from the intent
     * extras.
     */
    private String cateid, filter, order, district = "";

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_job_list);
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // These extras seed the query; popup picks later overwrite filter and order, but cateid
        // stays as passed in.
        cateid = intent.getStringExtra("cateid");
        filter = intent.getStringExtra("filter");
        order = intent.getStringExtra("order");
        ((TextView) findViewById(R.id.job_list_title)).setText(intent.getStringExtra("jobFrom"));
        areaButton = (TextView) findViewById(R.id.area_button);
        filterButton = (TextView) findViewById(R.id.filter_button);
        sortButton = (TextView) findViewById(R.id.sort_button);
        listView = (ListView) findViewById(R.id.job_list_listview);
        emptyView = (TextView) findViewById(R.id.job_list_empty);
        // Added before any reply, so the whole-city row is always position 0 of the area popup,
        // which the pick handler relies on to clear district.
        areas.add("全城");
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.job_list_back).setOnClickListener(this);
        areaButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        sortButton.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, OpportunityDetailActivity.class);
                // Passes both the id and the whole job, so the detail screen can show the job at
                // once and skip its own request.
                intent.putExtra("jobId", jobs.get(position).id);
                intent.putExtra("job", jobs.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        loader = new JobListLoader(getHandler(), this);
        load();
    }

    /**
     * Always asks for page 1 using the current field values. The expectation extras are read from
     * the intent on each call, and catelv2 is always sent empty.
     */
    private void load() {
        Intent intent = getIntent();
        Map<String, String> params = ParamBuilder.newParamMap();
        params.put("tok", UserPrefs.getInstance(this).getToken());
        params.put("cityid", CityParams.getCityId());
        params.put("cateid", cateid);
        // Empty after the whole-city row is picked.
        params.put("citylv2", district);
        params.put("catelv2", "");
        params.put("order", order);
        params.put("lon", CityParams.getLongitude());
        params.put("lat", CityParams.getLatitude());
        params.put("expectcate", intent.getStringExtra("expectcate"));
        params.put("expectarea", intent.getStringExtra("expectarea"));
        params.put("expectsalary", intent.getStringExtra("expectsalary"));
        params.put("filter", filter);
        params.put("pageno", "1");
        // handleEntity closes this dialog when the reply arrives.
        showLoadingDialog("正在加载中，请稍后...");
        loader.loadJobList(ParamBuilder.encodeParams(params));
    }

    @Override
    protected void handleEntity(ProxyEntity entity) {
        dismissLoadingDialog();
        // Cleared first so a failed or empty reply shows an empty list instead of the previous
        // results.
        jobs.clear();
        NewJobListBean bean = (NewJobListBean) entity.getData();
        if (entity.getErrorCode() == 100 && bean != null && bean.list != null) {
            jobs.addAll(bean.list);
        }
        // Merges this page's districts into the area choices; because areas is never cleared,
        // districts from earlier replies remain selectable.
        for (NewJobBean job : jobs) {
            if (job.district != null && !areas.contains(job.district)) {
                areas.add(job.district);
            }
        }
        listView.setAdapter(new JobListAdapter(this, jobs));
        // The empty view appears whenever no jobs are listed, including after an error reply.
        emptyView.setVisibility(jobs.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.job_list_back:
            finish();
            break;
        case R.id.area_button:
            // Builds a fresh popup from the current areas. The last argument tells showPopup which
            // field a pick updates: 0 for area, 1 for filter, 2 for sort.
            areaPopup = showPopup(areaButton, areas.toArray(new String[0]), new JobListAreaDismissListener(this), 0);
            break;
        case R.id.filter_button:
            filterPopup = showPopup(filterButton, FILTER_NAMES, new JobListFilterDismissListener(this), 1);
            break;
        case R.id.sort_button:
            sortPopup = showPopup(sortButton, SORT_NAMES, new JobListSortDismissListener(this), 2);
            break;
        default:
            break;
        }
    }

    /** Opens the options under the button, which shows the open arrow until the popup closes. */
    private PopupWindow showPopup(final TextView button, final String[] names,
            PopupWindow.OnDismissListener dismissListener, final int which) {
        ListView options = new ListView(this);
        options.setBackgroundColor(getResources().getColor(R.color.white_chance));
        options.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        // The window fills the screen width, wraps the options in height, and is focusable.
        final PopupWindow popup = new PopupWindow(options, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The passed listener runs on every dismissal, including the one that follows a pick.
        popup.setOnDismissListener(dismissListener);
        options.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For the area popup, row 0 clears district and any other row sends the district
                // name itself; for example, picking row 2 sends names[2].
                if (which == 0) {
                    district = position == 0 ? "" : names[position];
                } else if (which == 1) {
                    filter = FILTER_VALUES[position];
                } else {
                    order = SORT_VALUES[position];
                }
                button.setText(names[position]);
                // Closes the popup first, then reloads using the field just updated.
                popup.dismiss();
                load();
            }
        });
        // The up arrow and highlight colour mark the button as open. setBounds is needed because
        // setCompoundDrawables draws with the bounds already set on the drawable.
        Drawable d = getResources().getDrawable(R.drawable.ico_arrow_up);
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        button.setCompoundDrawables(null, null, d, null);
        button.setTextColor(getResources().getColor(R.color.text_selected_chance));
        // Anchored directly under the button that opened it.
        popup.showAsDropDown(button);
        return popup;
    }
}
