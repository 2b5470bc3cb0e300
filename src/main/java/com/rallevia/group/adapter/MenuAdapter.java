/*
 * Binds each MenuBean of a menu list into a bottomitem_list row, showing only its name in
 * bottomitem_name; this adapter displays no other MenuBean field.
 */
package com.rallevia.group.adapter;

import android.content.Context;

import com.bastlibrary.adapter.BaseViewHolder;
import com.bastlibrary.adapter.SimpleAdapter;
import com.rallevia.group.R;
import com.rallevia.group.bean.MenuBean;

import java.util.List;

/**
 * describe:菜单adapter
 */
public class MenuAdapter extends SimpleAdapter<MenuBean> {
    public MenuAdapter(Context context, List<MenuBean> datas) {
        super(context, R.layout.bottomitem_list, datas);
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, MenuBean item) {
        viewHoder.getTextView(R.id.bottomitem_name).setText(item.getName());
    }
}
