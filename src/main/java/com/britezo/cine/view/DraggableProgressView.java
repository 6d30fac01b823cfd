/*
 * Draws a horizontal slider made of a rounded track, a filled segment up to the current position
 * and an optional shadowed thumb, and reports positions as values from 0 to maxProgress. Positions
 * are kept in pixels: currentProgress is the x where the fill ends and currentCircleProgress is
 * the thumb centre. Both are derived from the widths that onLayout stores. Touches move
 * currentProgress to the finger, setCurrentProgress clamps it and places the thumb, and the
 * listener gets the converted value. setProgress converts the other way inside a posted Runnable,
 * so it reads whatever widths the latest layout has stored. getAttrs must run before initPaint,
 * because the paints copy the colours and sizes it reads.
 */
package com.britezo.cine.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.britezo.cine.R;

public class DraggableProgressView extends View {

    private Context mContext;
    /**
     * Pixel x where the filled segment ends; setCurrentProgress keeps it between paddingLeft and
     * width - paddingRight.
     */
    private float currentProgress;
    /**
     * 当前圆开始的位置
     */
    private float currentCircleProgress;

    /**
     * 最大精确度
     */
    private float maxProgress = 100;
    /**
     * 进度条可移动宽度
     */
    private float maxProgressWidth;
    /**
     * 圆可移动宽度
     */
    private float maxCircleProgress;

    /**
     * Thumb radius in pixels, 10dp by default; it sets the desired height and insets the thumb's
     * travel by one diameter.
     */
    private int circleRadius;
    /**
     * Left inset of the track, which is the view padding plus the shadow radius so the thumb
     * shadow is not clipped.
     */
    private int paddingLeft;
    /**
     * Width at which the background gradient was last built; setting it to 0 makes onDraw rebuild
     * the shader.
     */
    private int oldWidth;
    private int paddingRight;
    private int progressColor;
    /**
     * Colour used in place of progressColor while isDrag is false; it falls back to progressColor.
     */
    private int progressColorN;
    private int circleColor;
    private int circleColorN;
    private int progressBackgroundColor;
    /**
     * When nonzero, onDraw gives the track a gradient shader. A value of 0 leaves
     * progressBackgroundColor as the track colour.
     */
    private int progressStartBackgroundColor;
    private int progressEndBackgroundColor;
    private int progressCenterBackgroundColor;
    private int progressHeight;
    private int circleShadowRadius;//阴影宽度
    private int circleShadowColor;
    private int circleShadowColorN;
    /**
     * Allows touches to move the slider, and picks the normal colours over the "N" colours in
     * onDraw.
     */
    private boolean isDrag = true;
    private boolean showCircle = true;
    private Paint circlePaint;
    private Paint markCirclePaint;
    private Paint progressPaint;
    private Paint bgPaint;
    private int width;
    private int height;
    private String TAG = getClass().getSimpleName();
    private OnProgressListener onProgressListener;//进度条监听
    /**
     * Second gate for touches: setMotionProgress acts only when this and isDrag are both true.
     */
    private Boolean isCanTouch = true;
    /**
     * Holds the update most recently posted by setProgress until it runs, and is cleared when it
     * runs.
     */
    private Runnable setProgressRunnable;

    public DraggableProgressView(Context context) {
        this(context, null);
    }


