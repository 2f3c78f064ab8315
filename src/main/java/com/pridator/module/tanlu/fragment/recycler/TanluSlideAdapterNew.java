/*
 * Binds road-event entries into a card list. Each card shows a type label, address, distance, time
 * and the reporter's avatar, plus either a photo or a video that starts on its own. A map from
 * position to player lets StartPlayInfo events restart the video at a given position.
 * VoiceControlUpInfo events are turned into ControlClickUpInfo posts for other subscribers. Each
 * bind stores the card's child views in shared fields, and the refresh helpers act on those
 * fields, so they only work for the card currently being bound. The constructor registers on the
 * default EventBus, and the adapter stays registered until release is called.
 */
package com.pridator.module.tanlu.fragment.recycler;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pridator.commons.debug.DebugConfig;
import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.tanlu.R;
import com.pridator.module.tanlu.callback.IThumbsUpCallback;
import com.pridator.module.tanlu.constant.TanluConstants;
import com.pridator.module.tanlu.model.TanluModelData;
import com.pridator.module.tanlu.model.event.ControlClickUpInfo;
import com.pridator.module.tanlu.model.event.StartPlayInfo;
import com.pridator.module.tanlu.model.event.VoiceControlUpInfo;
import com.pridator.module.tanlu.util.ChartUtil;
import com.pridator.module.tanlu.util.StringUtilKt;
import com.pridator.module.tanlu.util.Utils;
import com.pridator.module.tanlu.video.SimpleCoverVideoPlayer;
import com.pridator.service.analytics.IMogoAnalytics;
import com.pridator.service.imageloader.IMogoImageloader;
import com.pridator.service.imageloader.MogoImageView;
import com.pridator.utils.TipToast;
import com.pridator.utils.logger.Logger;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TanluSlideAdapterNew extends RecyclerView.Adapter<TanluSlideViewHolderNew> {

    private static final String TAG = "TanluSlideAdapterNew";

    /**
     * Never reassigned, so setDatas copies entries into this list instead of keeping the caller's
     * list.
     */
    private List<MarkerExploreWay> markerExploreWayList = new ArrayList<>();

    private Context mContext;
    /**
     * One builder is reused for every video bind; the URL, cache flag and tag are set on it again
     * before each build.
     */
    private GSYVideoOptionBuilder gsyVideoOptionBuilder;
    /**
     * These view fields are overwritten on every bind and always refer to the card bound most
     * recently, not to any particular position.
     */
    private TextView mAddressTv;
    private TextView mDistanceTv;
    private TextView mTimeTv;
    private ImageView autoZoomInImageView;
    private MogoImageView mHeadImage;
    private ImageView mChatImage;
    private ImageView mLikeImage;
    private LinearLayout mLikeLayout;
    private TextView mTypeTv;
    private SimpleCoverVideoPlayer simpleCoverVideoPlayer;

    private IMogoImageloader mogoImageloader;
    //用于保存销毁资源
    private HashMap<Integer, SimpleCoverVideoPlayer> players;
    /**
     * Both URLs reflect only the last video bind; photo binds and default-image binds leave them
     * unchanged.
     */
    private String mVideoUrl = "";
    private String mImageUrl = "";

    private IMogoAnalytics mAnalytics;

    private TanluModelData mTanluModelData;

    /**
     * Registration on the default EventBus happens here, so every instance receives
     * VoiceControlUpInfo and StartPlayInfo on the main thread until release.
     */
    public TanluSlideAdapterNew(Context context, IMogoAnalytics analytics, TanluModelData modelData, IMogoImageloader imageloader) {
        mContext = context;
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        players = new HashMap<>();
        mAnalytics = analytics;
        mTanluModelData = modelData;
        this.mogoImageloader = imageloader;
        EventBus.getDefault().register(this);
    }

    @NonNull
    @Override
    public TanluSlideViewHolderNew onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself; the parent is
        // passed so the layout params are resolved.
        View inflate = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.tanlu_item_main_media_recycler_new, parent, false);
        return new TanluSlideViewHolderNew(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull TanluSlideViewHolderNew holder, int position) {
        // A null entry returns before anything is set, so the recycled card keeps showing its
        // previous content.
        MarkerExploreWay markerExploreWay = markerExploreWayList.get(position);
        if (markerExploreWay == null)
            return;
        // Child views are looked up again on each bind and stored in the shared fields that
        // handleMarkerExploreWay and its helpers write to.
        mAddressTv = holder.itemView.findViewById(R.id.tv_information_media_content);
        mDistanceTv = holder.itemView.findViewById(R.id.tv_information_media_distance);
        mTimeTv = holder.itemView.findViewById(R.id.tv_information_media_time);
        simpleCoverVideoPlayer = holder.itemView.findViewById(R.id.video_player_main);
        autoZoomInImageView = holder.itemView.findViewById(R.id.tanlu_photo_imageView);
        mHeadImage = holder.itemView.findViewById(R.id.tanlu_head_imageView);
        mChatImage = holder.itemView.findViewById(R.id.tanlu_chat_imageView);
        mLikeImage = holder.itemView.findViewById(R.id.tanlu_like_imageView);
        mLikeLayout = holder.itemView.findViewById(R.id.tanlu_like_layout);
        mTypeTv = holder.itemView.findViewById(R.id.tv_information_type);

        // Each card starts out in video mode. handleMarkerExploreWay switches to the image view
        // for photos, missing items or an empty video URL; a file type other than 0 or 1 leaves
        // the player showing.
        simpleCoverVideoPlayer.setVisibility(View.VISIBLE);
        autoZoomInImageView.setVisibility(View.GONE);
        // A recycled player no longer stands for the position it was bound to before.
        players.values().remove(simpleCoverVideoPlayer);
        // Example: a player bound at position 2 and then recycled to position 7 loses its key 2 in
        // the line above and is stored under 7, so a StartPlayInfo for 2 finds nothing.
        players.put(position, simpleCoverVideoPlayer);

        // getPoiType must not be null, since both the string switch in getTypeName and the equals
        // call below would throw.
        mTypeTv.setText(getTypeName(markerExploreWay.getPoiType()));
        // Only the live road-condition code gets the blue background; every other code, known or
        // not, gets the red one.
        if (markerExploreWay.getPoiType().equals(TanluConstants.TANLU_ROAD_CURRENT)) {
            mTypeTv.setBackgroundResource(R.drawable.tanlu_type_button_blue_bg);
        } else {
            mTypeTv.setBackgroundResource(R.drawable.tanlu_event_type_red_bg);
        }
        //联系人按钮只在车机类型为0时按可通话和在线状态显示
        // The answers come later, so they set this card's button, not the last bound one's.
        ImageView chatImage = mChatImage;
        // For any other car machine type, the chat button's visibility is not touched and keeps
        // its layout or recycled state.
        if (DebugConfig.getCarMachineType() == 0) {
            if (markerExploreWay.getUserInfo() != null) {
                // The two checks run one after another: online status is asked for only after
                // isCanCall answers true, and the button shows only when both answers are true.
                ChartUtil.isCanCall(mContext.getApplicationContext(), b -> {
                    Logger.d(TAG, " isCanCall  b = " + b + " >>>sn =" + markerExploreWay.getUserInfo().getSn());
                    if (b) {
                        ChartUtil.isOnLine(markerExploreWay.getUserInfo().getSn(), mContext.getApplicationContext(), b1 -> {
                            Logger.d(TAG, " isonline  b1 = " + b1 + " >>>sn =" + markerExploreWay.getUserInfo().getSn());
                            if (b1)
                                chatImage.setVisibility(View.VISIBLE);
                            else
                                chatImage.setVisibility(View.GONE);
                        });

                    } else {
                        chatImage.setVisibility(View.GONE);
                    }

                });
            } else {
                Logger.e(TAG, " markerExploreWay.getUserInfo() == null ");
                mChatImage.setVisibility(View.GONE);
            }
        }

        if (mogoImageloader != null) {
            // An empty URL is passed when the entry has no user info, so the avatar view is still
            // given to the loader on every bind.
            mogoImageloader.displayImage(markerExploreWay.getUserInfo() != null ? markerExploreWay.getUserInfo().getUserHead() : "", mHeadImage);
        }

        // Must come after the view lookups above, since the photo and video helpers write to those
        // fields.
        handleMarkerExploreWay(markerExploreWay);

        // The listener captures this bind's entry, so it tracks type "2" and opens chat for the
        // entry shown, even after later binds overwrite the shared fields.
        mChatImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                traceTypeData(markerExploreWay.getInfoId() == null ? "" : markerExploreWay.getInfoId(), "2", markerExploreWay.getSn() == null ? "" : markerExploreWay.getSn());
                ChartUtil.callChatting(markerExploreWay.getUserInfo(), markerExploreWay.getLocation());
            }
        });

        mLikeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The animation is loaded anew on each tap; tracking and the like request run only
                // in onAnimationEnd.
                AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.anim.v2x_like_heart_animation);
                // v is the like layout, so the search finds the heart image inside the tapped
                // card.
                animatorSet.setTarget(v.findViewById(R.id.tanlu_like_imageView));
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                        // The tap is tracked with type "1" before the id check, so a tap on an
                        // entry without an infoId is still recorded, with an empty dbid.
                        traceTypeData(markerExploreWay.getInfoId() == null ? "" : markerExploreWay.getInfoId(), "1", markerExploreWay.getSn() == null ? "" : markerExploreWay.getSn());

                        if (TextUtils.isEmpty(markerExploreWay.getInfoId())) {
                            TipToast.shortTip("点赞失败");
                            return;
                        }
                        // Success and failure are only reported by toast; the entry and the list
                        // are not changed here.
                        mTanluModelData.thumbsUp(markerExploreWay, new IThumbsUpCallback() {
                            @Override
                            public void onThumbsUpSuccess() {
                                TipToast.shortTip("点赞成功");
                                Logger.d(TAG, "onThumbsUpSuccess -------->");
                            }

                            @Override
                            public void onThumbsUpFail() {
                                TipToast.shortTip("点赞失败");
                                Logger.e(TAG, "onThumbsUpFail -------->");
                            }
                        });
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animatorSet.start();
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list is never null, so this always returns its size.
        return markerExploreWayList == null ? 0 : markerExploreWayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Copies datas into the backing list. A null datas throws from addAll after the list has
     * already been cleared. No notify call is made here, so the caller has to refresh the adapter.
     */
    public void setDatas(List<MarkerExploreWay> datas) {
        if (markerExploreWayList != null) {
            markerExploreWayList.clear();
            markerExploreWayList.addAll(datas);
            Logger.e(TAG, "setDatas  size = " + markerExploreWayList.size());
        }

    }


    /**
     * 通过不同的 数据类型来更新视频和图片
     *
     * @param markerExploreWay
     */
    private void handleMarkerExploreWay(MarkerExploreWay markerExploreWay) {
        if (markerExploreWay != null) {
            // File type is compared exactly with 0.0 and 1.0. A value such as 2.0 binds neither
            // photo nor video and leaves the views as onBindViewHolder set them.
            Logger.d(TAG, "markerExploreWay.getFileType() =" + markerExploreWay.getFileType());
            //0 图片，1 视频
            if (markerExploreWay.getFileType() == 0.0) {
                refreshPhotoData(markerExploreWay);
            } else if (markerExploreWay.getFileType() == 1.0) {
                refreshVideoData(markerExploreWay);
            }
        } else {
            Logger.e(TAG, "handleMarkerExploreWay == null");
        }
    }

    private void refreshVideoData(MarkerExploreWay markerExploreWay) {
        // Null or empty items show the default image, clear the texts and skip play tracking.
        if (markerExploreWay.getItems() == null) {
            showDefaultImage();
            return;
        }
        if (markerExploreWay.getItems().size() == 0) {
            showDefaultImage();
            return;
        }
        // Only the first item is used: its url is played and its thumbnail becomes the cover or
        // the still image.
        String videoUrl = markerExploreWay.getItems().get(0).getUrl();
        mImageUrl = markerExploreWay.getItems().get(0).getThumbnail();
        Logger.d(TAG, "refreshVideoData mImageUrl = " + mImageUrl);
        mAddressTv.setText(markerExploreWay.getAddr());
        Logger.e(TAG, "refreshVideoData markerExploreWay.getAddr() = " + markerExploreWay.getAddr() + " >>>>videoUrl = " + videoUrl);
        mDistanceTv.setText("距离" + Utils.handleDistance(markerExploreWay.getDistance()));
        mTimeTv.setText(StringUtilKt.formatDate(markerExploreWay.getGenerateTime()));

        autoZoomInImageView.setVisibility(View.GONE);
        mVideoUrl = videoUrl;

        // Without a video URL the thumbnail is shown as a still image; the placeholder drawable
        // covers an empty or failing load, also as the cover of a video without a thumbnail.
        if (TextUtils.isEmpty(videoUrl)) {
            simpleCoverVideoPlayer.setVisibility(View.GONE);
            autoZoomInImageView.setVisibility(View.VISIBLE);
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.tanlu_normal_image)
                    .error(R.drawable.tanlu_normal_image)
                    .fallback(R.drawable.tanlu_normal_image);
            Glide.with(mContext)
                    .load(mImageUrl)
                    .apply(requestOptions)
                    .into(autoZoomInImageView);
        } else {
            autoZoomInImageView.setVisibility(View.GONE);
            simpleCoverVideoPlayer.setVisibility(View.VISIBLE);

            //增加封面
            simpleCoverVideoPlayer.loadCoverImage(mImageUrl == null ? "" : mImageUrl, mContext);
            //设置播放url
            gsyVideoOptionBuilder.setUrl(videoUrl)
                    .setCacheWithPlay(false)//边播边缓存
                    .setPlayTag(TAG)
                    .build(simpleCoverVideoPlayer);

            // A simulated tap on the start button makes the video play as soon as the card is
            // bound.
            simpleCoverVideoPlayer.getStartButton().performClick();
        }

        // Counted once for every bind that reaches this point, whether or not the video URL was
        // empty.
        traceVideoPlayStatusData();
    }

    private void refreshPhotoData(MarkerExploreWay markerExploreWay) {
        if (markerExploreWay.getItems() == null) {
            Logger.e(TAG, "refreshPhotoData markerExploreWay.getItems() == null");
            showDefaultImage();
            return;
        }
        if (markerExploreWay.getItems().size() == 0) {
            Logger.e(TAG, "refreshPhotoData markerExploreWay.getItems().size() == 0");
            showDefaultImage();
            return;
        }
        mAddressTv.setText(markerExploreWay.getAddr());

        mDistanceTv.setText("距离 " + Utils.handleDistance(markerExploreWay.getDistance()));
        mTimeTv.setText(StringUtilKt.formatDate(markerExploreWay.getGenerateTime()));
        // Only the first item's url is loaded; the placeholder covers a null, empty or failing
        // URL.
        String imageUrl = markerExploreWay.getItems().get(0).getUrl();
        simpleCoverVideoPlayer.setVisibility(View.GONE);
        autoZoomInImageView.setVisibility(View.VISIBLE);
        Logger.d(TAG, "refreshPhotoData imageUrl = " + imageUrl);
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.tanlu_normal_image)
                .error(R.drawable.tanlu_normal_image)
                .fallback(R.drawable.tanlu_normal_image);
        Glide.with(mContext)
                .load(imageUrl)
                .apply(requestOptions)
                .into(autoZoomInImageView);
    }

    //展示默认的图片
    private void showDefaultImage() {
        // The default image replaces the previous item's, and the previous item's texts go with it.
        simpleCoverVideoPlayer.setVisibility(View.GONE);
        autoZoomInImageView.setVisibility(View.VISIBLE);
        // Loads the placeholder drawable directly, so no network request is made for the default
        // image.
        Glide.with(mContext).load(R.drawable.tanlu_normal_image).into(autoZoomInImageView);
        mAddressTv.setText("");
        mDistanceTv.setText("");
        mTimeTv.setText("");
    }

    // 上报视频的播放状态
    private void traceVideoPlayStatusData() {
        // With no analytics instance, the play is not tracked and nothing else changes.
        if (mAnalytics != null) {
            mAnalytics.track(TanluConstants.CARNET_USER_VIDEO_PLAY, null);
        }

    }

    /**
     * 1 点赞-上报
     * 2 联系人-上报
     */
    private void traceTypeData(String id, String type, String sn) {
        //dbid type sn
        Map<String, Object> properties = new HashMap<>(3);
        // Callers pass "" in place of a null id or sn, so every value placed in the map is a
        // non-null string.
        properties.put("dbid", id);
        properties.put("type", type);
        properties.put("sn", sn);
        mAnalytics.track(TanluConstants.CARNET_ROAD_EVENT, properties);

    }

    /**
     * 处理上一条
     */
    private void handlePrevious() {
        Logger.d(TAG, " handlePrevious  >> size= " + markerExploreWayList.size());
        // Posts "1" only; the adapter itself does not change the shown card, which is left to the
        // subscribers of ControlClickUpInfo.
        EventBus.getDefault().post(new ControlClickUpInfo("1"));
    }

    /**
     * 处理下一条
     * 1 上
     * 2 下
     */
    private void handleNext() {
        Logger.d(TAG, " handleNext  >> size= " + markerExploreWayList.size());
        EventBus.getDefault().post(new ControlClickUpInfo("2"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushInfo(VoiceControlUpInfo event) {
        Logger.d(TAG, "TanluSlideAdapter onPushInfo -----type = " + event.type);
        // Type "1" maps to previous and "2" to next, any other value is ignored, and a null type
        // throws on equals.
        if (event.type.equals("1")) {
            handlePrevious();
        } else if (event.type.equals("2")) {
            handleNext();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandlePlay(StartPlayInfo info) {
        int finalPosition = info.mPosition;
        Logger.d(TAG, "onHandlePlay  size  = " + players.size() + " >> info.mPosition = " + info.mPosition + " >> finalPosition = " + finalPosition);
        // The position comes straight from the event and must be a key that onBindViewHolder
        // stored.
        SimpleCoverVideoPlayer coverVideoPlayer = players.get(finalPosition);
        // Nothing is bound at that position, or release has cleared the map.
        if (coverVideoPlayer == null) {
            return;
        }
        // The player is released first, then started through its start button, and the play is
        // tracked again.
        coverVideoPlayer.release();
        coverVideoPlayer.getStartButton().performClick();
        traceVideoPlayStatusData();
    }

    /**
     * Empties the position-to-player map and leaves the bus; the players themselves are not
     * released here.
     */
    public void release() {
        if (players != null) {
            players.clear();
        }
        // After this the adapter no longer receives bus events, so StartPlayInfo and voice
        // controls stop having any effect on it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Maps a type code to its label. An unknown code, such as "99999", falls back to "道路拥堵", the
     * same label as code 10007, and a null code throws from the string switch.
     */
    private String getTypeName(String type) {
        String typeName = "";
        switch (type) {
            case TanluConstants.TANLU_ROAD_PONDING:
                //积水
                typeName = "道路积水";
                break;
            case TanluConstants.TANLU_ROAD_ICING:
                //结冰
                typeName = "路面结冰";
                break;
            case TanluConstants.TANLU_ROAD_HEAVY_FOG:
                //浓雾
                typeName = "出现浓雾";
                break;
            case TanluConstants.TANLU_ROAD_ACCIDENT:
                //交通事故
                typeName = "交通事故";
                break;
            case TanluConstants.TANLU_ROAD_CONSTRUCTION:
                //道路施工
                typeName = "道路施工";
                break;
            case TanluConstants.TANLU_ROAD_CONGESTION_COMPAT:
                //道路拥堵
                typeName = "道路拥堵";
                break;

            case TanluConstants.TANLU_TRAFFIC_CHECK_COMPAT:
                //交通检查
                typeName = "交通检查";
                break;
            case TanluConstants.TANLU_ROAD_CLOSURE_COMPAT:
                //封路
                typeName = "封路";
                break;

            case TanluConstants.TANLU_ROAD_CURRENT:
                //实时路况
                typeName = "实时路况";
                break;
            default:
                typeName = "道路拥堵";
                break;
        }
        return typeName;
    }

}
