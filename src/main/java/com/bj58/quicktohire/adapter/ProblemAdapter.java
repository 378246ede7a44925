/*
 * Lists feedback problems in a RecyclerView, one row per Problem showing its name. Each row's
 * click is handled by a ProblemClickListener that is given this adapter and that row's Problem. A
 * null list gives zero rows.
 */
package com.bj58.quicktohire.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bj58.quicktohire.R;
import com.bj58.quicktohire.model.Problem;

import java.util.ArrayList;

public class ProblemAdapter extends RecyclerView.Adapter<ProblemViewHolder> {

    private ArrayList<Problem> problems;

    public ProblemAdapter(ArrayList<Problem> problems){
        this.problems = problems;
    }

    @Override
    public ProblemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent means the item layout's own layout_width and layout_height
        // attributes are not applied.
        View view = View.inflate(parent.getContext(), R.layout.feedback_problem_item, null);
        return new ProblemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProblemViewHolder holder, int position) {
        holder.nameView.setText(problems.get(position).getName());
        // A new listener is attached on every bind, so a recycled row always refers to the Problem
        // now at its position.
        holder.itemView.setOnClickListener(new ProblemClickListener(this, problems.get(position)));
    }

    @Override
    public int getItemCount() {
        return problems == null ? 0 : problems.size();
    }
}
