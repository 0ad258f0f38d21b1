/*
 * Shows picked media thumbnails, capped at size, with an upload tile after them while fewer than
 * size are picked. getItemCount and getItemViewType both read only the list size: an empty list
 * gives one upload tile (type 0), 1 to size-1 items give those items plus a trailing upload tile
 * (type 1), and size or more give exactly size thumbnails (type 2). Tapping an upload tile opens a
 * SelectVideoOrPicture popup through XPopup. Tapping a delete badge removes that element from the
 * shared list and redraws every row.
 */
package com.syvavel.student.widget.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syvavel.student.R;
import com.syvavel.student.widget.SelectVideoOrPicture;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;

import java.util.List;

public class RecyclerImageAdapter extends RecyclerView.Adapter<RecyclerImageAdapter.ViewHolder> {
    private LayoutInflater mLayoutInflater;
    private List<LocalMedia> list;
    private Context context;
    private int size;
    public RecyclerImageAdapter(Context context, List<LocalMedia> list,int size){
        this.context=context;
        this.list=list;
        this.size=size;
        mLayoutInflater = LayoutInflater.from(context);
    }
    /**
     * 条目的布局样式：没有图片返回0，图片不足size张（带添加按钮）返回1，已满size张返回2
     */
    @Override
    public int getItemViewType(int position) {
        if(list==null ||list.size() ==0){
            return 0;
        }else {
            // Every row gets the same type, because it encodes how full the list is rather than
            // the row's role; onBindViewHolder therefore checks position to find the upload tile.
            if(list.size()<size){
                return 1;
            }else {
                return 2;
            }
        }
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the row root's XML layout params are not applied against the
        // RecyclerView.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.adapter_img, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int type = getItemViewType(position);//判断出来对应position的itemviewtype，根据这个执行插入添加按钮或者选中照片的操作
        switch (type) {
            case 0:
                // Clearing any pending Glide request first stops a load started for this recycled
                // holder from later overwriting the upload icon.
                Glide.with(context).clear(holder.img);
                holder.img.setImageResource(R.mipmap.upload);
                holder.del.setVisibility(View.GONE);
                holder.img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPop();
                    }
                });
                break;
            case 1:
                // With 3 items and size 9 there are 4 rows, and position 3 equals list.size(), so
                // it is the upload tile.
                if(position == list.size()){
                    Glide.with(context).clear(holder.img);
                    holder.img.setImageResource(R.mipmap.upload);
                    holder.del.setVisibility(View.GONE);
                    holder.img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPop();
                        }
                    });
                }else {
                    // The compressed file is shown when the picker produced one, otherwise the
                    // original path.
                    if(list.get(position).isCompressed()){
                        Glide.with(context).load(list.get(position).getCompressPath()).into(holder.img);
                    }else {
                        Glide.with(context).load(list.get(position).getPath()).into(holder.img);
                    }
                    // Clearing the listener stops a holder that was last an upload tile from
                    // opening the popup when a thumbnail is tapped.
                    holder.img.setOnClickListener(null);
                    holder.del.setVisibility(View.VISIBLE);
                    holder.del.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position is the value captured at bind time; notifyDataSetChanged
                            // rebinds every row, so the captured positions are renewed after each
                            // removal.
                            list.remove(position);
                            notifyDataSetChanged();
                        }
                    });
                }
                break;
            case 2:
                // If the list holds more than size elements, only the first size are bound,
                // because getItemCount stops at size.
                if(list.get(position).isCompressed()){
                    Glide.with(context).load(list.get(position).getCompressPath()).into(holder.img);
                }else {
                    Glide.with(context).load(list.get(position).getPath()).into(holder.img);
                }
                holder.img.setOnClickListener(null);
                holder.del.setVisibility(View.VISIBLE);
                holder.del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list.remove(position);
                        notifyDataSetChanged();
                    }
                });
                break;
        }

    }
    private void showPop(){
        new XPopup.Builder(context)
                .asCustom(new SelectVideoOrPicture(context))
                .show();
    }
    @Override
    public int getItemCount() {//最多显示size张图，不足size张时多一个添加按钮，满size张时不显示添加按钮。
        // An empty list still shows one row, the upload tile.
        if(list==null || list.size() ==0){
            return 1;
        }else {
            if(list.size() < size){
                return list.size()+1;
            }else {
                // Elements past index size-1 are never shown.
                return size;
            }


        }
    }
    /**
     * Looks up the thumbnail and the delete badge once, when the holder is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{


        public ViewHolder(View view) {
            super(view);
            img=view.findViewById(R.id.img);
            del=view.findViewById(R.id.del);
        }

        ImageView img;
        ImageView del;

    }



}
