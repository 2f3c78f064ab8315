/*
 * Shows road-event rows in a RecyclerView and picks each row's holder from the entity's view type.
 * Type 1 gets a live video holder; type 2 and any other value get a road event detail holder.
 * Binding checks the holder's class and hands the whole entity to its initView, so the view type
 * decides both the layout and how it is filled.
 */
package com.pridator.module.v2x.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pridator.module.common.entity.V2XEventShowEntity;
import com.pridator.module.v2x.adapter.holder.V2XLiveVideoVH;
import com.pridator.module.v2x.adapter.holder.V2XRoadEventDetailVH;

import java.util.List;

/**
 * 上报事件上报
 */
public class V2XRoadEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<V2XEventShowEntity> itemList;

    public V2XRoadEventAdapter(List<V2XEventShowEntity> itemList) {
        this.itemList = itemList;
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            // live video
            case 1:
                holder = new V2XLiveVideoVH(parent);
                break;
            // road event detail
            case 2:
                holder = new V2XRoadEventDetailVH(parent);
                break;
            default:
                holder = new V2XRoadEventDetailVH(parent);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class stands for the view type chosen in onCreateViewHolder, so exactly one
        // of these two branches runs for each row.
        if (holder instanceof V2XLiveVideoVH) {
            ((V2XLiveVideoVH) holder).initView(itemList.get(position));
        }
        if (holder instanceof V2XRoadEventDetailVH) {
            ((V2XRoadEventDetailVH) holder).initView(itemList.get(position));
        }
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
