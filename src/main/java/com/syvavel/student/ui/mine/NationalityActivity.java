/*
 * Lets the user pick a nationality from a list fetched from the server and hands the choice back
 * to the screen that launched this one. init builds the adapter and fetches the list once; there
 * is no paging or refresh. Tapping a row puts that entry's id and name into the result intent,
 * sets RESULT_OK and finishes.
 */
package com.syvavel.student.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvavel.student.R;
import com.syvavel.student.base.BaseActivity;
import com.syvavel.student.bean.NationalityBean;
import com.syvavel.student.net.BaseResponse;
import com.syvavel.student.net.retrofit.ObserverService;
import com.syvavel.student.net.retrofit.ProcessingLoadUtils;
import com.syvavel.student.net.retrofit.RetrofitFactory;
import com.syvavel.student.net.retrofit.Scheduler;
import com.syvavel.student.widget.recycler.BaseRecyclerAdapter;
import com.syvavel.student.widget.recycler.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class NationalityActivity extends BaseActivity{
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private BaseRecyclerAdapter<NationalityBean.InfoBean> adapter;
    /**
     * Handed to the adapter in initAdapter and filled in place when the response arrives.
     */
    private List<NationalityBean.InfoBean> list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nationality;
    }

    @Override
    protected void onEvent() {
        title.setText("选择国籍");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initAdapter();
        // The request sends the values returned by the inherited getString for "userId" and
        // "token".
        getNationalityList();
    }

    private void initAdapter() {
        list = new ArrayList<>();
        adapter = new BaseRecyclerAdapter<NationalityBean.InfoBean>(this, list, R.layout.adapter_nationality, new BaseRecyclerAdapter.OnBindViewListener<NationalityBean.InfoBean>() {
            @Override
            public void bindView(BaseRecyclerAdapter.ViewHolder holder, int position, NationalityBean.InfoBean entity) {
                TextView txt = holder.getView(R.id.txt);
                txt.setText(entity.getName());
                txt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The result reuses the launching intent, so the caller gets back any
                        // extras it sent plus "id" and "name".
                        Intent data = getIntent();
                        data.putExtra("id",entity.getId());
                        data.putExtra("name",entity.getName());
                        // setResult has to run before finish for the caller to receive the choice.
                        setResult(Activity.RESULT_OK,data);
                        finish();
                    }
                });
            }
        });
        RecyclerViewHelper helper = new RecyclerViewHelper(this, recycler);
        helper.setListViewForVertical(adapter);
        helper.setSpaceList(0,0,1,1);
    }

    private void getNationalityList() {
        RetrofitFactory
                .getInstance()
                .API()
                .getNationalityList(getString("userId"),getString("token"))
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<NationalityBean>(this) {
                    @Override
                    public void onSuccess(BaseResponse<NationalityBean> response) {
                        // A null data object or info list leaves the list unchanged, which on this
                        // single load means an empty screen.
                        if (response.getData()!=null){
                            if (response.getData().getInfo()!=null){
                                list.clear();
                                list.addAll(response.getData().getInfo());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        // Closing here without calling setResult gives the caller RESULT_CANCELED and no data.
        finish();
    }
}
