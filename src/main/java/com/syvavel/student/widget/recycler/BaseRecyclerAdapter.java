/*
 * Generic RecyclerView adapter that inflates one layout for every row and hands all binding to a
 * caller-supplied OnBindViewListener, along with the holder, the position and the list element at
 * that position. The list reference is stored, not copied, so the item count follows whatever the
 * list holds when RecyclerView asks. Each ViewHolder caches its child views by id, so repeated
 * getView calls for the same id skip findViewById.
 */
package com.syvavel.student.widget.recycler;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder> {
    private Context context;
    private List<T> list;
    private LayoutInflater inflater;
    private int layoutId;
    private OnBindViewListener<T> onBindViewListener;
    public BaseRecyclerAdapter(Context context, List<T> list, int layoutId, OnBindViewListener<T> onBindViewListener) {
        this.context=context;
        this.list=list;
        this.layoutId=layoutId;
        this.onBindViewListener=onBindViewListener;
        inflater=LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the parent only supplies layout params here, and
        // RecyclerView attaches the row itself.
        return ViewHolder.getViewHolder(inflater.inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // With a null or empty list getItemCount is 0, so this guard only skips binding;
        // onBindViewListener must be non-null.
        if (list!=null && list.size()>0){
            onBindViewListener.bindView(holder,position,list.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private View view;//viewholder里面存储的view
        private SparseArray<View> views=new SparseArray<>();//按id缓存查找过的view

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public static ViewHolder getViewHolder(View view){
            return new ViewHolder(view);
        }

        /**
         * Returns the cached view for id, or finds it in itemView and caches it; a missing id
         * caches null, so that lookup repeats on every call.
         */
        public <T extends View> T getView(int id){
            //如果SparseArray不为空
            if(this.views!=null){
                //通过id获取参数view
                this.view=views.get(id);
                //如果view为空
                if(this.view==null){
                    //findViewById
                    this.view=itemView.findViewById(id);
                    //存放到SparseArray里面
                    this.views.put(id,view);
                }
            }
            // The cast is unchecked, so asking for the wrong view class fails with
            // ClassCastException at the caller's assignment.
            return (T)this.view;
        }
    }

    /**
     * Called on every bind with the row's element; it must set each view's state, because holders
     * are reused across positions.
     */
    public interface OnBindViewListener<T>{
        void bindView(ViewHolder holder, int position,  T bean);
    }
}
