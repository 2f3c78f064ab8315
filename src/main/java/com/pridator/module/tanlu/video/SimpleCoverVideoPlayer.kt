/*
 * A list-item video player built on StandardGSYVideoPlayer that shows a Glide-loaded cover until
 * video frames appear, then hides it. init shows the cover wrapper in the initial, normal or error
 * state. onSurfaceUpdated hides it, as does onSurfaceAvailable for non-texture renderers.
 * setViewShowState stops the base class from hiding it any other way. The overridden clear,
 * complete and prepare states hide the bottom bar and progress bar. Playback goes through the
 * shared GSYVideoManager singleton, and the Wi-Fi prompt is replaced by starting at once.
 */
package com.pridator.module.tanlu.video

import android.content.Context
import android.util.AttributeSet
import android.view.Surface
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pridator.module.tanlu.R
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge

class SimpleCoverVideoPlayer : StandardGSYVideoPlayer {

    /**
     * These three lateinit views are bound in init, so any member that uses them before init runs
     * throws.
     */
    private lateinit var coverImage: ImageView
    private lateinit var start: ImageView
    private lateinit var fullscreen: ImageView

    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun init(context: Context) {
        super.init(context)
        // The views come from the layout that getLayoutId returns, so that layout must hold
        // ImageViews with these ids or the casts fail.
        coverImage = findViewById(R.id.thumbImage) as ImageView
        start = findViewById(R.id.start) as ImageView
        fullscreen = findViewById(R.id.fullscreen) as ImageView
        // 初始、正常或出错状态下显示封面
        if (mThumbImageViewLayout != null && (mCurrentState == -1
                        || mCurrentState == CURRENT_STATE_NORMAL
                        || mCurrentState == CURRENT_STATE_ERROR)
        ) {
            mThumbImageViewLayout.visibility = View.VISIBLE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.tanlu_item_video_cover
    }

    override fun getGSYVideoManager(): GSYVideoViewBridge {
        // Handing the singleton the application context keeps it from holding this view's own
        // context.
        GSYVideoManager.instance().initContext(getContext().applicationContext)
        return GSYVideoManager.instance()
    }

    override fun setProgressAndTime(
        progress: Int,
        secProgress: Int,
        currentTime: Int,
        totalTime: Int,
        forceChange: Boolean
    ) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime, forceChange)
        // Only nonzero progress is written again here; for example, a call with 0 after 40 makes
        // no extra write in this override.
        if (progress != 0) mProgressBar.progress = progress
    }

    /**
     * 播放列表页封面图设置
     * @param context
     */
    fun loadCoverImage(url: String, context: Context) {
        val options = RequestOptions()
            .placeholder(R.drawable.tanlu_normal_image)
            .error(R.drawable.tanlu_normal_image)
            .fallback(R.drawable.tanlu_normal_image)
        // A failed load shows the same default image as the placeholder; the request follows
        // the given context's lifecycle.
        Glide.with(context).load(url).apply(options)
            .into(coverImage)
    }

    override fun updateStartImage() {
        // 开始按钮图标不随状态切换
    }

    //全屏按钮的监听事件
    fun setFullClickListener(listener: OnClickListener) {
        // This must be called after init, because fullscreen is lateinit.
        fullscreen.setOnClickListener(listener)
    }

    /**
     * 播放完成显示时隐藏底部布局**/
    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        // INVISIBLE keeps the bottom bar's space in the layout, while GONE takes the progress bar
        // out of it.
        mBottomContainer.visibility = View.INVISIBLE
        mProgressBar.visibility = View.GONE
    }

    /**
     * 隐藏所有控件时隐藏底部布局
     */
    override fun hideAllWidget() {
        super.hideAllWidget()
        mBottomContainer.visibility = View.INVISIBLE
        mProgressBar.visibility = View.GONE
    }

    /**
     * 准备时隐藏底部布局
     */
    override fun changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear()
        mBottomContainer.visibility = View.INVISIBLE
        mProgressBar.visibility = View.GONE
    }

    /**
     * 缓冲状态时
     */
    override fun changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear()
        mBottomContainer.visibility = View.INVISIBLE
        mProgressBar.visibility = View.GONE
    }

    override fun changeUiToClear() {
        super.changeUiToClear()
        mBottomContainer.visibility = View.INVISIBLE
        mProgressBar.visibility = View.GONE
    }

    override fun changeUiToCompleteClear() {
        super.changeUiToCompleteClear()
        mBottomContainer.visibility = View.INVISIBLE
        mProgressBar.visibility = View.GONE
    }

    override fun onCompletion() {
        // 不调用父类实现
    }

    override fun onAutoCompletion() {
        // 当前时间的进度置为0
        super.onAutoCompletion()
        // This runs after the base handling, so the bar shows 0 whatever that handling left.
        mProgressBar.progress = 0
    }

    override fun showWifiDialog() {
        // 不弹出wifi提示，直接播放
        startPlayLogic()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mProgressBar.progress = 0

        // 释放暂停时的截图
        mFullPauseBitmap = null
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        v?.let {
            when (it) {
                start -> {
                }
            }
        }
    }

    override fun onPrepared() {
        super.onPrepared()
    }

    // 画面更新后隐藏封面
    override fun onSurfaceUpdated(surface: Surface) {
        super.onSurfaceUpdated(surface)
        // The visibility check means only the first update after the cover is shown changes it.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.visibility == View.VISIBLE) {
            mThumbImageViewLayout.visibility = View.INVISIBLE
        }
    }

    // 封面不经此处隐藏
    override fun setViewShowState(view: View?, visibility: Int) {
        // Requests to show the cover still pass through, so the base class can reveal it, but only
        // the surface callbacks here can hide it.
        if (view === mThumbImageViewLayout && visibility != View.VISIBLE) {
            return
        }
        super.setViewShowState(view, visibility)
    }

    // 画面可用时隐藏进度条，非TextureView渲染时同时隐藏封面
    override fun onSurfaceAvailable(surface: Surface) {
        super.onSurfaceAvailable(surface)
        mProgressBar.visibility = View.GONE

        // With the TextureView renderer, the cover stays until onSurfaceUpdated reports a frame.
        // Other renderers hide it as soon as the surface exists.
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE) {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.visibility == View.VISIBLE) {
                mThumbImageViewLayout.visibility = View.INVISIBLE
            }
        }
    }
}
