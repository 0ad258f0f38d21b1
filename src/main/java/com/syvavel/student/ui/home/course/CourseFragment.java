/*
 * Shows a paged, filterable list of courses and opens a course's details when a row is tapped.
 * initData fetches page 1 and replaces the list, loadMore appends the next page, and both set
 * isLoadMore by comparing page with the totalPage of the reply. Pull-to-refresh, load-more and
 * sort changes arrive as EventBus events while the fragment is started. The foreign toggle and a
 * sort change alter outer and keyword and restart from page 1. firstId and secondId come from the
 * fragment arguments and go unchanged into every request.
 */
package com.syvavel.student.ui.home.course;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvavel.student.R;
import com.syvavel.student.base.LazyFragment;
import com.syvavel.student.bean.CourseBean;
import com.syvavel.student.bean.RefreshBean;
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

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseFragment extends LazyFragment {
    @BindView(R.id.sorting)
    TextView sorting;
    @BindView(R.id.select)
    ImageView select;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private BaseRecyclerAdapter<CourseBean.ListBean> adapter;
    /**
     * initData and loadMore change this list in place and then call notifyDataSetChanged on the
     * adapter it was handed to.
     */
    private List<CourseBean.ListBean> list;
    /**
     * page is the last page requested and totalPage the count from the latest reply; with
     * totalPage 3, pages 1 and 2 leave isLoadMore true and page 3 sets it false.
     */
    private int page = 1, totalPage = 1;
    /**
     * Gates the load-more event: while false, refreshOrLoadMore shows a toast instead of sending a
     * request.
     */
    private boolean isLoadMore = false;
    /**
     * The last load-more request, dropped by initData when the list starts again.
     */
    private Disposable loadMoreRequest;
    /**
     * Query values sent with each request: outer holds the foreign filter ("2,4" when on, "" when
     * off), and keyword holds the sort key from the last SortingBean, starting at "0".
     */
    private String firstId, secondId, outer = "", keyword = "0";
    private boolean isSelect = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    protected void init() {
        // The reply fills list and adapter, which initView creates, so initView must have run
        // before this request is answered.
        initData();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without arguments, firstId and secondId stay null and are sent as null in every request.
        Bundle extras = getArguments();
        if (extras != null) {
            firstId = extras.getString("firstId");
            secondId = extras.getString("secondId");

        }
        initAdapter();
    }

    @OnClick({R.id.sorting, R.id.isForeign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sorting:
                // Shows SortingPop anchored to the sort label; the chosen sort takes effect in
                // sorting() when a SortingBean event arrives.
                new XPopup.Builder(activity).atView(view)
                        .autoDismiss(true)
                        .hasShadowBg(false)
                        .asCustom(new SortingPop(activity))
                        .show();
                break;
            case R.id.isForeign:
                // Each tap flips the filter and swaps the icon, and both branches reload from page
                // 1 so the list is rebuilt under the new filter.
                isSelect = !isSelect;
                if (isSelect) {
                    select.setImageResource(R.mipmap.foreign_selected);
                    outer = "2,4";
                    initData();
                } else {
                    select.setImageResource(R.mipmap.foreign_unselect);
                    outer = "";
                    initData();
                }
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
                // Price gets a ¥ prefix, the buyer count is followed by 人购买 (people bought), and
                // chapter and duration get the labels 章节: and 时长:.
                ImageLoader.loadImage(activity, entity.getVia(), head);
                title.setText(entity.getTitle());
                price.setText("¥" + entity.getPrice());
                content.setText(entity.getClassX());
                name.setText(entity.getName());
                buyCount.setText(entity.getBuyCount() + "人购买");
                chapter.setText("章节:" + entity.getChapter());
                duration.setText("时长:" + entity.getDuration());
                // entity is captured on each bind, so a recycled row opens the course it currently
                // shows, passed as flag "course" plus its Id.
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
        // Resets paging before the request so loadMore continues from page 2 after any refresh,
        // filter or sort change; a load-more still on its way is dropped, so its rows of the old
        // result set are not appended.
        if (loadMoreRequest != null) {
            loadMoreRequest.dispose();
        }
        page = 1;
        Log.d("qg", firstId + secondId + outer + keyword);
        // Only load-more requests are kept for cancelling; the Disposable of this request is not
        // stored.
        RetrofitFactory.getInstance().API().getCourseList(firstId, secondId, outer, keyword, page)
                .compose(ProcessingLoadUtils.<CourseBean>applyLoadingInFragment(CourseFragment.this))
                .compose(Scheduler.<CourseBean>switcher())
                .compose(this.<CourseBean>bindToLifecycle())
                .subscribe(new ObserverService<CourseBean>(activity) {
                    @Override
                    public void onSuccess(BaseResponse<CourseBean> response) {
                        // Like loadMore, a response without data or list changes nothing.
                        if (response.getData() != null && response.getData().getList() != null) {
                            totalPage = response.getData().getTotalPage();
                            // As in loadMore, >= makes a totalPage of 0 on an empty result end
                            // the list too.
                            if (page >= totalPage) {
                                isLoadMore = false;
                            } else {
                                isLoadMore = true;
                            }
                            // Clearing before adding lets page 1 replace everything shown,
                            // including rows appended by earlier loadMore calls.
                            list.clear();
                            list.addAll(response.getData().getList());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });

    }

    private void loadMore() {
        // page is increased before the request and put back if the request fails, so the next
        // attempt asks for the same page again.
        page++;
        RetrofitFactory.getInstance().API().getCourseList(firstId, secondId, outer, keyword, page)
                .compose(ProcessingLoadUtils.<CourseBean>applyLoadingInFragment(CourseFragment.this))
                .compose(Scheduler.<CourseBean>switcher())
                .compose(this.<CourseBean>bindToLifecycle())
                .subscribe(new ObserverService<CourseBean>(activity) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored as soon as the request subscribes, before any reply, so a refresh
                        // that comes right after a load-more can still cancel it.
                        loadMoreRequest = d;
                    }

                    @Override
                    public void onSuccess(BaseResponse<CourseBean> response) {
                        if (response.getData() != null && response.getData().getList() != null) {
                            totalPage = response.getData().getTotalPage();
                            if (page >= totalPage) {
                                isLoadMore = false;
                            } else {
                                isLoadMore = true;
                            }
                            // Appends instead of clearing: 10 rows from page 1 plus 10 from page 2
                            // show 20.
                            list.addAll(response.getData().getList());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onUnsuccessful() {
                        // Example: page 2 is loaded and the request for page 3 fails, so page goes
                        // back to 2 and the next load-more asks for 3 again.
                        page -= 1;
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOrLoadMore(RefreshBean bean) {
        switch (bean.getMode()) {
            case "refresh":
                initData();
                bean.getRefreshLayout().finishRefresh();
                break;
            case "loadMore":
                if (isLoadMore) {
                    loadMore();
                    bean.getRefreshLayout().finishLoadMore();
                } else {
                    // Shows 已经到底了 (already at the bottom); finishLoadMore still runs so the
                    // indicator stops.
                    ToastUtils.ToastInfo("已经到底了");
                    bean.getRefreshLayout().finishLoadMore();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sorting(SortingBean bean) {
        // Stores the new sort key, shows its label on the sort text and reloads from page 1 with
        // it.
        keyword = bean.getKeyword();
        sorting.setText(bean.getTxt());
        ToastUtils.ToastShort(keyword);
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so events posted while stopped are not
        // delivered here; ThreadMode.MAIN runs the handlers on the main thread, where they touch
        // views.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
