// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer.video): a plain
// player view. setUp(url) names a file (file path, file:// or content:// URI); its frames are
// decoded with Android's own classes: a still image (BitmapFactory) stands for a clip of
// STILL_IMAGE_DURATION_MS, a real video gives its frames through MediaMetadataRetriever. While
// playing, a frame is drawn every FRAME_INTERVAL_MS on the main looper: it is shown in an ImageView
// (the render proxy's show view, placed in the layout's surface_container) and handed to the
// custom GL renderer, if one is set. The state machine, progress timer and touch hooks are the
// ones the app's subclass overrides.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.render.glrender.GSYVideoGLViewBaseRender;
import com.shuyu.gsyvideoplayer.render.view.GSYRenderView;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.io.InputStream;

public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /** How long a still image plays. */
    public static final long STILL_IMAGE_DURATION_MS = 10_000L;
    private static final long FRAME_INTERVAL_MS = 40L;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    protected boolean mPostProgress;
    protected boolean mTouchingProgressBar;
    protected boolean mHadPlay;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;

    private ImageView showView;
    private GSYRenderView renderProxy;
    private GSYVideoGLViewBaseRender customRenderer;
    private GestureDetector gestureDetector;
    private float downX;
    private float downY;
    private long downPosition;

    private String url;
    private Bitmap still;
    private MediaMetadataRetriever retriever;
    private long duration;
    private long position;
    private long lastTick;
    private long seekOnStart = -1;
    private boolean looping;
    private boolean showDragProgressTextOnSeekBar;

    private final Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState != CURRENT_STATE_PLAYING) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            position += now - lastTick;
            lastTick = now;
            if (position >= duration) {
                if (looping) {
                    position = duration > 0 ? position % duration : 0;
                } else {
                    position = duration;
                    drawFrame();
                    setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
                    return;
                }
            }
            drawFrame();
            postDelayed(this, FRAME_INTERVAL_MS);
        }
    };

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** The layout inflated into the player; 0 for none. */
    protected int getLayoutId() {
        return 0;
    }

    protected void init(Context context) {
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        }
        showView = new ImageView(context);
        showView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int containerId = getResources().getIdentifier("surface_container", "id", context.getPackageName());
        View container = containerId != 0 ? findViewById(containerId) : null;
        ViewGroup target = container instanceof ViewGroup ? (ViewGroup) container : this;
        target.addView(showView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        renderProxy = new GSYRenderView(showView);
        int currentId = getResources().getIdentifier("current", "id", context.getPackageName());
        int totalId = getResources().getIdentifier("total", "id", context.getPackageName());
        View current = currentId != 0 ? findViewById(currentId) : null;
        View total = totalId != 0 ? findViewById(totalId) : null;
        mCurrentTimeTextView = current instanceof TextView ? (TextView) current : null;
        mTotalTimeTextView = total instanceof TextView ? (TextView) total : null;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp(e);
                return true;
            }
        });
    }

    // ---- set-up and playback ----

    /** Names the file to play; decoding happens when playback starts. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        release();
        this.url = url;
        return true;
    }

    public void setCustomGLRenderer(GSYVideoGLViewBaseRender renderer) {
        customRenderer = renderer;
    }

    public GSYRenderView getRenderProxy() {
        return renderProxy;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setSeekOnStart(long seekOnStart) {
        this.seekOnStart = seekOnStart;
    }

    /**
     * This stub decodes the file synchronously and goes straight to PLAYING or ERROR;
     * GSYVideoPlayer prepares through its manager asynchronously and starts playing only once
     * preparation reports back.
     */
    public void startPlayLogic() {
        if (!prepare()) {
            setStateAndUi(CURRENT_STATE_ERROR);
            return;
        }
        position = 0;
        if (seekOnStart > 0) {
            position = Math.min(seekOnStart, duration);
            seekOnStart = -1;
        }
        mHadPlay = true;
        play();
    }

    /** Resumes (or starts) playback from the current position. */
    public void start() {
        if (still == null && retriever == null && !prepare()) {
            setStateAndUi(CURRENT_STATE_ERROR);
            return;
        }
        if (position >= duration) {
            position = 0;
        }
        mHadPlay = true;
        play();
    }

    private void play() {
        removeCallbacks(frameTask);
        lastTick = SystemClock.uptimeMillis();
        setStateAndUi(CURRENT_STATE_PLAYING);
        drawFrame();
        postDelayed(frameTask, FRAME_INTERVAL_MS);
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            removeCallbacks(frameTask);
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            start();
        }
    }

    public void release() {
        removeCallbacks(frameTask);
        if (retriever != null) {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // already released
            }
            retriever = null;
        }
        still = null;
        position = 0;
        duration = 0;
        if (mCurrentState != CURRENT_STATE_NORMAL) {
            setStateAndUi(CURRENT_STATE_NORMAL);
        }
    }

    public void seekTo(long time) {
        position = Math.max(0, Math.min(time, duration));
        lastTick = SystemClock.uptimeMillis();
        if (still != null || retriever != null) {
            drawFrame();
        }
    }

    public boolean isInPlayingState() {
        return mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE;
    }

    public long getCurrentPositionWhenPlaying() {
        return isInPlayingState() ? position : 0;
    }

    public int getDuration() {
        return (int) duration;
    }

    public boolean isShowDragProgressTextOnSeekBar() {
        return showDragProgressTextOnSeekBar;
    }

    /**
     * This stub's bridge is a lambda that only forwards to this player's seekTo; GSYVideoPlayer
     * returns its shared video manager here.
     */
    public GSYVideoViewBridge getGSYVideoManager() {
        return this::seekTo;
    }

    /** The start button: play, pause, resume or replay depending on the state. */
    protected void clickStartIcon() {
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
                onVideoPause();
                break;
            case CURRENT_STATE_PAUSE:
                start();
                break;
            default:
                startPlayLogic();
                break;
        }
    }

    private boolean prepare() {
        if (url == null) {
            return false;
        }
        if (still != null || retriever != null) {
            return true;
        }
        Uri uri = Uri.parse(url);
        boolean isUri = uri.getScheme() != null;
        try (InputStream in = isUri ? getContext().getContentResolver().openInputStream(uri) : null) {
            still = in != null ? BitmapFactory.decodeStream(in) : BitmapFactory.decodeFile(url);
        } catch (Exception e) {
            still = null;
        }
        if (still != null) {
            duration = STILL_IMAGE_DURATION_MS;
            return true;
        }
        try {
            MediaMetadataRetriever r = new MediaMetadataRetriever();
            if (isUri) {
                r.setDataSource(getContext(), uri);
            } else {
                r.setDataSource(url);
            }
            String d = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = d != null ? Long.parseLong(d) : 0;
            retriever = r;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void drawFrame() {
        Bitmap frame = still;
        if (frame == null && retriever != null) {
            frame = retriever.getFrameAtTime(position * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
        }
        if (frame == null) {
            return;
        }
        showView.setImageBitmap(frame);
        if (customRenderer != null) {
            customRenderer.drawFrame(frame);
        }
    }

    // ---- state, progress and touch hooks ----

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        if (state == CURRENT_STATE_PLAYING) {
            startProgressTimer();
        } else {
            cancelProgressTimer();
        }
        if (state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_AUTO_COMPLETE) {
            setTextAndProgress(0, true);
        }
        updateStartImage();
    }

    /**
     * This stub leaves this empty; GSYVideoPlayer's standard player swaps the start button image
     * here to match the state.
     */
    protected void updateStartImage() {
    }

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                setTextAndProgress(0);
            }
            if (mPostProgress) {
                postDelayed(this, 300);
            }
        }
    };

    protected void startProgressTimer() {
        cancelProgressTimer();
        mPostProgress = true;
        postDelayed(progressTask, 300);
    }

    protected void cancelProgressTimer() {
        mPostProgress = false;
        removeCallbacks(progressTask);
    }

    protected void setTextAndProgress(int secProgress) {
        setTextAndProgress(secProgress, false);
    }

    /**
     * This stub ignores both arguments and only sets the two time texts; GSYVideoPlayer also works
     * out and updates the seek bar progress here.
     */
    protected void setTextAndProgress(int secProgress, boolean forceChange) {
        if (mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(getCurrentPositionWhenPlaying()));
        }
        if (mTotalTimeTextView != null) {
            mTotalTimeTextView.setText(CommonUtil.stringForTime(duration));
        }
    }

    /** Decides what a finger moving over the picture does: a mostly horizontal move seeks. */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        mChangePosition = absDeltaX > absDeltaY;
    }

    protected void touchDoubleUp(MotionEvent e) {
        clickStartIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downPosition = position;
                mChangePosition = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (!mChangePosition && Math.max(Math.abs(dx), Math.abs(dy)) > 80) {
                    touchSurfaceMoveFullLogic(Math.abs(dx), Math.abs(dy));
                }
                if (mChangePosition && isInPlayingState() && getWidth() > 0) {
                    seekTo(downPosition + (long) (dx / getWidth() * duration));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
