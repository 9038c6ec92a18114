package app.application

import android.app.Application

/**
 * The application as the app's object graph sees it: the application component hands it out, and
 * its modules are built from it. The running application is CalnovoApplication, which extends it.
 */
open class App : Application()
