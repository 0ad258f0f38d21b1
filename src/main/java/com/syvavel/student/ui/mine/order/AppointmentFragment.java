/*
 * Shows the user's appointments of one status type as a paged list with pull-to-refresh and
 * load-more, and lets each row be cancelled, rated, reviewed or opened. init reads the type from
 * the arguments and calls initData, which asks for page 1 and replaces the list. The load-more
 * listener calls loadMore, which appends the next page, but only while isLoadMore is true. Both
 * loads set isLoadMore by comparing page with the totalPage in the response. The fields page,
 * list, isLoadMore and appointmentId are shared by these callbacks, and initData relies on the
 * list and adapter that initAdapter builds in initView.
 */
package com.syvavel.student.ui.mine.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvavel.student.R;
import com.syvavel.student.base.LazyFragment;
import com.syvavel.student.bean.AppointmentBean;
import com.syvavel.student.bean.SuccessBean;
import com.syvavel.student.net.BaseResponse;
import com.syvavel.student.net.retrofit.ObserverService;
import com.syvavel.student.net.retrofit.ProcessingLoadUtils;
import com.syvavel.student.net.retrofit.RetrofitFactory;
import com.syvavel.student.net.retrofit.Scheduler;
import com.syvavel.student.ui.home.teacher.TeacherDetailsActivity;
import com.syvavel.student.utils.ImageLoader;
import com.syvavel.student.utils.StringUtils;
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
 * 我的预约
 */
