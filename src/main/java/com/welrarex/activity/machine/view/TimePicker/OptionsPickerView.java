/*
 * Builds on the shared bottom dialog. The builder's colours and button size go to the top bar, the
 * title keeps the layout's values, and outside taps always cancel. The only state beyond the
 * wheels is the sub-list collection kept by setPicker. The first wheel's listener reads that
 * collection on each selection change, so a later setPicker call replaces what that listener sees.
 */
package com.welrarex.activity.machine.view.TimePicker;

import android.content.Context;
import android.view.View;

import com.welrarex.R;
import com.welrarex.activity.machine.view.TimePicker.lib.ListWheelAdapter;
import com.welrarex.activity.machine.view.TimePicker.lib.WheelView;

import java.util.List;

/**
 * Picker of one item from a list, or of a pair from linked lists: the second wheel shows the
 * sub-list of the item picked on the first. Submit hands the picked positions to the
 * {@link OnOptionsSelectListener}; a wheel that is not used reports 0, and there is no third
 * wheel, so options3 is always 0.
 */
public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener listener;
    private final WheelView wvOptions1, wvOptions2;
    private List<? extends List<T>> options2Items;

    private OptionsPickerView(Builder builder) {
        super(builder.context, R.layout.view_options_picker);
        listener = builder.listener;
        // Null texts and a 0 title colour and size keep the layout's values; only the button
        // colours and size come from the builder.
        applyTopBar(null, null, null, builder.cancelColor, builder.submitColor, 0,
                builder.subCalSize, 0, true);
        wvOptions1 = contentView.findViewById(R.id.picker_options1);
        wvOptions2 = contentView.findViewById(R.id.picker_options2);
        for (WheelView wheel : new WheelView[]{wvOptions1, wvOptions2}) {
            if (builder.textColorCenter != 0) wheel.setTextColorCenter(builder.textColorCenter);
        }
        // Stays hidden until setPicker receives a sub-list collection.
        wvOptions2.setVisibility(View.GONE);
        wvOptions1.setOnItemSelectedListener(index -> {
            if (options2Items != null) {
                // An index past the end of the sub-list collection gives an empty second wheel
                // rather than an exception, since the adapter turns null into an empty list.
                wvOptions2.setAdapter(new ListWheelAdapter<>(index < options2Items.size() ? options2Items.get(index) : null));
                wvOptions2.setCurrentItem(0);
            }
        });
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null);
    }

    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items) {
        this.options2Items = options2Items;
        wvOptions1.setAdapter(new ListWheelAdapter<>(options1Items));
        wvOptions1.setCurrentItem(0);
        if (options2Items != null) {
            wvOptions2.setVisibility(View.VISIBLE);
            // setCurrentItem does not notify the first wheel's listener, so sub-list 0 is loaded
            // here directly; an empty collection gives an empty wheel.
            wvOptions2.setAdapter(new ListWheelAdapter<>(options2Items.isEmpty() ? null : options2Items.get(0)));
            wvOptions2.setCurrentItem(0);
        } else {
            wvOptions2.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSubmit(View v) {
        if (listener != null) {
            // A hidden second wheel reports 0 even if it still holds an old selection.
            int options2 = wvOptions2.getVisibility() == View.VISIBLE ? wvOptions2.getCurrentItem() : 0;
            listener.onOptionsSelect(wvOptions1.getCurrentItem(), options2, 0, v);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int subCalSize;
        private int submitColor, cancelColor, textColorCenter;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * Text size of the submit and cancel buttons, in sp.
         */
        public Builder setSubCalSize(int subCalSize) {
            this.subCalSize = subCalSize;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        /**
         * The item type is chosen at the call site, e.g. builder.<String>build(), since the
         * builder itself is not generic.
         */
        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
