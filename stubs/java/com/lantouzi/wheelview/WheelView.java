package com.lantouzi.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** SKELETON */
public class WheelView extends View {
    private List<String> items = new ArrayList<>();
    private int selected;
    public WheelView(Context context, AttributeSet attrs) { super(context, attrs); }
    public void setItems(List<String> items) { this.items = items; }
    public List<String> getItems() { return items; }
    public int getSelectedPosition() { return selected; }
}
