/*
 * Gives ad-loading fragments a back-press hook that does nothing unless overridden.
 */
package welvifen.app.ui.main

import welvifen.app.ui.AdLoaderFragment

open class BaseFragment : AdLoaderFragment() {
    open fun onBackPressed() {}
}