    public DraggableProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * getAttrs must come before initPaint, because initPaint copies the colours, stroke height and
     * shadow radius it reads.
     */
    public DraggableProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrs(context, attrs);
        setClickable(true);//设置可以点击
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);//阴影必须关闭硬件加速
        initPaint();

    }

    /**
     * 初始化paint
     */
    private void initPaint() {
        //进度条背景画笔
        bgPaint = new Paint();
        // The track is drawn as a thick line with round caps, so each end reaches progressHeight /
        // 2 past its endpoint; onDraw insets the endpoints by that amount.
        bgPaint.setColor(progressBackgroundColor);
        bgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bgPaint.setAntiAlias(true);//去除锯齿
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        bgPaint.setStrokeWidth(progressHeight);

        //进度条画笔
        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        progressPaint.setAntiAlias(true);//去除锯齿
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(progressHeight);

        //圆角画笔

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(circleColor);
        // Blurs a shadow of circleShadowRadius evenly around the thumb; onMeasure and onLayout
        // reserve this much space at the edges.
        circlePaint.setShadowLayer(circleShadowRadius, 0, 0, circleShadowColor);
        circlePaint.setStyle(Paint.Style.FILL);

        //标签画笔
        markCirclePaint = new Paint();
        markCirclePaint.setAntiAlias(true);
        markCirclePaint.setColor(circleColor);
        markCirclePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Sets defaults first, then lets any XML attributes override them. Sizes default through
     * dip2px; at density 2.0, 10dp gives (int)(20 + 0.5) = 20 px.
     */
    private void getAttrs(Context context, AttributeSet attrs) {
        mContext = context;
        progressBackgroundColor = Color.BLACK;
        progressColor = Color.WHITE;
        circleColor = Color.WHITE;
        circleShadowColor = Color.WHITE;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.dragProgressView);
            isDrag = typedArray.getBoolean(R.styleable.dragProgressView_dpv_is_drag, true);
            circleRadius = typedArray.getLayoutDimension(R.styleable.dragProgressView_dpv_circle_radius, dip2px(context, 10));//圆角半径
            progressHeight = typedArray.getLayoutDimension(R.styleable.dragProgressView_dpv_progress_height, dip2px(context, 10));//进度条高度
            circleShadowRadius = typedArray.getLayoutDimension(R.styleable.dragProgressView_dpv_circle_shadow_radius, dip2px(context, 2));//阴影半径

            // The three gradient colours default to 0, so the track stays a plain colour unless
            // they are set.
            progressBackgroundColor = typedArray.getColor(R.styleable.dragProgressView_dpv_progress_background, progressBackgroundColor);
            progressStartBackgroundColor = typedArray.getColor(R.styleable.dragProgressView_dpv_progress_start_background, progressStartBackgroundColor);
            progressCenterBackgroundColor = typedArray.getColor(R.styleable.dragProgressView_dpv_progress_center_background, progressCenterBackgroundColor);
            progressEndBackgroundColor = typedArray.getColor(R.styleable.dragProgressView_dpv_progress_end_background, progressEndBackgroundColor);
            progressColor = typedArray.getColor(R.styleable.dragProgressView_dpv_progress_color, progressColor);

            circleColor = typedArray.getColor(R.styleable.dragProgressView_dpv_circle_color, circleColor);
            circleShadowColor = typedArray.getColor(R.styleable.dragProgressView_dpv_circle_shadow_color, circleShadowColor);


            // The disabled colours fall back to the enabled colours just read, so they only differ
            // when set explicitly.
            progressColorN = typedArray.getColor(R.styleable.dragProgressView_dpv_progress_colorN, progressColor);
            circleColorN = typedArray.getColor(R.styleable.dragProgressView_dpv_circle_colorN, circleColor);
            circleShadowColorN = typedArray.getColor(R.styleable.dragProgressView_dpv_circle_shadow_colorN, circleShadowColor);

            showCircle = typedArray.getBoolean(R.styleable.dragProgressView_dpv_show_circle, showCircle);

            typedArray.recycle();
        } else {
            // Without attributes, circleShadowRadius and the gradient colours stay 0: no shadow
            // and a plain black track.
            isDrag = true;
            circleRadius = dip2px(context, 10);
            progressHeight = dip2px(context, 10);
            progressColorN = progressColor;
            circleColorN = circleColor;
            circleShadowColorN = circleShadowColor;
        }

    }


    /**
     * Width is taken from the spec size in every mode. Height is resolved against the thumb
     * diameter plus the shadow on both sides. For example, radius 20 and shadow 4 give 48, which a
     * wrap_content height caps at the parent limit.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int height = heightMeasureSpec;
        height = resolveSize(2 * circleRadius + 2 * circleShadowRadius, height);
        setMeasuredDimension(widthSize, height);

    }

    /**
     * Worked example: width 500, no padding, shadow 4, radius 20 gives paddingLeft = paddingRight
     * = 4, maxProgressWidth = 492 and maxCircleProgress = 452. The stored pixel position is not
     * rescaled; setCurrentProgress only re-clamps it and places the thumb.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
        paddingLeft = getPaddingLeft() + circleShadowRadius;
        paddingRight = getPaddingRight() + circleShadowRadius;
        maxProgressWidth = width - paddingLeft - paddingRight;
        maxCircleProgress = width - paddingLeft - paddingRight - 2 * circleRadius;
        setCurrentProgress();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The colour set is chosen on every frame, so setDrag only needs to invalidate.
        if (isDrag) {
            progressPaint.setColor(progressColor);
            circlePaint.setColor(circleColor);
        } else {
            progressPaint.setColor(progressColorN);
            circlePaint.setColor(circleColorN);
        }

        // The gradient shader is rebuilt only when the width has changed since the last build, or
        // after a colour setter reset oldWidth. It spans x = 0 to width - paddingRight, with stops
        // at 0, 0.5 and 1.
        if (progressStartBackgroundColor != 0 && width != oldWidth) {
            oldWidth = width;
            bgPaint.setShader(new LinearGradient(0, 0, width - paddingRight, 0,
                    new int[]{progressStartBackgroundColor,
                            progressCenterBackgroundColor, progressEndBackgroundColor},
                    new float[]{0, 0.5f, 1},
                    Shader.TileMode.CLAMP));
        }

        //绘制进度条背景
        canvas.drawLine(paddingLeft + progressHeight / (float) 2
                , height / (float) 2
                , width - paddingRight - progressHeight / (float) 2
                , height / (float) 2
                , bgPaint);
        //绘制已选进度
        if (currentProgress - progressHeight / (float) 2 >= paddingLeft + progressHeight / (float) 2) {
            // The fill line ends at currentProgress - progressHeight / 2, so its round cap ends
            // exactly at currentProgress. This branch runs once currentProgress >= paddingLeft +
            // progressHeight.
            canvas.drawLine(paddingLeft + progressHeight / (float) 2
                    , height / (float) 2
                    , currentProgress - progressHeight / (float) 2
                    , height / (float) 2
                    , progressPaint);
        } else {
            // Near the start, a zero-length line draws just a round dot of diameter
            // progressHeight. For example, paddingLeft 4, height 20 and currentProgress 10 give 0
            // < 14.
            canvas.drawLine(paddingLeft + progressHeight / (float) 2
                    , height / (float) 2
                    , paddingLeft + progressHeight / (float) 2
                    , height / (float) 2
                    , progressPaint);
        }

        if (showCircle) { //绘制可移动圆
            // The thumb radius is derived from the view height minus the shadow, not from
            // circleRadius. A 48 px height with shadow 4 gives 20, and a taller exact height gives
            // a larger thumb.
            canvas.drawCircle(currentCircleProgress, height / (float) 2, height / (float) 2 - circleShadowRadius, circlePaint);
        }


    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Stops scrolling parents from taking the drag away; UP and CANCEL hand interception
            // back. This happens even when dragging is disabled.
            case MotionEvent.ACTION_DOWN:
                // 按下
                getParent().requestDisallowInterceptTouchEvent(true);

                setMotionProgress(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // 移动
                setMotionProgress(event);

                break;
            case MotionEvent.ACTION_UP:
                // 抬起
                setMotionProgress(event);
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                setMotionProgress(event);
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // The view is clickable, so super consumes the event, and the view keeps receiving the
        // gesture's MOVE and UP events.
        return super.onTouchEvent(event);
    }

    public void setCanTouch(Boolean canTouch) {
        isCanTouch = canTouch;
    }

    /**
     * 设置按下时进度
     *
     * @param motionEvent
     */
    private void setMotionProgress(MotionEvent motionEvent) {
        // Both gates must be true, otherwise the touch changes nothing and the listener is not
        // called.
        if (isDrag && isCanTouch) {
            currentProgress = calculateTouchX(motionEvent.getX());
            setCurrentProgress();
            // Converts pixels back to the logical range. With paddingLeft 4, maxProgressWidth 492
            // and maxProgress 100, a touch at x 250 gives 246 * 100 / 492 = 50. The third listener
            // argument marks the end of the gesture.
            float currentProgress1 = (currentProgress - paddingLeft) * maxProgress / maxProgressWidth;

            //进度
            if (onProgressListener != null) {
                onProgressListener.onProgressChanged(currentProgress1, true, motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL);
            }
            invalidate();
        }
    }

    /**
     * Only rounds to a whole pixel; setCurrentProgress then clamps the value to the track.
     */
    private float calculateTouchX(float x) {
        return (float) Math.round(x);
    }

    /**
     * 更新进度
     *
     * @param progress
     */
    public void setProgress(final float progress, final boolean notify, final boolean isFromUser) {
        //判断进度是否正常
        if (progress > maxProgress || progress < 0) {
            // Out-of-range values are dropped silently and the listener is not called; 0 and
            // maxProgress themselves are accepted.
            return;
        }
        //设置进度
        setProgressRunnable = new Runnable() {
            @Override
            public void run() {
                setProgressRunnable = null;
                // This clamps the old position; the two assignments below then overwrite both
                // positions directly. For example, 50 of 100 with width 492 and paddingLeft 4
                // gives 250 for the fill, and 50 * 452 / 100 + 24 = 250 for the thumb.
                setCurrentProgress();
                //进度条
                currentProgress = progress * maxProgressWidth / maxProgress + paddingLeft;
                //可移动圆
                currentCircleProgress = progress * maxCircleProgress / maxProgress + paddingLeft + circleRadius;

                if (onProgressListener != null && notify) {
                    // A programmatic update always reports isUp as true.
                    onProgressListener.onProgressChanged(progress, isFromUser, true);
                }
                invalidate();
            }
        };

        // Earlier posted runnables are not removed, so every call runs in order and the last one
        // decides the final position.
        post(setProgressRunnable);
    }

    public void setProgress(final float progress, final boolean notify) {
        setProgress(progress, notify, false);
    }

    public void setProgress(final float progress) {
        setProgress(progress, true);
    }

    /**
     * 设置当前进度
     */
    private void setCurrentProgress() {
        // After clamping, the fill range [paddingLeft, paddingLeft + maxProgressWidth] is mapped
        // linearly onto thumb centres [paddingLeft + r, paddingLeft + r + maxCircleProgress],
        // keeping the whole thumb on the track. With the numbers above, 4 maps to 24 and 496 maps
        // to 476, which is 500 - 4 - 20.
        if (currentProgress < paddingLeft) {
            currentProgress = paddingLeft;
        } else if (currentProgress > width - paddingRight) {
            currentProgress = width - paddingRight;
        }

        currentCircleProgress = (currentProgress - paddingLeft) * maxCircleProgress / maxProgressWidth + paddingLeft + circleRadius;
    }

    /**
     * 返回当前进度
     *
     * @return
     */
    public float getProgress() {
        // Uses the same formula as the value sent to the listener while dragging.
        return (currentProgress - paddingLeft) * maxProgress / maxProgressWidth;
    }

    public boolean isDrag() {
        return isDrag;
    }

    public void setDrag(boolean drag) {
        isDrag = drag;
        invalidate();
    }


    /**
     * 设置最大精确度
     *
     * @param maxProgress
     */
    public void setMaxProgress(float maxProgress) {
        // Changes only the scale and leaves the pixel position as it is. At 250 px with width 492
        // and paddingLeft 4, a max of 200 makes getProgress return 100.
        this.maxProgress = maxProgress;
    }


    /**
     * 渐变的颜色
     *
     * @param start
     * @param center
     * @param end
     */
    public void setProgressBackgroundColor(final int start, int center, int end) {
        this.progressStartBackgroundColor = start;
        this.progressCenterBackgroundColor = center;
        this.progressEndBackgroundColor = end;
        // Forces onDraw to rebuild the gradient shader with the new colours.
        oldWidth = 0;
        invalidate();
    }

    /**
     * 设置已选进度条颜色
     *
     * @param progressColor
     */
    public void setProgressColor(final int progressColor) {

        this.progressColor = progressColor;
        invalidate();

    }

    /**
     * 设置已选进度条颜色 和背景颜色 纯色
     *
     * @param progressColor
     * @param backgroundColor
     */
    public void setProgressColorAndBGColor(final int progressColor, final int backgroundColor) {

        this.progressColor = progressColor;
        // A solid background is produced as a gradient whose three stops share one colour.
        this.progressStartBackgroundColor = backgroundColor;
        this.progressCenterBackgroundColor = backgroundColor;
        this.progressEndBackgroundColor = backgroundColor;
        oldWidth = 0;
        invalidate();

    }

    /**
     * 设置已选进度条颜色 和背景颜色 渐变色
     *
     * @param progressColor
     * @param start
     * @param center
     * @param end
     */
    public void setProgressColorAndBGColor(final int progressColor, final int start, int center, int end) {

        this.progressColor = progressColor;
        this.progressStartBackgroundColor = start;
        this.progressCenterBackgroundColor = center;
        this.progressEndBackgroundColor = end;
        oldWidth = 0;
        invalidate();

    }

    /**
     * 设置监听器
     *
     * @param onProgressListener
     */
    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    // dip 转 px
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel.
        return (int) (dpValue * scale + 0.5f);
    }

    // px 转 dip
    private int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    private int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }


    /**
     * progress is in the 0 to maxProgress range, isFromUsr is true for touches, and isUp is true
     * on UP or CANCEL and for every setProgress call.
     */
    public interface OnProgressListener {
        void onProgressChanged(float progress, boolean isFromUsr, boolean isUp);
    }

}
