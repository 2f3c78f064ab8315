package com.pridator.module.v2x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pridator.host.HostTestBase;

import org.junit.Test;

import java.util.List;

/** The bubble snapshot is asked for on the first fix, after a move of more than 200 m and every 60 s. */
public class V2XMarkerServiceTest extends HostTestBase {

    private static final String QUERY = "[http] POST /yycp-launcherSnapshot/launcherSnapshot/querySnapshotAsync";

    @Test
    public void snapshotFollowsTheCarAndTheTimer() throws Exception {
        load("/v2x/ui", 1);
        int atStart = lines(QUERY).size();
        gps(39.9000, 116.4000, 10);
        gps(39.9010, 116.4000, 10);
        assertEquals(atStart + 1, lines(QUERY).size());
        gps(39.9020, 116.4000, 10);
        assertEquals(atStart + 2, lines(QUERY).size());

        advance(60000);
        List<String> queries = lines(QUERY);
        assertEquals(atStart + 3, queries.size());
        assertTrue(queries.get(atStart + 2).contains("\"location\":{\"lat\":39.902,\"lon\":116.4},\"radius\":1000"));
    }
}
