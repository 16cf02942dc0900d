/*
 * Builds the settings screen: the toolbar, legal links, preference toggles, a hidden staging-mode
 * switch on the build label, and an account section. Login state lives in SharedPrefs. When the
 * view is created, the stored flag and username decide two things: whether the toolbar shows
 * initials or a profile icon, and what the account buttons do. Login, registration and logout go
 * through Auth0 web authentication. After a successful login or logout, updateLoginUI reads the
 * stored token and fetches the profile. Then showLoggedInState or showLoggedOutState rewrites the
 * prefs and the account buttons on the UI thread.
 */
package welvifen.app.ui.main.settings

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.auth0.android.Auth0
import com.auth0.android.Auth0Exception
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.BaseCallback
import com.auth0.android.provider.AuthCallback
import com.auth0.android.provider.VoidCallback
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials
import com.auth0.android.result.UserProfile
import welvifen.app.AnalyticsHelper
import welvifen.app.R
import welvifen.app.ui.SharedPrefs
import welvifen.app.ui.Utils
import welvifen.app.ui.main.connect.ConnectFragment
import welvifen.app.ui.main.userprofile.UserProfileFragment
import welvifen.app.databinding.SettingsFragmentBinding

/**
 * Keeps no login state of its own: every decision reads SharedPrefs, and the views are rebuilt
 * from it.
 */
class SettingsFragment : Fragment() {

    lateinit var binding: SettingsFragmentBinding
    private lateinit var auth0: Auth0
    private lateinit var sharedPrefs: SharedPrefs
    /**
     * Taps still needed on the build label before staging mode flips. It is reset to 5 after each
     * flip, so every fifth tap toggles the mode.
     */
    private var debugClicks = 5

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The field must be set first, because updateLoginUI and both state methods read it later
        // from callbacks.
        sharedPrefs = SharedPrefs(requireContext())
        binding = SettingsFragmentBinding.inflate(inflater, container, false)

        // This one Auth0 instance serves web login, web logout and the userInfo request.
        auth0 = Auth0(requireContext())
        auth0.isOIDCConformant = true

        binding.toolbarSetting.toolbar.title = getString(R.string.setting)
        binding.toolbarSetting.toolbar.setTitleTextAppearance(requireContext(), R.style.SettingsTitle)

        binding.toolbarSetting.imageViewAudioSnippet.visibility = View.GONE
        binding.toolbarSetting.imageViewConnect.setOnClickListener {
            ConnectFragment().show(
                requireActivity().supportFragmentManager,
                "ConnectFragment"
            )
        }

        val sharedPrefs = SharedPrefs(requireContext())

        // check if user is logged in
        val isUserLoggedIn = sharedPrefs.isUserLoggedIn()
        if(isUserLoggedIn) {
            // show initials button
            binding.toolbarSetting.imageViewProfile.visibility = View.GONE
            binding.toolbarSetting.initialsButton.visibility = View.VISIBLE
            val userName: String? = sharedPrefs.getUsername()
            if (userName != null) {
                // Initials come from the first two space-separated words. For example, "Ana Maria
                // Lopez" gives "AM" and "Ana" gives "A". An empty name splits to one empty word,
                // which gives an empty label.
                val userFirstName: String? = userName.split(" ").getOrNull(0)
                val userLastName: String? = userName.split(" ").getOrNull(1)
                val firstChar: String? = userFirstName?.getOrNull(0)?.toString() ?: ""
                val secondChar: String? = userLastName?.getOrNull(0)?.toString() ?: ""
                binding.toolbarSetting.initialsTV.text = firstChar + secondChar
            }
        } else {
            // show profil photo button
            binding.toolbarSetting.initialsButton.visibility = View.GONE
            binding.toolbarSetting.imageViewProfile.visibility = View.VISIBLE
        }

        binding.toolbarSetting.imageViewProfile.setOnClickListener {
            tryToLogin()
        }

        binding.toolbarSetting.initialsButton.setOnClickListener {
            Utils.navigateToOnTop(this, UserProfileFragment())
        }

        // The same flag now wires the account section. When no username is stored, a fixed
        // fallback name is shown.
        if (sharedPrefs.isUserLoggedIn()) {
            showLoggedInState(sharedPrefs.getUsername() ?: "Benutzer")
        } else {
            showLoggedOutState()
        }

        binding.dataProtectionLink.setOnClickListener {
            openLink(sharedPrefs.appDataProtectionUrl)
        }

        binding.imprintLink.setOnClickListener {
            openLink(sharedPrefs.appImpressumUrl)
        }

        binding.agbLink.setOnClickListener {
            openLink(sharedPrefs.agbUrl)
        }

        with(binding.automaticStartToggle.binding) {
            settingUndertitle.text = getString(R.string.settings_autostart_title)
            settingDesc.text = getString(R.string.settings_autostart_description)
        }

