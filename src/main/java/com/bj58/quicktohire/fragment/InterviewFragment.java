package com.bj58.quicktohire.fragment;

/**
 * 待面试: the user's processes of kind "interview".
 */
public class InterviewFragment extends ProcessListFragment {

    public static InterviewFragment newInstance(String param1, String param2) {
        return new InterviewFragment();
    }

    @Override
    protected String getType() {
        return "interview";
    }
}
