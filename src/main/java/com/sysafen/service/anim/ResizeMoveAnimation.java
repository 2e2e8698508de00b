/*
 * Animates a view's vertical placement by moving its layout top and bottom margins linearly from
 * the view's current edges toward target values. On each frame it paints a background onto a
 * surface view, updates the margins, and posts a layout request that also clears that background
 * afterwards.
 */
package com.sysafen.service.anim;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import com.veltazo.office.common.UxSurfaceView;
import com.veltazo.office.reader.team.R;

public class ResizeMoveAnimation extends Animation {
    View view;
    int toTop, toBottom, fromTop, fromBottom;

    UxSurfaceView mSurfaceView;
    int toLeft,toRight, fromLeft, fromRight;

    public ResizeMoveAnimation(View v, UxSurfaceView surfaceView, int toLeft, int toTop, int toRight, int toBottom) {
        view = v;
        this.toTop = toTop;
        this.toBottom = toBottom;
        // The start edges are read once here, so the animation starts from where the view sat when
        // it was constructed, not when it starts.
        fromTop = view.getTop();
        fromBottom = view.getBottom();
        mSurfaceView = surfaceView;
    }

    @Override
    protected void applyTransformation(float interpolatedTime,
                                       Transformation t) {

        mSurfaceView.setBackgroundResource(R.color.doc_bg_color);
        // Linear step, e.g. fromTop 0, toTop 100 at interpolatedTime 0.5 gives 50.
        float tTop = fromTop + (toTop - fromTop) * interpolatedTime;
        float tBottom = fromBottom + (toBottom - fromBottom) * interpolatedTime;

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        lp.topMargin = (int) tTop;
        lp.bottomMargin = (int) tBottom;

        // A no-argument Handler binds to the calling thread's looper; posting defers the layout
        // request until after this frame's transformation pass.
        Handler handler = new Handler();
        handler.post(new Runnable(){
            @Override
            public void run() {
                view.requestLayout();
                mSurfaceView.setBackgroundResource(0);
            }

        });


    }


}
