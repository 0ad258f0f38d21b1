/*
 * Shows one post passed in the launching intent's extras (author, text, images, like and comment
 * counts) and lists its comments and likes as two paged lists under one pull-to-load-more layout.
 * init reads the post into bean first, then builds each list's adapter before fetching that list's
 * first page, because the fetch callbacks fill the lists the adapters wrap. The flag field records
 * which list is visible and sends load-more to commentLoadMore or likeLoadMore. Each page response
 * carries a total page count that decides whether another load is allowed. Delete, follow and like
 * open the login screen instead when userId or token is empty.
 */
package com.syvavel.student.ui.information;

import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvavel.student.R;
import com.syvavel.student.base.BaseActivity;
import com.syvavel.student.bean.DynamicCommentBean;
import com.syvavel.student.bean.InformationBean;
import com.syvavel.student.bean.SuccessBean;
import com.syvavel.student.net.BaseResponse;
import com.syvavel.student.net.retrofit.ObserverService;
import com.syvavel.student.net.retrofit.ProcessingLoadUtils;
import com.syvavel.student.net.retrofit.RetrofitFactory;
import com.syvavel.student.net.retrofit.Scheduler;
import com.syvavel.student.ui.login.LoginActivity;
import com.syvavel.student.utils.ImageLoader;
import com.syvavel.student.utils.ToastUtils;
import com.syvavel.student.widget.CircleImageView;
import com.syvavel.student.widget.recycler.BaseRecyclerAdapter;
import com.syvavel.student.widget.recycler.RecyclerViewHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen whose view fields and click listeners are set by DynamicDetailsActivity_ViewBinding; that
 * class's unbind clears every bound field again.
 */
