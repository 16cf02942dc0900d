/*
 * Renders one onboarding page from the arguments Bundle built by OnboardingPageAdapter, reading
 * each value by that adapter's KEY_ constants; requireArguments means the fragment must be created
 * with such a Bundle. Its two buttons forward to the host activity: the continue button advances
 * the pager, and on the last page a separate button completes onboarding. Both listeners cast the
 * host to OnboardingActivity, so the fragment is only meant to live inside that activity.
 */
package welvifen.app.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import welvifen.app.databinding.FragmentOnboardingPageBinding
import welvifen.app.ui.Utils
import welvifen.app.ui.onboarding.OnboardingPageAdapter.Companion.KEY_DESCRIPTION
import welvifen.app.ui.onboarding.OnboardingPageAdapter.Companion.KEY_ICON
import welvifen.app.ui.onboarding.OnboardingPageAdapter.Companion.KEY_IMG
import welvifen.app.ui.onboarding.OnboardingPageAdapter.Companion.KEY_LAST_PAGE
import welvifen.app.ui.onboarding.OnboardingPageAdapter.Companion.KEY_TITLE

class OnboardingPageFragment : Fragment() {

    private lateinit var binding: FragmentOnboardingPageBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOnboardingPageBinding.inflate(inflater, container, false)
        binding.imageViewIcon.setImageDrawable(
            AppCompatResources.getDrawable(requireContext(), requireArguments().getInt(KEY_ICON))
        )
        binding.textViewTitle.text = requireContext().getString(requireArguments().getInt(KEY_TITLE))
        binding.textViewDescription.text = requireContext().getString(requireArguments().getInt(KEY_DESCRIPTION))
        binding.onboardingBgImg.setImageDrawable(
            Utils.drawable(this, requireArguments().getInt(KEY_IMG))
        )
        // On the last page btnLetsGo shows and the continue button turns INVISIBLE, keeping its
        // layout space; elsewhere btnLetsGo is GONE and takes no space.
        if (requireArguments().getBoolean(KEY_LAST_PAGE, false)) {
            binding.btnLetsGo.visibility = View.VISIBLE
            binding.fabContinue.visibility = View.INVISIBLE
        } else {
            binding.btnLetsGo.visibility = View.GONE
            binding.fabContinue.visibility = View.VISIBLE
        }
        // Both listeners are set on every page; the visibility above decides which button the user
        // can tap.
        binding.btnLetsGo.setOnClickListener {
            (activity as OnboardingActivity).completeOnBoarding()
        }
        binding.fabContinue.setOnClickListener {
            (activity as OnboardingActivity).nextPage()
        }
        return binding.root
    }

}
