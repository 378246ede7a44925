/*
 * Lists the processes of kind "done" by supplying that type to ProcessListFragment's request.
 */
package com.bj58.quicktohire.fragment;

/**
 * 已结束: the user's processes of kind "done".
 */
public class ProcessDoneFragment extends ProcessListFragment {

    public static ProcessDoneFragment newInstance(String param1, String param2) {
        return new ProcessDoneFragment();
    }

    @Override
    protected String getType() {
        // Sent as the "type" request parameter by ProcessListFragment.loadData.
        return "done";
    }
}
