/*
 * Binds search results into two row layouts: a teacher row (avatar with an optional coloured
 * border, name and star rating) and a course row (cover, teacher name, price, buyer count and
 * class size). getItemViewType picks the type for each element, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder casts the holder to the matching class, so the three must
 * stay in step. Row taps go to the OnItemClickListener given to setOnItemClickListener, together
 * with the position and the type constant. That listener must be set before any row is tapped.
 */
package com.syvavel.student.widget.recycler;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.syvavel.student.R;
import com.syvavel.student.bean.SearchBean;
import com.syvavel.student.utils.DisplayUtils;
import com.syvavel.student.utils.ImageLoader;
import com.syvavel.student.widget.CircleImageView;

import java.util.List;

/**
 * Search result adapter with two row types chosen by each item's type field: "1" uses teacherLayoutId,
 * anything else uses courseLayoutId.
 */
public class SearchAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These values are returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int VIEW_TYPE_TEACHER = 1;
    private static final int VIEW_TYPE_COURSE = 2;
    private Context context;
    private List<SearchBean.ListBean> list;
    private LayoutInflater inflater;
    private int teacherLayoutId;
    private int courseLayoutId;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    /**
     * Elements must be SearchBean.ListBean: the raw List is assigned unchecked, so any other
     * element class fails with ClassCastException when a row reads it.
     */
    public SearchAdapter(Context context, List list, int teacherLayoutId,int courseLayoutId) {
        this.context=context;
        this.list=list;
        this.teacherLayoutId=teacherLayoutId;
        this.courseLayoutId=courseLayoutId;
        inflater=LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_TEACHER:
                return new TeacherViewHolder(inflater.inflate(teacherLayoutId, parent, false));
            case VIEW_TYPE_COURSE:
                return new CourseViewHolder(inflater.inflate(courseLayoutId, parent, false));
        }
        // Reached only for a view type other than the two constants, and getItemViewType returns
        // no other value.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // With a null or empty list getItemCount is 0, so this guard only skips binding.
        if (list!=null && list.size()>0){
            int type = getItemViewType(position);
            switch (type) {
                case VIEW_TYPE_TEACHER:
                    ImageLoader.loadImage(context,list.get(position).getVia(),((TeacherViewHolder) holder).img);
                    // An empty color string draws no border; a non-empty one must be a format
                    // Color.parseColor accepts.
                    if (!list.get(position).getColor().equals("")){
                        ((TeacherViewHolder) holder).img.setBorderColor(Color.parseColor(list.get(position).getColor()));
                        ((TeacherViewHolder) holder).img.setBorderWidth(DisplayUtils.dip2px(context,2));
                    } else {
                        ((TeacherViewHolder) holder).img.setBorderWidth(0);
                    }
                    ((TeacherViewHolder) holder).name.setText(list.get(position).getName());
                    // The score arrives as a string, and a non-integer value throws
                    // NumberFormatException here.
                    int score = Integer.parseInt(list.get(position).getScore());
                    // Halved to five stars: 7 gives rating 3.5.
                    ((TeacherViewHolder) holder).star.setRating(score / 2f);
                    ((TeacherViewHolder) holder).item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reports the position captured at bind time; a tap throws
                            // NullPointerException if no listener has been set.
                            onItemClickListener.onClick(position,VIEW_TYPE_TEACHER);
                        }
                    });
                    break;
                case VIEW_TYPE_COURSE:
                    // Course rows show the cover, teacher name, a price prefixed with a yuan sign,
                    // a buyer count, and the class size as "1v" plus population (population 3
                    // shows 1v3).
                    ImageLoader.loadImage(context,list.get(position).getCover(),((CourseViewHolder) holder).cover);
                    ((CourseViewHolder) holder).teachername.setText(list.get(position).getTeachername());
                    ((CourseViewHolder) holder).price.setText("¥ "+list.get(position).getPrice());
                    ((CourseViewHolder) holder).count.setText("已有"+list.get(position).getCount()+"人买过");
                    ((CourseViewHolder) holder).population.setText("1v"+list.get(position).getPopulation());
                    ((CourseViewHolder) holder).item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClickListener.onClick(position,VIEW_TYPE_COURSE);
                        }
                    });
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }

    // 提供两种类型viewHolder
    @Override
    public int getItemViewType(int position) {
        // Only a type equal to "1" makes a teacher row, and every other value makes a course row;
        // a null type throws NullPointerException.
        if (list.get(position).getType().equals("1")){
            return VIEW_TYPE_TEACHER;
        }else {
            return VIEW_TYPE_COURSE;
        }
    }

    /**
     * Views are looked up once per holder, and any id missing from the course layout leaves its
     * field null, so binding fails on it.
     */
    public static class CourseViewHolder extends RecyclerView.ViewHolder {
        private ImageView cover;
        private TextView price;
        private TextView teachername;
        private TextView population;
        private TextView count;
        private ConstraintLayout item;
        public CourseViewHolder(@NonNull View itemView) {
            super(itemView);
            item=itemView.findViewById(R.id.item);
            teachername=itemView.findViewById(R.id.teachername);
            cover=itemView.findViewById(R.id.cover);
            price=itemView.findViewById(R.id.price);
            population=itemView.findViewById(R.id.population);
            count=itemView.findViewById(R.id.count);
        }
    }

    /**
     * The img id in the teacher layout must be a CircleImageView, or the assignment fails with
     * ClassCastException.
     */
    public static class TeacherViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView img;
        private TextView name;
        private RatingBar star;
        private ConstraintLayout item;

        public TeacherViewHolder(View view ) {
            super(view);
            item=view.findViewById(R.id.item);
            img=view.findViewById(R.id.img);
            name=view.findViewById(R.id.name);
            star=view.findViewById(R.id.star);
        }
    }
    /**
     * type is VIEW_TYPE_TEACHER or VIEW_TYPE_COURSE, so the receiver can tell which kind of row
     * was tapped without reading the element.
     */
    public interface OnItemClickListener{
        void onClick(int position,int type);
    }

}
