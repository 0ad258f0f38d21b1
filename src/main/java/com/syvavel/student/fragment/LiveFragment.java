/*
 * Shows a paged two-column grid of live courses that can be filtered by a first-level and a
 * second-level category, each picked from its own drop-down popup. init builds the three adapters
 * and both popups, loads page 1 with no filter through initData and loads the category tree
 * through initCategory. Picking a category calls initData again with the chosen ids,
 * pull-to-refresh calls refreshData with no ids, and reaching the bottom calls loadMore. The three
 * list requests share page, totalPage, isLoadMore and listOneId/listTwoId, so loadMore asks with
 * the filters of the latest initData or refreshData call. oneList and twoList are filled by
 * initCategory and by first-level picks, and the second popup opens only while twoList is
 * non-empty.
 */
package com.syvavel.student.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syvavel.student.R;
import com.syvavel.student.base.BaseFragment;
import com.syvavel.student.bean.CourseTypeBean;
import com.syvavel.student.bean.LiveBean;
import com.syvavel.student.net.BaseResponse;
import com.syvavel.student.net.retrofit.ObserverService;
import com.syvavel.student.net.retrofit.ProcessingLoadUtils;
import com.syvavel.student.net.retrofit.RetrofitFactory;
import com.syvavel.student.net.retrofit.Scheduler;
import com.syvavel.student.ui.live.LiveDetailsActivity;
import com.syvavel.student.ui.live.OpenClassPlaybackActivity;
import com.syvavel.student.utils.GlideRoundTransform;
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

