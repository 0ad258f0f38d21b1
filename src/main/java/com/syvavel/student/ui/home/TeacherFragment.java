/*
 * Shows a four-column grid of teachers for the category named in the "type" argument, loaded page
 * by page from the getHomeData API. The grid adapter and both request handlers share the one list
 * field: initData replaces its contents with page 1, and loadMore appends the next page.
 * Pull-to-refresh and load-more arrive as RefreshBean events over EventBus, and the fragment
 * receives them only between onStart and onStop. The isLoadMore flag, set from totalPage after
 * each response, decides whether a load-more event requests another page or reports the end.
 * Tapping a cell opens TeacherDetailsActivity with that teacher's id and name.
 */
package com.syvavel.student.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvavel.student.R;
import com.syvavel.student.base.LazyFragment;
import com.syvavel.student.bean.HomeDataBean;
import com.syvavel.student.bean.RefreshBean;
import com.syvavel.student.net.BaseResponse;
import com.syvavel.student.net.retrofit.ObserverService;
import com.syvavel.student.net.retrofit.RetrofitFactory;
import com.syvavel.student.net.retrofit.Scheduler;
import com.syvavel.student.ui.home.teacher.TeacherDetailsActivity;
import com.syvavel.student.utils.DisplayUtils;
import com.syvavel.student.utils.ImageLoader;
import com.syvavel.student.utils.ToastUtils;
import com.syvavel.student.widget.CircleImageView;
import com.syvavel.student.widget.recycler.BaseRecyclerAdapter;
import com.syvavel.student.widget.recycler.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeacherFragment extends LazyFragment {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Holds the same list object that the request handlers fill, so changing list and then calling
     * notifyDataSetChanged redraws the grid; both handlers use it, so initAdapter must have run
     * before a response arrives.
     */
    private BaseRecyclerAdapter<HomeDataBean.ListBean> adapter;
    private List<HomeDataBean.ListBean> list;
    /**
     * The last page requested, counting from 1; initData sets it back to 1 and loadMore advances
     * it.
     */
    private int page = 1;
    private int totalPage = 1;
    /**
     * True only when the last successful response came from a page below totalPage;
     * refreshOrLoadMore reads it to decide whether to request more.
     */
    private boolean isLoadMore = false;
    /**
     * Category sent with every request; it comes from the arguments and can be replaced by a
     * refresh event.
     */
    private String type;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initAdapter();
    }

    @Override
    protected void init() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // type is assigned before initData because the request reads it; with no arguments, no
            // request is made and type stays null.
            type = arguments.getString("type");
            initData();
        }

    }

    private void initAdapter() {
        list  = new ArrayList<>();
        adapter = new BaseRecyclerAdapter<HomeDataBean.ListBean>(activity, list, R.layout.adapter_teacher, new BaseRecyclerAdapter.OnBindViewListener<HomeDataBean.ListBean>() {
            @Override
            public void bindView(BaseRecyclerAdapter.ViewHolder holder, int position, final HomeDataBean.ListBean entity) {
                LinearLayout item = holder.getView(R.id.item);
                CircleImageView head = holder.getView(R.id.head);
                TextView name = holder.getView(R.id.name);
                TextView nationality = holder.getView(R.id.nationality);
                ImageLoader.loadImage(activity, entity.getVia(), head);
                // The border is applied only for a non-empty color string, which Color.parseColor
                // must be able to read (for example "#FF0000"), with a width of 2dp converted to
                // pixels.
                if (!entity.getColor().equals("")){
                    head.setBorderColor(Color.parseColor(entity.getColor()));
                    head.setBorderWidth(DisplayUtils.dip2px(activity,2));
                }
                name.setText(entity.getName());
                nationality.setText(entity.getNation());
                // The listener captures this cell's entity, so each cell opens its own teacher's
                // details.
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle b = new Bundle();
                        b.putString("teacherId",entity.getId());
                        b.putString("teacherName",entity.getName());
                        startActivity(TeacherDetailsActivity.class,b);
                    }
                });
            }
        });
        RecyclerViewHelper helper = new RecyclerViewHelper(activity, recycler);
        // Lays the adapter out as a grid of 4 columns.
        helper.setGridView(4,adapter);
        helper.setSpaceGrid(3, 8, true);
    }

    private void initData() {
        // Resetting to 1 makes a refresh start over from the first page, whatever page load-more
        // had reached.
        page = 1;
        getString("token");
        // Sends userId and token from getString with the current type and page; bindToLifecycle
        // ties the subscription to this fragment's lifecycle.
        RetrofitFactory.getInstance().API().getHomeData(getString("userId"),getString("token"),type,page)
                .compose(Scheduler.<BaseResponse<HomeDataBean>>switcher())
                .compose(this.<BaseResponse<HomeDataBean>>bindToLifecycle())
                .subscribe(new ObserverService<HomeDataBean>(activity) {
                    @Override
                    public void onSuccess(BaseResponse<HomeDataBean> result) {
                        if (result.getData() != null) {
                            if (result.getData().getList() != null){
                                totalPage = result.getData().getTotalPage();
                                // >= as in loadMore, so a totalPage of 0 also ends the list after
                                // the first page.
                                if (page >= totalPage){
                                    isLoadMore = false;

                                }else {
                                    isLoadMore = true;
                                }
                                // Clearing before addAll replaces the grid's contents; a response
                                // with null data or a null list leaves the old contents as they
                                // are.
                                list.clear();
                                list.addAll(result.getData().getList());
                                adapter.notifyDataSetChanged();
                            }

                        }

                    }
                });
    }
    private void loadMore() {
        // Advanced before the request and rolled back if it fails, so the next attempt asks for
        // the same page.
        page++;
        RetrofitFactory.getInstance().API().getHomeData(getString("userId"),getString("token"),type,page)
                .compose(Scheduler.<BaseResponse<HomeDataBean>>switcher())
                .compose(this.<BaseResponse<HomeDataBean>>bindToLifecycle())
                .subscribe(new ObserverService<HomeDataBean>(activity) {
                    @Override
                    public void onSuccess(BaseResponse<HomeDataBean> result) {
                        if (result.getData() != null) {
                            if (result.getData().getList() != null){
                                totalPage = result.getData().getTotalPage();
                                // With totalPage 3, a successful page 2 leaves isLoadMore true and
                                // page 3 sets it to false.
                                if (page >= totalPage){
                                    isLoadMore = false;

                                }else {
                                    isLoadMore = true;

                                }

                                // Appends without clearing, so the pages already shown stay above
                                // the new ones.
                                list.addAll(result.getData().getList());
                                adapter.notifyDataSetChanged();
                            }


                        }

                    }

                    @Override
                    public void onUnsuccessful() {
                        page -= 1;
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOrLoadMore(RefreshBean bean) {
        // Only the modes "refresh" and "loadMore" are handled; any other mode is ignored and
        // leaves the refresh layout as it is.
        switch (bean.getMode()){
            case "refresh":
                if (bean.getType() != null){
                    // The assignment to type happens inside the log call's argument, so removing
                    // this line would also stop the category from changing.
                    Log.i("qg",type = bean.getType());
                    initData();
                }
                // Called as soon as the request has started, not when its response arrives, and
                // also when no reload happened.
                bean.getRefreshLayout().finishRefresh();

                break;
            case "loadMore":
                // With no further pages, a toast is shown instead of a request; the load-more
                // indicator is finished in both branches.
                if (isLoadMore){
                    loadMore();
                    bean.getRefreshLayout().finishLoadMore();
                }else {
                    ToastUtils.ToastInfo("已经到底了");
                    bean.getRefreshLayout().finishLoadMore();
                }


                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means only started fragments get
        // events, and every started TeacherFragment receives the same event.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher;
    }
}
