/**
 * Stand-in for the host platform's entrance buttons (the platform is not available here): one
 * TextView per slot that a module fills and shows.
 */
package com.pridator.service.entrance;

import android.widget.TextView;

public interface IMogoEntranceButtonController {

    TextView getButton(ButtonIndex index);
}