public class LiveFragment extends BaseFragment {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.txt)
    TextView txt;
    @BindView(R.id.one_category)
    LinearLayout one_category;
    @BindView(R.id.tv_one_category)
    TextView tv_one_category;
    @BindView(R.id.one_arrow)
    ImageView one_arrow;
    @BindView(R.id.two_category)
    LinearLayout two_category;
    @BindView(R.id.tv_two_category)
    TextView tv_two_category;
    @BindView(R.id.two_arrow)
    ImageView two_arrow;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Each popup is inflated once in init and reused on every open. Its dismiss listener turns the
     * matching arrow back down.
     */
    private View onePopupView,twoPopupView;
    private PopupWindow onePopupWindow,twoPopupWindow;
    private BaseRecyclerAdapter<CourseTypeBean.ListBeanX> oneAdapter;
    private BaseRecyclerAdapter<CourseTypeBean.ListBeanX.ListBean> twoAdapter;
    private BaseRecyclerAdapter<LiveBean.ListBean> adapter;
    /**
     * Each adapter was built with one of these same list objects. They are therefore cleared and
     * refilled in place, and then the adapter is notified.
     */
    private List<CourseTypeBean.ListBeanX> oneList;
    private List<CourseTypeBean.ListBeanX.ListBean> twoList;
    private List<LiveBean.ListBean> list;
    private RecyclerView one_recycler,two_recycler;
    /**
     * These hold the last picked category. initCategory also presets oneId and oneName to the
     * first top-level category, so a second-level pick made before any first-level pick sends that
     * category's id.
     */
    private String oneName,twoName,oneId,twoId;
    /**
     * The filters of the list shown, set by initData and refreshData, which loadMore asks with.
     */
    private String listOneId = "",listTwoId = "";
    /**
     * page is the last page requested, counted from 1, and totalPage comes from the latest
     * response. For example, totalPage 3 after page 1 sets isLoadMore to true, and reaching page 3
     * sets it to false.
     */
    private int page = 1,totalPage = 1;
    /**
     * This gates the request in the load-more listener. It stays false until a response shows that
     * further pages exist.
     */
    private boolean isLoadMore = false;

    @Override
    protected void onEvent() {
        // The header's back button is hidden, and its right-hand text becomes the entry to the
        // replay screen opened in onViewClicked.
        back.setVisibility(View.GONE);
        title.setText("直播");
        txt.setText("直播回放");
        txt.setTextSize(15);
        txt.setVisibility(View.VISIBLE);

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh drops both filters by passing empty ids. The success callback of
                // refreshData also resets the category labels and arrows. oneId and twoId are left
                // untouched, so a later second-level pick still sends the old oneId.
                refreshData("","");
                // The refresh indicator closes as soon as the request starts, not when the request
                // returns.
                refresh.finishRefresh();
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When the last response showed no further page, the footer closes at once and a
                // reached-the-bottom toast appears instead of a request.
                if (isLoadMore){
                    loadMore();
                    refresh.finishLoadMore();
                }else {
                    refresh.finishLoadMore();
                    ToastUtils.ToastInfo("已经到底了");
                }
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // initAdapter must run before initData, because initData's success callback fills list and
        // notifies adapter.
        initAdapter();
        initData("","");

        // The popup views are inflated with no parent. The window width and height are set each
        // time a popup is opened in onViewClicked.
        onePopupView = LayoutInflater.from(activity).inflate(R.layout.pop_one_category,null);
        one_recycler = onePopupView.findViewById(R.id.one_recycler);
        onePopupWindow = new PopupWindow();
        onePopupWindow.setContentView(onePopupView);
        onePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                one_arrow.setImageResource(R.mipmap.category_down);
            }
        });

        twoPopupView = LayoutInflater.from(activity).inflate(R.layout.pop_two_category,null);
        two_recycler = twoPopupView.findViewById(R.id.two_recycler);
        twoPopupWindow = new PopupWindow();
        twoPopupWindow.setContentView(twoPopupView);
        twoPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                two_arrow.setImageResource(R.mipmap.category_down);
            }
        });
        // The category adapters attach to one_recycler and two_recycler, which exist only after
        // the inflation above. initCategory's callback fills those adapters' lists, so these calls
        // keep this order.
        initOneAdapter();
        initTwoAdapter();
        initCategory();
    }

    /**
     * Builds the live-course grid adapter over list and attaches it to recycler. Tapping an item
     * opens that course's detail screen.
     */
    private void initAdapter() {
        list = new ArrayList<>();
        adapter = new BaseRecyclerAdapter<>(activity, list, R.layout.adapter_live, new BaseRecyclerAdapter.OnBindViewListener<LiveBean.ListBean>() {
            @Override
            public void bindView(BaseRecyclerAdapter.ViewHolder holder,final int position,final LiveBean.ListBean entity) {
                ConstraintLayout item = holder.getView(R.id.item);
                ImageView cover = holder.getView(R.id.cover),img = holder.getView(R.id.img);
                CircleImageView headImg = holder.getView(R.id.head);
                TextView time = holder.getView(R.id.time),title = holder.getView(R.id.title),
                        name = holder.getView(R.id.name),price = holder.getView(R.id.price),count = holder.getView(R.id.count);
                // The cover and the play icon share a rounded-corner transform with radius 5.
                RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(getContext(), 5));
                Glide.with(getContext()).load(entity.getCoverImg()).apply(options).into(cover);
                Glide.with(getContext()).load(getResources().getDrawable(R.mipmap.play)).apply(options).into(img);
                ImageLoader.loadImage(activity,entity.getVia(),headImg);
                time.setText(entity.getLiveTime());
                title.setText(entity.getTitle());
                name.setText(entity.getName());
                // The price gets a yuan sign in front, and the count gets a "people bought"
                // suffix.
                price.setText("¥"+entity.getPrice());
                count.setText(entity.getApplyCount()+"人购买");
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The detail screen receives the course id and a flag marking the course
                        // as live.
                        bundle.putString("Id",entity.getId());
                        bundle.putString("flag","直播");
                        startActivity(LiveDetailsActivity.class,bundle);
                    }
                });
            }
        });
        RecyclerViewHelper helper = new RecyclerViewHelper(activity, recycler);
        // The grid has two columns with spacing 8.
        helper.setGridView(2, adapter);
        helper.setSpaceGrid(2, 8, true);
    }

    /**
     * Replaces the grid with page 1 for the given ids, where an empty id means no filter at that
     * level. page is reset before the request, so a following loadMore asks for page 2.
     */
    private void initData(String oneId,String twoId){
        page = 1;
        listOneId = oneId;
        listTwoId = twoId;
        RetrofitFactory.getInstance().API()
                .getLiveList(oneId,twoId,page)
                .compose(ProcessingLoadUtils.applyLoadingInFragment(LiveFragment.this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<LiveBean>(activity) {
                    @Override
                    public void onSuccess(BaseResponse<LiveBean> response) {
                        // A response without data or without a list leaves the shown items,
                        // totalPage and isLoadMore unchanged, although page has already been reset
                        // to 1.
                        if (response.getData() != null) {
                            if (response.getData().getList() != null){
                                totalPage = Integer.parseInt(response.getData().getTotalPage());
                                // >= is used here, so a server totalPage of 0 (no results) also
                                // turns load-more off.
                                if (page >= totalPage){
                                    isLoadMore = false;
                                }else {
                                    isLoadMore = true;
                                }
                                // Clearing before addAll replaces the items rather than appending
                                // them, which is where this differs from loadMore.
                                list.clear();
                                list.addAll(response.getData().getList());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * Uses the same request and list handling as initData. On success it also resets both category
     * labels and arrows, so the header matches the unfiltered list that pull-to-refresh asks for.
     */
    private void refreshData(String oneId,String twoId){
        page = 1;
        listOneId = oneId;
        listTwoId = twoId;
        RetrofitFactory.getInstance().API()
                .getLiveList(oneId,twoId,page)
                .compose(ProcessingLoadUtils.applyLoadingInFragment(LiveFragment.this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<LiveBean>(activity) {
                    @Override
                    public void onSuccess(BaseResponse<LiveBean> response) {
                        if (response.getData() != null) {
                            if (response.getData().getList() != null){
                                totalPage = Integer.parseInt(response.getData().getTotalPage());
                                if (page >= totalPage){
                                    isLoadMore = false;
                                }else {
                                    isLoadMore = true;
                                }
                                list.clear();
                                list.addAll(response.getData().getList());
                                adapter.notifyDataSetChanged();
                                tv_one_category.setText("一级分类");
                                tv_two_category.setText("二级分类");
                                one_arrow.setImageResource(R.mipmap.category_down);
                                two_arrow.setImageResource(R.mipmap.category_down);
                            }
                        }
                    }
                });
    }

    /**
     * Fills the first popup with top-level categories. A tap records the category, swaps twoList
     * to its children and reloads page 1 filtered by that category alone.
     */
    private void initOneAdapter() {
        oneList = new ArrayList<>();
        oneAdapter = new BaseRecyclerAdapter<>(activity, oneList, R.layout.adapter_course_type, new BaseRecyclerAdapter.OnBindViewListener<CourseTypeBean.ListBeanX>() {
            @Override
            public void bindView(BaseRecyclerAdapter.ViewHolder holder, int position, final CourseTypeBean.ListBeanX entity) {
                TextView name = holder.getView(R.id.name);
                name.setText(entity.getClassname());
                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onePopupWindow.dismiss();
                        one_arrow.setImageResource(R.mipmap.category_down);
                        oneName = entity.getClassname();
                        oneId = entity.getId();
                        tv_one_category.setText(oneName);
                        tv_two_category.setText("二级分类");
                        // A null child list empties twoList, so onViewClicked then shows the
                        // no-subcategory toast instead of opening the second popup.
                        if (entity.getList() != null){
                            twoList.clear();
                            twoList.addAll(entity.getList());
                            twoAdapter.notifyDataSetChanged();
                        }else {
                            twoList.clear();
                            twoAdapter.notifyDataSetChanged();
                        }
                        // Selecting a top-level category clears the second-level filter in the
                        // request and its label, but twoId keeps its previous value.
                        initData(oneId,"");
                    }
                });
            }
        });
        RecyclerViewHelper helper = new RecyclerViewHelper(activity, one_recycler);
        helper.setListViewForVertical(oneAdapter);
        helper.setSpaceList(0, 0, 1, 1);
    }

    /**
     * Fills the second popup from twoList. A tap records twoId and twoName and reloads page 1
     * filtered by both oneId and twoId, where oneId is whatever the last first-level pick or
     * initCategory left.
     */
    private void initTwoAdapter() {
        twoList = new ArrayList<>();
        twoAdapter = new BaseRecyclerAdapter<>(activity, twoList, R.layout.adapter_course_type, new BaseRecyclerAdapter.OnBindViewListener<CourseTypeBean.ListBeanX.ListBean>() {
            @Override
            public void bindView(BaseRecyclerAdapter.ViewHolder holder, int position,final CourseTypeBean.ListBeanX.ListBean entity) {
                TextView name = holder.getView(R.id.name);
                name.setText(entity.getClassname());
                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        twoPopupWindow.dismiss();
                        two_arrow.setImageResource(R.mipmap.category_down);
                        twoName = entity.getClassname();
                        twoId = entity.getId();
                        tv_two_category.setText(twoName);
                        initData(oneId,twoId);
                    }
                });
            }
        });
        RecyclerViewHelper helper = new RecyclerViewHelper(activity, two_recycler);
        helper.setListViewForVertical(twoAdapter);
        helper.setSpaceList(0, 0, 1, 1);
    }

    /**
     * Fetches the category tree with the stored userId and token and fills oneList. Unlike the
     * live-list requests, it uses the activity loading transformer.
     */
    private void initCategory() {
        RetrofitFactory.getInstance().API()
                .getClass(getString("userId"),getString("token"))
                .compose(ProcessingLoadUtils.applyLoadingInActivity(activity))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<CourseTypeBean>(activity) {
                    @Override
                    public void onSuccess(BaseResponse<CourseTypeBean> response) {
                        if (response.getData() != null){
                            if (response.getData().getList() != null){
                                oneList.clear();
                                oneList.addAll(response.getData().getList());
                                oneAdapter.notifyDataSetChanged();
                                // When the first category has children, they become twoList and
                                // that category is preset as oneId and oneName, so the second
                                // popup can open before any top-level pick. tv_one_category is not
                                // changed here.
                                if (!oneList.isEmpty() && oneList.get(0).getList() != null){
                                    twoList.clear();
                                    twoList.addAll(oneList.get(0).getList());
                                    twoAdapter.notifyDataSetChanged();
                                    oneName = oneList.get(0).getClassname();
                                    oneId = oneList.get(0).getId();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * page is incremented before the request and rolled back on failure, so a failed load asks
     * for that page again next time. The filters are those of the list shown.
     */
    private void loadMore(){
        // For example, with page 1 shown, page becomes 2 and page 2 is requested. If that fails,
        // onUnsuccessful sets page back to 1.
        page++;
        RetrofitFactory.getInstance().API()
                .getLiveList(listOneId,listTwoId,page)
                .compose(ProcessingLoadUtils.applyLoadingInFragment(LiveFragment.this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<LiveBean>(activity) {
                    @Override
                    public void onSuccess(BaseResponse<LiveBean> response) {
                        if (response.getData() != null) {
                            if (response.getData().getList() != null){
                                totalPage = Integer.parseInt(response.getData().getTotalPage());
                                if (page >= totalPage){
                                    isLoadMore = false;
                                }else {
                                    isLoadMore = true;
                                }
                                // New items are appended rather than replacing the list, which
                                // keeps the pages already shown.
                                list.addAll(response.getData().getList());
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

    /**
     * Handles the three header clicks that are wired up in LiveFragment_ViewBinding.
     */
    @OnClick({R.id.txt,R.id.one_category,R.id.two_category})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.one_category:
                    onePopupWindow.setFocusable(true);
                    // The width is taken from the clicked header cell as measured at click time,
                    // and the height wraps the category list.
                    onePopupWindow.setWidth(one_category.getMeasuredWidth());
                    onePopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

                    onePopupWindow.showAsDropDown(one_category,0,0);
                    // The arrow turns up only if the popup actually opened. Dismissal turns it
                    // back down through the listener set in init.
                    if (onePopupWindow.isShowing()){
                        one_arrow.setImageResource(R.mipmap.category_up);
                    }else {
                        one_arrow.setImageResource(R.mipmap.category_down);
                    }
                break;
            case R.id.two_category:
                // An empty twoList shows a no-subcategory toast instead of the popup. twoList is
                // empty when categories have not loaded or the picked top-level category has no
                // children.
                if (twoList.size() > 0){
                    twoPopupWindow.setFocusable(true);
                    twoPopupWindow.setWidth(two_category.getMeasuredWidth());
                    twoPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

                    twoPopupWindow.showAsDropDown(two_category,0,0);
                    if (twoPopupWindow.isShowing()){
                        two_arrow.setImageResource(R.mipmap.category_up);
                    }else {
                        two_arrow.setImageResource(R.mipmap.category_down);
                    }
                }else {
                    ToastUtils.ToastShort("暂无二级分类");
                }
                break;
            case R.id.txt:
                // The header text opens the replay screen.
                startActivity(OpenClassPlaybackActivity.class);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id bound to the fields above.
        return R.layout.fragment_live;
    }
}
