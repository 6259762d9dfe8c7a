/*
 * Turns SeekBar into a vertical bar. It draws the bar rotated -90 degrees, passes swapped sizes to
 * the base class and sets progress from the touch's y position. On top of the bar it paints one
 * icon, picked by progress from the light set or the volume set. lightMode comes from the first
 * attribute of Styleables.SeekBarImage. Touches scale the bar to 1.05 while it is pressed and back
 * to 1 on release. dispatchTouchEvent reports the start and end of each press to a
 * TouchStateListener, which has to be set before the first touch.
 */
package com.calrinia.controlpanel.center.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.calrinia.controlpanel.center.R;
import com.calrinia.controlpanel.center.Styleables;
import com.calrinia.controlpanel.center.constant.TouchSeekBarInterface;

public class ColorPickerSeekBar extends SeekBar
{
    /**
     * Written by measureWidth and read by measureHeight, so measureWidth must run first on each
     * pass.
     */
    private int mMaxHeight;
    private TouchStateListener touchListener;
    private String tag = "CusTomSeekBar";
    /**
     * Both cached sizes come from onMeasure and are used only to place the icon rectangle in
     * onDraw.
     */
    private int measuredWidth;
    private int measuredHeight;
    /**
     * True picks the light1, light2, light4 icons; false picks the volume icons.
     */
    private boolean lightMode = false;
    private TouchSeekBarInterface touchSeekBarInterface;

