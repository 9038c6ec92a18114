package app.injection.module

import app.featured.contract.DalreVioView
import dagger.Module

/**
 * Bindings of the Explore tab when it shows the latest-news feed (DalreVioComponent). They are the
 * ones of [DalreVioModule]: the interactor itself picks the feed from configuration.
 */
@Module
class LatestNewsModule(view: DalreVioView) : DalreVioModule(view)
