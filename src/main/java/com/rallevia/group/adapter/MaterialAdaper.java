/*
 * Binds material category entries to tab-style rows, each showing a thumbnail loaded by Glide with
 * GlideRoundTransform for rounded corners, plus the entry's title. Only the row whose position
 * equals selectItem shows the material_tab_lin indicator.
 */
package com.rallevia.group.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bastlibrary.adapter.BaseViewHolder;
import com.bastlibrary.adapter.SimpleAdapter;
import com.rallevia.group.R;
import com.rallevia.group.bean.MaterialBean;
import com.rallevia.group.util.GlideRoundTransform;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * describe：素材adaper
 */
public class MaterialAdaper extends SimpleAdapter<MaterialBean.DataBean> {
    /**
     * Position of the selected row. Starting at 0 marks the first row until setSelectItem changes
     * it, and a new value shows only when rows are bound again.
     */
    private int selectItem = 0;

    public int getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    public MaterialAdaper(Context context, List<MaterialBean.DataBean> datas) {
        super(context, R.layout.material_item, datas);
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, MaterialBean.DataBean item) {
        TextView item_name = viewHoder.getTextView(R.id.member_item_name);
        ImageView imageView = viewHoder.getImageView(R.id.member_item_iv);
        ImageView material_tab_lin = viewHoder.getImageView(R.id.material_tab_lin);
        Glide.with(context).load(item.getThumb())
                .transform(new GlideRoundTransform(context, 10)) //圆角图片
                .into(imageView);
        // getPosition is the row currently being bound, so the indicator is visible only on the
        // row whose index matches selectItem.
        if(getPosition() == getSelectItem()) {
            item_name.setTextColor(Color.parseColor("#FFFFFF"));
            material_tab_lin.setVisibility(View.VISIBLE);
        }else {
            item_name.setTextColor(Color.parseColor("#FFFFFF"));
            material_tab_lin.setVisibility(View.GONE);
        }

        item_name.setText(item.getTitle());
    }

    public void toAdaperShow(List<MaterialBean.DataBean> mDatas, int position) {

    }
}
