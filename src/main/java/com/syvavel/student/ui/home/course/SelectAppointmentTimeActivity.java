/*
 * Shows a teacher's appointment slots grouped by day and lets the student book one after
 * confirming. init branches on teacherDetails, which onEvent fills from the intent extras, so
 * onEvent must run first for the branch to see it. With no teacherDetails it loads slots for
 * zhibo_id and allows booking; otherwise it loads by uid only and any tap just shows a toast. Each
 * day row binds its own three-column slot grid, and a slot tap stores timeStr, which the confirm
 * dialog later posts through appointmentTime before the screen closes.
 */
package com.syvavel.student.ui.home.course;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coder.zzq.smartshow.dialog.DialogBtnClickListener;
import com.coder.zzq.smartshow.dialog.EnsureDialog;
import com.coder.zzq.smartshow.dialog.SmartDialog;
import com.syvavel.student.R;
import com.syvavel.student.base.BaseActivity;
import com.syvavel.student.bean.AppointmentTimeBean;
import com.syvavel.student.bean.SuccessBean;
import com.syvavel.student.net.BaseResponse;
import com.syvavel.student.net.retrofit.ObserverService;
import com.syvavel.student.net.retrofit.ProcessingLoadUtils;
import com.syvavel.student.net.retrofit.RetrofitFactory;
import com.syvavel.student.net.retrofit.Scheduler;
import com.syvavel.student.utils.GlideImageLoader;
import com.syvavel.student.utils.ToastUtils;
import com.syvavel.student.widget.recycler.BaseRecyclerAdapter;
import com.syvavel.student.widget.recycler.RecyclerViewHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectAppointmentTimeActivity extends BaseActivity {
    /**
     * Read from the extras and sent to both slot fetches and to the booking request.
     */
    private String uid;
    /**
     * timeStr joins the tapped slot's day label and time with one space, e.g. day D and time 10:00
     * give "D 10:00".
     */
    private String zhibo_id, courseId, timeStr;
    /**
     * Any non-empty value puts the screen in view-only mode, where slots cannot be booked.
     */
    private String teacherDetails;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Holds the grid of whichever day row is being bound; it is reassigned on each bind and read
     * by initTimeAdapter.
     */
    private RecyclerView timeRecycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Backs the day adapter, so it is cleared and refilled in place rather than replaced.
     */
    private List<AppointmentTimeBean.ListBeanX> list;
    private BaseRecyclerAdapter<AppointmentTimeBean.ListBeanX> adapter;
    /**
     * Created lazily on the first tap of a free slot and reused after that.
     */
    private EnsureDialog ensureDialog;
    /**
     * Both replaced with new instances on every day-row bind, so each field refers to the grid
     * bound last.
     */
    private List<AppointmentTimeBean.ListBeanX.ListBean> timeList;
    private BaseRecyclerAdapter<AppointmentTimeBean.ListBeanX.ListBean> timeAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_appointment_time;
    }

    @Override
    protected void onEvent() {
        title.setText("选择预约时间");
        // Without extras every id stays null and the requests below go out with null values.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            zhibo_id = extras.getString("zhibo_id");
            uid = extras.getString("uid");
            courseId = extras.getString("courseId");
            teacherDetails = extras.getString("teacherDetails");
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initAdapter();
        if (TextUtils.isEmpty(teacherDetails)) {
            initData();
        } else {
            initTeacherDetailsAppointmentData();
        }
    }

    private void initAdapter() {
        list = new ArrayList<>();
        // Binds one day: its date label plus a nested grid built from that day's slots.
        adapter = new BaseRecyclerAdapter<>(this, list, R.layout.adapter_appointment_week, new BaseRecyclerAdapter.OnBindViewListener<AppointmentTimeBean.ListBeanX>() {
            @Override
            public void bindView(BaseRecyclerAdapter.ViewHolder holder, final int i, AppointmentTimeBean.ListBeanX listBeanX) {
                TextView week = holder.getView(R.id.week);
                // Must be set before initTimeAdapter, which attaches the new grid adapter to this
                // view.
                timeRecycler = holder.getView(R.id.time_recycler);
                week.setText(listBeanX.getDate());
                // each day row gets its own time grid
                initTimeAdapter();
                if (listBeanX.getList() != null) {
                    timeList.clear();
                    // Copies each slot into a fresh bean that also carries the day's date and the
                    // row index i, so a slot click can build timeStr without looking up its parent
                    // day.
                    for (int j = 0; j < listBeanX.getList().size(); j++) {
                        AppointmentTimeBean.ListBeanX.ListBean listBean = new AppointmentTimeBean.ListBeanX.ListBean();
                        listBean.setStatus(listBeanX.getList().get(j).getStatus());
                        listBean.setUid(listBeanX.getList().get(j).getUid());
                        listBean.setVia(listBeanX.getList().get(j).getVia());
                        listBean.setWeek(listBeanX.getDate());
                        listBean.setTime(listBeanX.getList().get(j).getTime());
                        listBean.setFatherPosition(i);
                        timeList.add(listBean);
                    }
                    timeAdapter.notifyDataSetChanged();
                }
            }
        });
        // Day rows stack vertically with small spacing between them.
        RecyclerViewHelper helper = new RecyclerViewHelper(this, recycler);
        helper.setListViewForVertical(adapter);
        helper.setSpaceList(0, 0, 5, 5);
    }


    private void initTimeAdapter() {
        timeList = new ArrayList<>();
        timeAdapter = new BaseRecyclerAdapter<>(this, timeList, R.layout.adapter_appointment_time, new BaseRecyclerAdapter.OnBindViewListener<AppointmentTimeBean.ListBeanX.ListBean>() {
            @Override
            public void bindView(BaseRecyclerAdapter.ViewHolder holder, int position, final AppointmentTimeBean.ListBeanX.ListBean listBean) {
                RelativeLayout item = holder.getView(R.id.item);
                ImageView iv_clock = holder.getView(R.id.iv_clock);
                TextView time = holder.getView(R.id.time);
                TextView is_appointment = holder.getView(R.id.is_appointment);

                time.setText(listBean.getTime());
                GlideImageLoader imageLoad = new GlideImageLoader();
                // Status 1 is a free slot with a red background; status 0 shows the booked label
                // with a gray background; any other value leaves the views as they were.
                switch (listBean.getStatus()) {
                    case 1:
                        is_appointment.setVisibility(View.GONE);
                        imageLoad.displayImage(activity, getResources().getDrawable(R.mipmap.clock2), iv_clock);
                        item.setBackgroundResource(R.drawable.soild_red_circle);
                        break;
                    case 0:
                        is_appointment.setVisibility(View.VISIBLE);
                        imageLoad.displayImage(activity, getResources().getDrawable(R.mipmap.clock3), iv_clock);
                        item.setBackgroundResource(R.drawable.soild_gray_circle);
                        break;
                }
                // In booking mode a gray (status 0) slot is booked already, so a click only tells
                // the user so.
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Set before the mode check so the dialog's confirm button reads the slot
                        // tapped last.
                        timeStr = listBean.getWeek() + " " + listBean.getTime();
                        // Booking mode is empty teacherDetails; in view-only mode every tap, free
                        // or booked, asks the user to buy the course first.
                        if (TextUtils.isEmpty(teacherDetails)){
                            if (listBean.getStatus() == 0) {
                                ToastUtils.ToastInfo("该时间已被预约");
                            } else {
                                showEnsureDialog();
                            }
                        }else {
                            ToastUtils.ToastInfo("请先购买课程");
                        }
                    }
                });
            }
        });
        // Lays the day's slots out three per row.
        RecyclerViewHelper helper = new RecyclerViewHelper(this, timeRecycler);
        helper.setGridView(3, timeAdapter);
        helper.setSpaceGrid(3, 8, true);
    }


    /**
     * Booking-mode load: the request includes zhibo_id along with uid.
     */
    private void initData() {
        RetrofitFactory.getInstance().API()
                .getTeacherAppointmentTime(getString("userId"), getString("token"), uid,zhibo_id)
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<AppointmentTimeBean>(this) {
                    @Override
                    public void onSuccess(BaseResponse<AppointmentTimeBean> response) {
                        // A null body or list leaves the current rows unchanged.
                        if (response.getData() != null && response.getData().getList() != null) {
                            list.clear();
                            list.addAll(response.getData().getList());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * View-only load: the same endpoint called without zhibo_id.
     */
    private void initTeacherDetailsAppointmentData() {
        RetrofitFactory.getInstance().API()
                .getTeacherAppointmentTime(getString("userId"), getString("token"), uid)
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<AppointmentTimeBean>(this) {
                    @Override
                    public void onSuccess(BaseResponse<AppointmentTimeBean> response) {
                        if (response.getData() != null && response.getData().getList() != null) {
                            list.clear();
                            list.addAll(response.getData().getList());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /*预约时间*/
    private void appointmentTime(String timeStr) {
        // Posts the chosen slot with uid, zhibo_id and courseId; on success it shows the server's
        // message, reloads the slots and closes the screen.
        RetrofitFactory.getInstance().API().subscribeForTeacher(getString("userId"), getString("token"),
                uid, timeStr, zhibo_id, courseId)
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<SuccessBean>(this) {
                    @Override
                    public void onSuccess(BaseResponse<SuccessBean> response) {
                        ToastUtils.ToastSuccess(response.getMsg());
                        initData();
                        finish();//预约成功返回上一层
                    }
                });
    }

    private void showEnsureDialog() {
        // The confirm listener reads the timeStr field at click time, so the reused dialog always
        // books the most recently tapped slot.
        if (ensureDialog == null) {
            ensureDialog = new EnsureDialog()
                    .message("是否确定预约该时间?")
                    .confirmBtn("确定", new DialogBtnClickListener() {
                        @Override
                        public void onBtnClick(SmartDialog dialog, int which, Object params) {
                            // Closed before the request starts, so the loading indicator is not
                            // hidden behind it.
                            ensureDialog.dismiss();
                            appointmentTime(timeStr);
                        }
                    });
        }
        ensureDialog.showInActivity(this);
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
