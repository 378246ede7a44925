/*
 * Closes MapLocationActivity on click and swaps the default exit animation for the app's bottom
 * push animations. The override comes after finish() so that it applies to this exit.
 */
package com.bj58.quicktohire.activity.opportunity;

import android.view.View;

import com.bj58.quicktohire.R;

class MapLocationCloseListener implements View.OnClickListener {

    final MapLocationActivity activity;

    MapLocationCloseListener(MapLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(R.anim.push_intsize_bottom_infrom, R.anim.push_intsize_bottom_outform);
    }
}
