package com.tencent.rtmp;

import android.os.Bundle;

/**
 * Stand-in for Tencent LiteAV's live-play callback (the library is not available from any
 * registry here): play events (2004 begin, 2007 loading, below 0 errors) and network status.
 */
public interface ITXLivePlayListener {

    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
