/* Stand-in for Android-PickerView's (3.x) OptionsPickerView with its Builder and OnOptionsSelectListener (not served here): a bottom dialog with two linked option wheels. */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The custom layout sits above two NumberPicker wheels: the first lists the first-level options, the
 * second the options under the first wheel's choice. Items are shown by their toString().
 */
public class OptionsPickerView<T> {

    private final Builder builder;
    private final Dialog dialog;
    private final View contentView;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private List<? extends T> options1Items = new ArrayList<>();
    private List<? extends List<? extends T>> options2Items = new ArrayList<>();

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        if (builder.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(builder.layoutRes, root, false);
            root.addView(custom);
            if (builder.customListener != null) {
                builder.customListener.customLayout(custom);
            }
        }
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheel1 = newWheel(context, builder.xOffset1);
        wheel2 = newWheel(context, builder.xOffset2);
        wheels.addView(wheel1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        wheels.addView(wheel2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(wheels);
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillWheel(wheel2, secondLevel(newVal), 0);
            }
        });
        contentView = root;

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private NumberPicker newWheel(Context context, int xOffset) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        wheel.setPadding(Math.max(0, xOffset), 0, Math.max(0, -xOffset), 0);
        // NumberPicker.setTextColor exists only from API 29 and colours every item, so below 29
        // the colour is dropped here; the library's own wheel colours only the centre item, on
        // every version.
        if (Build.VERSION.SDK_INT >= 29) {
            if (builder.textColorCenter != 0) {
                wheel.setTextColor(builder.textColorCenter);
            }
        }
        return wheel;
    }

    private List<? extends T> secondLevel(int index) {
        if (options2Items == null || index < 0 || index >= options2Items.size() || options2Items.get(index) == null) {
            return new ArrayList<>();
        }
        return options2Items.get(index);
    }

    private static void fillWheel(NumberPicker wheel, List<?> items, int selected) {
        String[] names = new String[Math.max(1, items.size())];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            names[i] = String.valueOf(items.get(i));
        }
        // The displayed values must never be shorter than the range, so the range shrinks first.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(Math.max(0, Math.min(selected, names.length - 1)));
    }

    /** Sets the options: the first level and, for each of its items, the second level. */
    public void setPicker(List<? extends T> options1Items, List<? extends List<? extends T>> options2Items) {
        this.options1Items = options1Items == null ? new ArrayList<T>() : options1Items;
        this.options2Items = options2Items;
        fillWheel(wheel1, this.options1Items, builder.option1);
        fillWheel(wheel2, secondLevel(wheel1.getValue()), builder.option2);
    }

    /** Shows the picker. */
    public void show() {
        dialog.show();
    }

    /** Hides the picker. */
    public void dismiss() {
        dialog.dismiss();
    }

    /** Hands the wheels' current positions to the select listener. */
    public void returnData() {
        if (builder.selectListener != null) {
            builder.selectListener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), 0, contentView);
        }
    }

    /** Told the chosen positions of the three levels. */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    /** Builder of the picker. */
    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener selectListener;
        private int layoutRes;
        private CustomListener customListener;
        private int textColorCenter;
        private int xOffset1;
        private int xOffset2;
        private boolean outSideCancelable = true;
        private int option1;
        private int option2;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.selectListener = listener;
        }

        /** Sets the custom layout shown above the wheels. */
        public Builder setLayoutRes(int layoutRes, CustomListener listener) {
            this.layoutRes = layoutRes;
            this.customListener = listener;
            return this;
        }

        /** Text colour of the chosen item. */
        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        /** Text colour of the other items; a NumberPicker draws all its items in one colour, so this one is not used. */
        public Builder setTextColorOut(int textColorOut) {
            return this;
        }

        /** Horizontal offsets of the three wheels, in px (there is no third wheel here). */
        public Builder setTextXOffset(int xOffset1, int xOffset2, int xOffset3) {
            this.xOffset1 = xOffset1;
            this.xOffset2 = xOffset2;
            return this;
        }

        /** Whether a tap outside the picker hides it. */
        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        /** Initial positions of the two wheels. */
        public Builder setSelectOptions(int option1, int option2) {
            this.option1 = option1;
            this.option2 = option2;
            return this;
        }

        /** Builds the picker. */
        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
