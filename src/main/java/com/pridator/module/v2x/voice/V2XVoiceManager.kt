/*
 * Routes voice commands to per-command callbacks and paging actions to one paging listener. Wake
 * commands go through the intent manager and unwake commands through AIAssist, but both keep their
 * callback in voiceCallbackMap under the command string. onIntentReceived and onCmdSelected look
 * callbacks up there. Unwake calls read the context from the lateinit weak reference, so before
 * init, or once the context is collected, they only print a stack trace. The register and
 * unregister methods are synchronized on this object and return it.
 */
package com.pridator.module.v2x.voice

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.pridator.commons.voice.AIAssist
import com.pridator.commons.voice.IMogoVoiceCmdCallBack
import com.pridator.module.v2x.V2XServiceManager
import com.pridator.service.intent.IMogoIntentListener
import com.pridator.service.module.IMogoActionListener
import com.pridator.service.module.MogoAction
import com.pridator.utils.logger.Logger
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

object V2XVoiceManager : IMogoVoiceCmdCallBack, IMogoActionListener, IMogoIntentListener {

    private val TAG = this::class.java.simpleName
    private lateinit var mContext : WeakReference<Context>
    /**
     * Single slot: a later registerPagingCallback replaces the earlier listener, and
     * unRegisterPagingCallback clears it whoever set it.
     */
    private var voicePagingListener: V2XVoicePagingListener? = null
    /**
     * Keyed by command alone, so a wake and an unwake registration of the same string share one
     * entry.
     */
    private val voiceCallbackMap = ConcurrentHashMap<String, V2XVoiceCallbackListener>()


    fun init(context: Context){
        mContext = WeakReference(context)
    }

    @Synchronized
    fun removeAllOnVoiceReceiveListener(){
        try{
            // Both unregister calls remove entries during this loop. ConcurrentHashMap iteration
            // tolerates that without a ConcurrentModificationException. The map holds wake and
            // unwake commands alike, so each key is unregistered both ways.
            for(keyValue in voiceCallbackMap){
                unRegisterWakeCmd(keyValue.key).unRegisterUnWakeVoice(keyValue.key)
            }
        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    /**
     * 注册语音唤醒
     * cmd :命令
     */
    @Synchronized
    fun registerWakeCmd(cmd: String, callbackListener: V2XVoiceCallbackListener): V2XVoiceManager {
        try{
            // Keeps one intent-manager registration per command, and removes any earlier map entry
            // for cmd, wake or unwake.
            unRegisterWakeCmd(cmd)
            voiceCallbackMap[cmd] = callbackListener
            // 语音
            V2XServiceManager.getMogoIntentManager()
                .registerIntentListener(cmd, this)
        }catch (e: Exception){
            e.printStackTrace()
        }
        return this
    }

    /**
     * 注销语音唤醒
     * cmd :命令
     */
    @Synchronized
    fun unRegisterWakeCmd(cmd: String): V2XVoiceManager{
        try{
            voiceCallbackMap.remove(cmd)
            V2XServiceManager.getMogoIntentManager()
                .unregisterIntentListener(cmd, this)
        }catch (e: Exception){
            e.printStackTrace()
        }
        return this
    }

    /**
     * 注册语音未唤醒
     * cmd :命令
     */
    @Synchronized
    fun registerUnWakeVoice(cmd: String, callbackListener: V2XVoiceCallbackListener): V2XVoiceManager {
        try{
            if (!TextUtils.isEmpty(cmd)){
                try{
                    unRegisterUnWakeVoice(cmd)
                    val context = mContext.get()
                    if (context != null){
                        voiceCallbackMap[cmd] = callbackListener
                        // The entry is stored only when the context is still available, so no
                        // callback is kept for a command that was never registered.
                        AIAssist.getInstance(context).registerUnWakeupCommand(cmd, V2XVoiceConstants.sVoiceCmds.get(cmd), this)
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }

        return this
    }

    /**
     * 注销语音未唤醒
     * cmd :命令
     */
    @Synchronized
    fun unRegisterUnWakeVoice(cmd: String): V2XVoiceManager{
        try{
            if (!TextUtils.isEmpty(cmd)){
                try{
                    val context = mContext.get()
                    if (context != null){
                        // Without a context the entry stays in voiceCallbackMap.
                        voiceCallbackMap.remove(cmd)
                        AIAssist.getInstance(context).unregisterUnWakeupCommand(cmd, this)
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
        return this
    }

    /**
     * 注销语音命令，仅当它仍绑定在给定回调上（唤醒与未唤醒两种）
     * A holder that leaves the screen calls this, so it never drops a command that a holder shown
     * since then has registered under the same key.
     */
    @Synchronized
    fun unRegisterVoiceCallback(cmd: String, callbackListener: V2XVoiceCallbackListener): V2XVoiceManager {
        // This is reference identity. Holder A registers "x", then B registers "x" and replaces A.
        // When A later calls this with "x", the check fails and B's command stays. On a match both
        // kinds are removed.
        if (voiceCallbackMap[cmd] === callbackListener) {
            unRegisterWakeCmd(cmd).unRegisterUnWakeVoice(cmd)
        }
        return this
    }

    /**
     * 注册翻页语音回调
     */
    @Synchronized
    fun registerPagingCallback(voicePagingListener: V2XVoicePagingListener): V2XVoiceManager{
        try{
            this.voicePagingListener = voicePagingListener
            // 语音
            V2XServiceManager.getMogoActionManager()
                .registerActionListener("V2X_UI", this)
        }catch (e: Exception){
            e.printStackTrace()
        }
        return this
    }

    /**
     * 注销翻页语音回调
     */
    @Synchronized
    fun unRegisterPagingCallback(): V2XVoiceManager{
        try{
            this.voicePagingListener = null
            // 语音
            V2XServiceManager.getMogoActionManager()
                .unregisterActionListener("V2X_UI", this)
        }catch (e: Exception){
            e.printStackTrace()
        }
        return this
    }



    /**
     * These speech events are ignored; only onIntentReceived, onCmdSelected and onActionDone reach
     * a listener.
     */
    override fun onSpeakSelectTimeOut(speakText: String?) {
    }

    override fun onIntentReceived(command: String?, intent: Intent?) {
        Logger.d("V2X_UI","v2x voice command= $command")
        voiceCallbackMap[command]?.onCallback(command, intent)
    }

    override fun onCmdSelected(cmd: String?) {
        Logger.d("V2X_UI","v2x voice command== onCmdSelected $cmd")
        // Passes a null intent, so each callback must accept one.
        voiceCallbackMap[cmd]?.onCallback(cmd, null)
    }

    override fun onSpeakEnd(speakText: String?) {
    }

    override fun onCmdAction(speakText: String?) {
    }

    override fun onCmdCancel(speakText: String?) {
    }

    override fun onActionDone(action: MogoAction?) {
        try{
            Logger.d("V2X_UI","v2x voice command== onActionDone $action")
            // Only Prev and Next are forwarded. Any other action, or null, hits the empty else
            // branch, and nothing happens when no paging listener is set.
            when(action){
                MogoAction.Prev -> {
                    // 上一页
                    voicePagingListener?.onPrevCallback()
                }MogoAction.Next -> {
                    // 下一页
                    voicePagingListener?.onNextCallback()
                }else -> {
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }



    }

}
