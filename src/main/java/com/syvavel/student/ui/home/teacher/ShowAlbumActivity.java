/*
 * Shows a teacher's photo album as a four-column grid of images and opens a full-screen preview at
 * the tapped photo. onEvent sets the title, reads the album list from the intent extras under
 * "list", builds a parallel list of image URLs and then calls initAlbumAdapter. The adapter loads
 * each entry's image and hands the URL list and the tapped position to ImagePreview. The back
 * button closes the activity.
 */
package com.syvavel.student.ui.home.teacher;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.syvavel.student.R;
import com.syvavel.student.base.BaseActivity;
import com.syvavel.student.bean.TeacherInformationBean;
import com.syvavel.student.utils.ImageLoader;
import com.syvavel.student.widget.recycler.BaseRecyclerAdapter;
import com.syvavel.student.widget.recycler.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示相册
 */
public class ShowAlbumActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * 相册集合
     */
    private List<TeacherInformationBean.PhotoAlbumBean> albumList;
    /**
     * Holds each album entry's img value in the same order as albumList, so an adapter position is
     * also an index into this list.
     */
    private List<String> albumShowList;
    //相册适配器
    private BaseRecyclerAdapter<TeacherInformationBean.PhotoAlbumBean> albumAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_album;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void onEvent() {
        title.setText("相册");
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // Unchecked cast: the extra must be a serializable List of PhotoAlbumBean, otherwise a
            // ClassCastException is thrown here.
            albumList = (List<TeacherInformationBean.PhotoAlbumBean>) b.getSerializable("list");
            albumShowList = new ArrayList<>();
            for (int i = 0; i < albumList.size(); i++) {
                albumShowList.add(albumList.get(i).getImg());
            }
        }
        // Runs even when there are no extras; albumList and albumShowList are then still null when
        // handed on.
        initAlbumAdapter();
    }

    /**
     * 相册适配器
     */
    private void initAlbumAdapter() {
        albumAdapter = new BaseRecyclerAdapter<>(activity, albumList, R.layout.adapter_image, new BaseRecyclerAdapter.OnBindViewListener<TeacherInformationBean.PhotoAlbumBean>() {
            @Override
            public void bindView(BaseRecyclerAdapter.ViewHolder holder, int position, TeacherInformationBean.PhotoAlbumBean bean) {
                ImageView imageView = holder.getView(R.id.img);
                ImageLoader.loadImage(activity, bean.getImg(), imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The preview gets the whole URL list and starts at the tapped position,
                        // so tapping the third cell opens index 2 and the user can swipe to the
                        // others.
                        ImagePreview.getInstance()
                                .setImageList(albumShowList)
                                .setContext(activity)
                                .setIndex(position)
                                .setShowDownButton(false)
                                .start();
                    }
                });
            }
        });
        RecyclerViewHelper helper = new RecyclerViewHelper(activity, recycler);
        // Four images per row, matching the four columns passed to the spacing call below.
        helper.setGridView(4, albumAdapter);
        helper.setSpaceGrid(4, 8, true);
    }

    /**
     * Bound to the view with id back by the binding class.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
