/*
 * Base of the job-message pages: a subclass names a process kind, and this class loads and shows
 * that kind. loadData finds the views, builds the adapter over the processes list and requests the
 * list with the user's token and getType(). handleEntity refills the list from a successful
 * "getProcessList" reply and toggles the empty text. A row tap opens NewProcessDetailActivity with
 * that process.
 */
package com.bj58.quicktohire.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bj58.common.fragment.BaseFragment;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.activity.message.NewProcessDetailActivity;
import com.bj58.quicktohire.adapter.ProcessListAdapter;
import com.bj58.quicktohire.model.ProcessDoingBean;
import com.bj58.quicktohire.request.ProcessListRequest;
import com.bj58.quicktohire.utils.UserPrefs;
import com.bj58.quicktohire.utils.http.ParamBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A page of the job messages screen: the user's processes of one kind; a row opens its detail.
 */
public abstract class ProcessListFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Cleared and refilled in place, since it is final and is the list handed to the adapter.
     */
    final List<ProcessDoingBean> processes = new ArrayList<ProcessDoingBean>();
    private ProcessListAdapter adapter;
    private ListView listView;
    private View emptyView;

    /** The kind of process listed: "apply", "interview" or "done". */
    protected abstract String getType();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_process_list, container, false);
    }

    @Override
    protected void loadData() {
        listView = (ListView) rootView.findViewById(R.id.listView_process_list);
        emptyView = rootView.findViewById(R.id.textView_process_empty);
        adapter = new ProcessListAdapter(context, processes);
        listView.setAdapter(adapter);
        Map<String, String> params = ParamBuilder.newParamMap();
        params.put("tok", UserPrefs.getInstance(context).getToken());
        params.put("type", getType());
        // The reply comes back through this fragment's handler to handleEntity.
        new ProcessListRequest(getHandler(), context).loadList(ParamBuilder.encodeParams(params));
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void bindListeners() {
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void handleEntity(ProxyEntity entity) {
        // Other actions and replies other than 100 are ignored, so a failed load leaves the
        // previous rows.
        if ("getProcessList".equals(entity.getAction()) && entity.getErrorCode() == 100) {
            processes.clear();
            processes.addAll((List<ProcessDoingBean>) entity.getData());
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(processes.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, NewProcessDetailActivity.class);
        // The position indexes processes directly; the list view has no header rows here.
        intent.putExtra("bean", processes.get(position));
        startActivity(intent);
    }
}
