package com.xl.activity;

import android.app.Application;

/**
 * The application of every channel of the SDK; a channel's own application extends it.
 */
public class StarApplication extends Application {
}
