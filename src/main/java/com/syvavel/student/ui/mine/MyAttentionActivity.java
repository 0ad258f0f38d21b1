/*
 * Shows a paged list of entries from getMyFocus, each with an avatar, name, star rating, nation
 * and a STU or TCH tag, and tapping a row opens its detail screen. init builds the adapter over
 * one backing list and loads page 1. onEvent wires pull-down to initData, which resets paging and
 * replaces the rows, and pull-up to loadMore, which appends the next page. Both fetches share
 * page, totalPage and isLoadMore: each successful response works out isLoadMore from page and the
 * server's totalPage, and the pull-up listener reads it before it asks for more.
 */
package com.syvavel.student.ui.mine;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvavel.student.R;
import com.syvavel.student.base.BaseActivity;
import com.syvavel.student.bean.MyFocusBean;
import com.syvavel.student.net.BaseResponse;
import com.syvavel.student.net.retrofit.ObserverService;
import com.syvavel.student.net.retrofit.ProcessingLoadUtils;
import com.syvavel.student.net.retrofit.RetrofitFactory;
import com.syvavel.student.net.retrofit.Scheduler;
import com.syvavel.student.ui.home.teacher.TeacherDetailsActivity;
import com.syvavel.student.utils.DisplayUtils;
import com.syvavel.student.utils.ImageLoader;
import com.syvavel.student.utils.ToastUtils;
import com.syvavel.student.widget.CircleImageView;
import com.syvavel.student.widget.recycler.BaseRecyclerAdapter;
import com.syvavel.student.widget.recycler.RecyclerViewHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyAttentionActivity extends BaseActivity{
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private BaseRecyclerAdapter<MyFocusBean.ListBean> adapter;
    /**
     * Both fetches change this same instance in place and then notify the adapter that was handed
     * it in initAdapter.
     */
    private List<MyFocusBean.ListBean> list;

    /**
     * The 1-based number of the last page requested; initData sets it back to 1 and loadMore moves
     * it forward.
     */
    private int page = 1;
    /**
     * Replaced from each successful response and read only in the comparison with page.
     */
    private int totalPage = 1;
    /**
     * Starts false, so a pull-up before the first response arrives only shows the "已经到底了" toast.
     */
    private boolean isLoadMore = false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_attention;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onEvent() {
        title.setText(R.string.my_attention);
        // 下拉刷新
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // initData only starts an asynchronous request, so finishRefresh closes the
                // indicator right away, before the new rows arrive.
                initData();
                refresh.finishRefresh(); // 传入false表示刷新失败
            }
        });
        // 上拉加载
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3, page 1 sets isLoadMore true, two pull-ups load pages
                // 2 and 3, page 3 sets it false, and the next pull-up shows the toast instead of
                // asking for page 4.
                if (isLoadMore){
                    loadMore();
                    refresh.finishLoadMore(); // 传入false表示加载失败
                } else {
                    refresh.finishLoadMore();
                    ToastUtils.ToastInfo("已经到底了");
                }

            }
        });
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    protected void init(Bundle savedInstanceState) {
        // initAdapter must run first, because the response callback writes into list and notifies
        // adapter, and both are created there.
        initAdapter();
        initData();
    }

    private void initAdapter() {
        list = new ArrayList<>();
        adapter = new BaseRecyclerAdapter<MyFocusBean.ListBean>(this,list,R.layout.adapter_my_attention, new BaseRecyclerAdapter.OnBindViewListener<MyFocusBean.ListBean>() {
            @Override
            public void bindView(BaseRecyclerAdapter.ViewHolder holder, int position, MyFocusBean.ListBean entity) {
                ConstraintLayout item = holder.getView(R.id.item);
                CircleImageView img = holder.getView(R.id.img);
                TextView name = holder.getView(R.id.name);
                RatingBar star = holder.getView(R.id.star);
                TextView address = holder.getView(R.id.address);
                TextView type = holder.getView(R.id.type);
                ImageLoader.loadImage(activity,entity.getVia(),img);
                // A non-empty string is parsed by Color.parseColor, for example "#FF0000", and the
                // 2dp border width is converted to pixels for the screen density.
                if (!entity.getColor().equals("")){
                    img.setBorderColor(Color.parseColor(entity.getColor()));
                    img.setBorderWidth(DisplayUtils.dip2px(activity,2));
                }
                name.setText(entity.getName());
                // The star value comes as a string; an empty or missing one shows no stars.
                star.setRating(TextUtils.isEmpty(entity.getStar()) ? 0 : Float.parseFloat(entity.getStar()));
                address.setText(entity.getNation());
                //key="0" stu学生  其他 tch老师
                if ("0".equals(entity.getType())) {
                    type.setText("STU");
                } else {
                    type.setText("TCH");
                }
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Rows tagged STU and TCH open the same TeacherDetailsActivity, which gets
                        // the entry's name id under the key "teacherId".
                        bundle.putString("teacherId", entity.getNameId());
                        startActivity(TeacherDetailsActivity.class, bundle);
                    }
                });
            }
        });
        RecyclerViewHelper helper = new RecyclerViewHelper(this, recycler);
        helper.setListViewForVertical(adapter);
        helper.setSpaceList(0,0,1,1);
    }

    private void initData() {
        // Setting page back to 1 makes a pull-down start paging over from the first page, whatever
        // page loadMore had reached.
        page = 1;
        RetrofitFactory
                .getInstance()
                .API()
                .getMyFocus(page)
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<MyFocusBean>(this) {
                    @Override
                    public void onSuccess(BaseResponse<MyFocusBean> response) {
                        // A null data object or list leaves the rows and the paging fields as they
                        // were.
                        if (response.getData()!=null){
                            if (response.getData().getList()!=null){
                                totalPage = Integer.parseInt(response.getData().getTotalPage());
                                // With >=, a totalPage of 0 (no rows) also ends paging.
                                if (page >= totalPage){
                                    isLoadMore = false;
                                } else {
                                    isLoadMore = true;
                                }
                                // Clearing before addAll makes a refresh replace the rows instead
                                // of adding page 1 again after them.
                                list.clear();
                                list.addAll(response.getData().getList());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * page is incremented before the request and rolled back if it fails, so the next load-more
     * asks for that page again.
     */
    private void loadMore() {
        page++;
        RetrofitFactory
                .getInstance()
                .API()
                .getMyFocus(page)
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<MyFocusBean>(this) {
                    @Override
                    public void onSuccess(BaseResponse<MyFocusBean> response) {
                        if (response.getData()!=null){
                            if (response.getData().getList()!=null){
                                totalPage = Integer.parseInt(response.getData().getTotalPage());
                                // Uses >= here, as initData does, so page numbers past totalPage
                                // also end paging.
                                if (page >= totalPage){
                                    isLoadMore = false;
                                } else {
                                    isLoadMore = true;
                                }
                                // Appends without clearing, so rows pile up across pages in the
                                // order they were requested.
                                list.addAll(response.getData().getList());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onUnsuccessful() {
                        // Example: if the request for page 3 fails, page goes back to 2 and
                        // isLoadMore keeps its old value of true, so the next pull-up asks for
                        // page 3 again.
                        page -= 1;
                    }
                });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        // Bound to the back view by the generated binding; it closes only this screen.
        finish();
    }
}
