/*
 * Supplies the four onboarding pages to ViewPager2: each position gets a new
 * OnboardingPageFragment whose arguments Bundle carries resource ids for its icon, title,
 * description and background image, plus a last-page flag. The KEY_ constants are the contract
 * OnboardingPageFragment reads those arguments by, so both sides must keep the same keys. Only
 * position 3 sets the last-page flag, which makes its fragment show the finishing button instead
 * of the continue button.
 */
package welvifen.app.ui.onboarding

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import welvifen.app.R

class OnboardingPageAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * Fixed count that must agree with the branches in createFragment and with the activity's
     * last-page check, itemCount - 1 = 3.
     */
    override fun getItemCount(): Int {
        return 4
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = OnboardingPageFragment()
        // A position outside 0..3 matches no branch, so this empty Bundle becomes the fragment's
        // arguments.
        var args = Bundle()
        when(position) {
            0 -> {
                args = putInBundle(
                    R.drawable.ic_watch,
                    R.string.talk_of_town,
                    R.string.talk_of_town_description,
                    R.drawable.onboarding_1
                )
            }
            1 -> {
                args = putInBundle(
                    R.drawable.ic_on_air,
                    R.string.live_on_air,
                    R.string.live_on_air_description,
                    R.drawable.onboarding_2
                )
            }
            2 -> {
                args = putInBundle(
                    R.drawable.ic_channel,
                    R.string.more_music,
                    R.string.more_music_description,
                    R.drawable.onboarding_3
                )
            }
            // Only this page passes lastPage = true; the other three rely on the default false.
            3 -> {
                args = putInBundle(
                    R.drawable.ic_events,
                    R.string.onboarding_events,
                    R.string.onboarding_events_description,
                    R.drawable.onboarding_5,
                    true
                )
            }
        }
        fragment.arguments = args
        return fragment
    }

    /**
     * Packs one page's resource ids and flag into a new Bundle under the companion-object keys.
     */
    private fun putInBundle(
        @DrawableRes icon: Int,
        @StringRes title: Int,
        @StringRes description: Int,
        @DrawableRes bgImg: Int,
        lastPage: Boolean = false
    ): Bundle {
        val args = Bundle()
        args.putInt(KEY_ICON, icon)
        args.putInt(KEY_TITLE, title)
        args.putInt(KEY_DESCRIPTION, description)
        args.putBoolean(KEY_LAST_PAGE, lastPage)
        args.putInt(KEY_IMG, bgImg)
        return args
    }

    /**
     * Keys shared with OnboardingPageFragment, which imports them to read the Bundle built here.
     */
    companion object {
        const val KEY_ICON = "icon"
        const val KEY_TITLE = "title"
        const val KEY_DESCRIPTION = "description"
        const val KEY_LAST_PAGE = "lastPage"
        const val KEY_IMG = "bgImg"
    }
}
