/*
 * Lists the user's interview invitations in a RecyclerView and lets each be agreed to or refused.
 * loadData builds the adapter over the jobs list and sends the list request. The adapter's buttons
 * call onAgree or onRefuse, which remember the job id and send the answer. handleEntity then
 * applies each successful reply to the list and refreshes the view and the empty-state text.
 */
package com.bj58.quicktohire.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bj58.common.fragment.BaseFragment;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.adapter.JobDetailAdapter;
import com.bj58.quicktohire.adapter.OnJobActionListener;
import com.bj58.quicktohire.model.JobDetailBean;
import com.bj58.quicktohire.request.InterviewRequest;
import com.bj58.quicktohire.utils.DeviceUtils;
import com.bj58.quicktohire.utils.UserPrefs;
import com.bj58.quicktohire.utils.http.ParamBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 待面试: the user's interview invitations, each to agree to or refuse.
 */
public class InterviewFragment extends BaseFragment implements OnJobActionListener {
    /**
     * Refilled and trimmed in place, because the adapter was built on this same list.
     */
    final List<JobDetailBean> jobs = new ArrayList<JobDetailBean>();
    private JobDetailAdapter adapter;
    private InterviewRequest request;
    private View emptyView;
    /**
     * Only the most recent answer's id is kept, and the reply handler reads it.
     */
    private long answeredJobId;

    public static InterviewFragment newInstance(String param1, String param2) {
        return new InterviewFragment();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_interview_list, container, false);
    }

    @Override
    protected void loadData() {
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView_interview);
        emptyView = rootView.findViewById(R.id.textView_interview_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new JobDetailAdapter(jobs, context);
        recyclerView.setAdapter(adapter);
        request = new InterviewRequest(getHandler(), context);
        // Job id 0 leaves out "jobid", so the list request carries only the token.
        request.loadList(ParamBuilder.encodeParams(params(0)));
    }

    private Map<String, String> params(long jobId) {
        Map<String, String> params = ParamBuilder.newParamMap();
        params.put("tok", UserPrefs.getInstance(context).getToken());
        // 0 stands for no job.
        if (jobId != 0) {
            params.put("jobid", jobId + "");
        }
        return params;
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void bindListeners() {
        adapter.setOnJobActionListener(this);
    }

    @Override
    public void onAgree(long jobId, int position) {
        answeredJobId = jobId;
        request.agree(ParamBuilder.encodeParams(params(jobId)));
    }

    @Override
    public void onRefuse(long jobId, int position) {
        answeredJobId = jobId;
        request.refuse(ParamBuilder.encodeParams(params(jobId)));
    }

    @Override
    protected void handleEntity(ProxyEntity entity) {
        // Any reply other than 100 leaves the list and the view unchanged.
        if (entity.getErrorCode() != 100) {
            return;
        }
        switch (entity.getAction()) {
            case "getInterviewList":
                jobs.clear();
                jobs.addAll((List<JobDetailBean>) entity.getData());
                break;
            case "agreeInterview":
                // An agreed job stays in the list; it is recorded through DeviceUtils and the rows
                // are redrawn.
                DeviceUtils.setAgreed(answeredJobId);
                break;
            case "refuseInterview":
                // Walks backwards so that removing a row does not skip the next one. Every row
                // with the refused id goes, not just the first.
                for (int i = jobs.size() - 1; i >= 0; i--) {
                    if (jobs.get(i).id == answeredJobId) {
                        jobs.remove(i);
                    }
                }
                break;
            default:
                // Other actions return before the refresh below.
                return;
        }
        adapter.notifyDataSetChanged();
        // The empty text follows the list after every change, including a refusal that removes the
        // last row.
        emptyView.setVisibility(jobs.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
