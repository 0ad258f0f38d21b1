/*
 * Shows up to three picked images in a RecyclerView, with an add cell at position 0 while fewer
 * than three are present. getItemCount and getItemViewType both depend on list.size(), and
 * onBindViewHolder shifts positions by one whenever the add cell is shown. The add cell opens
 * PictureSelector with request code 10001, so the hosting Activity receives the picks in its
 * result callback and must update the list itself. The delete buttons remove entries from that
 * list directly.
 */
package com.syvavel.student.ui.mine.after;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvavel.student.R;
import com.syvavel.student.utils.ImageLoader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class SudokuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Cast to Activity when the picker is opened, so the adapter must be created with an Activity
     * context.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * This is the caller's own list. The adapter removes from it but never adds to it.
     */
    private List<LocalMedia> list;
    private static final int TYPE_ADD = 1;
    private static final int TYPE_SHOW = 2;

    public SudokuAdapter(Context context, List<LocalMedia> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 2 images there are 3 items and position 0 is TYPE_ADD. With 3 images no
        // position is TYPE_ADD, so the add cell disappears.
        if (list.size() < 3 && position == 0) {
            return TYPE_ADD;
        } else {
            return TYPE_SHOW;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_ADD) {
            viewHolder = new AddViewHolder(inflater.inflate(R.layout.adapter_add, parent, false));
        } else {
            viewHolder = new ShowViewHolder(inflater.inflate(R.layout.adapter_album, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            AddViewHolder addViewHolder = (AddViewHolder) holder;
            addViewHolder.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the image gallery with up to three picks. The result goes to the
                    // activity under request code 10001.
                    PictureSelector.create((Activity) context)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(3)
                            .selectionMode(PictureConfig.MULTIPLE)
                            .previewImage(true)
                            .isCamera(true)
                            .sizeMultiplier(1)
                            .enableCrop(false)
                            .compress(true)
                            .cropCompressQuality(10)
                            .minimumCompressSize(100)
                            .synOrAsy(true)
                            .forResult(10001);
                }
            });
        } else {
            // With three images there is no add cell, so position indexes the list directly.
            if (list.size() >= 3) {
                ShowViewHolder sudokuAdapterViewHolder = (ShowViewHolder) holder;
                sudokuAdapterViewHolder.del.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(context, list.get(position).getPath(), sudokuAdapterViewHolder.img);
                sudokuAdapterViewHolder.del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured at bind time. notifyDataSetChanged rebinds every
                        // row, so each captured index is refreshed after a removal.
                        list.remove(position);
                        notifyDataSetChanged();
                    }
                });
            } else {
                // With the add cell at position 0, row positions are one ahead of the list:
                // position 2 shows list.get(1).
                ShowViewHolder sudokuAdapterViewHolder = (ShowViewHolder) holder;
                sudokuAdapterViewHolder.del.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(context, list.get(position - 1).getPath(), sudokuAdapterViewHolder.img);
                sudokuAdapterViewHolder.del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dropping from three images to two makes getItemCount return 3 again and
                        // brings back the add cell at position 0.
                        list.remove(position - 1);
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the add cell while there are fewer than three images: 0 images
        // gives 1 item, 2 gives 3, and 3 gives 3.
        if (list.size() < 3) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    /**
     * Row for a picked image: img shows it and del removes it.
     */
    static class ShowViewHolder extends RecyclerView.ViewHolder {
        public ShowViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            del = itemView.findViewById(R.id.del);
        }

        ImageView img;
        ImageView del;
    }

    /**
     * Row for the add cell. Its add view opens the picker.
     */
    static class AddViewHolder extends RecyclerView.ViewHolder {
        public AddViewHolder(@NonNull View itemView) {
            super(itemView);
            add = itemView.findViewById(R.id.add);
        }

        ImageView add;
    }
}
