/*
 * Lists the ratings given to one teacher, fetched page by page from getMyEvaluation into a
 * RecyclerView inside a pull-to-refresh layout. Pull-down calls initData, which reloads page 1 and
 * replaces the list; pull-up calls loadMore, which requests the next page and appends it. Both
 * paths share the page counter and the isLoadMore flag: each successful response sets isLoadMore
 * by comparing the current page with the server's total page count, and a pull-up while the flag
 * is off only shows a toast.
 */
package com.syvavel.student.ui.mine.order;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvavel.student.R;
import com.syvavel.student.base.BaseActivity;
import com.syvavel.student.bean.EvaluationBean;
import com.syvavel.student.net.BaseResponse;
import com.syvavel.student.net.retrofit.ObserverService;
import com.syvavel.student.net.retrofit.ProcessingLoadUtils;
import com.syvavel.student.net.retrofit.RetrofitFactory;
import com.syvavel.student.net.retrofit.Scheduler;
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

/**
 * 评价详情: the ratings of the teacher in extra "teacherId", page by page.
 */
public class EvaluationDetailsActivity extends BaseActivity {
    private RecyclerView recycler;
    private SmartRefreshLayout refresh;
    private BaseRecyclerAdapter<EvaluationBean.ListBean> adapter;
    private List<EvaluationBean.ListBean> list;
    private String teacherId;
    /**
     * Last page requested; loadMore raises it before its request and lowers it again if the
     * request fails, so it stays on the last page actually loaded.
     */
    private int page = 1;
    /**
     * Stays false until the first response arrives, so pulling up before then only shows the 已经到底了
     * toast.
     */
    private boolean isLoadMore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_attention;
    }

    @Override
    protected void onEvent() {
        ((TextView) findViewById(R.id.title)).setText("评价详情");
        recycler = findViewById(R.id.recycler);
        refresh = findViewById(R.id.refresh);
        findViewById(R.id.back).setOnClickListener(view -> finish());
        // teacherId is read here, before init runs the first request that uses it.
        teacherId = getIntent().getStringExtra("teacherId");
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
        // The adapter keeps this list instance, so later loads clear and fill it in place rather
        // than replacing it.
        list = new ArrayList<>();
        adapter = new BaseRecyclerAdapter<EvaluationBean.ListBean>(this, list, R.layout.adapter_evaluation, new BaseRecyclerAdapter.OnBindViewListener<EvaluationBean.ListBean>() {
            @Override
            public void bindView(BaseRecyclerAdapter.ViewHolder holder, int position, EvaluationBean.ListBean entity) {
                CircleImageView head = holder.getView(R.id.head);
                TextView name = holder.getView(R.id.name);
                TextView score = holder.getView(R.id.score);
                TextView content = holder.getView(R.id.content);
                TextView time = holder.getView(R.id.time);
                // getVia() supplies the image shown in the circular head view.
                ImageLoader.loadImage(activity, entity.getVia(), head);
                name.setText(entity.getName());
                // The scores are the "7.0分" texts EvaluationActivity sends.
                score.setText("服务态度 " + entity.getServe() + "  专业水平 " + entity.getMajor() + "  有效帮助 " + entity.getHelp());
                content.setText(entity.getContent());
                time.setText(entity.getTime());
            }
        });
        RecyclerViewHelper helper = new RecyclerViewHelper(this, recycler);
        helper.setListViewForVertical(adapter);
        helper.setSpaceList(0, 0, 1, 1);
    }

    /**
     * Loads page 1 and replaces the whole list.
     */
    private void initData() {
        // Resets to page 1 before the request, so a refresh after several pull-ups starts over.
        page = 1;
        RetrofitFactory.getInstance().API()
                .getMyEvaluation(getString("userId"), getString("token"), teacherId, page)
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<EvaluationBean>(this) {
                    @Override
                    public void onSuccess(BaseResponse<EvaluationBean> response) {
                        if (response.getData() != null && response.getData().getList() != null) {
                            // Example: totalPage "3" on page 1 gives true; after two pull-ups page
                            // is 3, 3 < 3 is false, and the next pull-up only shows the toast.
                            isLoadMore = page < Integer.parseInt(response.getData().getTotalPage());
                            // Clearing and then adding keeps the same list instance the adapter
                            // holds and drops every page appended before.
                            list.clear();
                            list.addAll(response.getData().getList());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void loadMore() {
        page++;
        RetrofitFactory.getInstance().API()
                .getMyEvaluation(getString("userId"), getString("token"), teacherId, page)
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<EvaluationBean>(this) {
                    @Override
                    public void onSuccess(BaseResponse<EvaluationBean> response) {
                        if (response.getData() != null && response.getData().getList() != null) {
                            isLoadMore = page < Integer.parseInt(response.getData().getTotalPage());
                            list.addAll(response.getData().getList());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onUnsuccessful() {
                        // Undoes the page++ in loadMore so the next pull-up asks for the same page
                        // again; a failed page 3, for example, leaves page at 2.
                        page -= 1;
                    }
                });
    }
}
