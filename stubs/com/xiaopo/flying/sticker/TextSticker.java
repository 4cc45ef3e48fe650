/*
 * Replacement for the StickerView library's TextSticker (not served here): a sticker showing
 * text, one line per line of the text, in one colour. resizeText sizes the sticker's box to the
 * text.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;

public class TextSticker extends Sticker {

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final int padding;
    private String[] lines = {""};
    private int width;
    private int height;

    public TextSticker(Context context) {
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(32 * density);
        paint.setColor(Color.BLACK);
        padding = Math.round(8 * density);
    }

    public void setText(String text) {
        lines = text.split("\n", -1);
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    /**
     * Makes the box as wide as the widest line and as tall as all lines, plus a margin.
     */
    public void resizeText() {
        float widest = 0;
        for (String line : lines) {
            widest = Math.max(widest, paint.measureText(line));
        }
        width = Math.round(widest) + 2 * padding;
        height = Math.round(paint.getFontSpacing() * lines.length) + 2 * padding;
    }

    @Override
    public void draw(Canvas canvas) {
        float baseline = padding - paint.ascent();
        for (String line : lines) {
            canvas.drawText(line, padding, baseline, paint);
            baseline += paint.getFontSpacing();
        }
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
