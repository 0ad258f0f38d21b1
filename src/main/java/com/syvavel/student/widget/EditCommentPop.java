package com.syvavel.student.widget;

import android.content.Context;

import com.syvavel.student.R;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * 直播评论输入框: its EditText and send button are wired by the screen that shows it.
 */
public class EditCommentPop extends BottomPopupView {

    public EditCommentPop(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_edit_comment;
    }
}
