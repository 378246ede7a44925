/*
 * The context field is never assigned here, so each subclass must set it before inflating or
 * binding rows.
 */
package com.bj58.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * Base of the RecyclerView adapters: keeps the context rows are inflated with.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
}