    public ColorPickerSeekBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Index 0 of SeekBarImage is read as a boolean, true when the attribute is absent; recycle
        // hands the TypedArray back.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, Styleables.SeekBarImage);
        lightMode = mTypedArray.getBoolean(0,true);
        mTypedArray.recycle();

    }

    /**
     * Returns the width and also stores it in mMaxHeight. AT_MOST and EXACTLY both yield the spec
     * size, since min with Integer.MAX_VALUE is the spec size. UNSPECIFIED yields
     * Integer.MAX_VALUE.
     */
    private int measureWidth(int measureSpec)
    {

        int specSize = MeasureSpec.getSize(measureSpec);
        int specMode = MeasureSpec.getMode(measureSpec);
        mMaxHeight = Integer.MAX_VALUE;
            switch (specMode)
            {
                case MeasureSpec.AT_MOST:
                mMaxHeight = Math.min(mMaxHeight, specSize);
                break;

                case MeasureSpec.EXACTLY:
                mMaxHeight = specSize;
            }

        return mMaxHeight;
    }
    /**
     * Caps the height by the width from the preceding measureWidth. AT_MOST gives the smaller of
     * the two, so width 120 and spec 600 yield 120. EXACTLY gives the spec size, and UNSPECIFIED
     * gives the width.
     */
    private int measureHeight(int measureSpec)
    {

        int specSize = MeasureSpec.getSize(measureSpec);
        int specMode = MeasureSpec.getMode(measureSpec);
        int height = mMaxHeight;
        switch (specMode)
        {
            case MeasureSpec.AT_MOST:
                height = Math.min(mMaxHeight, specSize);
                break;

            case MeasureSpec.EXACTLY:
                height = specSize;
        }

        return height;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The base class handles the event first. The listener is told afterwards, and the base
        // result is returned unchanged.
        boolean handled = super.dispatchTouchEvent(event);
        Log.d(tag, "dispatchTouchEvent: "+handled);
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // touchListener must be set through setTouchStateListener before the first touch,
                // or this throws.
                touchListener.onTouchStateChanged(true);
                break;
            case MotionEvent.ACTION_UP:
                // Release and cancel both report the end of the press as false.
                touchListener.onTouchStateChanged(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                touchListener.onTouchStateChanged(false);
                break;
        }
        return handled;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas)
    {
        // The bar is drawn vertically
        canvas.rotate(-90);
        // Together with the rotation, this maps a drawn point (x, y) to (y, height - x). An x of 0
        // lands at the bottom edge and an x equal to the height lands at the top, so progress
        // grows upward.
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
        Bitmap myBitmap;
        Rect rect;
        if(lightMode) {
            // Thirds of the range decide the icon; with max 100, progress up to 33 shows light1,
            // 34 to 66 shows light2, and 67 or more shows light4.
            if (getProgress() <= (getMax()/3)) {
                myBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.light1);
                // Every branch builds the same square in the rotated canvas, where x runs along
                // the view's height. With width 120 and height 600 it spans left 150, top 40,
                // right 190, bottom 80.
                rect = new Rect((measuredHeight*2) / 8, measuredWidth / 3, (measuredHeight * 2) / 8 + measuredWidth/3, (measuredWidth*2) / 3);
            } else if (getProgress() >= (getMax() / 3) && getProgress() <= getMax() * 2 / 3) {
                myBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.light2);
                rect = new Rect((measuredHeight * 2) / 8, measuredWidth / 3, (measuredHeight * 2) / 8 + measuredWidth / 3, (measuredWidth * 2) / 3);

            } else  {
                rect = new Rect((measuredHeight*2) / 8, measuredWidth / 3, (measuredHeight*2) / 8 + measuredWidth / 3, (measuredWidth * 2) / 3);
                myBitmap= BitmapFactory.decodeResource(getResources(),R. drawable.light4);

            }
        }else{
            // With max 100, progress 0 or 1 shows volume1, 2 to 50 shows volume2, 51 to 75 shows
            // volume3, and above 75 shows volume4.
            if (getProgress() <= 1) {
                myBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.volume1);
                rect = new Rect((measuredHeight*2) / 8, measuredWidth / 3, (measuredHeight * 2) / 8 + measuredWidth/3, (measuredWidth*2) / 3);
            } else if (getProgress() <= (getMax()/4)) {
                myBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.volume2);
                rect = new Rect((measuredHeight*2) / 8, measuredWidth / 3, (measuredHeight * 2) / 8 + measuredWidth/3, (measuredWidth*2) / 3);
            } else if (getProgress() > (getMax()/4)&& getProgress() <= (getMax()/2)) {
                rect = new Rect((measuredHeight * 2) / 8, measuredWidth / 3, (measuredHeight * 2) / 8 + measuredWidth / 3, (measuredWidth * 2) / 3);
                myBitmap= BitmapFactory.decodeResource(getResources(), R.drawable.volume2);

            } else if (getProgress() > (getMax()/2)&& getProgress() <= getMax() * 3 / 4) {
                rect = new Rect((measuredHeight*2) / 8, measuredWidth / 3, (measuredHeight*2) / 8 + measuredWidth / 3, (measuredWidth * 2) / 3);
                myBitmap= BitmapFactory.decodeResource(getResources(), R.drawable.volume3);
            } else{
                rect = new Rect((measuredHeight*2) / 8, measuredWidth / 3, (measuredHeight*2) / 8 + measuredWidth / 3, (measuredWidth * 2) / 3);
                myBitmap= BitmapFactory.decodeResource(getResources(), R.drawable.volume4);
            }

        }
        // A null source rectangle scales the whole bitmap into rect; the bitmap is decoded from
        // resources on every draw.
        canvas.drawBitmap(myBitmap, null, rect, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The order matters because measureHeight reads the mMaxHeight that measureWidth sets.
        measuredWidth=measureWidth(widthMeasureSpec);
        measuredHeight=measureHeight(heightMeasureSpec);
        Log.d(tag, "onSizeChanged: "+measuredWidth+"               "+measuredHeight);
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));

    }

    // Width and height are swapped because the bar is drawn rotated
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Handing the base SeekBar the height as its width lays its track out along the view's
        // long side.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        Log.d(tag, "onTouchEvent: ");
        // A disabled bar returns false, so it neither moves its progress nor animates.
        if (!isEnabled()){
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press enlarges the bar to 1.05 on both axes over 80 ms; the press itself does
                // not change progress.
                ObjectAnimator objectAnimator =  ObjectAnimator.ofFloat(this, "scaleX", new float[]{1.05f});
                objectAnimator.setDuration(80);
                Log.d(tag, "onTouchEvent: aadwhwufwvfs fwekefws, c");
                objectAnimator.start();
                objectAnimator =  ObjectAnimator.ofFloat(this, "scaleY", new float[]{1.05f});
                objectAnimator.setDuration(80);
                objectAnimator.start();
                break;
            case MotionEvent.ACTION_MOVE:
                // y is measured from the top, so the top gives max and the bottom gives 0. With
                // max 100, height 400 and y 100, progress is 100 - 25 = 75. Points beyond either
                // edge give values out of range, which setProgress clamps.
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                Log.i("Progress", getProgress() + "");
                // The current width and height go through the override, which passes them to the
                // base class swapped after each progress change.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                objectAnimator =  ObjectAnimator.ofFloat(this, "scaleX", new float[]{1.05f});
                objectAnimator.setDuration(80);
                objectAnimator.start();
                objectAnimator =  ObjectAnimator.ofFloat(this, "scaleY", new float[]{1.05f});
                objectAnimator.setDuration(80);
                objectAnimator.start();
                break;
            case MotionEvent.ACTION_UP:
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                Log.i("Progress", getProgress() + "");
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                // Release sets the final progress like a move does, then shrinks the bar back to
                // scale 1.
                objectAnimator =  ObjectAnimator.ofFloat(this, "scaleX", new float[]{1f});
                objectAnimator.setDuration(80);
                objectAnimator.start();
                objectAnimator =  ObjectAnimator.ofFloat(this, "scaleY", new float[]{1f});
                objectAnimator.setDuration(80);
                objectAnimator.start();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel only restores the scale and keeps the progress from the last move.
                objectAnimator =  ObjectAnimator.ofFloat(this, "scaleX", new float[]{1f});
                objectAnimator.setDuration(80);
                objectAnimator.start();
                objectAnimator =  ObjectAnimator.ofFloat(this, "scaleY", new float[]{1f});
                objectAnimator.setDuration(80);
                objectAnimator.start();
                break;
        }
        // Every event redraws, so the icon follows the new progress; while enabled, every event is
        // consumed.
        invalidate();
        return true;
    }

 public void setTouchStateListener(TouchStateListener touchListener){
            this.touchListener= touchListener;
 }

    public void setTouchSeekBarInterface(TouchSeekBarInterface touchSeekBarInterface) {
        this.touchSeekBarInterface = touchSeekBarInterface;
    }

}
