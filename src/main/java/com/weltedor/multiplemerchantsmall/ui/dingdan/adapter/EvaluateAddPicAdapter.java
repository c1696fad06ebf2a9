/*
 * Shows a grid of picked image files for an evaluation, together with an "add picture" tile. An
 * entry equal to the string form of the add-picture drawable id marks that tile and shows only the
 * add icon. Any other entry is taken as a local file path and shown cropped, with a delete icon.
 * Taps on the add icon and on the delete icon both reach one listener with the position, which
 * must be set before tapping.
 */
package com.weltedor.multiplemerchantsmall.ui.dingdan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.utils.OnItemClickListener;

import java.io.File;
import java.util.List;

public class EvaluateAddPicAdapter extends RecyclerView.Adapter<EvaluateAddPicAdapter.ViewHolder> {
    private Context context;
    private List<String> list;
    private OnItemClickListener listener;

    public EvaluateAddPicAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_evaluate_add_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The marker entry is compared by string value, so the caller must insert exactly
        // String.valueOf of that drawable id for the add tile.
        if (list.get(position).equals(String.valueOf(R.mipmap.shangchuantupian))) {
            holder.mAddPic.setVisibility(View.VISIBLE);
            holder.mImagePic.setVisibility(View.GONE);
            Glide.with(context).load(R.mipmap.shangchuantupian).placeholder(R.mipmap.shangchuantupian).error(R.mipmap.shangchuantupian).into(holder.mAddPic);
            holder.deletePic.setVisibility(View.GONE);
        } else {
            holder.mAddPic.setVisibility(View.GONE);
            holder.mImagePic.setVisibility(View.VISIBLE);
            // Non-marker entries are loaded as files, so they must be local paths rather than
            // URLs.
            Glide.with(context).load(new File(list.get(position))).centerCrop().into(holder.mImagePic);
            holder.deletePic.setVisibility(View.VISIBLE);
        }
        // Set on every row, but in photo rows mAddPic is GONE, so only the add tile can fire it.
        holder.mAddPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        // In the add tile deletePic is GONE, so delete taps come only from photo rows; the
        // listener tells the two kinds of tap apart by the view.
        holder.deletePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.addPic)
        ImageView mAddPic;
        @BindView(R.id.imagePic)
        ImageView mImagePic;
        @BindView(R.id.deletePic)
        ImageView deletePic;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
