/**
 * Stand-in for the host platform's image loader (the platform is not available here): fetches
 * nothing; records and prints each URL it was asked to show.
 */
package com.pridator.host;

import com.pridator.service.imageloader.IMogoImageloader;
import com.pridator.service.imageloader.MogoImageView;

import java.util.ArrayList;
import java.util.List;

public class HostImageLoader implements IMogoImageloader {

    public static final HostImageLoader INSTANCE = new HostImageLoader();

    private final List<String> urls = new ArrayList<>();

    @Override
    public synchronized void displayImage(String url, MogoImageView view) {
        urls.add(url);
        HostLog.print("[image] " + url);
    }

    public synchronized List<String> getUrls() {
        return new ArrayList<>(urls);
    }
}
