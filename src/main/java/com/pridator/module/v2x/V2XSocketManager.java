/*
 * V2XSocketManager is a lazily created singleton that ties the module's socket-channel listener
 * objects to the platform socket manager. registerSocketMessage builds a new listener for each
 * channel and stores it in that channel's field before registering it. unregisterSocketMessage
 * later passes the same stored instance back together with the channel id. Every register and
 * unregister call goes through V2XServiceManager.getMoGoSocketManager, so V2XServiceManager.init
 * must have run first. V2XModuleProvider starts the registration during its startup.
 */
package com.pridator.module.v2x;

import com.pridator.module.v2x.listener.V2XMessageListener_401003;
import com.pridator.module.v2x.listener.V2XMessageListener_401005;
import com.pridator.module.v2x.listener.V2XMessageListener_401006;
import com.pridator.module.v2x.listener.V2XMessageListener_401007;
import com.pridator.module.v2x.listener.V2XMessageListener_401009;
import com.pridator.module.v2x.listener.V2XMessageListener_401010;
import com.pridator.module.v2x.listener.V2XMessageListener_401011;
import com.pridator.utils.logger.Logger;

/**
 * Holds one message listener per socket channel id and adds or removes them through the shared
 * IMogoSocketManager.
 */
public class V2XSocketManager {

    /**
     * Created on the first getInstance call. It is read and written only while the class lock is
     * held.
     */
    private static V2XSocketManager mV2XSocketManager;

    private V2XSocketManager() {
    }

    /**
     * A static synchronized method already holds the class monitor, so the inner block re-enters
     * the same lock.
     */
    public static synchronized V2XSocketManager getInstance() {
        // The null check runs under the lock, so concurrent first calls still create a single
        // instance, and every later call returns that same object.
        synchronized (V2XSocketManager.class) {
            if (mV2XSocketManager == null) {
                mV2XSocketManager = new V2XSocketManager();
            }
        }
        return mV2XSocketManager;
    }

    // 401011通道的监听
    private V2XMessageListener_401011 v2XMessageListener_401011;
    /**
     * Each field holds the listener most recently registered on its channel. It stays null until
     * that channel's register method has run.
     */
    private V2XMessageListener_401003 v2XMessageListener_401003;
    private V2XMessageListener_401005 v2XMessageListener_401005;
    private V2XMessageListener_401006 v2XMessageListener_401006;
    private V2XMessageListener_401007 v2XMessageListener_401007;
    private V2XMessageListener_401009 v2XMessageListener_401009;
    private V2XMessageListener_401010 v2XMessageListener_401010;

    /**
     * Registers channels 401011, 401003, 401005, 401007 and 401009. Each call creates fresh listeners
     * and overwrites the stored references, so unregisterSocketMessage can remove only those from
     * the latest call.
     */
    public void registerSocketMessage() {
        Logger.d("V2X_UI", "开始注册Socket通道....");
        register401011();
        register401003();
        register401005();
        register401007();
        register401009();
    }

    /**
     * The null checks skip any channel whose listener was never created.
     */
    public void unregisterSocketMessage() {
        Logger.w("V2X_UI", "反注册Socket通道....");
        // The socket manager receives the same channel id and listener instance that the matching
        // register method used, so it can match the pair.
        if (v2XMessageListener_401011 != null) {
            V2XServiceManager.getMoGoSocketManager().unregisterOnMessageListener(401011, v2XMessageListener_401011);
        }
        if (v2XMessageListener_401003 != null) {
            V2XServiceManager.getMoGoSocketManager().unregisterOnMessageListener(401003, v2XMessageListener_401003);
        }
        if (v2XMessageListener_401005 != null) {
            V2XServiceManager.getMoGoSocketManager().unregisterOnMessageListener(401005, v2XMessageListener_401005);
        }
        if (v2XMessageListener_401006 != null) {
            V2XServiceManager.getMoGoSocketManager().unregisterOnMessageListener(401006, v2XMessageListener_401006);
        }
        if (v2XMessageListener_401007 != null) {
            V2XServiceManager.getMoGoSocketManager().unregisterOnMessageListener(401007, v2XMessageListener_401007);
        }
        if (v2XMessageListener_401009 != null) {
            V2XServiceManager.getMoGoSocketManager().unregisterOnMessageListener(401009, v2XMessageListener_401009);
        }
    }

    /**
     * The listener is stored before it is registered. Overwriting the field drops the reference to
     * any listener an earlier call registered on 401011.
     */
    private void register401011() {
        v2XMessageListener_401011 = new V2XMessageListener_401011();
        V2XServiceManager.getMoGoSocketManager().registerOnMessageListener(401011, v2XMessageListener_401011);
    }

    private void register401003() {
        v2XMessageListener_401003 = new V2XMessageListener_401003();
        V2XServiceManager.getMoGoSocketManager().registerOnMessageListener(401003, v2XMessageListener_401003);
    }

    private void register401005() {
        v2XMessageListener_401005 = new V2XMessageListener_401005();
        V2XServiceManager.getMoGoSocketManager().registerOnMessageListener(401005, v2XMessageListener_401005);
    }

    @Deprecated
    private void register401006() {
        v2XMessageListener_401006 = new V2XMessageListener_401006();
        V2XServiceManager.getMoGoSocketManager().registerOnMessageListener(401006, v2XMessageListener_401006);
    }

    private void register401007() {
        v2XMessageListener_401007 = new V2XMessageListener_401007();
        V2XServiceManager.getMoGoSocketManager().registerOnMessageListener(401007, v2XMessageListener_401007);
    }

    /**
     * This method is public, so a caller can register channel 401009 on its own. Each call still
     * replaces the stored 401009 listener with a new one.
     */
    public void register401009() {
        v2XMessageListener_401009 = new V2XMessageListener_401009();
        V2XServiceManager.getMoGoSocketManager().registerOnMessageListener(401009, v2XMessageListener_401009);
    }

    @Deprecated
    private void register401010() {
        v2XMessageListener_401010 = new V2XMessageListener_401010();
        V2XServiceManager.getMoGoSocketManager().registerOnMessageListener(401010, v2XMessageListener_401010);
    }

}
