package com.pridator.module.tanlu.fragment.recycler;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One road-condition card of TanluSlideAdapterNew; the adapter finds the views in itemView.
 */
public class TanluSlideViewHolderNew extends RecyclerView.ViewHolder {

    public TanluSlideViewHolderNew(@NonNull View itemView) {
        super(itemView);
    }
}
