/*
 * Fills a grid of material detail images. Each String in the list is an image address that Glide
 * loads, center-cropped, into the cell's member_item_iv view, and no text or click handling is
 * bound here.
 */
package com.rallevia.group.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bastlibrary.adapter.BaseViewHolder;
import com.bastlibrary.adapter.SimpleAdapter;
import com.rallevia.group.R;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * describe:素材详情  网格adaper
 */
public class MaterialGridAdapter extends SimpleAdapter<String> {
    public MaterialGridAdapter(Context context, List<String> images) {
        super(context, R.layout.material_griditem, images);
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, String item) {
        ImageView imageView = viewHoder.getImageView(R.id.member_item_iv);
        Glide.with(context)
                .load(item)
                .centerCrop()
                .into(imageView);
    }
}
