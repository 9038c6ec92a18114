package app.di.component

import app.dalrevio.view.DalreVioFragment

/**
 * Graph of the Explore screen when it shows the latest-news feed (built by DalreVioComponent).
 */
interface Component {
    fun inject(dalreVioFragment: DalreVioFragment)
}
