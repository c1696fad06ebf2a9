/*
 * RecyclerView holder wrapping one item view; its two ImageView fields are not set by the
 * constructor.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

class MyHolder extends RecyclerView.ViewHolder{

     ImageView imageView;
    ImageView remove;

    MyHolder(View itemView) {
        super(itemView);
    }
}
