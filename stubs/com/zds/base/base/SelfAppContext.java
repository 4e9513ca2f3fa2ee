package com.zds.base.base;

import android.app.Application;

/**
 * Stand-in for the app's base library (com.zds.base, not served): the Application base class.
 */
public class SelfAppContext extends Application {
}
