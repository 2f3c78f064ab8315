/**
 * Stand-in for the host platform's image loader (the platform is not available here).
 */
package com.pridator.service.imageloader;

public interface IMogoImageloader {

    void displayImage(String url, MogoImageView view);
}
