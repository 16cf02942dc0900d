/*
 * Runs the onboarding flow: a ViewPager2 shows the pages supplied by OnboardingPageAdapter, a dots
 * indicator follows it, and the Back and Skip labels are shown or hidden as the selected page
 * changes. Page fragments call nextPage and completeOnBoarding on this activity, so those two stay
 * public. Completing the flow sets the onboarding flag in SharedPrefs, starts MainActivity and
 * finishes this activity, so back navigation does not return to onboarding.
 */
package welvifen.app.ui.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.facebook.drawee.backends.pipeline.Fresco
import welvifen.app.databinding.ActivityOnboardingBinding
import welvifen.app.ui.SharedPrefs
import welvifen.app.ui.main.MainActivity

class OnboardingActivity : AppCompatActivity() {

    private lateinit var binding: ActivityOnboardingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Fresco.initialize(this)
        binding = ActivityOnboardingBinding.inflate(layoutInflater)

        val adapter = OnboardingPageAdapter(supportFragmentManager, lifecycle)
        binding.viewPagerOnboarding.adapter = adapter

        binding.dotsIndicator.setViewPager2(binding.viewPagerOnboarding)

        // Back starts hidden because the pager opens on page 0; the callback below keeps it in
        // step afterwards.
        binding.textViewBack.visibility = View.INVISIBLE
        binding.viewPagerOnboarding.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
            // With the adapter's 4 pages, position 0 hides Back, position 3 (itemCount - 1) hides
            // Skip, and pages 1 and 2 show both.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    binding.textViewBack.visibility = View.INVISIBLE
                } else {
                    binding.textViewBack.visibility = View.VISIBLE
                }
                if (position == binding.viewPagerOnboarding.adapter!!.itemCount - 1) {
                    binding.textViewSkip.visibility = View.INVISIBLE
                } else {
                    binding.textViewSkip.visibility = View.VISIBLE
                }
            }

        })

        binding.textViewSkip.setOnClickListener {
            completeOnBoarding()
        }

        binding.textViewBack.setOnClickListener {
            previousPage()
        }

        setContentView(binding.root)
    }

    fun completeOnBoarding() {
        SharedPrefs(this).isOnboardingComplete = true
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Steps one page back with a smooth scroll; Back is only visible from page 1 onward.
     */
    private fun previousPage() {
        binding.viewPagerOnboarding.setCurrentItem(binding.viewPagerOnboarding.currentItem - 1, true)
    }

    /**
     * Steps one page forward with a smooth scroll, called from a page fragment's continue button.
     */
    fun nextPage() {
        binding.viewPagerOnboarding.setCurrentItem(binding.viewPagerOnboarding.currentItem + 1, true)
    }

}
