// Stand-in for Android-PickerView (com.bigkoo.pickerview): builds a one-level option picker.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {

    private final Context context;
    private final OnOptionsSelectListener listener;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Kept for the callers; the picker here is a plain list in the theme's look.
     */
    public OptionsPickerBuilder setDividerColor(int dividerColor) {
        return this;
    }

    /**
     * Kept for the callers; the picker here is a plain list in the theme's look.
     */
    public OptionsPickerBuilder setTextColorCenter(int textColorCenter) {
        return this;
    }

    /**
     * Kept for the callers; the picker here is a plain list in the theme's look.
     */
    public OptionsPickerBuilder setContentTextSize(int textSize) {
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, listener);
    }
}
