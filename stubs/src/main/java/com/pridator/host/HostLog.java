package com.pridator.host;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host platform's screen, speaker and network log: every stand-in in stubs/
 * reports here, one line each, what the modules asked of it. The start prints the lines as they
 * happen; a test reads them back.
 */
public final class HostLog {

    private static final List<String> LINES = new ArrayList<>();

    private HostLog() {
    }

    public static synchronized void print(String line) {
        LINES.add(line);
        System.out.println(line);
    }

    public static synchronized List<String> lines() {
        return new ArrayList<>(LINES);
    }

    public static synchronized void clear() {
        LINES.clear();
    }
}
