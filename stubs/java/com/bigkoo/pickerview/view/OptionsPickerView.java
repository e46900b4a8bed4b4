// Replacement for Android-PickerView (com.bigkoo.pickerview), which no registry serves: a bottom dialog with one
// to three linked wheels (Android's NumberPicker); confirming reports the chosen indices.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    private final OptionsPickerBuilder builder;
    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> options1 = new ArrayList<>();
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(builder.bgColor);

        LinearLayout bar = new LinearLayout(builder.context);
        bar.setBackgroundColor(builder.titleBgColor);
        Button cancel = new Button(builder.context);
        cancel.setText("取消");
        cancel.setTextColor(builder.cancelColor);
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView title = new TextView(builder.context);
        title.setText(builder.titleText);
        title.setTextColor(builder.titleColor);
        title.setGravity(Gravity.CENTER);
        Button submit = new Button(builder.context);
        submit.setText("确定");
        submit.setTextColor(builder.submitColor);
        submit.setOnClickListener(v -> {
            builder.listener.onOptionsSelect(value(0), value(1), value(2), v);
            dialog.dismiss();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout row = new LinearLayout(builder.context);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new NumberPicker(builder.context);
            wheels[i].setVisibility(ViewGroup.GONE);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        wheels[0].setOnValueChangedListener((p, old, now) -> fillInner(true));
        wheels[1].setOnValueChangedListener((p, old, now) -> fillInner(false));
        root.addView(row);
        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        fill(wheels[0], options1, builder.option1);
        fill(wheels[1], options2 == null ? null : options2.get(value(0)), builder.option2);
        fill(wheels[2], options3 == null ? null : options3.get(value(0)).get(value(1)), 0);
    }

    private void fillInner(boolean fromFirst) {
        if (fromFirst && options2 != null) {
            fill(wheels[1], options2.get(value(0)), builder.restoreItem ? 0 : value(1));
        }
        if (options3 != null) {
            fill(wheels[2], options3.get(value(0)).get(value(1)), builder.restoreItem ? 0 : value(2));
        }
    }

    private void fill(NumberPicker wheel, List<T> items, int selected) {
        if (items == null || items.isEmpty()) {
            wheel.setVisibility(ViewGroup.GONE);
            return;
        }
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(Math.min(Math.max(selected, 0), names.length - 1));
        wheel.setVisibility(ViewGroup.VISIBLE);
    }

    private int value(int column) {
        return wheels[column].getVisibility() == ViewGroup.VISIBLE ? wheels[column].getValue() : 0;
    }

    public void show() {
        dialog.show();
    }
}
