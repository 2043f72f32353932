/*
 * Replaces a span of text with a gap of fixed width, filled with a solid colour or transparent by
 * default. getSize gives that width to layout, and draw fills it over the line's full height, from
 * top to bottom.
 */
package com.ralvevo.jalsalia.commons.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SpaceSpan extends ReplacementSpan {
    private final int width;
    private final int color;

    public SpaceSpan(int width) {
        this(width, Color.TRANSPARENT);
    }

    public SpaceSpan(int width, int color) {
        this.width = width;
        this.color = color;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, @IntRange(from = 0) int start, @IntRange(from = 0) int end, @Nullable Paint.FontMetricsInt fm) {
        // The width is the same whatever characters the span covers, and fm is never changed, so
        // the span does not affect line height.
        return width;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, @IntRange(from = 0) int start, @IntRange(from = 0) int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // The Paint is shared with the surrounding text, so its style and colour are saved before
        // the fill and restored afterwards.
        final Paint.Style oldStyle = paint.getStyle();
        final int oldColor = paint.getColor();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawRect(x, top, x + width, bottom, paint);
        paint.setStyle(oldStyle);
        paint.setColor(oldColor);
    }
}