        with(binding.autoplayToggle.binding) {
            settingUndertitle.text = getString(R.string.settings_autoplay_title)
            settingDesc.text = getString(R.string.settings_autoplayer_description)
        }

        with(binding.reduceMobileDataToggle.binding) {
            settingUndertitle.text = getString(R.string.settings_mobile_data_title)
            settingDesc.text = getString(R.string.settings_mobile_data_description)
        }

        // Each toggle change is written to prefs and mirrored as an analytics user property. These
        // observers are attached before the saved values are applied at the end of this method.
        binding.reduceMobileDataToggle.isChecked.observe(viewLifecycleOwner) {
            sharedPrefs.setReduceMobileData(it)
            AnalyticsHelper.setDataSaverUserProperty(requireContext(), it)
        }

        binding.automaticStartToggle.isChecked.observe(viewLifecycleOwner) {
            sharedPrefs.setAutomaticStart(it)
            AnalyticsHelper.setAutostartUserProperty(requireContext(), it)
        }

        // tapping the build info repeatedly toggles staging mode
        binding.buildInfo.setOnClickListener {
            // Counts taps down from 5; only the tap that reaches 0 acts.
            debugClicks--
            if (debugClicks == 0) {
                // The toast reads the mode before the flip, so it announces the new state. If
                // staging was on, it reports deactivation.
                Toast.makeText(
                    requireContext(),
                    getString(
                        if (SharedPrefs(requireContext()).isStagingMode()) {
                            R.string.staging_mode_deactivated
                        } else {
                            R.string.staging_mode_activated
                        }
                    ),
                    Toast.LENGTH_LONG
                ).show()

                // Flip the mode, then refresh the label so it shows the new mode, then restart the
                // tap count.
                SharedPrefs(requireContext()).setStagingMode(SharedPrefs(requireContext()).isStagingMode().not())
                setBuildInfoText()
                debugClicks = 5
            }
        }

        setBuildInfoText()

        binding.reduceMobileDataToggle.setToggleCheck(sharedPrefs.isMobileDataReduced())

        binding.automaticStartToggle.setToggleCheck(sharedPrefs.isAutomaticStart())

        AnalyticsHelper.setScreen(this)

