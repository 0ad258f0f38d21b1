/*
 * Shows the given coupons in a two-column grid inside a bottom popup and lets the user pick one.
 * Selection lives in isClicks, a Boolean list that runs parallel to the coupon list by index.
 * Tapping a coupon clears every flag, sets its own and rebinds the grid so only that card shows
 * the checked background. The commit button reports the selected index to the registered listener
 * and does not dismiss the popup.
 */
package com.syvavel.student.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvavel.student.R;
import com.syvavel.student.base.BaseActivity;
import com.syvavel.student.bean.CouponBean;
import com.syvavel.student.ui.home.course.MyClickPositionListener;
import com.syvavel.student.widget.recycler.BaseRecyclerAdapter;
import com.syvavel.student.widget.recycler.RecyclerViewHelper;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class CouponPop extends BottomPopupView {

    private BaseActivity activity;
    /**
     * Held as given; positions in it match the indexes in isClicks and those reported to the
     * listener.
     */
    private List<CouponBean.ListBean> couponBeanList;
    private BaseRecyclerAdapter<CouponBean.ListBean> couponAdapter;
    /**
     * One flag per coupon; the item click handler keeps at most one of them true.
     */
    private List<Boolean> isClicks;
    private MyClickPositionListener myClickPositionListener;

    /**
     * Has to be called before commit is tapped, since the commit click calls the listener with no
     * null check.
     */
    public void setMyClickPositionListener(MyClickPositionListener myClickPositionListener) {
        this.myClickPositionListener = myClickPositionListener;
    }

    public CouponPop(@NonNull Context context, List<CouponBean.ListBean> list) {
        super(context);
        // The cast throws ClassCastException unless the context is a BaseActivity.
        activity = (BaseActivity) context;
        couponBeanList = list;

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_coupon;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initAdapter();
    }


    private void initAdapter() {
        RecyclerView recycler = findViewById(R.id.recycler);
        TextView commit = findViewById(R.id.coupon_commit);

        // Because at most one flag is true, the listener fires once with that index, or not at all
        // when nothing was picked.
        commit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < isClicks.size(); i++) {
                    if (isClicks.get(i)) {
                        myClickPositionListener.position(i);
                    }
                }
            }
        });
        // Built before the adapter binds any row, so each position has a flag; it takes the list's
        // size at creation only.
        isClicks = new ArrayList<>();
        for (int i = 0; i < couponBeanList.size(); i++) {

            isClicks.add(false);
        }
        couponAdapter = new BaseRecyclerAdapter<>(activity, couponBeanList, R.layout.pop_adapter_coupon,
                new BaseRecyclerAdapter.OnBindViewListener<CouponBean.ListBean>() {
                    @Override
                    public void bindView(BaseRecyclerAdapter.ViewHolder viewHolder, final int position, CouponBean.ListBean listBean) {

                        TextView expirationDate = viewHolder.getView(R.id.expiration_date);
                        TextView couponPrice = viewHolder.getView(R.id.coupon_price);
                        LinearLayout item = viewHolder.getView(R.id.item);

                        couponPrice.setText(listBean.getPrice());
                        expirationDate.setText(listBean.getEndtime());
                        // The background shows the stored flag, so a reused row view gets its
                        // state reset on every bind.
                        if (isClicks.get(position)) {

                            item.setBackgroundResource(R.drawable.drawable_coupon_check);
                        } else {

                            item.setBackgroundResource(R.drawable.drawable_coupon_uncheck);
                        }


                        item.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // For example, tapping position 2 of four coupons leaves the flags
                                // as false, false, true, false.
                                for (int i = 0; i < isClicks.size(); i++) {
                                    isClicks.set(i, false);
                                }
                                isClicks.set(position, true);

                                // Rebinds every row so the card selected before loses its checked
                                // background.
                                couponAdapter.notifyDataSetChanged();
                            }
                        });


                    }
                });

        RecyclerViewHelper recyclerViewHelper = new RecyclerViewHelper(activity, recycler);

        // Lays the coupons out in two columns.
        recyclerViewHelper.setGridView(2, couponAdapter);

        recyclerViewHelper.setSpaceGrid(2, 15, false);

    }


}