public class DynamicDetailsActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.head)
    CircleImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.attention)
    TextView attention;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.img_recycler)
    RecyclerView imgRecycler;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.like_count)
    TextView likeCount;
    @BindView(R.id.like_count_txt)
    TextView likeCountTxt;
    @BindView(R.id.comments_count)
    TextView commentsCount;
    @BindView(R.id.comment_recycler)
    RecyclerView commentRecycler;
    @BindView(R.id.like_recycler)
    RecyclerView likeRecycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.comment_content)
    EditText commentContent;
    /**
     * Post being shown, read from the extras under "bean" in initView; every request uses its id,
     * so the list and action methods need it to be non-null.
     */
    private InformationBean.ListBean bean;
    private BaseRecyclerAdapter<String> imgAdapter;
    /**
     * Owned by imgAdapter and filled in place, so the adapter sees new items after
     * notifyDataSetChanged.
     */
    private List<String> imgList;

    /**
     * Owned by commentAdapter; initCommentData replaces its contents and commentLoadMore appends
     * to them.
     */
    private List<DynamicCommentBean.ListBean> commentList;
    private BaseRecyclerAdapter<DynamicCommentBean.ListBean> commentAdapter;
    /**
     * 1-based page number, reset to 1 by initCommentData and advanced before each load-more
     * request.
     */
    private int commentPage;//评论当前页
    private int commentTotalPage;//评论总页数
    private List<DynamicCommentBean.ListBean> likeList;
    private int likePage;//点赞当前页
    private int likeTotalPage;//点赞总页数
    private BaseRecyclerAdapter<DynamicCommentBean.ListBean> likeAdapter;

    //0 评论 1 点赞
    private String flag = "0";

    //    评论
    private boolean isCommentLoadMore = false;
    //    点赞
    private boolean isLikeLoadMore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_details;
    }

    @Override
    protected void onEvent() {
        title.setText(R.string.dynamic_details);
        // Load-more goes to whichever list flag marks as visible; finishLoadMore is called
        // straight away in both branches, so the spinner stops before the page request returns and
        // the callback updates paging later.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                switch (flag) {
                    case "0"://评论
                        if (isCommentLoadMore) {
                            commentLoadMore();
                            refresh.finishLoadMore();
                        } else {
                            // Once the last known page has been reached, only a toast is shown and
                            // no request is sent.
                            ToastUtils.ToastInfo("已经到底了");
                            refresh.finishLoadMore();
                        }
                        break;
                    case "1"://点赞
                        if (isLikeLoadMore) {
                            likeLoadMore();
                            refresh.finishLoadMore();
                        } else {
                            ToastUtils.ToastInfo("已经到底了");
                            refresh.finishLoadMore();
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Order matters: initView sets bean, and initCommentData and initLikeData read
        // bean.getId(); each adapter is created before its data call because the callback fills
        // that adapter's list.
        initView();
        initCommentAdapter();
        initCommentData();

        initLikeAdapter();
        initLikeData();
    }

    @OnClick({R.id.back, R.id.head, R.id.attention, R.id.like, R.id.like_count_txt, R.id.comments_count, R.id.release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.head:
                break;
            case R.id.attention:
                // The same button deletes the post when its writer is the stored userId and
                // follows the writer otherwise, matching the label that initView chose.
                if (bean.getWriterId().equals(getString("userId"))) {
                    delDynamic(bean.getId());
                } else {
                    followUser(bean.getWriterId());
                }
                break;
//            点赞
            case R.id.like:
                like(bean.getId());
                break;
//            评论
            case R.id.comments_count:
                // Switching tabs only swaps colours, visibility and flag; neither list is
                // reloaded, and load-more then acts on the newly shown list.
                commentsCount.setTextColor(getResources().getColor(R.color.colorPrimary));
                likeCountTxt.setTextColor(getResources().getColor(R.color.textBlack));
                flag = "0";
                commentRecycler.setVisibility(View.VISIBLE);
                likeRecycler.setVisibility(View.GONE);
                break;
//            点赞列表
            case R.id.like_count_txt:
                likeCountTxt.setTextColor(getResources().getColor(R.color.colorPrimary));
                commentsCount.setTextColor(getResources().getColor(R.color.textBlack));
                flag = "1";
                likeRecycler.setVisibility(View.VISIBLE);
                commentRecycler.setVisibility(View.GONE);
                break;
//            发表评论
            case R.id.release:
                releaseComment();
                break;
        }
    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If the extras or the bean are missing, nothing is filled in and bean stays null.
            bean = (InformationBean.ListBean) bundle.getSerializable("bean");
            if (bean != null) {
                ImageLoader.loadImage(this, bean.getVia(), head);
                name.setText(bean.getWriter());
                content.setText(bean.getContent());
                time.setText(bean.getTime());
                likeCount.setText(bean.getLikecount());
                likeCountTxt.setText("赞" + bean.getLikecount());
                commentsCount.setText("评论" + bean.getRemarkcount());
                // The button label depends on ownership first and on follow state second: an own
                // post gets the delete text, and another writer gets the follow or followed text
                // depending on whether isfollow is "0".
                if (getString("userId").equals(bean.getWriterId())) {
                    attention.setText("删除");
                } else {
                    if ("0".equals(bean.getIsfollow())) {
                        attention.setText("关注");
                    } else {
                        attention.setText("已关注");
                    }
                }
                // The image adapter is built only when a bean was read. Its list is cleared and
                // refilled from the bean's image URLs.
                initImgAdapter();
                imgList.clear();
                imgList.addAll(bean.getImgs());
                imgAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initImgAdapter() {
        imgList = new ArrayList<>();
        imgAdapter = new BaseRecyclerAdapter<>(this,
                imgList,
                R.layout.adapter_image,
                new BaseRecyclerAdapter.OnBindViewListener<String>() {
                    @Override
                    public void bindView(BaseRecyclerAdapter.ViewHolder holder, int position, String item) {
                        ImageView img = holder.getView(R.id.img);
                        ImageLoader.loadImage(activity, item, img);
                    }
                });
        RecyclerViewHelper viewHelper = new RecyclerViewHelper(this, imgRecycler);
        // Images are laid out as a grid with three per row, so seven images take three rows.
        viewHelper.setGridView(3, imgAdapter);
        viewHelper.setSpaceGrid(3, 8, true);
    }

//    评论

    /**
     * 评论列表适配器
     */
    private void initCommentAdapter() {
        // Comment rows bind avatar, name, content and time from each DynamicCommentBean.ListBean.
        commentList = new ArrayList<>();
        commentAdapter = new BaseRecyclerAdapter<>(this,
                commentList,
                R.layout.adapter_comments,
                new BaseRecyclerAdapter.OnBindViewListener<DynamicCommentBean.ListBean>() {
                    @Override
                    public void bindView(BaseRecyclerAdapter.ViewHolder holder, int position, DynamicCommentBean.ListBean item) {
                        CircleImageView head = holder.getView(R.id.head);
                        TextView name = holder.getView(R.id.name);
                        TextView content = holder.getView(R.id.content);
                        TextView time = holder.getView(R.id.time);

                        ImageLoader.loadImage(activity, item.getVia(), head);
                        name.setText(item.getName());
                        content.setText(item.getContent());
                        time.setText(item.getTime());
                    }
                });
        RecyclerViewHelper viewHelper = new RecyclerViewHelper(this, commentRecycler);
        viewHelper.setListViewForVertical(commentAdapter);
        viewHelper.setSpaceList(0, 0, 1, 1);
    }

    /**
     * 获取评论列表
     */
    private void initCommentData() {
        // Always restarts at page 1 and replaces the whole list, so it serves both the first load
        // and the reload after a comment is posted.
        commentPage = 1;
        RetrofitFactory.getInstance()
                .API()
                .getDynamicCommentList(bean.getId(), commentPage)
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(this.bindToLifecycle())
                .subscribe(new ObserverService<DynamicCommentBean>(this) {
                    @Override
                    public void onSuccess(BaseResponse<DynamicCommentBean> info) {
                        if (info.getData() != null &&
                                info.getData().getList() != null) {
                            // The tab label takes the server's total comment count and replaces
                            // the count first shown from the bean.
                            commentsCount.setText("评论" + info.getData().getTotalNumber());
                            // totalPage arrives as a string; Integer.parseInt throws
                            // NumberFormatException if it is not numeric. With page 1 and "3",
                            // more loading stays allowed; with "1" it stops.
                            commentTotalPage = Integer.parseInt(info.getData().getTotalPage());
                            if (commentPage >= commentTotalPage) {
                                isCommentLoadMore = false;
                            } else {
                                isCommentLoadMore = true;
                            }
                            commentList.clear();
                            commentList.addAll(info.getData().getList());
                            commentAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 评论加载更多
     */
    private void commentLoadMore() {
        // The page number is advanced before the request goes out, so the callback compares the
        // new page against the total.
        commentPage++;
        RetrofitFactory.getInstance()
                .API()
                .getDynamicCommentList(bean.getId(), commentPage)
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(this.bindToLifecycle())
                .subscribe(new ObserverService<DynamicCommentBean>(this) {
                    @Override
                    public void onSuccess(BaseResponse<DynamicCommentBean> info) {
                        if (info.getData() != null &&
                                info.getData().getList() != null) {
                            commentTotalPage = Integer.parseInt(info.getData().getTotalPage());
                            // Paging ends once the page reaches or passes the total: page 3 of 3
                            // disables further loads, and page 2 of 3 keeps them on.
                            if (commentPage >= commentTotalPage) {
                                isCommentLoadMore = false;
                            } else {
                                isCommentLoadMore = true;
                            }
                            // Appends instead of clearing, so earlier pages stay in the list.
                            commentList.addAll(info.getData().getList());
                            commentAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onUnsuccessful() {
                        commentPage -= 1;
                    }
                });
    }

//    点赞

    /**
     * 点赞列表适配器
     */
    private void initLikeAdapter() {
        // Like rows reuse DynamicCommentBean.ListBean but bind only the avatar and name.
        likeList = new ArrayList<>();
        likeAdapter = new BaseRecyclerAdapter<>(this,
                likeList,
                R.layout.adapter_like,
                new BaseRecyclerAdapter.OnBindViewListener<DynamicCommentBean.ListBean>() {
                    @Override
                    public void bindView(BaseRecyclerAdapter.ViewHolder holder, int position, DynamicCommentBean.ListBean item) {
                        CircleImageView head = holder.getView(R.id.head);
                        TextView name = holder.getView(R.id.name);

                        ImageLoader.loadImage(activity, item.getVia(), head);
                        name.setText(item.getName());
                    }
                });
        RecyclerViewHelper viewHelper = new RecyclerViewHelper(this, likeRecycler);
        viewHelper.setListViewForVertical(likeAdapter);
        viewHelper.setSpaceList(0, 0, 1, 1);
    }

    private void initLikeData() {
        // Mirrors initCommentData with page reset to 1 and the list replaced, but it does not
        // update the like tab label, which keeps the bean's count.
        likePage = 1;
        RetrofitFactory.getInstance()
                .API()
                .getDynamicLikeList(bean.getId(), likePage)
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(this.bindToLifecycle())
                .subscribe(new ObserverService<DynamicCommentBean>(this) {
                    @Override
                    public void onSuccess(BaseResponse<DynamicCommentBean> info) {
                        if (info.getData() != null &&
                                info.getData().getList() != null) {
                            likeTotalPage = Integer.parseInt(info.getData().getTotalPage());
                            if (likePage >= likeTotalPage) {
                                isLikeLoadMore = false;
                            } else {
                                isLikeLoadMore = true;
                            }
                            likeList.clear();
                            likeList.addAll(info.getData().getList());
                            likeAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 点赞加载更多
     */
    private void likeLoadMore() {
        // Same flow as commentLoadMore: the page advances first, then the result is appended and
        // likeTotalPage decides whether more loads stay allowed.
        likePage++;
        RetrofitFactory.getInstance()
                .API()
                .getDynamicLikeList(bean.getId(), likePage)
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(this.bindToLifecycle())
                .subscribe(new ObserverService<DynamicCommentBean>(this) {
                    @Override
                    public void onSuccess(BaseResponse<DynamicCommentBean> info) {
                        if (info.getData() != null &&
                                info.getData().getList() != null) {
                            likeTotalPage = Integer.parseInt(info.getData().getTotalPage());
                            if (likePage >= likeTotalPage) {
                                isLikeLoadMore = false;
                            } else {
                                isLikeLoadMore = true;
                            }
                            likeList.addAll(info.getData().getList());
                            likeAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onUnsuccessful() {
                        likePage -= 1;
                    }
                });
    }

    /**
     * 发表评论
     */
    private void releaseComment() {
        // Only an exactly empty string is rejected, so whitespace-only text is still sent.
        if ("".equals(commentContent.getText().toString())) {
            ToastUtils.ToastInfo("请输入评论内容");
            return;
        }

        // The text is sent as Base64 of its bytes in the platform default charset; Base64.DEFAULT
        // also inserts line breaks into long output.
        String base64 = Base64.encodeToString(commentContent.getText().toString().getBytes(), Base64.DEFAULT);

        RetrofitFactory.getInstance()
                .API()
                .releaseComment(bean.getId(), base64)
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(this.bindToLifecycle())
                .subscribe(new ObserverService<SuccessBean>(this) {
                    @Override
                    public void onSuccess(BaseResponse<SuccessBean> info) {
                        // After success the input is cleared and the comment list is reloaded from
                        // page 1, which also refreshes the comment count label.
                        ToastUtils.ToastSuccess(info.getMsg());
                        commentContent.setText("");
                        initCommentData();
                    }
                });
    }

    /**
     * 删除动态
     */
    private void delDynamic(String dynamicId) {
        // Without a stored userId or token the login screen opens and no request is sent.
        if (isEmpty("userId")) {
            startActivity(LoginActivity.class);
        } else if (isEmpty("token")) {
            startActivity(LoginActivity.class);
        } else {
            RetrofitFactory.getInstance()
                    .API()
                    .delDynamic("deleDynamic", dynamicId)
                    .compose(ProcessingLoadUtils.applyLoadingInActivity(activity))
                    .compose(Scheduler.switcher())
                    .compose(bindToLifecycle())
                    .subscribe(new ObserverService<SuccessBean>(activity) {
                        @Override
                        public void onSuccess(BaseResponse<SuccessBean> info) {
                            ToastUtils.ToastSuccess(info.getMsg());
                            // The post no longer exists after deletion, so the screen closes.
                            finish();//处理完成后返回上一界面
                        }
                    });
        }
    }

    /**
     * 关注用户
     */
    private void followUser(String userId) {
        // Same login check as delDynamic before following.
        if (isEmpty("userId")) {
            startActivity(LoginActivity.class);
        } else if (isEmpty("token")) {
            startActivity(LoginActivity.class);
        } else {
            RetrofitFactory.getInstance()
                    .API()
                    .followuser("followUser", userId)
                    .compose(ProcessingLoadUtils.applyLoadingInActivity(activity))
                    .compose(Scheduler.switcher())
                    .compose(bindToLifecycle())
                    .subscribe(new ObserverService<SuccessBean>(activity) {
                        @Override
                        public void onSuccess(BaseResponse<SuccessBean> info) {
                            ToastUtils.ToastSuccess(info.getMsg());
                            // The label flips between the follow and followed texts according to
                            // its current text, so one endpoint call serves both directions; any
                            // other label is left as it is.
                            switch (attention.getText().toString()) {
                                case "关注":
                                    attention.setText("已关注");
                                    break;
                                case "已关注":
                                    attention.setText("关注");
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * 点赞
     */
    private void like(String dynamicId) {
        // Same login check as delDynamic before liking.
        if (isEmpty("userId")) {
            startActivity(LoginActivity.class);
        } else if (isEmpty("token")) {
            startActivity(LoginActivity.class);
        } else {
            RetrofitFactory.getInstance()
                    .API()
                    .golike("golike", dynamicId)
                    .compose(ProcessingLoadUtils.applyLoadingInActivity(activity))
                    .compose(Scheduler.switcher())
                    .compose(bindToLifecycle())
                    .subscribe(new ObserverService<SuccessBean>(activity) {
                        @Override
                        public void onSuccess(BaseResponse<SuccessBean> info) {
                            ToastUtils.ToastSuccess(info.getMsg());
                            // The shown count is the bean's likecount plus one, so "5" shows 6.
                            // bean is not updated, so each success computes from the original
                            // count, and parseInt throws if likecount is not numeric.
                            likeCount.setText(Integer.parseInt(bean.getLikecount()) + 1 + "");
                            likeCountTxt.setText("赞" + (Integer.parseInt(bean.getLikecount()) + 1));
                        }
                    });
        }
    }

}
