/*
 * Back-button handler for NewMessageActivity; it sets the CityParams return-from-message flag and
 * then finishes the activity with the start_anim and close_anim transition.
 */
package com.bj58.quicktohire.activity.message;

import android.view.View;

import com.bj58.quicktohire.R;
import com.bj58.quicktohire.utils.CityParams;

class NewMessageBackListener implements View.OnClickListener {

    final NewMessageActivity activity;

    NewMessageBackListener(NewMessageActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // The flag is set before finish, so it is already in place when the previous screen
        // resumes.
        CityParams.setReturnFromMessage(true);
        activity.finish();
        activity.overridePendingTransition(
                R.anim.start_anim, R.anim.close_anim);
    }
}
