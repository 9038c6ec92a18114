package app.init

import android.app.Application
import f.a.b.b_2

/**
 * The interface shares this class's simple name, so it is written fully qualified.
 */
class AppInitializer(private val application: Application) : app.init2.AppInitializer {

    override fun initialize() {
        b_2.t()
        b_2.a(application)
    }
}
