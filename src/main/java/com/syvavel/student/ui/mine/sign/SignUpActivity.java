/*
 * Lists the user's sign-ups page by page from getMySign, and lets each row open either an
 * appointment screen or a live-detail screen. Pull-to-refresh calls initData, which resets page to
 * 1 and replaces the rows. Load-more calls loadMore only while isLoadMore is true, and loadMore
 * appends the next page. Both methods update totalPage and isLoadMore from each response. The
 * shared list backs the adapter, so every change is followed by notifyDataSetChanged.
 */
package com.syvavel.student.ui.mine.sign;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvavel.student.R;
import com.syvavel.student.base.BaseActivity;
import com.syvavel.student.bean.SignBean;
import com.syvavel.student.net.BaseResponse;
import com.syvavel.student.net.retrofit.ObserverService;
import com.syvavel.student.net.retrofit.ProcessingLoadUtils;
import com.syvavel.student.net.retrofit.RetrofitFactory;
import com.syvavel.student.net.retrofit.Scheduler;
import com.syvavel.student.ui.home.course.SelectAppointmentTimeActivity;
import com.syvavel.student.ui.live.LiveDetailsActivity;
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

public class SignUpActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    // 分页
    private int page = 1;
    /**
     * totalPage comes from the latest response. isLoadMore is true only when the page just
     * received was below totalPage, and it decides whether a pull-up sends a request at all.
     */
    private int totalPage = 1;
    private boolean isLoadMore = false;

    /**
     * The adapter holds this same list instance, so initData and loadMore change it in place
     * rather than replacing it.
     */
    private List<SignBean.ListBean> list;
    private BaseRecyclerAdapter<SignBean.ListBean> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_up;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initAdapter();
        initData();
    }

    @Override
    protected void onEvent() {
        title.setText("我的报名");
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
                refresh.finishRefresh();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When isLoadMore is false, no request is sent: the footer is closed and the
                // end-of-list message is shown instead.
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
        // Each row is bound from its ListBean: avatar, time, name and title, a class-type label,
        // and an enter button whose text, colour and action depend on state and time.
        adapter = new BaseRecyclerAdapter<>(this, list, R.layout.adapter_sign, new BaseRecyclerAdapter.OnBindViewListener<SignBean.ListBean>() {
            @Override
            public void bindView(final BaseRecyclerAdapter.ViewHolder holder, final int position, final SignBean.ListBean entity) {
                // 绑定数据
                CircleImageView head = holder.getView(R.id.head);
                TextView time = holder.getView(R.id.time);
                TextView name = holder.getView(R.id.name);
                TextView enter_classroom = holder.getView(R.id.enter_classroom);
                TextView content = holder.getView(R.id.content);
                TextView type = holder.getView(R.id.type);

                ImageLoader.loadImage(activity, entity.getVia(), head);
                time.setText(entity.getTime());
                name.setText(entity.getName());
                content.setText(entity.getTitle());

                // A population of "1" shows 1v1, "4" shows 1v3, and "0" shows the public-class
                // label. Any other value sets no text. Switching on a null String raises
                // NullPointerException.
                switch (entity.getPopulation()) {
                    case "1":
                        type.setText("1v1");
                        break;
                    case "4":
                        type.setText("1v3");
                        break;
                    case "0":
                        type.setText("公开课");
                        break;
                }

                // For state "2" the button shows the ended label and is greyed and disabled. Every
                // other state re-enables it and restores the primary colour, because a recycled
                // holder can still carry the disabled look from an earlier row.
                if ("2".equals(entity.getState())) {
                    enter_classroom.setText("直播已结束");
                    enter_classroom.setBackgroundResource(R.color.colorLine);
                    enter_classroom.setEnabled(false);
                } else {
                    enter_classroom.setEnabled(true);
                    enter_classroom.setBackgroundResource(R.color.colorPrimary);
                    // An empty or null time shows the booking label; otherwise the button shows
                    // the enter-classroom label. The click handler below makes the same test, so
                    // the label and the action agree.
                    if (TextUtils.isEmpty(entity.getTime())) {
                        enter_classroom.setText("前往预约");
                    } else {
                        enter_classroom.setText("进入教室");
                    }
                }

                enter_classroom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With no time, the row opens SelectAppointmentTimeActivity and passes the
                        // live id, the uid, and the entity id as courseId.
                        if (TextUtils.isEmpty(entity.getTime())) {
                            Bundle bundle = new Bundle();
                            // 预约
                            bundle.putString("zhibo_id", entity.getZhibo_id());
                            bundle.putString("uid", entity.getUid());
                            bundle.putString("courseId", entity.getId());

                            startActivity(SelectAppointmentTimeActivity.class, bundle);
                        } else {
                            // With a time, both branches open LiveDetailsActivity with the same Id
                            // and yuyue_time, and both also store Id and teacherId through put.
                            // They differ only in flag: "无限" for population "0", and "报名" for
                            // every other value.
                            if ("0".equals(entity.getPopulation())) {
                                Bundle bundle = new Bundle();
                                bundle.putString("Id", entity.getZhibo_id());
                                bundle.putString("yuyue_time", entity.getTime());
                                bundle.putString("flag", "无限");
                                put("Id", entity.getZhibo_id());
                                put("teacherId", entity.getUid());
                                startActivity(LiveDetailsActivity.class, bundle);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("Id", entity.getZhibo_id());
                                bundle.putString("yuyue_time", entity.getTime());
                                bundle.putString("flag", "报名");
                                put("Id", entity.getZhibo_id());
                                put("teacherId", entity.getUid());
                                startActivity(LiveDetailsActivity.class, bundle);
                            }
                        }
                    }
                });
            }

        });
        // The helper sets a vertical list with this adapter, then applies the spacing arguments 0,
        // 0, 1, 1.
        RecyclerViewHelper recyclerViewHelper = new RecyclerViewHelper(this, recycler);
        recyclerViewHelper.setListViewForVertical(adapter);
        recyclerViewHelper.setSpaceList(0, 0, 1, 1);
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Always requests page 1, so the earlier appended pages are dropped once the response replaces
     * the list.
     */
    private void initData() {
        page = 1;

        RetrofitFactory.getInstance()
                .API()
                .getMySign(getString("userId"), getString("token"), page)
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<SignBean>(this) {
                    @Override
                    public void onSuccess(BaseResponse<SignBean> result) {
                        if (result.getData() != null) {
                            if (result.getData().getList() != null) {

                                // Integer.parseInt throws NumberFormatException if totalPage is
                                // not a decimal integer. For example, totalPage "3" on page 1 sets
                                // isLoadMore to true, while totalPage "1" or "0" sets it to false.
                                totalPage = Integer.parseInt(result.getData().getTotalPage());
                                if (page >= totalPage) {
                                    isLoadMore = false;
                                } else {
                                    isLoadMore = true;
                                }

                                // The list is cleared only after a non-null list arrives, so a
                                // response without data leaves the old rows on screen.
                                list.clear();
                                list.addAll(result.getData().getList());
                                adapter.notifyDataSetChanged();

                            }
                        }
                    }
                });
    }


    /**
     * page is advanced before the request is sent, and put back if the request fails.
     */
    private void loadMore() {
        page += 1;

        RetrofitFactory.getInstance()
                .API()
                .getMySign(getString("userId"), getString("token"), page)
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<SignBean>(this) {
                    @Override
                    public void onSuccess(BaseResponse<SignBean> result) {
                        if (result.getData() != null) {
                            if (result.getData().getList() != null) {
                                totalPage = Integer.parseInt(result.getData().getTotalPage());
                                // With totalPage 3, loading page 2 keeps isLoadMore true. Loading
                                // page 3 sets it to false, so the next pull-up only shows the
                                // end-of-list message.
                                if (page >= totalPage) {
                                    isLoadMore = false;
                                } else {
                                    isLoadMore = true;
                                }
                                // New rows are appended after the existing ones, so earlier pages
                                // stay in place.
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
}
