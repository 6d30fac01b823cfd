/*
 * Applies a chosen font scale to Android contexts and resources. attachBaseContext sets fontScale
 * on the context's current configuration and returns a context created from it. getResources edits
 * a copy and builds new resources only when the scale differs. recreate restarts the given
 * activity.
 */
package com.britezo.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

public class DisplayUtil {

    public static Context attachBaseContext(Context context, float modulusFont) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.fontScale = modulusFont;
        context = context.createConfigurationContext(configuration);
        return context;
    }

    public static Resources getResources(Context context, Resources resources, float modulusFont) {
        // Editing a copy leaves the passed resources' configuration as it was, so when the scales
        // already match the caller gets back the same object.
        Configuration configuration = new Configuration(resources.getConfiguration());
        // Only build new resources when the font scale actually differs
        if (configuration.fontScale != modulusFont) {
            configuration.fontScale = modulusFont;
            context = context.createConfigurationContext(configuration);
            resources = context.getResources();
        }
        return resources;
    }

    public static void recreate(Activity activity){
        activity.recreate();
    }
}
