/*
 * Attached popup, as wide as the screen, that lists appointment dates, each row holding a
 * three-column grid of time slots coloured by status. onCreate builds the outer date adapter over
 * the list passed to the constructor. Each time a date row binds, it builds a fresh time list and
 * adapter for that row's grid. It then copies the row's slots into that list, tagging each with
 * the date and the row position.
 */
package com.syvavel.student.widget;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvavel.student.R;
import com.syvavel.student.bean.AppointmentTimeBean;
import com.syvavel.student.utils.GeneralUtils;
import com.syvavel.student.widget.recycler.BaseRecyclerAdapter;
import com.syvavel.student.widget.recycler.RecyclerViewHelper;
import com.lxj.xpopup.core.AttachPopupView;

import java.util.ArrayList;
import java.util.List;

/**
        * 预约时间选择
        */
public class ScreenPop extends AttachPopupView {

    /**
     * Runs as a field initializer during construction, before onCreate, and initAdapter attaches
     * the date adapter to whatever view this lookup returned.
     */
    RecyclerView recycler = findViewById(R.id.recycler);

    private BaseRecyclerAdapter<AppointmentTimeBean.ListBeanX> adapter;

    /**
     * 时间
     */
    private BaseRecyclerAdapter<AppointmentTimeBean.ListBeanX.ListBean> timeAdapter;

    private RecyclerView timeRecycler;

    private Context context;

    private List<AppointmentTimeBean.ListBeanX> list;

    private List<AppointmentTimeBean.ListBeanX.ListBean> timeList;

    public ScreenPop(Context context, List<AppointmentTimeBean.ListBeanX> list) {
        super(context);
        this.context = context;
        this.list = list;
    }

    @Override
    protected void onCreate() {
        initAdapter();
    }

    private void initAdapter() {

        adapter = new BaseRecyclerAdapter<>(context, list, R.layout.adapter_appointment_week, new BaseRecyclerAdapter.OnBindViewListener<AppointmentTimeBean.ListBeanX>() {
            @Override
            public void bindView(BaseRecyclerAdapter.ViewHolder holder, int position, AppointmentTimeBean.ListBeanX bean) {
                TextView week = holder.getView(R.id.week);
                // timeRecycler must hold this row's grid before initTimeAdapter runs, because that
                // method attaches the new time adapter to it.
                timeRecycler = holder.getView(R.id.time_recycler);

                week.setText(bean.getDate());

                // Replaces timeList and timeAdapter with new instances for this row, so rows never
                // share a slot list, and earlier rows keep the adapters built when they were
                // bound.
                initTimeAdapter();

                // When a date has no slot list, the grid still gets its new, empty adapter.
                if (bean.getList() != null) {
                    timeList.clear();

                    for (int i = 0; i < bean.getList().size(); i++) {
                        // Each copy carries over status, uid, via and time, and adds the date as
                        // week and the outer row position as fatherPosition, so a slot can be
                        // traced back to its date.
                        AppointmentTimeBean.ListBeanX.ListBean listBeans = new AppointmentTimeBean.ListBeanX.ListBean();
                        listBeans.setStatus(bean.getList().get(i).getStatus());
                        listBeans.setUid(bean.getList().get(i).getUid());
                        listBeans.setVia(bean.getList().get(i).getVia());
                        listBeans.setWeek(bean.getDate());
                        listBeans.setTime(bean.getList().get(i).getTime());
                        listBeans.setFatherPosition(position);
                        timeList.add(listBeans);
                    }
                    timeAdapter.notifyDataSetChanged();
                }

            }
        });

        RecyclerViewHelper helper = new RecyclerViewHelper(context, recycler);
        helper.setListViewForVertical(adapter);
        helper.setSpaceList(0, 0, 5, 5);

    }

    private void initTimeAdapter() {

        timeList = new ArrayList<>();

        timeAdapter = new BaseRecyclerAdapter<>(context, timeList, R.layout.adapter_appointment_time, new BaseRecyclerAdapter.OnBindViewListener<AppointmentTimeBean.ListBeanX.ListBean>() {
            @Override
            public void bindView(BaseRecyclerAdapter.ViewHolder holder, int position, AppointmentTimeBean.ListBeanX.ListBean bean) {
                RelativeLayout item = holder.getView(R.id.item);
                TextView time = holder.getView(R.id.time);

                time.setText(bean.getTime());

                // Status 0 and any value other than 1 or 2 leave the layout's own background, 1
                // gives a red circle and 2 a gray one.
                switch (bean.getStatus()) {
                    case 0:
                        break;
                    case 1:
                        //红色
                        item.setBackgroundResource(R.drawable.soild_red_circle);
                        break;
                    case 2:
                        //灰色
                        item.setBackgroundResource(R.drawable.soild_gray_little_circle);
                        break;
                }
            }
        });

        RecyclerViewHelper helper = new RecyclerViewHelper(context, timeRecycler);
        // Three slots per row, with grid spacing of 8 between cells.
        helper.setGridView(3, timeAdapter);
        helper.setSpaceGrid(3, 8, true);

    }

    @Override
    protected int getPopupWidth() {
        return GeneralUtils.getScreenWidth(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_screen;
    }
}
