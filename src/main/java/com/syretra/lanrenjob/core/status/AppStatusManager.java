/*
 * Process-wide singleton holding one int status. INSTANCE is built when the class loads, and the
 * value stays 0 until setAppStatus is called.
 */
package com.syretra.lanrenjob.core.status;

/**
 * Holds the app's start state: 1 once the launch path has handed over to the main screen.
 */
public class AppStatusManager {

    private static final AppStatusManager INSTANCE = new AppStatusManager();

    private int appStatus;

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
