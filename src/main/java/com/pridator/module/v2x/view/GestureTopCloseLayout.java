/*
 * Lets the user drag a child of this layout upward to close it. A ViewDragHelper receives every
 * touch through onInterceptTouchEvent and onTouchEvent. Its callback keeps the child inside the
 * horizontal padding and never lower than the top padding. Once the child is pulled a full height
 * above the top, the close listener runs once per gesture. Releasing after any upward drag settles
 * the child upward, and computeScroll redraws until that slide ends.
 */
package com.pridator.module.v2x.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.customview.widget.ViewDragHelper;

import com.pridator.utils.logger.Logger;

import org.jetbrains.annotations.NotNull;

public class GestureTopCloseLayout extends ConstraintLayout {

    private ViewDragHelper mViewDragHelper;

    public GestureTopCloseLayout(Context context) {
        this(context, null);
    }

    public GestureTopCloseLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureTopCloseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewDragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            private int mTop;
            // Set when the close listener has run, so it runs once until the child comes to rest.
            private boolean mClosed;

            @Override
            public boolean tryCaptureView(@NotNull View child, int pointerId) {
                // Any child under the finger can be captured, by any pointer.
                return true;
            }

            @Override
            public int clampViewPositionVertical(@NotNull View child, int top, int dy) {
                // Only a lower limit is set, so the child can move up freely but not below the top
                // padding; with padding 0, a drag to top 30 is clamped to 0.
                final int bottomBound = getPaddingTop();
                return Math.min(top, bottomBound);
            }

            @Override
            public int clampViewPositionHorizontal(@NotNull View child, int left, int dx) {
                final int leftBound = getPaddingLeft();
                final int rightBound = getWidth() - child.getWidth() - getPaddingRight();
                return Math.min(Math.max(left, leftBound), rightBound);
            }

            @Override
            public int getViewHorizontalDragRange(@NotNull View child) {
                // The helper only counts a move as past the touch slop on an axis whose range is
                // above zero; here that range is the width left beside the child.
                return getMeasuredWidth() - child.getMeasuredWidth();
            }

            @Override
            public int getViewVerticalDragRange(@NotNull View child) {
                // If the child fills the layout's height this is zero, and only horizontal
                // movement can start a drag.
                return getMeasuredHeight() - child.getMeasuredHeight();
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                super.onViewPositionChanged(changedView, left, top, dx, dy);
                Logger.w("V2X_UI", "onViewPositionChanged==top=" + top + "   changedView.getHeight()==" + changedView.getHeight());
                if (top < 0) {
                    mTop = top;
                    // Fires once the child is a full own height above the top. For example, with
                    // height 200 this happens at top -200 or less. The child then slides back to
                    // the top padding and the close listener runs if it is set, once a gesture.
                    if (top <= -changedView.getHeight()) {
                        mViewDragHelper.smoothSlideViewTo(changedView, 0, getPaddingTop());
                        invalidate();
                        if (mViewCloseListener != null && !mClosed) {
                            mClosed = true;
                            mViewCloseListener.onClose();
                        }
                    }
                }
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                Logger.w("V2X_UI", "onViewReleased==mTop="+mTop+"  getHeight="+getHeight());
                // Any upward movement in this gesture, however small, sends the child toward minus
                // the layout's height. If the layout is at least as tall as the child, that slide
                // passes a full child height above the top and reaches the close branch above.
                if (mTop < 0) {
                    mViewDragHelper.settleCapturedViewAt(0, -getHeight());
                    invalidate();
                }
                // The next gesture starts from no upward drag.
                mTop = 0;
            }

            @Override
            public void onViewDragStateChanged(int state) {
                if (state == ViewDragHelper.STATE_IDLE) {
                    mClosed = false;
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return mViewDragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mViewDragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this layout, so the helper can
        // follow the drag after capture.
        return true;
    }

    @Override
    public void computeScroll() {
        // Each call advances the slide started by smoothSlideViewTo or settleCapturedViewAt by one
        // step; while it returns true, the redraw brings the next step.
        if (mViewDragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    public interface ViewCloseListener{
        void onClose();
    }

    private ViewCloseListener mViewCloseListener;

    /**
     * The listener is read only at close time, so it can be set or replaced at any point; with
     * null, closing only moves the child.
     */
    public void setViewCloseListener(ViewCloseListener mViewCloseListener) {
        this.mViewCloseListener = mViewCloseListener;
    }
}
