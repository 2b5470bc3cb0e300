/*
 * Stand-in for the XRecyclerView library (com.jcodecraeer:xrecyclerview), which no registry here
 * serves. It keeps the one trait the app relies on: the adapter is wrapped with a refresh-header
 * row at position 0, so the inner rows' layout positions are one higher than their data index.
 * It has no pull-to-refresh or load-more rows.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class XRecyclerView extends RecyclerView {
    private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE;

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The body is empty here, while the library's version switches pull-to-refresh on and off. The
     * header row stays either way.
     */
    public void setPullRefreshEnabled(boolean enabled) {
    }

    public void setLoadingMoreEnabled(boolean enabled) {
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setAdapter(final Adapter adapter) {
        final Adapter<ViewHolder> wrapper = new Adapter<ViewHolder>() {
            @Override
            public int getItemCount() {
                return adapter.getItemCount() + 1;
            }

            @Override
            public int getItemViewType(int position) {
                return position == 0 ? TYPE_REFRESH_HEADER : adapter.getItemViewType(position - 1);
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                if (viewType == TYPE_REFRESH_HEADER) {
                    return new ViewHolder(new View(parent.getContext())) {
                    };
                }
                return adapter.onCreateViewHolder(parent, viewType);
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                if (position > 0) {
                    adapter.onBindViewHolder(holder, position - 1);
                }
            }
        };
        // Only whole-data changes reach the wrapper here, while the library also passes on
        // item-range changes.
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                wrapper.notifyDataSetChanged();
            }
        });
        super.setAdapter(wrapper);
    }
}
