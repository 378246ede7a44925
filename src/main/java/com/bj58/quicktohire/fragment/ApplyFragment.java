/*
 * Lists the processes of kind "apply" by supplying that type to ProcessListFragment's request.
 */
package com.bj58.quicktohire.fragment;

/**
 * 新报名: the user's processes of kind "apply".
 */
public class ApplyFragment extends ProcessListFragment {

    public static ApplyFragment newInstance(String param1, String param2) {
        return new ApplyFragment();
    }

    @Override
    protected String getType() {
        // Sent as the "type" request parameter by ProcessListFragment.loadData.
        return "apply";
    }
}
