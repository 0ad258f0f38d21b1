/*
 * Shows a paged course list for the id passed in the "Id" extra, with the foreign filter already
 * on at start. It follows the same flow as the course fragment: initData loads page 1 and replaces
 * the list, loadMore appends the next page, and both decide from page and totalPage whether more
 * pages can load. Unlike the fragment, it owns its SmartRefreshLayout and handles pull-to-refresh
 * and load-more in its own listeners. Only sort changes arrive over EventBus.
 */
package com.syvavel.student.ui.home.course;

import android.os.Bundle;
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
import com.syvavel.student.bean.CourseBean;
import com.syvavel.student.bean.SortingBean;
import com.syvavel.student.net.BaseResponse;
import com.syvavel.student.net.retrofit.ObserverService;
import com.syvavel.student.net.retrofit.ProcessingLoadUtils;
import com.syvavel.student.net.retrofit.RetrofitFactory;
import com.syvavel.student.net.retrofit.Scheduler;
import com.syvavel.student.utils.ImageLoader;
import com.syvavel.student.utils.ToastUtils;
import com.syvavel.student.widget.CircleImageView;
import com.syvavel.student.widget.SortingPop;
import com.syvavel.student.widget.recycler.BaseRecyclerAdapter;
import com.syvavel.student.widget.recycler.RecyclerViewHelper;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PackageCourseActivity extends BaseActivity {
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.sorting)
    TextView sorting;
    @BindView(R.id.select)
    ImageView select;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private BaseRecyclerAdapter<CourseBean.ListBean> adapter;
    /**
     * Changed in place by initData and loadMore, followed by notifyDataSetChanged on the adapter
     * holding it.
     */
    private List<CourseBean.ListBean> list;
    /**
     * page is the last page requested and totalPage the count from the latest reply; with
     * totalPage 3, page 2 leaves isLoadMore true and page 3 turns it off.
     */
    private int page = 1, totalPage = 1;
    private boolean isLoadMore = false;
    /**
     * outer starts at "2,4" together with isSelect true, so the first request is already filtered.
     * secondId is never assigned in this class, so requests send it as null.
     */
    private String firstId, secondId, outer = "2,4", keyword = "0";
    private boolean isSelect = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_package_course;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // initAdapter must come first because the reply to initData writes into list and adapter.
        initAdapter();
        initData();

    }

    @Override
    protected void onEvent() {
        // firstId is taken from the "Id" extra and stays null when there are no extras.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            firstId = extras.getString("Id");

        }
        // Pull-to-refresh reloads page 1; finishRefresh runs right after the request starts, not
        // when the reply comes.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
                refresh.finishRefresh();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // isLoadMore stays false until a reply reports more pages, so a load-more before
                // that only shows the 已经到底了 (already at the bottom) toast.
                if (isLoadMore) {
                    loadMore();
                    refresh.finishLoadMore();
                } else {
                    refresh.finishLoadMore();
                    ToastUtils.ToastInfo("已经到底了");
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.sorting, R.id.isForeign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // The back button closes this screen.
                finish();
                break;
            case R.id.sorting:
                // Shows SortingPop anchored to the sort label; the chosen sort is applied in
                // sorting() when a SortingBean event arrives.
                new XPopup.Builder(activity).atView(view)
                        .autoDismiss(true)
                        .hasShadowBg(false)
                        .asCustom(new SortingPop(activity))
                        .show();
                break;
            case R.id.isForeign:
                // The toggle flips between "2,4" and "", starting on; the shared initData call
                // below reloads page 1 in either case.
                isSelect = !isSelect;
                if (isSelect) {
                    select.setImageResource(R.mipmap.foreign_selected);
                    outer = "2,4";
                } else {
                    select.setImageResource(R.mipmap.foreign_unselect);
                    outer = "";
                }
                initData();
                break;
        }
    }

    private void initAdapter() {
        list = new ArrayList<>();
        adapter = new BaseRecyclerAdapter<>(activity, list, R.layout.adapter_course, new BaseRecyclerAdapter.OnBindViewListener<CourseBean.ListBean>() {
            @Override
            public void bindView(BaseRecyclerAdapter.ViewHolder holder, final int position, final CourseBean.ListBean entity) {
                ConstraintLayout item = holder.getView(R.id.item);
                CircleImageView head = holder.getView(R.id.head);
                TextView title = holder.getView(R.id.title);
                TextView price = holder.getView(R.id.price);
                TextView content = holder.getView(R.id.content);
                TextView name = holder.getView(R.id.name);
                RatingBar star = holder.getView(R.id.star);
                TextView buyCount = holder.getView(R.id.m);
                TextView chapter = holder.getView(R.id.chapter);
                TextView duration = holder.getView(R.id.duration);
                // Price gets a ¥ prefix, the buyer count gets 人购买 (people bought), and chapter and
                // duration get the labels 章节: and 时长:.
                ImageLoader.loadImage(activity, entity.getVia(), head);
                title.setText(entity.getTitle());
                price.setText("¥" + entity.getPrice());
                content.setText(entity.getClassX());
                name.setText(entity.getName());
                buyCount.setText(entity.getBuyCount() + "人购买");
                chapter.setText("章节:" + entity.getChapter());
                duration.setText("时长:" + entity.getDuration());
                // entity is captured per bind, so a recycled row opens the course it now shows,
                // sent as flag "course" plus its Id.
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("flag", "course");
                        bundle.putString("Id", entity.getId());
                        startActivity(CourseDetailsActivity.class, bundle);
                    }
                });
            }
        });
        RecyclerViewHelper helper = new RecyclerViewHelper(activity, recycler);
        helper.setListViewForVertical(adapter);
        helper.setSpaceList(0, 0, 1, 1);
    }


    private void initData() {
        page = 1;
        // Loading display and lifecycle binding are tied to this activity; unlike loadMore, page
        // has already been reset to 1.
        RetrofitFactory.getInstance().API().getCourseList(firstId, secondId, outer, keyword, page)
                .compose(ProcessingLoadUtils.<CourseBean>applyLoadingInActivity(PackageCourseActivity.this))
                .compose(Scheduler.<CourseBean>switcher())
                .compose(this.<CourseBean>bindToLifecycle())
                .subscribe(new ObserverService<CourseBean>(activity) {
                    @Override
                    public void onSuccess(BaseResponse<CourseBean> response) {
                        if (response.getData() != null && response.getData().getList() != null) {
                            totalPage = response.getData().getTotalPage();
                            // As in loadMore, >= makes a totalPage of 0 on an empty result end
                            // the list too.
                            if (page >= totalPage) {
                                isLoadMore = false;
                            } else {
                                isLoadMore = true;
                            }
                            // Clearing first lets page 1 replace all rows, including those
                            // appended by earlier loadMore calls.
                            list.clear();
                            list.addAll(response.getData().getList());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });

    }

    private void loadMore() {
        // The page counter is increased before the request and rolled back when the request
        // fails.
        page++;
        RetrofitFactory.getInstance().API().getCourseList(firstId, secondId, outer, keyword, page)
                .compose(ProcessingLoadUtils.<CourseBean>applyLoadingInActivity(PackageCourseActivity.this))
                .compose(Scheduler.<CourseBean>switcher())
                .compose(this.<CourseBean>bindToLifecycle())
                .subscribe(new ObserverService<CourseBean>(activity) {
                    @Override
                    public void onSuccess(BaseResponse<CourseBean> response) {
                        if (response.getData() != null && response.getData().getList() != null) {
                            totalPage = response.getData().getTotalPage();
                            // Example: with totalPage 3, a reply for page 2 keeps isLoadMore true
                            // and a reply for page 3 sets it false.
                            if (page >= totalPage) {
                                isLoadMore = false;
                            } else {
                                isLoadMore = true;
                            }
                            // Appends to what is shown: 10 rows on page 1 plus 10 on page 2 give
                            // 20.
                            list.addAll(response.getData().getList());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onUnsuccessful() {
                        // Example: the request for page 3 fails, page drops back to 2, and the
                        // next load-more asks for 3 again.
                        page -= 1;
                    }
                });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sorting(SortingBean bean) {
        // Stores the new sort key, shows its label on the sort text and reloads from page 1 with
        // it.
        keyword = bean.getKeyword();
        sorting.setText(bean.getTxt());
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sort events reach this activity only between onStart and onStop; ThreadMode.MAIN runs
        // sorting() on the main thread, where it updates the label.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
