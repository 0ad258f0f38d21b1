/*
 * Screen for one course category whose id arrives in the "Id" extra. It fetches that category's
 * subcategories, adds one locally built entry at the front, and creates one CourseFragment per
 * entry in a tabbed pager, with each entry's image shown in the banner. Pull-to-refresh and
 * load-more gestures on the refresh layout are forwarded over EventBus as a single shared
 * RefreshBean, with its mode set to "refresh" or "loadMore", to whatever subscribers are
 * registered at that moment.
 */
package com.syvavel.student.ui.home.course;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.syvavel.student.R;
import com.syvavel.student.base.BaseActivity;
import com.syvavel.student.bean.CourseClassificationBean;
import com.syvavel.student.bean.RefreshBean;
import com.syvavel.student.net.BaseResponse;
import com.syvavel.student.net.retrofit.ObserverService;
import com.syvavel.student.net.retrofit.ProcessingLoadUtils;
import com.syvavel.student.net.retrofit.RetrofitFactory;
import com.syvavel.student.net.retrofit.Scheduler;
import com.syvavel.student.widget.MyViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseActivity extends BaseActivity {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.pager)
    MyViewPager pager;
    /**
     * One RefreshBean is reused for every gesture, and only its mode changes; the refresh layout
     * is stored once, so subscribers finish this same layout.
     */
    private RefreshBean bean;
    private List<CourseFragment> fragments;
    private List<CourseClassificationBean.ListBean> titles;
    private List<String> imgList;
    private String Id;

    @Override
    protected void onEvent() {
        title.setText("课程");
        // The bean must exist before either listener can fire, because both post it.
        bean = new RefreshBean();

        bean.setRefreshLayout(refresh);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                bean.setMode("refresh");
                EventBus.getDefault().post(bean);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                bean.setMode("loadMore");
                EventBus.getDefault().post(bean);
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        // Without extras no request is made, and the pager and banner stay empty.
        if (extras != null){
            Id = extras.getString("Id");
            getClassificationList();
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_course;
    }
    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        if(view.getId() == R.id.back){
            finish();
        }
    }
    private void getClassificationList() {
        RetrofitFactory.getInstance().API().getNextCourseClassList(Id)
                .compose(ProcessingLoadUtils.<BaseResponse<CourseClassificationBean>>applyLoadingInActivity(this))
                .compose(Scheduler.<BaseResponse<CourseClassificationBean>>switcher())
                .compose(this.<BaseResponse<CourseClassificationBean>>bindToLifecycle())
                .subscribe(new ObserverService<CourseClassificationBean>(this) {
                    @Override
                    public void onSuccess(BaseResponse<CourseClassificationBean> result) {
                        if (result.getData() != null) {
                            if (result.getData().getList() != null){
                                List<CourseClassificationBean.ListBean> data = result.getData().getList();
                                CourseClassificationBean.ListBean listBean = new CourseClassificationBean.ListBean("全部");
                                // The new entry is inserted at index 0, so it becomes the first
                                // tab, the first fragment and the first banner image.
                                data.add(0,listBean);
                                titles = new ArrayList<>();
                                fragments = new ArrayList<>();
                                imgList = new ArrayList<>();
                                // titles sees the inserted entry only because getList() returns
                                // the same list object that data refers to.
                                titles.addAll(result.getData().getList());
                                // One pass keeps titles, fragments and imgList at matching
                                // indexes, which CourseAdapter and the banner rely on; with 3
                                // subcategories there are 4 tabs, and index 0 is the added entry.
                                for (int i=0 ; i<titles.size() ; i++){
                                    CourseFragment courseFragment = new CourseFragment();
                                    Bundle bundle = new Bundle();
                                    // Every fragment gets the same firstId (this screen's
                                    // category) and a secondId taken from its own entry.
                                    bundle.putString("firstId",Id);
                                    imgList.add(titles.get(i).getImg());
                                    bundle.putString("secondId",titles.get(i).getId());
                                    courseFragment.setArguments(bundle);
                                    fragments.add(courseFragment);
                                }
                                ImageAdapter imageAdapter = new ImageAdapter(imgList);
                                imageAdapter.setContext(activity);
                                banner.setAdapter(imageAdapter);
                                banner.start();
                                // The tab layout is linked to the pager before setAdapter, and it
                                // builds its tabs from the adapter when the adapter is set.
                                tab.setupWithViewPager(pager);
                                pager.setAdapter(new CourseAdapter(getSupportFragmentManager(),titles,fragments));
                                // Keeps one page on each side of the current one alive.
                                pager.setOffscreenPageLimit(1);
                            }

                        }
                    }
                });
    }

}
