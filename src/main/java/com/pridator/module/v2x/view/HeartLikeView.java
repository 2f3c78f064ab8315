/*
 * A clickable row that plays a heart animation on its image and reports the click to its listener
 * only after the animation ends. The view inflates its own layout and loads the animator set on
 * the first click. It then reuses that same set for every later click.
 */
package com.pridator.module.v2x.view;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.pridator.module.v2x.R;

public class HeartLikeView extends LinearLayout {

    private ImageView mIllegalParkingLike;

    private AnimatorSet mAnimatorSet;

    private OnClickCallListener mOnClickCallListener;

    public HeartLikeView(Context context) {
        this(context, null);
    }

    public HeartLikeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeartLikeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_heart_like, this);
        mIllegalParkingLike = findViewById(R.id.ivIllegalParkingLike);
        // The listener is read when the animation ends, not at click time, so whichever listener
        // is set at that moment is called; with none set, the click only animates.
        setOnClickListener(view -> {
            if (null == mAnimatorSet){
                mAnimatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.anim.v2x_like_heart_animation);
                mAnimatorSet.setTarget(mIllegalParkingLike);
                mAnimatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (mOnClickCallListener != null) {
                            mOnClickCallListener.onClicked(HeartLikeView.this);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }
            // Each click restarts the cached set, and onClicked comes from onAnimationEnd, so the
            // caller hears about a click only once its animation has finished.
            mAnimatorSet.start();
        });
    }

    public void setOnClickCallListener(OnClickCallListener clickCallListener) {
        this.mOnClickCallListener = clickCallListener;
    }

    public interface OnClickCallListener{
        void onClicked(View view);
    }
}
