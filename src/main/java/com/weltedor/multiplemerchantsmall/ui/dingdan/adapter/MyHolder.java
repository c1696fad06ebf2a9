/*
 * Holds an image view and a remove view for one row; the constructor leaves both null.
 */
package com.weltedor.multiplemerchantsmall.ui.dingdan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

/**
 * 自定义recyclerview的Viewholder
 */
class MyHolder extends RecyclerView.ViewHolder {
    ImageView imageView;
    ImageView remove;

    MyHolder(View itemView) {
        super(itemView);
    }
}
