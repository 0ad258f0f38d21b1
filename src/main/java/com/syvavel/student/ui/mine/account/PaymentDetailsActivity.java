/*
 * Shows a paged list of income and expense records fetched from the server. Pull-to-refresh
 * reloads the first page and pull-up appends later pages. init builds the adapter over the shared
 * list and then loads page 1, and onEvent wires the refresh layout's two listeners. Both loaders
 * share page, totalPage and isLoadMore: initData resets page to 1 and replaces the rows, loadMore
 * advances page and appends, and each response recomputes isLoadMore from the server's total page
 * count. The adapter renders from the same list instance, so every clear or addAll must be
 * followed by notifyDataSetChanged to redraw the rows.
 */
package com.syvavel.student.ui.mine.account;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvavel.student.R;
import com.syvavel.student.base.BaseActivity;
import com.syvavel.student.bean.PaymentDetailsBean;
import com.syvavel.student.net.BaseResponse;
import com.syvavel.student.net.retrofit.ObserverService;
import com.syvavel.student.net.retrofit.ProcessingLoadUtils;
import com.syvavel.student.net.retrofit.RetrofitFactory;
import com.syvavel.student.net.retrofit.Scheduler;
import com.syvavel.student.utils.ToastUtils;
import com.syvavel.student.widget.recycler.BaseRecyclerAdapter;
import com.syvavel.student.widget.recycler.RecyclerViewHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 收支明细
 */
public class PaymentDetailsActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Last page number requested; initData resets it to 1 and loadMore pre-increments it before
     * each request.
     */
    private int page = 1;     //页码
    /**
     * Total page count from the most recent successful response, used only to recompute
     * isLoadMore.
     */
    private int totalPage = 1;     //总页数
    /**
     * Backing list handed to the adapter in initAdapter; it must stay the same instance, because
     * the adapter reads its rows from it and is only told to redraw after each clear or addAll.
     */
    private List<PaymentDetailsBean.ListBean> list;
    private BaseRecyclerAdapter<PaymentDetailsBean.ListBean> adapter;
    /**
     * Gate for pull-up; it starts false, so a pull-up before the first response arrives only shows
     * the end-of-list toast.
     */
    private boolean isLoadMore = false;   //是否加载更多

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_details;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Order matters: initData's callback clears and fills list and notifies adapter, so both
        // must already exist.
        initAdapter();
        initData();

    }


    //适配器
    private void initAdapter() {
        list = new ArrayList<>();
        adapter = new BaseRecyclerAdapter<>(this, list, R.layout.adapter_payment_details, new BaseRecyclerAdapter.OnBindViewListener<PaymentDetailsBean.ListBean>() {
            @Override
            public void bindView(BaseRecyclerAdapter.ViewHolder holder, int realPosition, PaymentDetailsBean.ListBean data) {

                TextView tvTitle = holder.getView(R.id.title);
                TextView tvTime = holder.getView(R.id.time);
                TextView tvMoney = holder.getView(R.id.money);

                tvTitle.setText(data.getTitle());
                tvTime.setText(data.getTime());
                // A type of "0" is shown with a leading minus and any other value, including null,
                // with a plus; for example money "20" with type "0" shows "-20", and with type "1"
                // shows "+20".
                if ("0".equals(data.getType())){
                    tvMoney.setText("-"+data.getMoney());
                }else {
                    tvMoney.setText("+"+data.getMoney());
                }
            }
        });

        //设置RecyclerView
        RecyclerViewHelper helper = new RecyclerViewHelper(this, recycler);
        helper.setListViewForVertical(adapter);
        helper.setSpaceList(0, 0, 1, 1);

    }

    //页面数据
    private void initData() {
        // Reset so a refresh always asks for the first page, even after several pages were
        // appended.
        page = 1;
        RetrofitFactory.getInstance()
                .API()
                .getPaymentDetails(page)
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(this.<BaseResponse<PaymentDetailsBean>>bindToLifecycle())
                .subscribe(new ObserverService<PaymentDetailsBean>(this) {
                    @Override
                    public void onSuccess(BaseResponse<PaymentDetailsBean> response) {

                        // A missing data object or list leaves the current rows and the paging
                        // flags untouched.
                        if (response.getData() != null && response.getData().getList() != null) {
                                totalPage = response.getData().getTotalPage();
                                // Compares page 1 with the reported total: a total of 3 sets
                                // isLoadMore true, while a total of 1 or 0 sets it false and the
                                // next pull-up only shows the toast.
                                if (page >= totalPage) {
                                    isLoadMore = false;
                                } else {
                                    isLoadMore = true;
                                }
                                // Clearing before addAll makes a refresh replace the rows instead
                                // of appending page 1 a second time.
                                list.clear();
                                list.addAll(response.getData().getList());
                                adapter.notifyDataSetChanged();

                        }
                    }
                });

    }


    @Override
    protected void onEvent() {
        title.setText("收支明细");

        //下拉刷新
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
                // finishRefresh runs as soon as the request is started, so the pull-down indicator
                // closes without waiting for the response.
                refresh.finishRefresh();
            }
        });
        //上拉加载
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (isLoadMore) {
                    loadMore();
                    refresh.finishLoadMore();
                } else {
                    ToastUtils.ToastInfo("已经到底了");
                    refresh.finishLoadMore();
                }
            }
        });
    }

    //加载更多
    private void loadMore() {
        // Page is advanced before the request is sent, so after page 1 of 3 this asks for page 2;
        // a failed request puts it back.
        ++page;
        RetrofitFactory.getInstance()
                .API()
                .getPaymentDetails(page)
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(this.<BaseResponse<PaymentDetailsBean>>bindToLifecycle())
                .subscribe(new ObserverService<PaymentDetailsBean>(this) {
                    @Override
                    public void onSuccess(BaseResponse<PaymentDetailsBean> response) {
                        if (response.getData() != null && response.getData().getList() != null) {
                                totalPage = response.getData().getTotalPage();
                                // With >=, reaching or passing the total stops paging: after page
                                // 3 of 3 isLoadMore becomes false and the next pull-up shows the
                                // toast.
                                if (page >= totalPage) {
                                    isLoadMore = false;
                                } else {
                                    isLoadMore = true;
                                }
                                // Appends without clearing, so rows from earlier pages stay above
                                // the new ones.
                                list.addAll(response.getData().getList());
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
