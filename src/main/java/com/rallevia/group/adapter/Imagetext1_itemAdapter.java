/*
 * Shows a list of article entries, one imagetext1_item row each, with only the title text filled
 * in.
 */
package com.rallevia.group.adapter;

import android.content.Context;

import com.bastlibrary.adapter.BaseViewHolder;
import com.bastlibrary.adapter.SimpleAdapter;
import com.rallevia.group.R;
import com.rallevia.group.bean.Imagetext1_itemBean;

import java.util.List;

/**
 * describe:图文1 文章列表adapter
 */
public class Imagetext1_itemAdapter extends SimpleAdapter<Imagetext1_itemBean.ValueBean> {
    public Imagetext1_itemAdapter(Context context, List<Imagetext1_itemBean.ValueBean> datas) {
        super(context, R.layout.imagetext1_item, datas);
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, Imagetext1_itemBean.ValueBean item) {
        // The title view is looked up again on each bind, because BaseViewHolder caches nothing.
        viewHoder.getTextView(R.id.imagetext1_item_title).setText(item.getTitle());
    }
}
