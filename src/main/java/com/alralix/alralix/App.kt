package com.alralix.alralix

import android.app.Application

/**
 * The application base that SsdApplication extends.
 */
open class App : Application()
