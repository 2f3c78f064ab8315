/**
 * Stand-in for the host platform's entrance buttons (the platform's screen is not available here):
 * one TextView per slot, hidden until the module fills and shows it, in a bar the start can show;
 * prints when a button is shown (with its text) or hidden.
 */
package com.pridator.host;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridator.service.entrance.ButtonIndex;
import com.pridator.service.entrance.IMogoEntranceButtonController;

import java.util.EnumMap;
import java.util.Map;

public class HostEntranceButtons implements IMogoEntranceButtonController {

    public static final HostEntranceButtons INSTANCE = new HostEntranceButtons();

    private final Map<ButtonIndex, TextView> buttons = new EnumMap<>(ButtonIndex.class);
    private LinearLayout bar;

    @Override
    public synchronized TextView getButton(ButtonIndex index) {
        TextView button = buttons.get(index);
        if (button == null) {
            button = new EntranceButton(HostServiceApis.getContext(), index);
            buttons.put(index, button);
            getBar().addView(button);
        }
        return button;
    }

    /** The bar holding the buttons; null until the service directory has a context. */
    public synchronized LinearLayout getBar() {
        Context context = HostServiceApis.getContext();
        if (bar == null && context != null) {
            bar = new LinearLayout(context);
            bar.setOrientation(LinearLayout.VERTICAL);
        }
        return bar;
    }

    private static class EntranceButton extends TextView {

        private final ButtonIndex index;

        EntranceButton(Context context, ButtonIndex index) {
            super(context);
            this.index = index;
            super.setVisibility(View.GONE);
        }

        @Override
        public void setVisibility(int visibility) {
            boolean changed = getVisibility() != visibility;
            super.setVisibility(visibility);
            if (index != null && changed) {
                HostLog.print("[button] " + index + (visibility == View.VISIBLE
                        ? " shown " + getText().toString().replace('\n', ' ') : " hidden"));
            }
        }
    }
}
