/*
 * Supplies a RecyclerView with one row per element of a caller-owned list and leaves filling each
 * row to subclasses through convert. On every bind it records the bound index, attaches a fresh
 * click listener to the row and then passes the matching element to convert; creating the rows is
 * left to subclasses such as SimpleAdapter.
 */
package com.bastlibrary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * describe:列表adapter基类，绑定时回调convert
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected final String TAG = getClass().getSimpleName();
    protected Context context;
    protected List<T> datas;
    /**
     * Index from the latest onBindViewHolder call, so after several binds it holds only the last
     * one.
     */
    private int position;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public BaseAdapter(Context context, List<T> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 当前绑定的数据下标
     */
    public int getPosition() {
        return position;
    }

    protected abstract void convert(BaseViewHolder viewHoder, T item);

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        this.position = position;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // Reads the holder's layout position at click time, not the bind-time index,
                    // so the reported index follows rows that have moved since they were bound.
                    onItemClickListener.onItemClick(view, holder.getLayoutPosition());
                }
            }
        });
        convert(holder, datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
