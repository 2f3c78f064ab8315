/*
 * Listens for broadcasts and, only when the app holds ACCESS_NETWORK_STATE, stores whether the
 * device has a connection in isConnect, using the NetworkUtil check that matches the API level.
 */
package com.pridator.module.tanlu.receiver

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.pridator.module.tanlu.util.NetworkUtil

/**
 *@className:NetWorkReceiver
 *@description:网络改变广播接收器
 */
class NetWorkReceiver : BroadcastReceiver() {

    // 网络
    private var isConnect = true  //True代表有网，false代表没网

    /**
     * 收到广播，网络改变会触发
     */
    override fun onReceive(context: Context, intent: Intent?) {
        // Without the permission, isConnect keeps its previous value, which starts as true.
        val permission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)
        if (permission == PackageManager.PERMISSION_GRANTED) {
            isConnect = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                NetworkUtil.isConnected(context)
            } else {
                NetworkUtil.isConnectedV21(context)
            }
        }
    }
}
