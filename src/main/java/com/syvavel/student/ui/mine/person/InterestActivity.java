/*
 * Lets the user pick interests from a server list shown as a three-column grid. The names passed
 * in the "interest" extra come in preselected, a click toggles one item, and confirm sends the
 * selected names joined by commas. list and isSelectList are kept at the same length, one flag per
 * item; the loader rebuilds both together and the adapter and confirm read them by the same index.
 * A pull to refresh reloads the list and resets the selection to the passed-in names.
 */
package com.syvavel.student.ui.mine.person;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvavel.student.R;
import com.syvavel.student.base.BaseActivity;
import com.syvavel.student.bean.InterestingBean;
import com.syvavel.student.bean.SuccessBean;
import com.syvavel.student.net.BaseResponse;
import com.syvavel.student.net.retrofit.ObserverService;
import com.syvavel.student.net.retrofit.ProcessingLoadUtils;
import com.syvavel.student.net.retrofit.RetrofitFactory;
import com.syvavel.student.net.retrofit.Scheduler;
import com.syvavel.student.utils.StringUtils;
import com.syvavel.student.utils.ToastUtils;
import com.syvavel.student.widget.recycler.BaseRecyclerAdapter;
import com.syvavel.student.widget.recycler.RecyclerViewHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 兴趣爱好
 */
public class InterestActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private BaseRecyclerAdapter<InterestingBean.InterestBean> adapter;
    /**
     * Items shown in the grid; the adapter keeps this same list object, so it is only cleared and
     * refilled.
     */
    private List<InterestingBean.InterestBean> list;
    /**
     * Selection flags, where index i belongs to list item i; bindView reads it at the adapter
     * position, so both lists must have the same size.
     */
    private List<Boolean> isSelectList;
    /**
     * Rebuilt on each confirm from the flagged items, in list order.
     */
    private List<String> chosenNames;
    private String interest;
    /**
     * Names from the "interest" extra, as StringUtils.stringToList returns them for the ","
     * separator; used on every load to preselect items.
     */
    private List<String> my_list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interest;
    }

    @Override
    protected void onEvent() {
        title.setText("兴趣");
        // Reloading rebuilds every flag from my_list, so toggles made since the last load are
        // lost.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
                refresh.finishRefresh();
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Read before initData runs, because the loader's callback compares item names against
        // my_list.
        interest = getIntent().getStringExtra("interest");
        my_list = StringUtils.stringToList(interest, ",");
        // The adapter and both lists must exist before initData, whose callback fills them.
        initAdapter();
        initData();
    }

    /**
     * The adapter reads the shared list and isSelectList fields, so the loader only has to refill
     * them and notify.
     */
    private void initAdapter() {
        list = new ArrayList<>();
        isSelectList = new ArrayList<>();
        adapter = new BaseRecyclerAdapter<>(this, list, R.layout.adapter_interest, new BaseRecyclerAdapter.OnBindViewListener<InterestingBean.InterestBean>() {
            @Override
            public void bindView(BaseRecyclerAdapter.ViewHolder holder, int position, InterestingBean.InterestBean bean) {
                RelativeLayout item = holder.getView(R.id.item);
                TextView txt = holder.getView(R.id.txt);
                ImageView selected = holder.getView(R.id.selected);
                txt.setText(bean.getName());
                // The tick image shows or hides according to the flag at the same index as the
                // item.
                if (isSelectList.get(position)) {
                    selected.setVisibility(View.VISIBLE);
                } else {
                    selected.setVisibility(View.GONE);
                }
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the flag at the clicked position is flipped; the other flags keep
                        // their values.
                        for (int i = 0; i < isSelectList.size(); i++) {
                            if (i == position) {
                                if (isSelectList.get(i)) {
                                    isSelectList.set(i, false);
                                } else {
                                    isSelectList.set(i, true);
                                }
                            }
                        }
                        // Redraws the whole grid, so the changed tick appears.
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
        // Three columns, with the spacing values passed to setSpaceGrid.
        RecyclerViewHelper helper = new RecyclerViewHelper(this, recycler);
        helper.setGridView(3, adapter);
        helper.setSpaceGrid(3, 12, true);
    }

    /**
     * Fetches the interest list; if the data or its list is null, the grid and flags stay as they
     * were.
     */
    private void initData() {
        RetrofitFactory.getInstance().API()
                .getInterestList("interest")
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<InterestingBean>(this) {
                    @Override
                    public void onSuccess(BaseResponse<InterestingBean> response) {
                        if (response.getData() != null) {
                            if (response.getData().getInterest() != null) {
                                // The flags are rebuilt to the new item count, all false, before
                                // list is refilled, so the two stay the same length.
                                isSelectList.clear();
                                for (int i = 0; i < response.getData().getInterest().size(); i++) {
                                    isSelectList.add(false);
                                }
                                list.clear();
                                list.addAll(response.getData().getInterest());
                                // An item is selected when its name equals any passed-in name:
                                // with my_list ["Music", "Chess"] and items Art, Music, Chess, the
                                // flags become false, true, true.
                                for (int i = 0; i < list.size(); i++) {
                                    for (int j = 0; j < my_list.size(); j++) {
                                        if (list.get(i).getName().equals(my_list.get(j))) {
                                            for (int k = 0; k < isSelectList.size(); k++) {
                                                isSelectList.set(i, true);
                                            }
                                        }
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.back, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.confirm:
                // Collects the names of the flagged items by index into list.
                chosenNames = new ArrayList<>();
                for (int i = 0; i < isSelectList.size(); i++) {
                    if (isSelectList.get(i)) chosenNames.add(list.get(i).getName());
                }
                // An empty selection shows a toast and sends nothing.
                if (chosenNames.size() == 0) {
                    ToastUtils.ToastShort("请至少选择一项");
                } else {
                    // The names are joined with ',' and sent in the sixth updateInfo argument; on
                    // success the screen closes without setting a result.
                    RetrofitFactory.getInstance().API()
                            .updateInfo(getString("userId"), getString("token"), "", "", "", StringUtils.listToString(chosenNames, ','), "", "", "", "", "")
                            .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                            .compose(Scheduler.switcher())
                            .compose(bindToLifecycle())
                            .subscribe(new ObserverService<SuccessBean>(this) {
                                @Override
                                public void onSuccess(BaseResponse<SuccessBean> response) {
                                    ToastUtils.ToastSuccess(response.getMsg());
                                    finish();
                                }
                            });
                }
                break;
        }
    }
}
