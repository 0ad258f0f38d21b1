/*
 * A PopupWindow that lists the given classes in a vertical list, one name per row. The constructor
 * inflates the content, sets it as the window's content and builds the adapter at once. Tapping a
 * row dismisses the popup and starts CourseActivity with that class's id under the extra key "Id".
 */
package com.syvavel.student.widget;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvavel.student.R;
import com.syvavel.student.bean.HomeDataBean;
import com.syvavel.student.ui.home.course.CourseActivity;
import com.syvavel.student.widget.recycler.BaseRecyclerAdapter;
import com.syvavel.student.widget.recycler.RecyclerViewHelper;

import java.util.List;

/***
 * 直播分类popwindow
 */
public class LiveCategoryPop extends PopupWindow {
    private BaseRecyclerAdapter<HomeDataBean.ClassListBean> classificationAdapter;
    private RecyclerView recycler;
    /**
     * Kept as given and passed straight to the adapter.
     */
    private List<HomeDataBean.ClassListBean> classificationList;
    private Context context;
    /**
     * Lists the classes; tapping one opens its courses.
     */
    public LiveCategoryPop(Context context, List<HomeDataBean.ClassListBean> classificationList) {
        super(context);
        this.context = context;
        this.classificationList=classificationList ;
        // Inflated with no parent, so the layout is attached only through setContentView below.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_live_category, null);
        recycler = view.findViewById(R.id.recycler);
        setContentView(view);
        initClassificationAdapter();


    }

    /**
     * Each row shows the class name and binds its own click handler to the class id of that row.
     */
    private void initClassificationAdapter() {

        classificationAdapter = new BaseRecyclerAdapter<>(context, classificationList, R.layout.adapter_course_type,
                new BaseRecyclerAdapter.OnBindViewListener<HomeDataBean.ClassListBean>() {
                    @Override
                    public void bindView(BaseRecyclerAdapter.ViewHolder viewHolder, int position, HomeDataBean.ClassListBean bean) {

                        LinearLayout item = viewHolder.getView(R.id.item);

                        TextView name = viewHolder.getView(R.id.name );

                        name.setText(bean.getName());

                        item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The popup is dismissed before the next screen starts, so it does
                                // not stay open on return.
                                dismiss();
                                Intent intent = new Intent(context, CourseActivity.class);
                                // CourseActivity reads the class id from this key.
                                intent.putExtra("Id", bean.getId());
                                context.startActivity(intent);
                            }
                        });


                    }
                });

        RecyclerViewHelper recyclerViewHelper = new RecyclerViewHelper(context, recycler);

        // A vertical list, with spacing set through the grid helper below.
        recyclerViewHelper.setListViewForVertical(classificationAdapter);

        recyclerViewHelper.setSpaceGrid(4, 8, true);
    }

}
