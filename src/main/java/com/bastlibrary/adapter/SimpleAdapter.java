/*
 * Specializes BaseAdapter for lists whose rows all come from one layout resource, so the view type
 * is ignored when holders are created.
 */
package com.bastlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * describe:单一布局的列表adapter
 */
public abstract class SimpleAdapter<T> extends BaseAdapter<T> {
    private final int layoutId;

    public SimpleAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        this.layoutId = layoutId;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false lets the parent supply layout params while RecyclerView adds the view
        // itself.
        return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }
}
