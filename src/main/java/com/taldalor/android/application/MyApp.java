/*
 * Holds six static boolean flags with no initializer, so each starts false in a new process;
 * nothing in this class sets or reads them.
 */
package com.taldalor.android.application;

import android.app.Application;

/**
 * The Application class named in the manifest. It holds the static flags that the screens, views
 * and AdManager set.
 */
public class MyApp extends Application {
    public static boolean active;
    public static boolean started;
    public static boolean primaryFlag;
    public static boolean secondaryFlag;
    public static boolean initialized;
    public static boolean ready;
}
