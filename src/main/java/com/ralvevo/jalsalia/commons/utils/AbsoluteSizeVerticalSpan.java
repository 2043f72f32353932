/*
 * Draws its text at a fixed pixel size and color using a copied paint, and centers it vertically
 * in the line instead of leaving it on the baseline.
 */
package com.ralvevo.jalsalia.commons.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

public class AbsoluteSizeVerticalSpan extends ReplacementSpan {
    private final int mColor;
    private int fontSizePx;

    public AbsoluteSizeVerticalSpan(int textColor, int fontSize) {
        mColor = textColor;
        fontSizePx = fontSize;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm is left unchanged, so the line height still comes from the surrounding text.
        CharSequence temp = text.subSequence(start, end);
        TextPaint customPaint = getCustomTextPaint(paint);
        return (int) customPaint.measureText(temp.toString());
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float left, int top, int y, int bottom, Paint paint) {
        CharSequence temp = text.subSequence(start, end);
        TextPaint customPaint = getCustomTextPaint(paint);
        Paint.FontMetricsInt fm = customPaint.getFontMetricsInt();

        // 让文字在行内垂直居中
        int offset = (y + fm.descent + y + fm.ascent) / 2 - (bottom + top) / 2;

        canvas.drawText(temp.toString(), left, y - offset, customPaint);
    }

    private TextPaint getCustomTextPaint(Paint srcPaint) {
        TextPaint paint = new TextPaint(srcPaint);
        paint.setTextSize(fontSizePx);
        paint.setColor(mColor);
        return paint;
    }

}
