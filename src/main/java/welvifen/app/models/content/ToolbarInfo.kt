/*
 * Immutable toolbar settings that a page builds only through the nested Builder, whose chained
 * setters return the builder itself; build copies the current values, so each call yields an
 * independent snapshot, and unset values stay null title, no buttons and R.style.TitleText.
 */
package welvifen.app.models.content

import welvifen.app.R

class ToolbarInfo private constructor(builder: Builder) : PageBuildItem() {

    val title                       : String?   = builder.title
    val showConnectButton           : Boolean   = builder.showConnectButton
    val showProfileButton           : Boolean   = builder.showProfileButton
    val titleAppearance             : Int       = builder.titleAppearance

    class Builder {
        var title                   : String?   = null ; private set
        var showConnectButton       : Boolean   = false; private set
        var showProfileButton       : Boolean   = false; private set
        var titleAppearance         : Int       = R.style.TitleText; private set

        fun titleAppearance(id: Int) = apply {
            this.titleAppearance = id
        }

        fun title(title: String) = apply {
            this.title = title
        }

        /**
         * Both flags are set on every call, so an omitted argument resets to false:
         * buttons(connect = true) followed by buttons(profile = true) leaves connect false.
         */
        fun buttons(connect: Boolean = false, profile: Boolean = false) = apply {
            this.showConnectButton = connect
            this.showProfileButton = profile
        }

        fun build() = ToolbarInfo(this)
    }

}
