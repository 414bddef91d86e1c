package app.bundles.ui

import app.di.DranoBexDestinations
import h1.s_2

class BundleServiceProvider {

    companion object {

        /**
         * Both getters forward to DranoBexDestinations and keep no state of their own.
         */
        fun getPrimaryStore(): s_2 {
            return DranoBexDestinations.primaryStore()
        }

        fun getSecondaryStore(): s_2 {
            return DranoBexDestinations.secondaryStore()
        }
    }
}
