// Stand-in for BigImageViewPager (cc.shinichi.library): shows a list of images full screen, one a page, in a
// Dialog with a ViewPager; a tap closes it.
package cc.shinichi.library;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.List;

public class ImagePreview {

    private static final ImagePreview INSTANCE = new ImagePreview();

    private List<String> imageList;
    private Context context;
    private int index;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    /**
     * Image addresses, as Glide loads them.
     */
    public ImagePreview setImageList(List<String> imageList) {
        this.imageList = imageList;
        return this;
    }

    /**
     * The activity to show the images in.
     */
    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * The image shown first.
     */
    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    /**
     * Kept for the callers; the preview here offers no download.
     */
    public ImagePreview setShowDownButton(boolean showDownButton) {
        return this;
    }

    /**
     * Shows the images in a full-screen Dialog over the given context, whereas the library's start
     * opens its own preview activity.
     */
    public void start() {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final List<String> images = imageList;
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                Glide.with(container.getContext()).load(images.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(index);
        dialog.setContentView(pager);
        dialog.show();
    }
}
