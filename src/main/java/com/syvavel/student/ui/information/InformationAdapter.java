/*
 * Binds each post to a row with avatar, writer, text, time, like and comment counts and a
 * three-column image grid. Taps on the follow/delete text or the like count go through send; a tap
 * on the row opens the detail screen. send checks login, runs the request with a loading dialog on
 * io, delivers on the main thread tied to the activity lifecycle, and on success calls the
 * OnRefreshDataListener so the owner can reload.
 */
package com.syvavel.student.ui.information;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvavel.student.R;
import com.syvavel.student.base.BaseActivity;
import com.syvavel.student.bean.InformationBean;
import com.syvavel.student.bean.SuccessBean;
import com.syvavel.student.net.BaseResponse;
import com.syvavel.student.net.retrofit.ObserverService;
import com.syvavel.student.net.retrofit.ProcessingLoadUtils;
import com.syvavel.student.net.retrofit.RetrofitFactory;
import com.syvavel.student.net.retrofit.Scheduler;
import com.syvavel.student.ui.login.LoginActivity;
import com.syvavel.student.utils.ImageLoader;
import com.syvavel.student.utils.ToastUtils;
import com.syvavel.student.widget.CircleImageView;
import com.syvavel.student.widget.recycler.BaseRecyclerAdapter;
import com.syvavel.student.widget.recycler.RecyclerViewHelper;

import io.reactivex.Observable;

import java.util.List;

/**
 * 动态列表: one row per post, with like, and follow for other writers' posts or delete for the
 * user's own; a tap on the row opens DynamicDetailsActivity. The context must be a BaseActivity.
 */
public class InformationAdapter extends RecyclerView.Adapter<InformationAdapter.ViewHolder> {
    private BaseActivity activity;
    /**
     * Held by reference, so the owner's changes to this list show after a notify call.
     */
    private List<InformationBean.ListBean> list;
    /**
     * Whether rows show the follow / delete button.
     */
    private boolean showAttention;
    private LayoutInflater inflater;
    /**
     * The method references in delDynamic, followUser and like read this field when the tap
     * happens, so it must be set before a row button is tapped; a null here throws at that point.
     */
    private OnRefreshDataListener onRefreshDataListener;

    /**
     * Throws ClassCastException if context is not a BaseActivity.
     */
    public InformationAdapter(Context context, List<InformationBean.ListBean> list, boolean showAttention) {
        this.activity = (BaseActivity) context;
        this.list = list;
        this.showAttention = showAttention;
        inflater = LayoutInflater.from(context);
    }

    public void setOnRefreshDataListener(OnRefreshDataListener onRefreshDataListener) {
        this.onRefreshDataListener = onRefreshDataListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each holder's image grid is laid out once here, three columns with spacing 8; only its
        // adapter is swapped on each bind.
        ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.adapter_information, parent, false));
        RecyclerViewHelper viewHelper = new RecyclerViewHelper(activity, holder.imgRecycler);
        viewHelper.setGridView(3, null);
        viewHelper.setSpaceGrid(3, 8, true);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The listeners below capture this bean, so a recycled holder gets fresh listeners
        // pointing at the new row's post.
        InformationBean.ListBean bean = list.get(position);
        ImageLoader.loadImage(activity, bean.getVia(), holder.head);
        holder.name.setText(bean.getWriter());
        holder.content.setText(bean.getContent());
        holder.time.setText(bean.getTime());
        // Counts are label plus number, e.g. a likecount of 5 shows 赞5; the text changes only when
        // the row is bound again.
        holder.like.setText("赞" + bean.getLikecount());
        holder.commentsCount.setText("评论" + bean.getRemarkcount());
        holder.imgRecycler.setAdapter(new BaseRecyclerAdapter<>(activity,
                bean.getImgs(),
                R.layout.adapter_image,
                new BaseRecyclerAdapter.OnBindViewListener<String>() {
                    @Override
                    public void bindView(BaseRecyclerAdapter.ViewHolder holder, int position, String item) {
                        ImageView img = holder.getView(R.id.img);
                        ImageLoader.loadImage(activity, item, img);
                    }
                }));
        // Own posts get the delete text, other writers' the follow or followed text, as in
        // DynamicDetailsActivity.
        if (showAttention) {
            holder.attention.setVisibility(View.VISIBLE);
            if (activity.getString("userId").equals(bean.getWriterId())) {
                holder.attention.setText("删除");
            } else if ("0".equals(bean.getIsfollow())) {
                holder.attention.setText("关注");
            } else {
                holder.attention.setText("已关注");
            }
        } else {
            holder.attention.setVisibility(View.GONE);
        }
        // The same own-post test as above picks delete or follow for the tap.
        holder.attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getWriterId().equals(activity.getString("userId"))) {
                    delDynamic(bean.getId());
                } else {
                    followUser(bean.getWriterId());
                }
            }
        });
        holder.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                like(bean.getId());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The whole bean goes in the Bundle under "bean" for DynamicDetailsActivity to
                // read.
                bundle.putSerializable("bean", bean);
                activity.startActivity(DynamicDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows show before data arrives.
        return list == null ? 0 : list.size();
    }

    /**
     * 删除动态
     */
    private void delDynamic(String dynamicId) {
        // Each action passes its action name first and the listener callback to run on success.
        send(RetrofitFactory.getInstance().API().delDynamic("deleDynamic", dynamicId), onRefreshDataListener::deleteSuccess);
    }

    /**
     * 关注用户
     */
    private void followUser(String userId) {
        send(RetrofitFactory.getInstance().API().followuser("followuser", userId), onRefreshDataListener::attentionSuccess);
    }

    /**
     * 点赞
     */
    private void like(String dynamicId) {
        send(RetrofitFactory.getInstance().API().golike("golike", dynamicId), onRefreshDataListener::likeSuccess);
    }

    /**
     * Sends a row's action for a logged-in user (others go to LoginActivity); on success toasts and calls done.
     */
    private void send(Observable<BaseResponse<SuccessBean>> action, Runnable done) {
        // Without a stored userId or token the user is sent to login, no request is made and done
        // is not run.
        if (activity.isEmpty("userId") || activity.isEmpty("token")) {
            activity.startActivity(LoginActivity.class);
            return;
        }
        // Loading dialog, thread switch, then lifecycle binding: leaving the activity disposes the
        // request, and doFinally closes the dialog.
        action.compose(ProcessingLoadUtils.applyLoadingInActivity(activity))
                .compose(Scheduler.switcher())
                .compose(activity.bindToLifecycle())
                .subscribe(new ObserverService<SuccessBean>(activity) {
                    @Override
                    public void onSuccess(BaseResponse<SuccessBean> info) {
                        // The server's msg is toasted before the owner reloads.
                        ToastUtils.ToastSuccess(info.getMsg());
                        done.run();
                    }
                });
    }

    /**
     * Implemented by the list's owner to reload after a delete, follow or like succeeds.
     */
    public interface OnRefreshDataListener {
        void deleteSuccess();

        void attentionSuccess();

        void likeSuccess();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView head;
        TextView name;
        TextView attention;
        TextView content;
        RecyclerView imgRecycler;
        TextView time;
        TextView like;
        TextView commentsCount;

        public ViewHolder(View view) {
            super(view);
            head = view.findViewById(R.id.head);
            name = view.findViewById(R.id.name);
            attention = view.findViewById(R.id.attention);
            content = view.findViewById(R.id.content);
            imgRecycler = view.findViewById(R.id.img_recycler);
            time = view.findViewById(R.id.time);
            like = view.findViewById(R.id.like);
            commentsCount = view.findViewById(R.id.comments_count);
        }
    }
}
