/*
 * Wraps one inflated row and finds child views in it by id, returning each as the type the getter
 * names. Every call searches the row's view tree again and nothing is cached. An id absent from
 * the row gives null, and an id of a view of another type fails with ClassCastException.
 */
package com.bastlibrary.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * describe:按id查找行内控件
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public TextView getTextView(int id) {
        return itemView.findViewById(id);
    }

    public ImageView getImageView(int id) {
        return itemView.findViewById(id);
    }

    public LinearLayout getLinearLayout(int id) {
        return itemView.findViewById(id);
    }

    public RelativeLayout getRelativeLayout(int id) {
        return itemView.findViewById(id);
    }

    public SimpleDraweeView getSimpleDraweeView(int id) {
        return itemView.findViewById(id);
    }

    public XRecyclerView getXRecyclerView(int id) {
        return itemView.findViewById(id);
    }
}
