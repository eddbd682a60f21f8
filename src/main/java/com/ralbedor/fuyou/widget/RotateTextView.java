/*
 * Draws TextView content turned about the view's centre: setDegrees stores the angle and
 * invalidates, and onDraw wraps the parent's drawing in save, rotate and restore.
 */
package com.ralbedor.fuyou.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 倾斜显示的文字：按 setDegrees 给的角度绕控件中心旋转绘制
 */
public class RotateTextView extends TextView {

    /**
     * Degrees, positive turning clockwise on screen; 0 draws the text unrotated.
     */
    private int mDegrees;

    public RotateTextView(Context context) {
        super(context);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDegrees(int degrees) {
        mDegrees = degrees;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the drawing turns; the measured size stays the same, and restore keeps the rotation
        // from reaching anything drawn later on this canvas.
        canvas.save();
        canvas.rotate(mDegrees, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
