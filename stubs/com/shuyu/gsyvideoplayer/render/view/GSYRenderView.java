// Stand-in for GSYVideoPlayer's GSYRenderView (com.shuyu.gsyvideoplayer.render.view): holds the
// view that shows the frames.
package com.shuyu.gsyvideoplayer.render.view;

import android.view.View;

public class GSYRenderView {
    private final View showView;

    public GSYRenderView(View showView) {
        this.showView = showView;
    }

    public View getShowView() {
        return showView;
    }
}
