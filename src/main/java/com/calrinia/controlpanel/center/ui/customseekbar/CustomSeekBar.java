/*
 * Draws a horizontal or vertical color slider whose gradient comes from seed colors, with an
 * optional second bar for transparency, and turns drags into a chosen color. Attributes are read
 * once in init. onSizeChanged then lays out the bar, caches one color per step from colorAt, and
 * marks the view ready, which setColor needs before it can look a color up. onDraw paints the bars
 * and thumbs from position and alphaPosition. onTouchEvent updates those two values, notifies the
 * listener and ListenerRegistry, and stores the color under "COLOR_PANEL".
 */
package com.calrinia.controlpanel.center.ui.customseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calrinia.controlpanel.center.R;
import com.calrinia.controlpanel.center.ads.SharedPrefs;
import com.calrinia.controlpanel.center.panel.ListenerRegistry;

import java.util.ArrayList;
import java.util.List;

public class CustomSeekBar extends View {

    /**
     * The order here fixes the indexes read in init: 0 alpha position, 1 bar height, 2 bar margin,
     * 3 background, 4 color position, 5 seeds, 6 vertical, 7 max, 8 show alpha, 9 thumb size.
     * Reordering this array without changing those indexes reads the wrong values.
     */
    public static final int[] ATTR_IDS = {R.attr.alphaBarPosition,R.attr.barHeight ,
            R.attr.barMargin,R.attr.bgColor, R.attr.colorBarPosition, R.attr.colorSeeds, R.attr.isVertical, R.attr.maxPosition, R.attr.showAlphaBar, R.attr.thumbHeight};
    /**
     * Number of steps on the color bar; position runs from 0 to this value inclusive, so there are
     * maxPosition + 1 cached colors.
     */
    private int maxPosition;
    private int barHeight = 2;
    private int thumbSize = 20;
    private boolean vertical;
    private int position;


    private boolean showAlphaBar;
    /**
     * Step on the alpha bar, from 0 to alphaMax; updateAlpha turns it into alpha as 255 minus this
     * value, so the left end is opaque.
     */
    private int alphaPosition;
    private int barMargin = 5;
    private int thumbRadiusPx;
    private float thumbRadius;
    private int measureWidth;
    private int measureHeight;


    private int reservedIndex = 0;
    private int alphaMax = 255;
    /**
     * One opaque color per step, filled by rebuildColors once the bar has a length; currentColor
     * reads it and setColor searches it.
     */
    private List colors = new ArrayList();
    /**
     * Holds a color passed to setColor before layout, applied at the end of onSizeChanged; -1
     * means none, and -1 is the same int as opaque white.
     */
    private int pendingColor = -1;
    /**
     * Set in onSizeChanged after the step colors are built; until then setColor only queues its
     * argument.
     */
    private boolean ready = false;
    private boolean firstDraw = true;
    /**
     * Which bar the current gesture drags; chosen on ACTION_DOWN and cleared on ACTION_UP or
     * ACTION_CANCEL.
     */
    private boolean touchingBar;
    private boolean touchingAlpha;
    private Context context;

    private int bgColor = -1;
    /**
     * Seed colors spread evenly along the bar; replaced by the colorSeeds resource when one is
     * given.
     */
    private int[] gradientColors = {0xFF000000, 0xFF9900FF, 0xFF0000FF, 0xFF00FF00, 0xFF00FFFF, 0xFFFF0000, 0xFFFF00FF, 0xFFFF6600, 0xFFFFFF00, 0xFFFFFFFF, 0xFF000000};

    /**
     * Scratch values that colorAt writes during its last blend.
     */
    private int startColor, endColor;
    private int alpha, mixRed, mixGreen, mixBlue;
    private float touchX, touchY;
    /**
     * Bar geometry in the unrotated drawing frame, set in onSizeChanged; thumb and touch positions
     * are measured from barLeft over barLength.
     */
    private int barLeft, barRight, barTop, barLength;

    private Rect barRect, alphaBarRect;
    /**
     * Transparent bitmap sized in onSizeChanged, with width and height swapped when vertical to
     * match the rotated canvas; onDraw draws it first on each frame.
     */
    private Bitmap buffer;
    private LinearGradient barGradient;
    private Paint barPaint;

