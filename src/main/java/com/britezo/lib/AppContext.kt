/*
 * Gives callers the application through appContext, which also installs Ktx when needed.
 */
package com.britezo.lib

import android.app.Application

fun getAppContext(): Application = appContext
