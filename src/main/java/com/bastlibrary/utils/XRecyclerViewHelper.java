/*
 * Gives an XRecyclerView a vertical, non-reversed LinearLayoutManager; init returns a new helper
 * on each call, so nothing is shared between uses.
 */
package com.bastlibrary.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * describe:XRecyclerView 初始化
 */
public class XRecyclerViewHelper {

    public static XRecyclerViewHelper init() {
        return new XRecyclerViewHelper();
    }

    /**
     * 竖直线性列表
     */
    public void setLinearLayoutV(Context context, XRecyclerView recyclerView, int type) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }
}
