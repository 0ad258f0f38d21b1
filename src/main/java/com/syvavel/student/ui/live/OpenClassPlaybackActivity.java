/*
 * Lists recorded public-class live sessions page by page and opens LiveDetailsActivity in "直播"
 * mode when an item is tapped. init builds the vertical adapter and loads page 1. Pull-to-refresh
 * reloads page 1 and replaces the list, while load-more advances page and appends. page, totalPage
 * and isLoadMore are shared by both requests: each response updates totalPage and isLoadMore, and
 * the load-more listener checks isLoadMore before asking for another page.
 */
package com.syvavel.student.ui.live;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvavel.student.R;
import com.syvavel.student.base.BaseActivity;
import com.syvavel.student.bean.OpenClassPlaybackBean;
import com.syvavel.student.net.BaseResponse;
import com.syvavel.student.net.retrofit.ObserverService;
import com.syvavel.student.net.retrofit.ProcessingLoadUtils;
import com.syvavel.student.net.retrofit.RetrofitFactory;
import com.syvavel.student.net.retrofit.Scheduler;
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

public class OpenClassPlaybackActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private List<OpenClassPlaybackBean.ListBean> list;
    private BaseRecyclerAdapter<OpenClassPlaybackBean.ListBean> adapter;
    /**
     * Pages are numbered from 1; totalPage is replaced by every successful response.
     */
    private int page = 1, totalPage = 1;
    /**
     * Stays false until a response reports more pages than the current one, so load-more before
     * the first response only shows the end message.
     */
    private boolean isLoadMore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_playback;
    }

    @Override
    protected void onEvent() {
        title.setText("公开课直播回放");
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator is closed straight after the request starts; the list
                // changes later, when the response arrives.
                initData();
                refresh.finishRefresh();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When no further page is known, the footer is closed and the end message is shown
                // without any request.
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

    @Override
    protected void init(Bundle savedInstanceState) {
        initAdapter();
        initData();
    }

    private void initAdapter() {
        list = new ArrayList<>();
        // Each row shows cover, title, price and buy count and opens the course details when
        // tapped.
        adapter = new BaseRecyclerAdapter<>(
                this,
                list,
                R.layout.adapter_playback, new BaseRecyclerAdapter.OnBindViewListener<OpenClassPlaybackBean.ListBean>() {
            @Override
            public void bindView(BaseRecyclerAdapter.ViewHolder holder, int position, OpenClassPlaybackBean.ListBean entity) {
                ConstraintLayout item = holder.getView(R.id.item);
                ImageView cover = holder.getView(R.id.cover);
                TextView name = holder.getView(R.id.name);
                TextView price = holder.getView(R.id.price);
                TextView countNum = holder.getView(R.id.buy_count);
                ImageLoader.loadImage(activity, entity.getCover(), cover);
                name.setText(entity.getTitle());
                // A price of "9.9" is shown as "￥9.9"; a null price shows as "￥null".
                price.setText("￥" + entity.getPrice());
                countNum.setText(entity.getCount() + "人已购买");
                // The listener is reattached on every bind, so a recycled row always opens the
                // entity it currently shows.
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("Id", entity.getId());
                        bundle.putString("bid", entity.getBid());
                        // Passing "直播" makes the details screen offer the sign-up button and the
                        // paid confirmation flow.
                        bundle.putString("flag", "直播");
                        startActivity(LiveDetailsActivity.class, bundle);
                    }
                });
            }
        });
        RecyclerViewHelper recyclerViewHelper = new RecyclerViewHelper(this, recycler);
        // Vertical list; the four spacing values are passed straight to the helper.
        recyclerViewHelper.setListViewForVertical(adapter);
        recyclerViewHelper.setSpaceList(0, 0, 1, 1);
    }

    private void initData() {
        // Resetting page first lets a refresh start over after any number of load-more calls.
        page = 1;
        RetrofitFactory.getInstance()
                .API()
                .getLiveBack(getString("userId"),
                        getString("token"),
                        page
                )
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<OpenClassPlaybackBean>(this) {
                    @Override
                    public void onSuccess(BaseResponse<OpenClassPlaybackBean> response) {
                        if (response.getData() != null && response.getData().getPlaybackList() != null) {
                            // parseInt throws NumberFormatException if the server's total is not a
                            // decimal integer.
                            totalPage = Integer.parseInt(response.getData().getTotalPage());
                            // With page 1 and totalPage 3, isLoadMore becomes true; with totalPage
                            // 1 it becomes false.
                            if (page >= totalPage) {
                                isLoadMore = false;
                            } else {
                                isLoadMore = true;
                            }
                            // Refresh replaces the whole list rather than merging with what was
                            // loaded before.
                            list.clear();
                            list.addAll(response.getData().getPlaybackList());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void loadMore() {
        // page advances before the request is sent: from 1 the first load-more asks for page 2.
        page++;
        RetrofitFactory.getInstance()
                .API()
                .getLiveBack(getString("userId"),
                        getString("token"),
                        page
                )
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<OpenClassPlaybackBean>(this) {
                    @Override
                    public void onSuccess(BaseResponse<OpenClassPlaybackBean> response) {
                        if (response.getData() != null && response.getData().getPlaybackList() != null) {
                            totalPage = Integer.parseInt(response.getData().getTotalPage());
                            // Uses >= so a total that shrinks below the current page still stops
                            // loading; page 3 with totalPage 3 sets isLoadMore to false.
                            if (page >= totalPage) {
                                isLoadMore = false;
                            } else {
                                isLoadMore = true;
                            }
                            // New items are appended after the existing ones with no check for
                            // duplicates.
                            list.addAll(response.getData().getPlaybackList());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onUnsuccessful() {
                        page -= 1;
                    }
                });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
