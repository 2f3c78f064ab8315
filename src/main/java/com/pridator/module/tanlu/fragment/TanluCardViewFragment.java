package com.pridator.module.tanlu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pridator.map.listener.IMogoMapListener;
import com.pridator.map.location.IMogoLocationListener;
import com.pridator.map.location.MogoLocation;
import com.pridator.module.tanlu.callback.DataSetChangedAdapter;
import com.pridator.service.module.IMogoModuleLifecycle;

/**
 * The road-condition card: it shows the list window that init made (or a new one when the last
 * card released it) and releases the list with its view. The map, location and card lifecycle
 * callbacks the platform hands it need nothing from this card.
 */
public class TanluCardViewFragment extends Fragment implements IMogoMapListener, IMogoLocationListener, IMogoModuleLifecycle {

    private TanluListWindow mListWindow;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mListWindow = DataSetChangedAdapter.getInstance().getListWindow();
        if (mListWindow == null) {
            mListWindow = new TanluListWindow(requireContext().getApplicationContext());
            mListWindow.initWindow();
        }
        return mListWindow;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mListWindow.release();
        mListWindow = null;
    }

    @Override
    public void onLocationChanged(MogoLocation location) {
    }
}
