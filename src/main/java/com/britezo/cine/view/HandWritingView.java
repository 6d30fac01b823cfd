/*
 * A drawing surface where the finger draws black strokes onto one Path, painted on a separate
 * thread. surfaceCreated starts a thread that keeps clearing the canvas to white and drawing the
 * shared Path until surfaceDestroyed clears isDrawing. onTouchEvent extends the same Path on the
 * UI thread. Both sides synchronize on the path object, so the path is never changed while it is
 * being drawn.
 */
package com.britezo.cine.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class HandWritingView extends SurfaceView implements SurfaceHolder.Callback{
    private SurfaceHolder surfaceHolder;
    private Canvas canvas;
    private Paint paint;
    private Path path;
    /**
     * volatile so the drawing thread sees the false written on the UI thread and leaves its loop.
     */
    private volatile boolean isDrawing;
    //构造方法的重写
    public HandWritingView(Context context) {
        super(context);
        init();
    }
    public HandWritingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public HandWritingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    //初始化一些重要参数
    private void init(){
        surfaceHolder = getHolder();
        // Registering this as the callback is what makes surfaceCreated start the thread and
        // surfaceDestroyed stop it.
        surfaceHolder.addCallback(this);
        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(10);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        path = new Path();
    }
    /**
     * 窗口创建时调用
     * */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        isDrawing = true;
        //启动绘图线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Redraws without pausing, whether or not the path has changed.
                while (isDrawing) {
                    draw();
                }
            }
        }).start();
    }
    /**
     * 从窗口销毁后调用
     * */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        //结束绘图线程方法为设置isDrawing为false
        isDrawing = false;
    }
    /**
     * 绘图方法，被规定在子线程中被执行
     * */
    private void draw() {
        // If lockCanvas returns null, drawColor throws, the catch prints it, and finally skips the
        // unlock because canvas is null.
        try {
            //获得画布
            canvas = surfaceHolder.lockCanvas();
            //填充成白色
            canvas.drawColor(Color.WHITE);
            //画路径
            synchronized (path) {
                canvas.drawPath(path, paint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //保证调用了lockCanvas()方法后，最后去调用unlockCanvasAndPost()方法
            if (canvas != null)
                surfaceHolder.unlockCanvasAndPost(canvas);
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //根据onTouchEvent方法中的MotionEvent设置路径
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                synchronized (path) {
                    path.moveTo(x, y);//按下就将路径记录的轨点移动到当前位置
                }
                // Returning true on DOWN keeps the gesture's MOVE events coming to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                synchronized (path) {
                    // Each DOWN starts a new subpath and the path is never reset, so every earlier
                    // stroke stays visible.
                    path.lineTo(x, y);//从路径最近的记录点绘制至手指触摸点
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return true;
    }
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}
}