        return binding.root
    }

    private fun setBuildInfoText() {
        with(binding) {
            // The label gets a " STAGING" suffix only while staging mode is on; otherwise nothing
            // is appended.
            buildInfo.text = "v4.1.1 631 ${
                if (SharedPrefs(requireContext()).isStagingMode()) {
                    " STAGING"
                } else {
                    ""
                }
            }"
        }
    }

    private fun openLink(url: String?) {
        // A null URL, such as a link not present in prefs, makes the tap do nothing.
        if (url == null) return
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        startActivity(i)
    }

    private fun tryToLogin() {
        // On success, updateLoginUI picks up the token that login has just stored. On failure, the
        // user gets an OK dialog.
        login { loginSuccessful ->
            if (loginSuccessful) {
                updateLoginUI()
            } else {
                Utils.showOkAlertDialog(requireContext(), getString(R.string.login_error))
            }
        }
    }

    private fun login(callback: (Boolean) -> Unit) {
        // Setup the WebAuthProvider, using the custom scheme and scope.
        WebAuthProvider.login(auth0)
            .withAudience(getString(R.string.com_auth0_user_info))
            .withScheme(getString(R.string.com_auth0_scheme))
            .withScope("openid email fields")
            // Launch the authentication passing the callback where the results will arrive
            .start(requireActivity(), object : AuthCallback {
                // Both failure overloads, the dialog one and the exception one, report false the
                // same way.
                override fun onFailure(dialog: Dialog) {
                    callback(false)
                }

                override fun onFailure(exception: AuthenticationException) {
                    callback(false)
                }

                override fun onSuccess(credentials: Credentials) {
                    AnalyticsHelper.logSelectedContent(
                        requireContext(),
                        getString(R.string.firebase_type_settings),
                        getString(R.string.login))
                    // The token is saved before the callback runs, because updateLoginUI reads it
                    // straight from prefs.
                    SharedPrefs(requireActivity().applicationContext).setLoginToken(credentials.accessToken)
                    callback(true)
                }
            })
    }

    private fun tryToRegister() {
        register { registerSuccessful ->
            if (registerSuccessful) {
                updateLoginUI()
            } else {
                Utils.showOkAlertDialog(requireContext(), getString(R.string.login_error))
            }
        }
    }

    /**
     * Registration differs from login only in its entry point, the register link, and in sharing
     * tryToRegister's error handling.
     */
    private fun register(callback: (Boolean) -> Unit) {
        // Registration uses the same flow as login.
        login(callback)
    }

    private fun tryToLogout() {
        logout { logoutSuccessful ->
            if (logoutSuccessful) {
                updateLoginUI()
            } else {
                Utils.showOkAlertDialog(requireContext(), getString(R.string.logout_error))
            }
        }
    }

    /**
     * Ends the web session with the same scheme that login used. On success the stored token is
     * cleared before the callback, so the following updateLoginUI finds no token and shows the
     * logged-out state.
     */
    private fun logout(callback: (Boolean) -> Unit) {
        WebAuthProvider.logout(auth0)
            .withScheme(getString(R.string.com_auth0_scheme))
            .start(requireActivity(), object : VoidCallback {
                override fun onSuccess(payload: Void?) {
                    AnalyticsHelper.logSelectedContent(
                        requireContext(),
                        getString(R.string.firebase_type_settings),
                        getString(R.string.logout))
                    SharedPrefs(requireActivity().applicationContext).setLoginToken(null)
                    callback(true)
                }

                override fun onFailure(error: Auth0Exception) {
                    callback(false)
                }
            })
    }

    private fun updateLoginUI() {
        // With no token, go straight to the logged-out state. With a token, ask the userInfo
        // endpoint for the profile.
        val loginToken = sharedPrefs.getLoginToken()
        loginToken?.let {
            AuthenticationAPIClient(auth0)
                .userInfo(it)
                .start(object : BaseCallback<UserProfile, AuthenticationException> {
                    override fun onSuccess(profile: UserProfile?) {
                        if (profile == null) {
                            showLoggedOutState()
                        } else {
                            // Builds the display name from the "fields" map, or uses the fixed
                            // fallback when the map is absent. For example, firstName "Ana" and
                            // lastName "Lopez" give "Ana Lopez" here and "AL" as the toolbar
                            // initials below.
                            val fields = profile.extraInfo["fields"] as? Map<String, String>
                            val userName =
                                if (fields == null) {
                                    "Benutzer"
                                } else {
                                    "${fields["firstName"]} ${fields["lastName"]}"
                                }
                            showLoggedInState(userName)
                            // These prefs are written here at once, while showLoggedInState writes
                            // them again later on the UI thread. The email is stored only on this
                            // path.
                            sharedPrefs.setUserLoggedIn(true)
                            sharedPrefs.setUsername(userName)
                            sharedPrefs.setUserEmail(profile.email)

                            // Views are changed only through runOnUiThread, as in the two state
                            // methods. The code does not assume the network callback runs on the
                            // main thread.
                            requireActivity().runOnUiThread {
                                binding.toolbarSetting.initialsButton.visibility = View.VISIBLE
                                binding.toolbarSetting.imageViewProfile.visibility = View.GONE
                                binding.toolbarSetting.initialsTV.text = "${fields?.get("firstName")?.getOrNull(0) ?: ""}${fields?.get("lastName")?.getOrNull(0) ?: ""}"
                            }
                        }
                    }

                    // A failed profile request is treated like having no token: the user is shown
                    // as logged out.
                    override fun onFailure(error: AuthenticationException) {
                        showLoggedOutState()
                    }
                })
        } ?: run {
            showLoggedOutState()
        }
    }

    /**
     * Clears the login flag and the username, and shows the profile icon instead of the initials.
     * It points the main button at login and the link at registration. Both UI paths call it:
     * onCreateView and updateLoginUI.
     */
    private fun showLoggedOutState() {
        requireActivity().runOnUiThread {
            sharedPrefs.setUserLoggedIn(false)
            sharedPrefs.setUsername(null)
            binding.toolbarSetting.initialsButton.visibility = View.GONE
            binding.toolbarSetting.imageViewProfile.visibility = View.VISIBLE

            with(binding.accountSetting) {
                loginButton.text = this@SettingsFragment.getString(R.string.login)
                loginButton.setOnClickListener {
                    tryToLogin()
                }
                registerLink.text =
                    Utils.toUnderlined(getString(R.string.settings_registrieren))
                registerLink.setOnClickListener {
                    tryToRegister()
                }
            }
        }
    }

    /**
     * Mirrors showLoggedOutState. The main button opens the profile screen and the link logs out.
     * It stores the flag and name it was given, so the next onCreateView starts in this state.
     */
    private fun showLoggedInState(userName: String) {
        requireActivity().runOnUiThread {
            sharedPrefs.setUserLoggedIn(true)
            sharedPrefs.setUsername(userName)
            with(binding.accountSetting) {
                loginButton.text = this@SettingsFragment.getString(R.string.go_to_profile)
                loginButton.setOnClickListener {
                    Utils.navigateToOnTop(this@SettingsFragment, UserProfileFragment())
                }
                registerLink.text =
                    Utils.toUnderlined(getString(R.string.logout))
                registerLink.setOnClickListener {
                    tryToLogout()
                }
            }
        }
    }
}
