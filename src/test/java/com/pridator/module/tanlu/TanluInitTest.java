/*
 * Loads the tanlu module without showing a card, then delivers road-condition reports under the
 * module's name. It checks that the delivery is accepted and that the list inside the list window
 * holds both reports. It also checks that the previous, next and play-video phrases are registered
 * with voice assistance.
 */
package com.pridator.module.tanlu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.pridator.commons.voice.AIAssist;
import com.pridator.host.HostDataManager;
import com.pridator.module.tanlu.callback.DataSetChangedAdapter;
import com.pridator.module.tanlu.constant.TanluConstants;

import org.junit.Test;

import java.util.Arrays;

/** The platform's call of TanluCardViewProvider.init: registered for road conditions, the list made with its voice commands. */
public class TanluInitTest extends TanluTestBase {

    @Test
    public void initRegistersForRoadConditionsAndMakesTheList() throws Exception {
        load("/tanlu/ui", 1);

        // A true result here shows that a receiver for MODULE_NAME exists after load alone, before
        // any card is created.
        assertTrue(HostDataManager.INSTANCE.deliver(TanluConstants.MODULE_NAME, REPORTS));
        settle();
        RecyclerView list = (RecyclerView) DataSetChangedAdapter.getInstance().getListWindow().getChildAt(0);
        // 2 is the number of entries in the exploreWay array of REPORTS.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(AIAssist.getInstance(app).getPhrases().keySet().containsAll(
                Arrays.asList("tanlu_the_previous", "tanlu_the_next", TanluConstants.PLAY_VIDEO)));
    }
}
