package com.britezo.cine;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for the crash-report service in runs and tests: nothing is sent off this machine. */
@Implements(CrashReport.class)
public class ShadowCrashReport {
    @Implementation
    protected static void initCrashReport(Context context, String appId, boolean debug) {
    }

    @Implementation
    protected static void setDeviceModel(Context context, String model) {
    }
}
