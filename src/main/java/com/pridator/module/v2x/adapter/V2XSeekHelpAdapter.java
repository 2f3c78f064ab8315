/*
 * Lists help requests from nearby drivers, with one row per marker showing the sender's avatar,
 * name, distance and posting time, plus chat and navigation buttons. The adapter owns a list that
 * callers change through the add, remove and clear methods. None of these methods notify the
 * RecyclerView, so callers must refresh it themselves after changing data. Clicks reach the host
 * through the listener set with setOnViewClickListener. The chat icon is shown only when calling
 * is possible and the sender's serial number is online.
 */
package com.pridator.module.v2x.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pridator.module.carchattingprovider.ICarsChattingProvider;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.entity.net.V2XSpecialCarRes.V2XMarkerEntity;
import com.pridator.module.v2x.entity.net.V2XSpecialCarRes.V2XMarkerEntity.UserInfoBean;
import com.pridator.module.v2x.utils.ChartingUtil;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.service.imageloader.MogoImageView;
import com.pridator.utils.logger.Logger;
import com.zhidao.carchattingprovider.ICallChatResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.Nullable;

public class V2XSeekHelpAdapter extends RecyclerView.Adapter<V2XSeekHelpAdapter.MyViewHolder> {
    private static final String TAG = V2XSeekHelpAdapter.class.getSimpleName();

    private List<V2XMarkerEntity> itemList = new ArrayList<>();
    private LayoutInflater mInflater;

    public V2XSeekHelpAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }


    /**
     * Appends the given markers after the current ones and keeps duplicates.
     */
    public void addDataList(List<V2XMarkerEntity> list) {
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        itemList.addAll(list);
    }

    public void addData(V2XMarkerEntity entity) {
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        itemList.add(entity);
    }

    /**
     * Removes the first element equal to the marker, as List.remove(Object) does; a marker that is
     * absent leaves the list unchanged.
     */
    public void removeData(V2XMarkerEntity entity) {
        if (itemList != null) {
            itemList.remove(entity);
        }
    }

    /**
     * A position outside 0..size-1 is ignored instead of throwing.
     */
    public void removeData(int position) {
        if (isPositionValid(position)) {
            itemList.remove(position);
        }
    }

    public void clearData() {
        if (itemList != null) {
            itemList.clear();
        }
    }

    /**
     * True only for 0 <= position < size. For example, with 3 items, positions 0, 1 and 2 pass,
     * while 3 and -1 fail.
     */
    public boolean isPositionValid(int position) {
        return position > -1 && itemList != null && itemList.size() > position;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_v2x_fault_help, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The texts are filled only when both the marker and its user info exist; otherwise the
        // recycled row keeps the texts it showed before.
        if (isPositionValid(position)) {
            V2XMarkerEntity entity = itemList.get(position);
            if (entity != null) {
                UserInfoBean infoBean = entity.getUserInfo();
                if (infoBean != null) {
                    long time = entity.getCreateTime();
                    // The creation time in epoch milliseconds is shown as hours:minutes. For
                    // example, a marker created at 14:05 shows "14:05发布求助信息", and a distance of
                    // 120 shows "距离120 m".
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
                    String eventDistance = String.format("距离%d m", entity.getDistance());
                    String eventTime = String.format("%s发布求助信息", sdf.format(new Date(time)));
                    holder.initView(infoBean.getHeadImgUrl(), infoBean.getDisplayName(), eventDistance, eventTime);
                }
            }
            Log.d(TAG, "onBindViewHolder position=" + position + ", entity= " + entity);
            // The call and navigation handlers are set again on every bind and replace those left
            // by the marker this recycled row showed before.
            setCallData(holder.ivCall, entity);
            holder.ivNavi.setOnClickListener(v -> {
                if (mListener != null && !V2XUtils.isFastClick()) {
                    mListener.onViewNaviClick(entity.getLat(), entity.getLon());
                }
            });
        }
    }

    /**
     * Sets the chat icon's visibility from two asynchronous answers: first whether calling is
     * possible, then whether the marker's serial number is online. The icon is visible only if
     * both answers are true and gone otherwise.
     */
    private void setCallData(ImageView ivCall, V2XMarkerEntity entity) {
        ICarsChattingProvider provider = V2XServiceManager.getCarsChattingProvider();
        // A row bound again before the answers come keeps the state of its new marker.
        ivCall.setTag(entity);
        ChartingUtil.isCanCall(b -> {
            if (ivCall.getTag() != entity) {
                return;
            }
            if (b) {
                ChartingUtil.isOnLine(entity.getSn(), b1 -> {
                    if (ivCall.getTag() != entity) {
                        return;
                    }
                    if (b1) {
                        ivCall.setVisibility(View.VISIBLE);
                    } else {
                        ivCall.setVisibility(View.GONE);
                    }
                });
            } else {
                ivCall.setVisibility(View.GONE);
            }
        });
        // A click asks the provider again whether the sender is online and whether calling is
        // possible. The host hears onViewChatClick only when both answers are true, whatever the
        // icon showed. Fast repeat clicks are dropped.
        ivCall.setOnClickListener(v -> {
            if (!V2XUtils.isFastClick()) {
                provider.isOnLine("V2X_UI", ivCall.getContext(), entity.getSn(), new ICallChatResponse() {
                    @Override
                    public void isOnLine(boolean isOnline, @Nullable String errorMsg) {
                        provider.canCall("V2X_UI", ivCall.getContext(), new ICallChatResponse() {
                            @Override
                            public void canCall(boolean b) {
                                Logger.d(TAG, "调用车聊聊，查询状态! SN=" + entity.getSn() + " is online: " + isOnline + " canCall: " + b + ", thread: " + Thread.currentThread().getName());
                                // The listener runs through runOnUiThread, so the host gets the
                                // click on the main thread whatever thread the canCall answer
                                // arrives on.
                                V2XUtils.runOnUiThread(() -> {
                                    if (mListener != null && isOnline && b) {
                                        mListener.onViewChatClick(entity);
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList != null ? itemList.size() : 0;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        MogoImageView ivHead;
        TextView tvName;
        TextView tvDistance;
        TextView tvEventTime;
        ImageView ivCall, ivNavi;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.ivFaultHelpHead);
            tvName = itemView.findViewById(R.id.tvFaultHelpName);
            tvDistance = itemView.findViewById(R.id.tvFaultHelpDistance);
            tvEventTime = itemView.findViewById(R.id.tvFaultHelpEventTime);
            ivCall = itemView.findViewById(R.id.ivFaultHelpEventCall);
            ivNavi = itemView.findViewById(R.id.ivFaultHelpEventNavi);
        }

        /**
         * The avatar loads only for a non-empty URL, so a recycled row whose new sender has no URL
         * keeps the previous image. The three texts are always overwritten.
         */
        void initView(String headUrl, String name, String distance, String eventTime) {
            if (!TextUtils.isEmpty(headUrl)) {
                V2XServiceManager.getImageLoader().displayImage(headUrl, ivHead);
            }
            tvName.setText(name);
            tvDistance.setText(distance);
            tvEventTime.setText(eventTime);
        }
    }

    /**
     * Null until setOnViewClickListener is called; until then both clicks are ignored.
     */
    private OnViewClickListener mListener;

    public interface OnViewClickListener {
        void onViewChatClick(V2XMarkerEntity entity);

        void onViewNaviClick(double lat, double lon);
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        mListener = listener;
    }
}
