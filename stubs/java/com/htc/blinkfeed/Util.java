// Stand-in for the HTC BlinkFeed SDK's Util (no registry serves it): the debug-log switch.
package com.htc.blinkfeed;

public class Util {
    private Util() {
    }

    public static class DebugLoger {
        private static volatile boolean debug;

        public static void setDebug(boolean enabled) {
            debug = enabled;
        }
    }
}
