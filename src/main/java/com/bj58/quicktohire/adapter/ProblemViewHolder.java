/*
 * Holds a feedback problem row and caches its name TextView, which is looked up once when the
 * holder is built so that binds can set the text directly.
 */
package com.bj58.quicktohire.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bj58.quicktohire.R;

public class ProblemViewHolder extends RecyclerView.ViewHolder {

    View itemView;
    TextView nameView;

    public ProblemViewHolder(View itemView){
        super(itemView);
        this.itemView = itemView;
        nameView = (TextView) itemView.findViewById(R.id.feedback_problem_name);

    }
}
