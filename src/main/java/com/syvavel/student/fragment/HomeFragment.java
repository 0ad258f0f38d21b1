/*
 * Builds the home screen: four teacher tabs over a child TeacherFragment, a keyword search that
 * swaps the home content for a results list, and a category popup filled from a home-data request.
 * Refreshes, load-mores and tab picks all post the same RefreshBean instance through the default
 * EventBus, changing only its mode and type, so a receiver sees the latest values. The child
 * fragment starts with types[0], matching the tab TabLayout selects when the first one is added.
 * classList and searchList are filled in place, because the popup and the adapter keep those same
 * list objects.
 */
package com.syvavel.student.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.syvavel.student.R;
import com.syvavel.student.base.BaseFragment;
import com.syvavel.student.bean.HomeDataBean;
import com.syvavel.student.bean.RefreshBean;
import com.syvavel.student.bean.SearchBean;
import com.syvavel.student.net.BaseResponse;
import com.syvavel.student.net.retrofit.ObserverService;
import com.syvavel.student.net.retrofit.ProcessingLoadUtils;
import com.syvavel.student.net.retrofit.RetrofitFactory;
import com.syvavel.student.net.retrofit.Scheduler;
import com.syvavel.student.ui.home.TeacherFragment;
import com.syvavel.student.ui.home.course.CourseDetailsActivity;
import com.syvavel.student.ui.home.course.PackageCourseActivity;
import com.syvavel.student.ui.home.teacher.TeacherDetailsActivity;
import com.syvavel.student.widget.LiveCategoryPop;
import com.syvavel.student.widget.recycler.RecyclerViewHelper;
import com.syvavel.student.widget.recycler.SearchAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页: search, course classes, foreign-teacher courses and the teachers of one type per tab. The
 * tabs and the pull-to-refresh reach the TeacherFragment as RefreshBean events; a refresh carrying
 * a type switches the fragment to that type.
 */
