/*
 * Handles a tap on a category row of SelectPositionActivity. The row's bean is read by position
 * from the activity's cateList, stored as pending in CityParams, and sent back as the activity's
 * result before the activity closes.
 */
package com.bj58.quicktohire.activity.opportunity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bj58.quicktohire.model.CateListBean;
import com.bj58.quicktohire.utils.CityParams;

/**
 * A picked category is returned (result 100, "name" and "id") and kept as the pending intention
 * name and id, which the filter screen commits on confirm.
 */
class PositionItemClickListener implements AdapterView.OnItemClickListener {
    private final SelectPositionActivity activity;

    PositionItemClickListener(SelectPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position is used directly as an index into cateList, so it must be a valid
        // index there.
        CateListBean bean = activity.cateList.get(position);
        CityParams.setPendingIntentionName(bean.name);
        CityParams.setPendingIntentionId(bean.id);
        activity.setResult(100, new Intent().putExtra("name", bean.name).putExtra("id", bean.id));
        activity.finish();
    }
}
