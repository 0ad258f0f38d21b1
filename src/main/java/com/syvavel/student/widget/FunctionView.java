/*
 * A compound row view that inflates a fixed layout into itself and sets its left icon, left text,
 * red dot, right text and right arrow from XML attributes once, at construction. The left icon,
 * red dot and right text stay hidden unless their visibility attributes are true. Left text color
 * and size are applied only when the left text is non-empty, and right text settings only when the
 * right text is visible and non-empty. After construction only the red dot can be toggled, through
 * setRedPointVisibility.
 */
package com.syvavel.student.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syvavel.student.R;

public class FunctionView extends RelativeLayout {

    private Context context;

    private ImageView leftImg, redPoint, rightImg;

    private TextView leftTxt, rightTxt;

    public FunctionView(Context context) {
        super(context);
        this.context = context;

        // With null attributes every lookup returns its default, so the left icon, red dot and
        // right text are hidden and both images show the launcher icon.
        initView(null);
    }

    public FunctionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initView(attrs);
    }

    private void initView(AttributeSet attrs) {

        // Inflating with this as root attaches the layout as this view's children, so the lookups
        // below search this view.
        View view = LayoutInflater.from(context).inflate(R.layout.function_layout, this);

        leftImg = view.findViewById(R.id.left_img);
        leftTxt = view.findViewById(R.id.left_txt);
        redPoint = view.findViewById(R.id.red_point);
        rightTxt = view.findViewById(R.id.right_txt);
        rightImg = view.findViewById(R.id.right_img);

        initAttrs(attrs);

    }

    private void initAttrs(AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FunctionView);

        // The image is set even when the visibility attribute below hides it.
        leftImg.setImageResource(typedArray.getResourceId(R.styleable.FunctionView_leftImage, R.mipmap.ic_launcher));//左面的头像

        if (typedArray.getBoolean(R.styleable.FunctionView_leftImageVisible, false)) {//是否需要显示头像

            leftImg.setVisibility(VISIBLE);

        } else {

            leftImg.setVisibility(GONE);
        }

        String lefttxt = typedArray.getString(R.styleable.FunctionView_leftText);//左边文字
        // A missing or empty left text leaves the layout's text, color and size unchanged.
        if (!TextUtils.isEmpty(lefttxt)) {

            leftTxt.setText(lefttxt);

            int textColor = typedArray.getColor(R.styleable.FunctionView_leftTextColor, Color.BLACK);//左边文字颜色

            leftTxt.setTextColor(textColor);

            // The attribute is read in pixels; without it the layout's size stays.
            float textSize = typedArray.getDimension(R.styleable.FunctionView_leftTextSize, leftTxt.getTextSize());//左边文字大小

            // COMPLEX_UNIT_PX matches getDimension, which already turns dp or sp into pixels; for
            // example 14sp at density 2 reads as 28, and setting 28 as sp would give 56 pixels.
            leftTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        }

        if (typedArray.getBoolean(R.styleable.FunctionView_redPointVisible, false)) {// 是否需要显示红点

            redPoint.setVisibility(VISIBLE);

        } else {

            redPoint.setVisibility(GONE);
        }


        rightImg.setImageResource(typedArray.getResourceId(R.styleable.FunctionView_rightImage, R.mipmap.ic_launcher));//右边的箭头


        // The right text, color and size are read only when this flag is true.
        if (typedArray.getBoolean(R.styleable.FunctionView_rightTextVisible, false)) {// 是否需要右边的文字

            rightTxt.setVisibility(VISIBLE);

            String righttxt = typedArray.getString(R.styleable.FunctionView_rightText);//右边文字
            if (!TextUtils.isEmpty(righttxt)) {

                rightTxt.setText(righttxt);

                int textColor = typedArray.getColor(R.styleable.FunctionView_rightTextColor, Color.BLACK);//右边文字颜色

                rightTxt.setTextColor(textColor);

                // Falls back to the size the layout gave the right text.
                float textSize = typedArray.getDimension(R.styleable.FunctionView_rightTextSize, rightTxt.getTextSize());//右边文字大小

                rightTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            }

        } else {

            rightTxt.setVisibility(GONE);

        }


        // Recycling comes last because the typed array must not be read after it is recycled.
        typedArray.recycle();
    }

    /**
     * 是否显示小红点
     */
    public void setRedPointVisibility(boolean visible){
        // GONE rather than INVISIBLE, so the hidden dot takes no space.
        if (visible) {

            redPoint.setVisibility(VISIBLE);

        } else {

            redPoint.setVisibility(GONE);
        }
    }

}
