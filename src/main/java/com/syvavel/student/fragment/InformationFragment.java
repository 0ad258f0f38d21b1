/*
 * Shows a pull-to-refresh list of posts loaded page by page from getDynamicList, with a header
 * button that asks for camera and storage permissions before opening ReleaseInformationActivity.
 * onEvent wires the refresh and load-more gestures. onResume rebuilds the adapter and reloads page
 * 1. initData and loadMore share page, totalPage and isLoadMore to decide whether another page
 * exists. Both loaders first check "userId" and "token" through isEmpty and open LoginActivity
 * instead of requesting when either is empty. The adapter's delete, attention and like callbacks
 * reload the first page so the list shows the change.
 */
package com.syvavel.student.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvavel.student.R;
import com.syvavel.student.base.BaseFragment;
import com.syvavel.student.bean.InformationBean;
import com.syvavel.student.net.BaseResponse;
import com.syvavel.student.net.retrofit.ObserverService;
import com.syvavel.student.net.retrofit.ProcessingLoadUtils;
import com.syvavel.student.net.retrofit.RetrofitFactory;
import com.syvavel.student.net.retrofit.Scheduler;
import com.syvavel.student.ui.information.InformationAdapter;
import com.syvavel.student.ui.information.ReleaseInformationActivity;
import com.syvavel.student.ui.login.LoginActivity;
import com.syvavel.student.utils.ToastUtils;
import com.syvavel.student.widget.recycler.RecyclerViewHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class InformationFragment extends BaseFragment {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.set)
    ImageView set;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private RxPermissions rxPermissions;
    /**
     * Both are requested together in onViewClicked and reported as one combined result.
     */
    private String[] permissions={ "android.permission.CAMERA",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    private List<InformationBean.ListBean> list;
    private InformationAdapter adapter;
    /**
     * The last page requested: initData resets it to 1, and loadMore advances it by one per call.
     */
    private int page=1;
    /**
     * Kept as the server's string and parsed with Integer.parseInt on each success, so a
     * non-numeric value throws there.
     */
    private String totalPage="1";
    /**
     * True only while the last successful response showed page below totalPage; the load-more
     * listener checks it before requesting anything.
     */
    private boolean isLoadMore=false;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_information;
    }

    @Override
    protected void onEvent() {
        // The shared title bar is adapted here: the back button is hidden and the set icon becomes
        // the create button handled by onViewClicked.
        back.setVisibility(View.GONE);
        title.setText(R.string.information);
        set.setVisibility(View.VISIBLE);
        set.setImageResource(R.mipmap.create);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
                // finishRefresh runs right after the request is started, so the spinner stops
                // without waiting for the response.
                refresh.finishRefresh();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When isLoadMore is false, no request is made: a toast says the end is reached
                // and the footer is closed.
                if (isLoadMore) {
                    loadMore();
                    refresh.finishLoadMore();
                } else {
                    ToastUtils.ToastShort("已经到底了");
                    refresh.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding the adapter on each resume gives a fresh empty list, which initData then
        // fills with page 1 again.
        initAdapter();
        initData();
    }

    private void initAdapter() {
        list = new ArrayList<>();
        adapter = new InformationAdapter(activity, list,true);
        new RecyclerViewHelper(activity, recycler).setListViewForVertical(adapter);
        // Each callback reloads from page 1, which drops any extra pages loaded so far.
        adapter.setOnRefreshDataListener(new InformationAdapter.OnRefreshDataListener() {
            @Override
            public void deleteSuccess() {
                initData();
            }
            @Override
            public void attentionSuccess() {
                initData();
            }
            @Override
            public void likeSuccess() {
                initData();
            }
        });
    }

    public void initData() {
        if(isEmpty("userId")){
            startActivity(LoginActivity.class);
        }else{
            if(isEmpty("token")){
                startActivity(LoginActivity.class);
            }else{
                // Reset before the request, so the success check compares 1 with totalPage; with
                // totalPage "3", isLoadMore becomes true.
                page=1;
                RetrofitFactory.getInstance().API()
                  .getDynamicList("getDynamicList","",page)
                  .compose(ProcessingLoadUtils.applyLoadingInFragment(this))
                  .compose(Scheduler.switcher())
                  .compose(bindToLifecycle())
                  .subscribe(new ObserverService<InformationBean>(activity) {
                      @Override
                      public void onSuccess(BaseResponse<InformationBean> baseResponse) {
                          if (baseResponse.getData() != null && baseResponse.getData().getList() != null) {
                              totalPage = baseResponse.getData().getTotalPage();
                              if (page >= Integer.parseInt(totalPage)) {
                                  isLoadMore = false;
                              } else {
                                  isLoadMore = true;
                              }
                              // Replaces rather than appends, so a refresh leaves only the first
                              // page in the list.
                              list.clear();
                              list.addAll(baseResponse.getData().getList());
                              adapter.notifyDataSetChanged();
                          }
                      }
                  });
            }
        }

    }

    private void loadMore() {
        if(isEmpty("userId")) {
            startActivity(LoginActivity.class);
        }else{
            if(isEmpty("token")){
                startActivity(LoginActivity.class);
            }else{
                // page advances before the response arrives and is rolled back if the request
                // fails, so the next load asks for the same page again.
                page+=1;
                RetrofitFactory.getInstance().API()
                  .getDynamicList("getDynamicList","",page)
                  .compose(ProcessingLoadUtils.applyLoadingInFragment(this))
                  .compose(Scheduler.switcher())
                  .compose(bindToLifecycle())
                  .subscribe(new ObserverService<InformationBean>(activity) {
                      @Override
                      public void onSuccess(BaseResponse<InformationBean> baseResponse) {
                          if (baseResponse.getData() != null && baseResponse.getData().getList() != null) {
                              totalPage = baseResponse.getData().getTotalPage();
                              // For example, after loading page 3 with totalPage "3", 3 >= 3 sets
                              // isLoadMore to false, and further pull-ups only show the toast.
                              if (page >= Integer.parseInt(totalPage)) {
                                  isLoadMore = false;
                              } else {
                                  isLoadMore = true;
                              }
                              // Appends, so earlier pages stay above the new one.
                              list.addAll(baseResponse.getData().getList());
                              adapter.notifyDataSetChanged();
                          }
                      }

                      @Override
                      public void onUnsuccessful() {
                          page -= 1;
                      }
                  });
            }
        }

    }

    @OnClick(R.id.set)
    public void onViewClicked() {
        // requestEachCombined emits a single Permission, which is granted only when both
        // permissions are granted.
        rxPermissions = new RxPermissions(this);
        rxPermissions.requestEachCombined(permissions)
          .subscribe(new Consumer<Permission>() {
              @Override
              public void accept(Permission permission) throws Exception {
                  if (permission.granted) {
                      startActivity(ReleaseInformationActivity.class);
                  } else if (permission.shouldShowRequestPermissionRationale) {// 只是拒绝
                      ToastUtils.ToastInfo("有权限被拒绝,请允许使用该权限");
                  } else {// 永久拒绝，并且勾选了 以后不再询问
                      // 去应用管理界面 让用户去手动打开权限
                      Intent intent = new Intent();
                      intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                      // The "package:" scheme plus this app's package name selects the app's own
                      // details page in system settings.
                      Uri uri = Uri.parse("package:" + activity.getPackageName());
                      intent.setData(uri);
                      activity.startActivity(intent);
                  }
              }
          });
    }
}
