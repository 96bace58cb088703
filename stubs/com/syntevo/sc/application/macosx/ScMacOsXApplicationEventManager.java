package com.syntevo.sc.application.macosx;

/**
 * Stand-in for the maker's macOS application-event glue, which no registry serves. The code calls
 * it only on macOS; it keeps the handler it is given and delivers no events.
 */
public final class ScMacOsXApplicationEventManager {
    private static Object handler;

    private ScMacOsXApplicationEventManager() {
    }

    public static void registerMacOsXApplication(Object applicationHandler) {
        handler = applicationHandler;
    }
}
