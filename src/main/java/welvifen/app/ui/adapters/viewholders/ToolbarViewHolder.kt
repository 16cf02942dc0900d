/*
 * Binds a ToolbarInfo page item into the main toolbar and handles Auth0 login from its profile
 * icon. bind sets the title, wires the connect, profile and initials buttons, and reads the stored
 * login flag to show either the profile icon or the initials button. Tapping the profile icon runs
 * the web login; on success the access token is saved to SharedPrefs before the callback fires,
 * and updateLoginUI then reads that token to fetch the user profile. It stores the logged-in flag,
 * name and email, and shows the initials. View changes go through runOnUiThread so they run on the
 * main thread whichever thread a callback arrives on.
 */
package welvifen.app.ui.adapters.viewholders

import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.BaseCallback
import com.auth0.android.provider.AuthCallback
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials
import com.auth0.android.result.UserProfile
import welvifen.app.AnalyticsHelper
import welvifen.app.R
import welvifen.app.databinding.MainToolbarBinding
import welvifen.app.models.content.PageBuildItem
import welvifen.app.models.content.ToolbarInfo
import welvifen.app.ui.SharedPrefs
import welvifen.app.ui.Utils
import welvifen.app.ui.main.connect.ConnectFragment
import welvifen.app.ui.main.userprofile.UserProfileFragment

class ToolbarViewHolder(private val binding: MainToolbarBinding, val f: Fragment) : PageBuilderViewHolder(binding) {

    /**
     * Held for the holder's lifetime; bind and the login success path create further SharedPrefs
     * instances on the same context.
     */
    private val sharedPrefs: SharedPrefs = SharedPrefs(f.requireContext())

    /**
     * OIDC-conformant Auth0 account built from the context; both the web login and the userInfo
     * client use it.
     */
    private var auth0: Auth0 = Auth0(f.requireContext()).apply { isOIDCConformant = true }

    override fun bind(info: PageBuildItem, position: Int) {
        // Items of any other type leave the views untouched.
        if (info !is ToolbarInfo) return

        // main title
        binding.toolbar.title = info.title
        binding.toolbar.setTitleTextAppearance(f.requireContext(), info.titleAppearance)

        // action buttons
        binding.imageViewAudioSnippet.visibility = View.GONE
        binding.imageViewConnect.setOnClickListener {
            val dialog = ConnectFragment()
            dialog.show(f.requireActivity().supportFragmentManager, "ConnectFragment")
        }

        binding.imageViewProfile.setOnClickListener {
            tryToLogin()
        }

        binding.initialsButton.setOnClickListener {
            Utils.navigateToOnTop(f, UserProfileFragment())
        }

        // When the flag is false the icon is hidden and neither state method runs, so the initials
        // button keeps whatever visibility it already had.
        if (info.showProfileButton == false) {
            binding.imageViewProfile.visibility = View.GONE
        } else {
            if (SharedPrefs(f.requireContext()).isUserLoggedIn()) {
                showLoggedInState()
            } else {
                showLoggedOutState()
            }
        }
        if (info.showConnectButton == false) {
            binding.imageViewConnect.visibility = View.GONE
        }
    }

    /**
     * A successful login goes on to fetch the profile; any failure, dialog or exception, shows the
     * same alert.
     */
    private fun tryToLogin() {
        login { success ->
            if (success) {
                updateLoginUI()
            } else {
                Utils.showOkAlertDialog(f.requireContext(), f.getString(R.string.login_error))
            }
        }
    }

    private fun showLoggedOutState() {
        f.requireActivity().runOnUiThread {
            binding.initialsButton.visibility = View.GONE
            binding.imageViewProfile.visibility = View.VISIBLE
        }
    }

    private fun showLoggedInState() {
        f.requireActivity().runOnUiThread {
            binding.imageViewProfile.visibility = View.GONE
            binding.initialsButton.visibility = View.VISIBLE
            sharedPrefs.getUsername()?.let {
                val nameParts = it.split(" ")
                // Takes the first character of the first two space-separated words, e.g. "x y z"
                // gives "xy" and a single word "x" gives "x"; missing parts become empty strings.
                val first = nameParts.getOrNull(0)?.getOrNull(0)?.toString().orEmpty()
                val second = nameParts.getOrNull(1)?.getOrNull(0)?.toString().orEmpty()
                binding.initialsTV.text = "$first$second"
            }
        }
    }

    /**
     * The scope includes "fields", which updateLoginUI later reads from the profile's extra info.
     */
    private fun login(callback: (Boolean) -> Unit) {
        WebAuthProvider.login(auth0)
            .withScope("openid email fields")
            .withAudience(f.getString(R.string.com_auth0_user_info))
            .withScheme(f.getString(R.string.com_auth0_scheme))
            .start(f.requireActivity(), object : AuthCallback {
                override fun onFailure(dialog: Dialog) {
                    callback(false)
                }

                override fun onFailure(exception: AuthenticationException) {
                    callback(false)
                }

                override fun onSuccess(credentials: Credentials) {
                    AnalyticsHelper.logSelectedContent(
                        f.requireContext(),
                        f.getString(R.string.firebase_type_settings),
                        f.getString(R.string.login)
                    )
                    // Saved before callback(true) so updateLoginUI finds the token when it runs.
                    SharedPrefs(f.requireContext()).setLoginToken(credentials.accessToken)
                    callback(true)
                }
            })
    }

    private fun updateLoginUI() {
        // Without a stored token no request is made and the UI stays as it is.
        sharedPrefs.getLoginToken()?.let { loginToken ->
            val client = AuthenticationAPIClient(auth0)
            client.userInfo(loginToken).start(object : BaseCallback<UserProfile, AuthenticationException>{
                override fun onSuccess(userProfile: UserProfile?) {
                    userProfile?.let {
                        // If "fields" is absent or not a map, userData is null.
                        val userData = it.extraInfo["fields"] as? Map<String, Any>
                        f.requireActivity().runOnUiThread {
                            sharedPrefs.setUserLoggedIn(true)
                            // Missing keys are interpolated as "null", e.g. only firstName "x"
                            // gives "x null".
                            val userFirstName = "${userData?.get("firstName")} ${userData?.get("lastName")}"
                            // The fallback name is used only when the whole fields map is missing.
                            sharedPrefs.setUsername(userData?.let { userFirstName } ?: "Benutzer")
                            sharedPrefs.setUserEmail(it.email)
                            showLoggedInState()
                        }
                    }
                }

                // A failed profile fetch changes neither the preferences nor the views.
                override fun onFailure(error: AuthenticationException) {
                }
            })
        }

    }
}
