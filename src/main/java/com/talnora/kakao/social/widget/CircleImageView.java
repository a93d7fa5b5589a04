/*
 * Draws the image through a circular clip that onDraw rebuilds on every frame from the current
 * size and padding, so the circle follows layout and padding changes; the one Path object is reset
 * and reused each time.
 */
package com.talnora.kakao.social.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture is drawn clipped to the largest circle centred in the view's content
 * area. The background, if any, is drawn unclipped.
 */
public class CircleImageView extends ImageView {

    private final Path clipPath = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle fits inside the padding. For example, a 100 x 80 view without padding is
        // clipped to a circle of radius 40 centred at (50, 40).
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = getWidth() - left - getPaddingRight();
        int height = getHeight() - top - getPaddingBottom();
        // When padding leaves no room, nothing at all is drawn for the image.
        if (width <= 0 || height <= 0) {
            return;
        }
        float radius = Math.min(width, height) / 2f;
        clipPath.reset();
        clipPath.addCircle(left + width / 2f, top + height / 2f, radius, Path.Direction.CW);
        // The save and restore pair keeps the clip from reaching whatever is drawn on this canvas
        // after the image.
        int saveCount = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