public class AppointmentFragment extends LazyFragment {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * The adapter is built over list, so loads change list in place and then call
     * notifyDataSetChanged instead of replacing the adapter.
     */
    private BaseRecyclerAdapter<AppointmentBean.ListBean> adapter;
    private List<AppointmentBean.ListBean> list;
    /**
     * Last page requested: initData sets it back to 1 and loadMore raises it by one.
     */
    private int page = 1; //初始页数
    /**
     * True while the server reports pages beyond the current one; it starts false, so load-more
     * only shows a toast until a first load succeeds.
     */
    private boolean isLoadMore = false;//是否加载更多
    /**
     * Status filter sent with every request; the default stays only when no arguments are set,
     * since a bundle without a "type" key yields null here.
     */
    private String type = "0";
    /**
     * Id of the row whose action button was last tapped; unsubscribe reads it from this field
     * rather than taking it as a parameter.
     */
    private String appointmentId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_appointment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initAdapter();
    }

    @Override
    protected void init() {
        Bundle bundle = getArguments();
        // Without arguments nothing loads until the user pulls to refresh.
        if (bundle != null) {
            type = bundle.getString("type");
            initData(); //获取数据的方法
        }

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
                // finishRefresh is called as soon as the request has started, not when its result
                // arrives.
                refresh.finishRefresh();

            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // isLoadMore is checked rather than page, so the decision uses the totalPage of
                // the most recent successful response.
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

    private void initAdapter() {
        list = new ArrayList<>();
        // Binds one appointment per row: avatar, name, time, a status label and action button
        // chosen by the type code, up to three tags taken from the comma-separated tally, and two
        // click targets.
        adapter = new BaseRecyclerAdapter<AppointmentBean.ListBean>(activity, list, R.layout.adapter_reservation, new BaseRecyclerAdapter.OnBindViewListener<AppointmentBean.ListBean>() {
            @Override
            public void bindView(BaseRecyclerAdapter.ViewHolder holder, int position, AppointmentBean.ListBean entity) {
                ConstraintLayout item = holder.getView(R.id.item);
                CircleImageView head = holder.getView(R.id.head);
                TextView title = holder.getView(R.id.title);
                TextView time = holder.getView(R.id.time);
                TextView state = holder.getView(R.id.state);
                LinearLayout label = holder.getView(R.id.label);
                TextView labelOne = holder.getView(R.id.label_one);
                TextView labelTwo = holder.getView(R.id.label_two);
                TextView labelThree = holder.getView(R.id.label_three);
                TextView function = holder.getView(R.id.function);

                ImageLoader.loadImage(activity, entity.getVia(), head);
                title.setText(entity.getName());
                time.setText(entity.getTime());
                // Codes 1 to 5 each set the status text and the button; any other code leaves both
                // as the recycled holder last had them.
                switch (entity.getType()) {
                    case "1":
                        state.setText("待授课");
                        function.setText("退课");
                        function.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        state.setText("已授课");
                        // Hidden here, as a recycled holder may show an earlier row's button.
                        function.setVisibility(View.GONE);
                        break;
                    case "3":
                        state.setText("已退课");
                        function.setVisibility(View.GONE);
                        break;
                    case "4":
                        state.setText("待评价");
                        function.setText("评价");
                        function.setVisibility(View.VISIBLE);
                        break;
                    case "5":
                        state.setText("已评价");
                        function.setText("详细");
                        function.setVisibility(View.VISIBLE);
                        break;
                }

                // A row without tags hides the tag line a recycled holder may still show.
                label.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(entity.getTally())) {
                    List<String> stringToList = StringUtils.stringToList(entity.getTally(), ",");

                    if (stringToList != null) {
                        // One to three tags show in the matching number of slots, hiding the
                        // unused ones; all three are shown first, as a recycled holder may have
                        // hidden some.
                        labelTwo.setVisibility(View.VISIBLE);
                        labelThree.setVisibility(View.VISIBLE);
                        if (stringToList.size() <= 3) {
                            switch (stringToList.size()) {
                                case 3:
                                    label.setVisibility(View.VISIBLE);
                                    labelOne.setText(stringToList.get(0));
                                    labelTwo.setText(stringToList.get(1));
                                    labelThree.setText(stringToList.get(2));
                                    break;
                                case 2:
                                    label.setVisibility(View.VISIBLE);
                                    labelOne.setText(stringToList.get(0));
                                    labelTwo.setText(stringToList.get(1));
                                    labelThree.setVisibility(View.GONE);
                                    break;
                                case 1:
                                    label.setVisibility(View.VISIBLE);
                                    labelOne.setText(stringToList.get(0));
                                    labelTwo.setVisibility(View.GONE);
                                    labelThree.setVisibility(View.GONE);
                                    break;
                            }
                        } else {
                            label.setVisibility(View.VISIBLE);
                            labelOne.setText(stringToList.get(0));
                            labelTwo.setText(stringToList.get(1));
                            labelThree.setText(stringToList.get(2));
                        }
                    }
                }

                // The listener is set again on every bind so that it captures this row's entity
                // rather than the one a recycled holder last showed.
                function.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Stored before the switch because unsubscribe reads the field; for codes
                        // 2 and 3 the tap does nothing, and the button is hidden for those codes
                        // anyway.
                        appointmentId = entity.getId();
                        switch (entity.getType()) {
                            case "1":
                                unsubscribe();
                                break;
                            case "4":
                                // EvaluationActivity reads "Id" and "teacherId" from its extras,
                                // so these keys must stay in step with it.
                                Bundle bundle = new Bundle();
                                bundle.putString("Id", appointmentId);
                                bundle.putString("teacherId", entity.getUid());
                                startActivity(EvaluationActivity.class, bundle);
                                break;
                            case "5":
                                // The details screen gets only the teacher id, not the appointment
                                // id.
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("teacherId", entity.getUid());
                                startActivity(EvaluationDetailsActivity.class, bundle1);
                                break;
                        }
                    }
                });

                // Tapping anywhere else on the row opens the teacher's detail page.
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("teacherId", entity.getUid());
                        startActivity(TeacherDetailsActivity.class, bundle);
                    }
                });
            }
        });
        RecyclerViewHelper mHelper = new RecyclerViewHelper(activity, recycler);
        mHelper.setListViewForVertical(adapter);
        mHelper.setSpaceList(0, 0, 1, 1);
    }

    /**
     * Reloads from the first page and replaces the whole list, which is what refresh and a
     * successful cancel need.
     */
    private void initData() {
        // Resetting here discards the page count built up by earlier loadMore calls, so the
        // isLoadMore check below compares page 1 with totalPage.
        page = 1;//重置页数
        RetrofitFactory.getInstance().API()
                .getMyAppointment(getString("userId"), getString("token"), type, page)
                .compose(ProcessingLoadUtils.applyLoadingInFragment(AppointmentFragment.this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<AppointmentBean>(activity) {
                    @Override
                    public void onSuccess(BaseResponse<AppointmentBean> appointmentBeanBaseResponse) {
                        // A response with no data or no list leaves the shown rows and isLoadMore
                        // unchanged.
                        if (appointmentBeanBaseResponse.getData() != null) {
                            if (appointmentBeanBaseResponse.getData().getList() != null) {
                                // Integer.parseInt throws if totalPage is null or not a number.
                                // >= means a totalPage of 0 with page 1 also ends the list.
                                if (page >= Integer.parseInt(appointmentBeanBaseResponse.getData().getTotalPage())) {
                                    isLoadMore = false;
                                } else {
                                    isLoadMore = true;
                                }
                                // Clearing first keeps a refresh from duplicating rows; with
                                // totalPage "3", this load sets isLoadMore true, and two loadMore
                                // calls bring page to 3 and set it false.
                                list.clear();
                                list.addAll(appointmentBeanBaseResponse.getData().getList());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * Appends the next page. page is incremented before the request and rolled back when it fails,
     * so the next pull asks for the same page again.
     */
    private void loadMore() {
        page++;
        RetrofitFactory.getInstance().API()
                .getMyAppointment(getString("userId"), getString("token"), type, page)
                .compose(ProcessingLoadUtils.applyLoadingInFragment(AppointmentFragment.this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<AppointmentBean>(activity) {
                    @Override
                    public void onSuccess(BaseResponse<AppointmentBean> appointmentBeanBaseResponse) {
                        if (appointmentBeanBaseResponse.getData() != null) {
                            if (appointmentBeanBaseResponse.getData().getList() != null) {
                                // Same end-of-list rule as in initData, now checked against the
                                // incremented page.
                                if (page >= Integer.parseInt(appointmentBeanBaseResponse.getData().getTotalPage())) {
                                    isLoadMore = false;
                                } else {
                                    isLoadMore = true;
                                }
                                // Appended, not replaced, so earlier pages stay above the new
                                // rows.
                                list.addAll(appointmentBeanBaseResponse.getData().getList());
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
     * 退课
     */
    private void unsubscribe() {
        // Cancels appointmentId and reloads the list once it is done, so the row shows its new
        // status.
        RetrofitFactory.getInstance().API()
                .unsubscribe(appointmentId)
                .compose(ProcessingLoadUtils.applyLoadingInFragment(AppointmentFragment.this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<SuccessBean>(activity) {
                    @Override
                    public void onSuccess(BaseResponse<SuccessBean> successBeanBaseResponse) {
                        ToastUtils.ToastSuccess(successBeanBaseResponse.getMsg());
                        // A full reload returns to page 1, so rows from later pages drop away
                        // until more is loaded again.
                        initData();
                    }
                });
    }
}
