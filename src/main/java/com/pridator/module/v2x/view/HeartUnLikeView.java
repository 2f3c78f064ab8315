/*
 * Counterpart of the like view for the unlike action. It inflates its own layout and, when
 * clicked, animates its image with the unlike animator. It tells the listener only after the
 * animation ends. The animator set is created on the first click, targeted at the image once, and
 * kept for later clicks.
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

public class HeartUnLikeView extends LinearLayout {

    private ImageView mIllegalParkingUnLike;

    private AnimatorSet mAnimatorSet;

    private OnClickCallListener mOnClickCallListener;

    public HeartUnLikeView(Context context) {
        this(context, null);
    }

    public HeartUnLikeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeartUnLikeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_heart_unlike, this);
        mIllegalParkingUnLike = findViewById(R.id.ivIllegalParkingUnLike);
        // Building the set inside the click handler means nothing is loaded for a view that is
        // never clicked.
        setOnClickListener(view -> {
            if (null == mAnimatorSet){
                mAnimatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.anim.v2x_unlike_heart_animation);
                mAnimatorSet.setTarget(mIllegalParkingUnLike);
                mAnimatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // A listener is optional; without one, the click only plays the animation.
                        if (mOnClickCallListener != null){
                            mOnClickCallListener.onClicked(HeartUnLikeView.this);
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
            // Restarting the cached set replays the animation and, when it ends, reports the click
            // again.
            mAnimatorSet.start();
        });
    }

    public void setOnClickCallListener(OnClickCallListener clickCallListener){
        this.mOnClickCallListener = clickCallListener;
    }

    public interface OnClickCallListener{
        void onClicked(View view);
    }
}