public class HomeFragment extends BaseFragment {
    @BindView(R.id.keyword)
    EditText keyword;
    @BindView(R.id.search_recycler)
    RecyclerView searchRecycler;
    @BindView(R.id.home_content)
    LinearLayout homeContent;
    @BindView(R.id.category)
    TextView category;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Teacher types in tab order; "2" and "4" are the foreign ones.
     */
    private String[] types = {"1", "2", "3", "4"};
    /**
     * titles[i] labels the tab whose type is types[i]. The two arrays must stay the same length,
     * because a tab position indexes types directly.
     */
    private String[] titles = {"中教", "外教", "中教名师", "外教名师"};
    /**
     * Created once in onEvent and reused by every post, so a receiver that keeps the object sees
     * later changes to it.
     */
    private RefreshBean bean;
    /**
     * Handed by reference to each LiveCategoryPop. It stays empty until initData's response
     * arrives, so a popup opened sooner shows no classes.
     */
    private List<HomeDataBean.ClassListBean> classList = new ArrayList<>();
    private List<SearchBean.ListBean> searchList;
    private SearchAdapter<SearchBean.ListBean> searchAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void onEvent() {
        bean = new RefreshBean();
        // Carries the layout so the receiver can reach the refresh widget. It is set once, since
        // every post reuses this bean.
        bean.setRefreshLayout(refresh);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                bean.setMode("refresh");
                // Uses the currently selected tab: with the second tab selected, position 1 gives
                // type "2".
                bean.setType(types[tab.getSelectedTabPosition()]);
                EventBus.getDefault().post(bean);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Only mode changes, so type stays whatever the last refresh or tab pick set.
                // After picking the third tab, a load-more still posts type "3".
                bean.setMode("loadMore");
                EventBus.getDefault().post(bean);
            }
        });
        for (String title : titles) {
            tab.addTab(tab.newTab().setText(title));
        }
        // Added after the tabs, so only a user's pick posts a type.
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab selected) {
                // A pick is posted as mode "refresh" with the new tab's type, the same shape a
                // pull-to-refresh sends.
                bean.setMode("refresh");
                bean.setType(types[selected.getPosition()]);
                EventBus.getDefault().post(bean);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab unselected) {
            }

            // Reselecting the current tab posts nothing; a pull-down is needed to reload it.
            @Override
            public void onTabReselected(TabLayout.Tab reselected) {
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        TeacherFragment teacherFragment = new TeacherFragment();
        Bundle bundle = new Bundle();
        // The key "type" with value "1" agrees with the first tab, which is selected when it is
        // added, so no event is needed for the initial type.
        bundle.putString("type", types[0]);
        teacherFragment.setArguments(bundle);
        // Uses the child fragment manager, so the TeacherFragment's lifecycle follows this
        // fragment's.
        getChildFragmentManager().beginTransaction().add(R.id.teacher_content, teacherFragment).commit();
        initSearchAdapter();
        initData();
    }

    private void initSearchAdapter() {
        // The adapter keeps this list object, so later results must be copied into it rather than
        // assigned as a new list.
        searchList = new ArrayList<>();
        searchAdapter = new SearchAdapter<>(activity, searchList, R.layout.adapter_search_teacher, R.layout.adapter_search_course);
        searchAdapter.setOnItemClickListener(new SearchAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, int type) {
                // position is read against searchList, the same list the adapter shows, so the
                // entry matches the tapped row.
                SearchBean.ListBean entity = searchList.get(position);
                Bundle bundle = new Bundle();
                // Type 1 rows are teachers, the others courses.
                if (type == 1) {
                    bundle.putString("teacherId", entity.getId());
                    bundle.putString("teacherName", entity.getName());
                    startActivity(TeacherDetailsActivity.class, bundle);
                } else {
                    // The keys "flag" and "Id" are spelled exactly so; the same "Id" key goes to
                    // PackageCourseActivity below.
                    bundle.putString("flag", "course");
                    bundle.putString("Id", entity.getId());
                    startActivity(CourseDetailsActivity.class, bundle);
                }
            }
        });
        new RecyclerViewHelper(activity, searchRecycler).setListViewForVertical(searchAdapter);
    }

    /**
     * The classes for the category popup.
     */
    private void initData() {
        // userId and token come from getString. The loading indicator, the thread switch and the
        // lifecycle binding wrap the request in that order.
        RetrofitFactory.getInstance().API()
                .Studentgethome(getString("userId"), getString("token"))
                .compose(ProcessingLoadUtils.applyLoadingInFragment(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<HomeDataBean>(activity) {
                    @Override
                    public void onSuccess(BaseResponse<HomeDataBean> response) {
                        // A missing body or list leaves the previous classes in place instead of
                        // clearing them.
                        if (response.getData() != null && response.getData().getClassList() != null) {
                            // Cleared and refilled rather than replaced, since open popups and
                            // later ones use this same object.
                            classList.clear();
                            classList.addAll(response.getData().getClassList());
                        }
                    }
                });
    }

    private void search() {
        // The keyword is sent exactly as typed, so leading or trailing spaces are part of the
        // query.
        RetrofitFactory.getInstance().API()
                .getCourseData(getString("userId"), getString("token"), keyword.getText().toString())
                .compose(ProcessingLoadUtils.applyLoadingInFragment(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<SearchBean>(activity) {
                    @Override
                    public void onSuccess(BaseResponse<SearchBean> response) {
                        // Null data or a null list changes nothing: the results stay hidden or
                        // keep their old rows.
                        if (response.getData() != null && response.getData().getList() != null) {
                            searchList.clear();
                            searchList.addAll(response.getData().getList());
                            // Notified only after the list is refilled, so the adapter redraws
                            // with the new size.
                            searchAdapter.notifyDataSetChanged();
                            // Results show only after a successful response; until then the home
                            // content stays up.
                            homeContent.setVisibility(View.GONE);
                            searchRecycler.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @OnClick({R.id.search, R.id.category, R.id.package_course})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only the exact empty string returns home. A keyword of two spaces fails the equals
            // check and is searched as is.
            case R.id.search:
                // An empty search goes back from the results to the home content.
                if ("".equals(keyword.getText().toString())) {
                    searchRecycler.setVisibility(View.GONE);
                    homeContent.setVisibility(View.VISIBLE);
                } else {
                    search();
                }
                break;
            case R.id.category:
                // A new popup is built on each click over the current classList, so classes that
                // have loaded since the last click appear.
                LiveCategoryPop pop = new LiveCategoryPop(activity, classList);
                pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                // Focusable, so the popup takes key input, such as back, while it is shown.
                pop.setFocusable(true);
                // Anchored below the category label.
                pop.showAsDropDown(category);
                break;
            case R.id.package_course:
                // No first-level class: the foreign-teacher courses of every class.
                Bundle bundle = new Bundle();
                bundle.putString("Id", "");
                startActivity(PackageCourseActivity.class, bundle);
                break;
        }
    }
}
