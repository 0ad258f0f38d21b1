/*
 * Lists the user's after-class courses in a paged, pull-to-refresh list and opens HomeworkActivity
 * for a tapped course. initAdapter builds one ArrayList that the activity and the adapter both
 * hold, and initData or loadMore fill it from getCourseAfter before calling notifyDataSetChanged.
 * page, totalPage and isLoadMore carry the paging state between the two requests: initData always
 * restarts at page 1 and replaces the list, while loadMore advances the page and appends. The
 * load-more listener reads isLoadMore to decide whether to send a request at all.
 */
package com.syvavel.student.ui.mine.after;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvavel.student.R;
import com.syvavel.student.base.BaseActivity;
import com.syvavel.student.bean.CourseAfterBean;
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

public class CourseAfterActivity extends BaseActivity {

    /**
     * Filled by CourseAfterActivity_ViewBinding, which also sets these three fields back to null
     * on unbind.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Paging state: page is the page most recently requested (rolled back when that request fails)
     * and totalPage the count from the last response. isLoadMore is true only while page < totalPage, so pulling past the last page
     * shows a toast instead of sending a request.
     */
    private int page = 1;
    private int totalPage = 1;
    private boolean isLoadMore = false;
    /**
     * The same instance is passed to the adapter in initAdapter, so clearing or appending here
     * changes what the RecyclerView shows once notifyDataSetChanged runs.
     */
    private List<CourseAfterBean.ListBean> list;
    private BaseRecyclerAdapter<CourseAfterBean.ListBean> adapter;

    @Override
    protected void onEvent() {
        title.setText(R.string.my_after_class);
        // Pulling down reloads from page 1. finishRefresh runs as soon as the request has been
        // started, not when its response arrives.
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
                // Example with totalPage 3: after the first load page is 1, so isLoadMore is true.
                // The pull that fetches page 3 sets it to false, and the next pull only closes the
                // footer and shows the toast.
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
    protected void init(Bundle bundle) {
        // The adapter and list must exist before initData, because its success callback clears and
        // fills list and then notifies adapter.
        initAdapter();
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_after;
    }

    private void initAdapter() {
        list = new ArrayList<>();
        adapter = new BaseRecyclerAdapter<>(this,
                list,
                R.layout.adapter_course_after,
                new BaseRecyclerAdapter.OnBindViewListener<CourseAfterBean.ListBean>() {
                    @Override
                    public void bindView(BaseRecyclerAdapter.ViewHolder holder, int position, CourseAfterBean.ListBean entity) {
                        // Runs for each bound row, and entity is that row's ListBean. The local
                        // title declared below shadows the activity's title field, so inside this
                        // method title is the row's TextView.
                        ConstraintLayout item = holder.getView(R.id.item);
                        ImageView img = holder.getView(R.id.img);
                        TextView title = holder.getView(R.id.title);
                        TextView price = holder.getView(R.id.price);
                        TextView time = holder.getView(R.id.time);

                        time.setText("直播时间: " + entity.getTime());
                        ImageLoader.loadImage(activity, entity.getCoverImg(), img);
                        title.setText(entity.getTitle());
                        price.setText("¥ " + entity.getPrice());
                        // The listener captures this row's entity, and each rebind replaces it, so
                        // a click always sends the zhibo_id and time of the item currently shown
                        // in the row.
                        item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("zhibo_id", entity.getZhibo_id());
                                bundle.putString("time", entity.getTime());
                                startActivity(HomeworkActivity.class, bundle);
                            }
                        });
                    }
                });
        RecyclerViewHelper recyclerViewHelper = new RecyclerViewHelper(this, recycler);
        recyclerViewHelper.setListViewForVertical(adapter);
        recyclerViewHelper.setSpaceList(0, 0, 1, 1);
    }

    private void initData() {
        // Resetting page here makes a refresh always fetch page 1, even after load-more has
        // advanced it.
        page = 1;
        RetrofitFactory.getInstance()
                .API()
                .getCourseAfter(getString("userId"), getString("token"), page)
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<CourseAfterBean>(this) {
                    @Override
                    public void onSuccess(BaseResponse<CourseAfterBean> response) {
                        // A response with no data or no list leaves list, totalPage and isLoadMore
                        // unchanged.
                        if (response.getData() != null && response.getData().getList() != null) {
                            totalPage = response.getData().getTotalPage();
                            if (page >= totalPage)
                                isLoadMore = false;
                            else
                                isLoadMore = true;
                            // Clearing before addAll replaces the whole list, so a refresh drops
                            // pages loaded earlier instead of duplicating them.
                            list.clear();
                            list.addAll(response.getData().getList());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void loadMore() {
        // The page is advanced before the request, so the callback compares the new page with
        // totalPage. For example, page 2 of 2 sets isLoadMore to false.
        page++;
        RetrofitFactory.getInstance()
                .API()
                .getCourseAfter(getString("userId"), getString("token"), page)
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<CourseAfterBean>(this) {
                    @Override
                    public void onSuccess(BaseResponse<CourseAfterBean> response) {
                        if (response.getData() != null && response.getData().getList() != null) {
                            totalPage = response.getData().getTotalPage();
                            if (page >= totalPage)
                                isLoadMore = false;
                            else
                                isLoadMore = true;
                            // Appends without clearing, so rows from earlier pages stay above the
                            // new ones.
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

    /**
     * The back view is wired to this method by CourseAfterActivity_ViewBinding, and it closes the
     * screen.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

}
