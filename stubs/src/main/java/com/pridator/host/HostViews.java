/**
 * Part of the stand-in host screen: describes a view for the printed lines by its class name and
 * the texts of the TextViews in it that are shown.
 */
package com.pridator.host;

import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class HostViews {

    private HostViews() {
    }

    public static String describe(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return view.getClass().getSimpleName() + " texts=" + texts;
    }

    /**
     * Prints once the main thread is idle again, so texts set right after adding are shown; a view
     * not laid out yet is first laid out at the screen's width, so that lists have their rows.
     */
    public static void printLater(String prefix, View view) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (view.getWidth() == 0) {
                DisplayMetrics dm = view.getResources().getDisplayMetrics();
                view.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            }
            HostLog.print(prefix + " " + describe(view));
        });
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
