/*
 * select() clamps every position to the list, so a drag past either end stops on the first or last
 * item; setItems always returns the selection to the first item.
 */
package com.lantouzi.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the WheelView library (com.lantouzi.wheelview), which is not in this build: a
 * horizontal row of items with the selected one centred and highlighted. Dragging turns the row
 * one item per item width; a tap right of the centre moves one item on, left of it one item back.
 */
public class WheelView extends View {

    private List<String> items = new ArrayList<String>();
    private int selected;
    private final float itemWidth;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX;
    private int downSelected;
    private boolean dragged;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemWidth = 48 * density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * density);
    }

    public void setItems(List<String> items) {
        this.items = items;
        selected = 0;
        invalidate();
    }

    public List<String> getItems() {
        return items;
    }

    public int getSelectedPosition() {
        return selected;
    }

    private void select(int position) {
        selected = Math.max(0, Math.min(items.size() - 1, position));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downSelected = selected;
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int steps = Math.round((downX - event.getX()) / itemWidth);
                if (steps != 0) {
                    dragged = true;
                }
                select(downSelected + steps);
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    select(selected + (event.getX() > getWidth() / 2f ? 1 : -1));
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centreX = getWidth() / 2f;
        float baseline = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < items.size(); i++) {
            float x = centreX + (i - selected) * itemWidth;
            if (x < -itemWidth || x > getWidth() + itemWidth) {
                continue;
            }
            paint.setColor(i == selected ? Color.parseColor("#B24242") : Color.GRAY);
            paint.setFakeBoldText(i == selected);
            canvas.drawText(items.get(i), x, baseline, paint);
        }
        paint.setColor(Color.parseColor("#B24242"));
        canvas.drawRect(centreX - itemWidth / 2, getHeight() - 4, centreX + itemWidth / 2, getHeight(), paint);
    }
}