    private SeekBarListener colorListener;

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }


    /**
     * Adds 0.5 before truncating so the result rounds: 2 dp at density 2.75 gives 5.5 + 0.5 = 6
     * px.
     */
    private int dpToPx(float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Blends one channel and rounds: a = 0, b = 255, t = 0.5 gives round(127.5) = 128.
     */
    private static int lerp(int a, int b, float t) {
        return Math.round((b - a) * t) + a;
    }

    /**
     * Uses the cached step color when the list covers position, and computes it with colorAt
     * otherwise, such as before layout fills the list. With withAlpha the RGB is kept and the
     * alpha byte is replaced by the alpha field.
     */
    private int currentColor(boolean withAlpha) {
        if (position >= colors.size()) {
            int color = colorAt(position);
            return withAlpha ? Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)) : color;
        } else {
            int color = (int) colors.get(position);
            return withAlpha ? Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)) : color;
        }
    }

    /**
     * Reads every attribute through ATTR_IDS indexes and recycles the TypedArray before loading
     * seeds; the dimension defaults go through dpToPx, so a missing barHeight becomes 2 dp.
     */
    private void init(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        this.context = context;
        int seedId;

        TypedArray typedArray = context.obtainStyledAttributes(
                attrs, ATTR_IDS, defStyle, defStyleRes);
        seedId = typedArray.getResourceId(5, 0);
        maxPosition = typedArray.getInteger(7, 100);
        position = typedArray.getInteger(4, 0);
        alphaPosition = typedArray.getInteger(0, 0);
        vertical = typedArray.getBoolean(6, false);
        showAlphaBar = typedArray.getBoolean(8, false);
        bgColor = typedArray.getColor(3, 0x000000);
        barHeight = (int) typedArray.getDimension(1, dpToPx(2));
        thumbSize = (int) typedArray.getDimension(9, dpToPx(30));
        barMargin = (int) typedArray.getDimension(2, dpToPx(5));
        typedArray.recycle();

        // In the layout preview the seed resource is read as strings and parsed with
        // Color.parseColor; at runtime it is read as a typed array, with opaque black for an entry
        // that is not a color.
        if (seedId != 0) {
            if (isInEditMode()) {
                String[] arr = this.context.getResources().getStringArray(seedId);
                int[] colors = new int[arr.length];
                for (int i = 0; i < arr.length; i++) {
                    colors[i] = Color.parseColor(arr[i]);
                }
                gradientColors = colors;
            } else {
                TypedArray rainbowColors = this.context.getResources().obtainTypedArray(seedId);
                int[] res = new int[rainbowColors.length()];
                for (int i = 0; i < rainbowColors.length(); i++) {
                    res[i] = rainbowColors.getColor(i, 0xFF000000);
                }
                gradientColors = res;
                rainbowColors.recycle();
            }
        }

        // bgColor is 0, a fully transparent color, when the attribute is absent.
        setBackgroundColor(bgColor);
    }

    /**
     * Hit test that grows the rectangle by the thumb radius on every side, so a touch on a thumb
     * that hangs past the bar still counts; thumbRadius is 0 before layout.
     */
    private boolean contains(Rect rect, float x, float y) {
        return (rect.left - thumbRadius < x && x < rect.right + thumbRadius && rect.top - thumbRadius < y && y < rect.bottom + thumbRadius);
    }

    /**
     * Maps a step to a color by where it falls among the seeds. Fractions at or below 0 give the
     * first seed and fractions at or above 1 give the last, which also keeps i + 1 inside the
     * array in the blend branch.
     */
    private int colorAt(int position) {
        float fraction = position / (float) maxPosition;
        float barFraction = fraction * barLength / barLength;
        if (barFraction <= 0.0) {
            return gradientColors[0];
        } else if (barFraction >= 1.0f) {
            return gradientColors[gradientColors.length - 1];
        } else {
            // With 11 seeds, position 25 of 100 gives barFraction = 0.25 and p = 2.5, so the result
            // is halfway between seeds 2 and 3.
            float p = barFraction * (gradientColors.length - 1);
            int i = (int) p;
            p -= i;

            startColor = gradientColors[i];
            endColor = gradientColors[i + 1];
            mixRed = lerp(Color.red(startColor), Color.red(endColor), p);
            mixGreen = lerp(Color.green(startColor), Color.green(endColor), p);
            mixBlue = lerp(Color.blue(startColor), Color.blue(endColor), p);
            return Color.rgb(mixRed, mixGreen, mixBlue);
        }
    }

    /**
     * Skips the fill until layout gives a positive bar length; clearing first keeps the list at
     * exactly maxPosition + 1 entries after repeated size changes.
     */
    private void rebuildColors() {
        if (barLength > 0) {
            colors.clear();
            for (int i = 0; i <= maxPosition; i++) {
                colors.add(colorAt(i));
            }
        }
    }

    /**
     * alphaPosition 0 gives alpha 255, fully opaque; 255 gives 0, fully clear.
     */
    private void updateAlpha() {
        alpha = 255 - alphaPosition;
    }


    /**
     * The alpha byte is included only while the alpha bar is shown; otherwise the cached opaque
     * color is returned.
     */
    public int getCurrentColor() {
        return currentColor(showAlphaBar);
    }

    /**
     * Selects the step whose cached color has exactly the same RGB. Alpha is ignored in the
     * search, and a color not on the bar gives indexOf -1, which is clamped to step 0. The
     * listener is called before alphaPosition is taken from the color's alpha, so it receives the
     * previous alpha position.
     */
    public final void setColor(int color) {
        int rgb = Color.rgb(Color.red(color), Color.green(color), Color.blue(color));
        if (ready) {
            position = colors.indexOf(rgb);
            position = position > maxPosition ? maxPosition : position;
            position = position < 0 ? 0 : position;
            invalidate();
            if (colorListener != null)
                colorListener.onColorChanged(position, alphaPosition, getCurrentColor());
            // An alpha of 255 gives alphaPosition 0; an alpha of 0 gives 255.
            alphaPosition =255 -Color.alpha(color);

            updateAlpha();
            invalidate();
        } else {
            pendingColor = color;
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Rotates, shifts and mirrors the canvas so the bar runs along the view's height;
        // onTouchEvent swaps x and y to match this frame.
        if (vertical) {
            canvas.rotate(-90);
            canvas.translate(-getHeight(), 0);
            canvas.scale(-1.f, 1.f, getHeight() / 2, getWidth() / 2);
        }
        // Step 50 of 100 on a 370 px bar puts the thumb 185 px right of barLeft.
        float thumbOffset = (position / (float) maxPosition) * barLength;
        Paint p = new Paint();
        p.setAntiAlias(true);
        int color = currentColor(false);
        // colorStart and colorEnd are the current color fully opaque and fully clear; both the
        // thumb glow and the alpha bar use them.
        int colorStart = Color.argb(alphaMax, Color.red(color), Color.green(color), Color.blue(color));
        int colorEnd = Color.argb(0, Color.red(color), Color.green(color), Color.blue(color));
        p.setColor(color);
        int[] colors = new int[]{colorStart, colorEnd};


        // Drawn in order: buffer, gradient bar, a small solid dot of radius barHeight / 2 + 5,
        // then the thumb, a circle of diameter thumbSize that fades out from the current color at
        // its center.
        canvas.drawBitmap(buffer, 0, 0, null);
        canvas.drawRect(barRect, barPaint);
        canvas.drawCircle(barLeft + thumbOffset, barRect.top + barRect.height() / 2, (barHeight / 2) + 5, p);

        RadialGradient radialGradient = new RadialGradient(barLeft + thumbOffset, barRect.top + barRect.height() / 2, thumbRadius, colors, null, Shader.TileMode.MIRROR);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(radialGradient);
        canvas.drawCircle(barLeft + thumbOffset, barRect.top + barRect.height() / 2, thumbSize / 2, paint);


        if (showAlphaBar) {
            // Places the alpha bar below the thumb: thumb 30, radius 15, bar 2 and margin 5 give a
            // top of 52. The rectangle is rebuilt on every draw, and onTouchEvent hit-tests it.
            int top = (int) (thumbSize + thumbRadius + barHeight + barMargin);

            alphaBarRect = new Rect(barLeft, top, barRight, top + barHeight);
            Paint alphaPaint = new Paint();
            alphaPaint.setAntiAlias(true);
            // Runs from opaque at the left to clear at the right, matching alpha = 255 -
            // alphaPosition.
            alphaPaint.setShader(new LinearGradient(0, 0, alphaBarRect.width(), 0, colors, null, Shader.TileMode.MIRROR));
            canvas.drawRect(alphaBarRect, alphaPaint);


            // alphaPosition 255 of 255 puts this thumb at barLeft + barLength, the right end.
            float alphaThumbX = barLeft + (float) alphaPosition / alphaMax * barLength;
            canvas.drawCircle(alphaThumbX, alphaBarRect.top + alphaBarRect.height() / 2, (barHeight / 2)+5, p);


            RadialGradient radialGradient1 = new RadialGradient(alphaThumbX,
                    alphaBarRect.top + alphaBarRect.height() / 2,
                    thumbRadius,
                    colors,
                    null, Shader.TileMode.MIRROR);
            Paint paint1 = new Paint();
            paint1.setAntiAlias(true);
            paint1.setShader(radialGradient1);
            canvas.drawCircle(alphaThumbX,
                    alphaBarRect.top + alphaBarRect.height() / 2,
                    thumbSize / 2, paint1);

        }


        // Reports the starting color once, if a listener is present at the first frame; firstDraw
        // is cleared either way.
        if (firstDraw) {
            if (colorListener != null) {
                colorListener.onColorChanged(position, alphaPosition, getCurrentColor());
            } firstDraw = false;

        }


        super.onDraw(canvas);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureWidth = widthMeasureSpec;
        measureHeight = heightMeasureSpec;

        int widthMeasureMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMeasureMode = MeasureSpec.getMode(heightMeasureSpec);

        // Thickness for wrap_content: with bar 2, thumb 30 and margin 5 it is 2+30+5 = 37, or
        // 4+60+5 = 69 with the alpha bar. With an exact thickness the sizes from super are kept.
        int barsThickness = showAlphaBar ? (barHeight << 1) : barHeight;
        int thumbsThickness = showAlphaBar ? (thumbSize << 1) : thumbSize;

        // Only the thickness across the bar is computed here, and only for AT_MOST or UNSPECIFIED;
        // an EXACTLY spec returns early and keeps the size super.onMeasure set.
        if (vertical) {
            if (widthMeasureMode == MeasureSpec.AT_MOST || widthMeasureMode == MeasureSpec.UNSPECIFIED) {
                measureWidth = barsThickness + thumbsThickness + barMargin;
            } else {
                return;
            }
        } else {
            if (heightMeasureMode == MeasureSpec.AT_MOST || heightMeasureMode == MeasureSpec.UNSPECIFIED) {
                measureHeight = barsThickness + thumbsThickness + barMargin;
            } else {
                return;
            }
        }

        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        buffer = vertical ? Bitmap.createBitmap(h, w, Bitmap.Config.ARGB_4444) : Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        buffer.eraseColor(0);

        // thumbSize / 2 is integer division, so a 31 px thumb gets radius 15.
        thumbRadius = thumbSize / 2;
        thumbRadiusPx = (int) thumbRadius;
        int verticalBarRight = getHeight() - getPaddingBottom() - thumbRadiusPx;
        int horizontalBarRight = getWidth() - getPaddingRight() - thumbRadiusPx;

        // Insets the bar by padding plus thumb radius so a thumb at either end stays inside the
        // view: width 400, no padding and thumb 30 give barLeft 15, barRight 385 and barLength
        // 370. When vertical, the far end comes from the height and bottom padding because the bar
        // runs along the height.
        barLeft = getPaddingLeft() + thumbRadiusPx;
        barRight = vertical ? verticalBarRight : horizontalBarRight;
        barTop = getPaddingTop() + thumbRadiusPx;
        barLength = barRight - barLeft;
        barRect = new Rect(barLeft, barTop, barRight, barTop + barHeight);

        // Seeds are spaced evenly over a span of barRect.width() starting at x 0; MIRROR repeats
        // them reversed beyond that span.
        barGradient = new LinearGradient(0, 0, barRect.width(), 0, gradientColors, null, Shader.TileMode.MIRROR);
        barPaint = new Paint();
        barPaint.setShader(barGradient);
        barPaint.setAntiAlias(true);

        // The order matters: colors are cached and alpha derived before ready is set, and the
        // pending color is applied last because setColor searches the cache.
        rebuildColors();
        updateAlpha();

        ready = true;
        if (pendingColor != -1) {
            setColor(pendingColor);
            pendingColor = -1;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Vertical mode swaps the axes so touchX runs along the bar in the same frame onDraw uses.
        touchX = vertical ? event.getY() : event.getX();
        touchY = vertical ? event.getX() : event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch outside both bars also drags the color bar.
                if (contains(barRect, touchX, touchY)) {
                    touchingBar = true;
                } else if (showAlphaBar && contains(alphaBarRect, touchX, touchY)) {
                    touchingAlpha = true;
                }else {
                    touchingBar = true;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchingBar = false;
                touchingAlpha = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // Stops parent views from taking over the drag once it moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (touchingBar) {
                    // Truncates the touch fraction to a step: touchX 200 with barLeft 15,
                    // barLength 370 and max 100 gives 185 / 370 * 100 = 50.
                    position = (int) ((touchX - barLeft) / barLength * maxPosition);
                    if (position < 0) position = 0;
                    if (position > maxPosition) position = maxPosition;
                } else if (showAlphaBar && touchingAlpha) {
                    alphaPosition = (int) ((touchX - barLeft) / barLength * alphaMax);
                    if (alphaPosition < 0) alphaPosition = 0;
                    else if (alphaPosition > alphaMax) alphaPosition = alphaMax;
                    updateAlpha();
                }

                // The listener fires only while a bar is dragged, but ListenerRegistry and the
                // "COLOR_PANEL" preference get the color on every move; that color carries alpha
                // only when the alpha bar is shown.
                if (colorListener != null && (touchingAlpha || touchingBar))
                    colorListener.onColorChanged(position, alphaPosition, getCurrentColor());
                ListenerRegistry.notifyColorChanged(getCurrentColor());
                SharedPrefs.putInt("COLOR_PANEL",getCurrentColor(),getContext().getApplicationContext());
                invalidate();
                break;

            default:
                break;
        }

        // Always consumes the event so this view keeps receiving the rest of the gesture.
        return true;
    }


}
