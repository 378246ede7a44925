package com.bj58.quicktohire.fragment;

/**
 * Implemented by the activity that hosts the tab fragments.
 */
public interface OnFragmentInteractionListener {
}
