package app.di.component

import app.dalrevio.view.DalreVioFragment

/**
 * Graph of the Explore screen when it shows the cydenex's featured articles (built by
 * DalreVioComponent2).
 */
interface DalreVioComponentContract {
    fun inject(dalreVioFragment: DalreVioFragment)
}
