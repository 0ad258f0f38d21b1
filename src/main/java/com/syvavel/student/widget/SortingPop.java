/*
 * Attached dropdown offering three sort choices for a list. Tapping one dismisses the popup and
 * writes a keyword code and the tapped label into the SortingBean the popup holds. It then posts
 * that bean on the default EventBus, so subscribers get both the code to sort by and the text to
 * show.
 */
package com.syvavel.student.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.syvavel.student.R;
import com.syvavel.student.bean.SortingBean;
import com.lxj.xpopup.core.AttachPopupView;

import org.greenrobot.eventbus.EventBus;

/**
        * 列表排序选择
        */
public class SortingPop extends AttachPopupView {

    /**
     * One instance serves every tap, so each post carries the same object with its fields
     * overwritten, and a subscriber that keeps the reference sees later choices.
     */
    private SortingBean sortingBean = new SortingBean();

    public SortingPop(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView comprehensive_sequencing = findViewById(R.id.comprehensive_sequencing);
        TextView price_sequencing = findViewById(R.id.price_sequencing);
        TextView sales_sequencing = findViewById(R.id.sales_sequencing);
        comprehensive_sequencing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Codes are "0" for the comprehensive option, "1" for price and "2" for sales, and
                // the label is read from the TextView, so it follows the layout's text.
                sortingBean.setKeyword("0");
                sortingBean.setTxt(comprehensive_sequencing.getText().toString());
                EventBus.getDefault().post(sortingBean);
            }
        });
        price_sequencing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                sortingBean.setKeyword("1");
                sortingBean.setTxt(price_sequencing.getText().toString());
                EventBus.getDefault().post(sortingBean);
            }
        });
        sales_sequencing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                sortingBean.setKeyword("2");
                sortingBean.setTxt(sales_sequencing.getText().toString());
                EventBus.getDefault().post(sortingBean);

            }
        });
    }

    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected int getMaxHeight() {
        return super.getMaxHeight();
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_sorting;
    }
}
