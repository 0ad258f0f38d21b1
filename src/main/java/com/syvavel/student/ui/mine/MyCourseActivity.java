/*
 * Shows a paged list of replay courses from getMyCourse, each with a cover, name, star rating,
 * duration and chapter count, title, class and purchase count, and tapping a row opens the course
 * detail screen in playback mode. init creates the adapter over one backing list and fetches page
 * 1. Pull-down runs initData, which resets paging and replaces the rows, and pull-up runs
 * loadMore, which appends the next page. page, totalPage and isLoadMore are shared by both
 * fetches: each successful response sets isLoadMore from page and totalPage, and the pull-up
 * listener checks it before it requests more.
 */
package com.syvavel.student.ui.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvavel.student.R;
import com.syvavel.student.base.BaseActivity;
import com.syvavel.student.bean.MyCourseBean;
import com.syvavel.student.net.BaseResponse;
import com.syvavel.student.net.retrofit.ObserverService;
import com.syvavel.student.net.retrofit.ProcessingLoadUtils;
import com.syvavel.student.net.retrofit.RetrofitFactory;
import com.syvavel.student.net.retrofit.Scheduler;
import com.syvavel.student.ui.home.course.CourseDetailsActivity;
import com.syvavel.student.utils.ImageLoader;
import com.syvavel.student.utils.ToastUtils;
import com.syvavel.student.widget.recycler.BaseRecyclerAdapter;
import com.syvavel.student.widget.recycler.RecyclerViewHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyCourseActivity extends BaseActivity{
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private BaseRecyclerAdapter<MyCourseBean.ListBean> adapter;
    /**
     * Handed to the adapter in initAdapter; both fetches change it in place and then notify that
     * adapter.
     */
    private List<MyCourseBean.ListBean> list;

    /**
     * The 1-based number of the last page requested; initData sets it back to 1 and loadMore
     * raises it by one.
     */
    private int page = 1;
    private int totalPage = 1;
    /**
     * False until a response says more pages exist, so an early pull-up only shows the "已经到底了"
     * toast.
     */
    private boolean isLoadMore = false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_course;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onEvent() {
        title.setText("我的回放");
        // 下拉刷新
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The request is asynchronous, so finishRefresh ends the indicator at once, not
                // when the rows change.
                initData();
                refresh.finishRefresh(); // 传入false表示刷新失败
            }
        });
        // 上拉加载
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 2, page 1 sets isLoadMore true, one pull-up loads page 2
                // and sets it false, and the next pull-up shows the toast.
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
        // initAdapter must come first, because the response callback uses the list and adapter it
        // creates.
        initAdapter();
        initData();
    }

    private void initAdapter() {
        list = new ArrayList<>();
        adapter = new BaseRecyclerAdapter<MyCourseBean.ListBean>(this,list,R.layout.adapter_course2, new BaseRecyclerAdapter.OnBindViewListener<MyCourseBean.ListBean>() {
            @Override
            public void bindView(BaseRecyclerAdapter.ViewHolder holder, int position, MyCourseBean.ListBean entity) {
                ConstraintLayout item = holder.getView(R.id.item);
                ImageView cover = holder.getView(R.id.cover);
                TextView name = holder.getView(R.id.name);
                RatingBar star = holder.getView(R.id.star);
                TextView time_chapter = holder.getView(R.id.time_chapter);
                TextView title = holder.getView(R.id.title);
                TextView type = holder.getView(R.id.type);
                TextView buy_count = holder.getView(R.id.buy_count);
                ImageLoader.loadImage(activity,entity.getCover(),cover);
                name.setText(entity.getName());
                // The star value comes as a string; an empty or missing one shows no stars.
                star.setRating(TextUtils.isEmpty(entity.getStar()) ? 0 : Float.parseFloat(entity.getStar()));
                // Example: duration "30" and chapter "5" produce "时长:30章节:5", with no separator
                // between the two parts.
                time_chapter.setText("时长:"+entity.getDuration()+"章节:"+entity.getChapter());
                title.setText(entity.getTitle());
                type.setText(entity.getClassX());
                // Example: a buy count of 12 shows as "12人购买".
                buy_count.setText(entity.getBuyCount()+"人购买");
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The detail screen gets this row's zhibo_id under "Id", its bid, and
                        // "from" set to "playback", so it opens in the replay context.
                        bundle.putString("Id",entity.getZhibo_id());
                        bundle.putString("bid",entity.getBid());
                        bundle.putString("from","playback");
                        startActivity(CourseDetailsActivity.class,bundle);
                    }
                });
            }
        });
        RecyclerViewHelper helper = new RecyclerViewHelper(this, recycler);
        helper.setListViewForVertical(adapter);
        helper.setSpaceList(0,0,1,1);
    }

    private void initData() {
        // Setting page back to 1 makes a pull-down restart from the first page, however far
        // loading had gone.
        page = 1;
        RetrofitFactory
                .getInstance()
                .API()
                .getMyCourse(page)
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<MyCourseBean>(this) {
                    @Override
                    public void onSuccess(BaseResponse<MyCourseBean> response) {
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
                                // Clearing first makes a refresh replace the rows instead of
                                // adding page 1 after them.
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
                .getMyCourse(page)
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<MyCourseBean>(this) {
                    @Override
                    public void onSuccess(BaseResponse<MyCourseBean> response) {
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
                                // Appends to the current rows, so pages build up in the order they
                                // were requested.
                                list.addAll(response.getData().getList());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onUnsuccessful() {
                        // Example: a failed request for page 2 sets page back to 1 and leaves
                        // isLoadMore true, so the next pull-up asks for page 2 again.
                        page -= 1;
                    }
                });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        // The generated binding routes the back view's clicks here; this closes only this screen.
        finish();
    }
}
