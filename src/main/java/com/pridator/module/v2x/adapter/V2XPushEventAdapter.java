/*
 * Shows pushed V2X messages in a RecyclerView. Each message reports its own view type, but every
 * type gets the same detail holder, and binding passes the message to that holder's initView.
 */
package com.pridator.module.v2x.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pridator.module.common.entity.V2XPushMessageEntity;
import com.pridator.module.v2x.adapter.holder.V2XPushEventDetailVH;

import java.util.List;

/**
 * 上报事件上报
 */
public class V2XPushEventAdapter extends RecyclerView.Adapter<V2XPushEventDetailVH> {
    private List<V2XPushMessageEntity> itemList;

    public V2XPushEventAdapter(List<V2XPushMessageEntity> itemList) {
        this.itemList = itemList;
    }

    @Override
    public @NonNull
    V2XPushEventDetailVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new V2XPushEventDetailVH(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull V2XPushEventDetailVH holder, int position) {
        holder.initView(itemList.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return itemList.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever created or bound for it.
        return itemList == null ? 0 : itemList.size();
    }
}
