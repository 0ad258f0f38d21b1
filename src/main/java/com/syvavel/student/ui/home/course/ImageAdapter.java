/*
 * Feeds a banner from a list of image address strings. Each page is a full-size, center-cropped
 * ImageView built in code, and onBindView loads the string at its position into that view with
 * GlideImageLoader.
 */
package com.syvavel.student.ui.home.course;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvavel.student.utils.GlideImageLoader;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageAdapter extends BannerAdapter<String, ImageAdapter.BannerViewHolder> {
    /**
     * Used by onBindView when loading; it is set only through setContext, not the constructor, so
     * setContext must be called before pages are bound.
     */
    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public ImageAdapter(List<String> mDatas) {
        super(mDatas);
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        GlideImageLoader.loadImage(context,mDatas.get(position),holder.imageView);


    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            // The holder's root view is the ImageView itself, so the cast holds for every view
            // made in onCreateHolder.
            imageView = (ImageView) view;
        }
    }

}
