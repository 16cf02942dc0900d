/*
 * Logs the user in through the Auth0 hosted web flow, then fills shared preferences and the
 * toolbar from the user's profile. onCreate must run first, because it creates the auth0 client
 * and sharedPrefs that the other methods use. tryToLogin starts login, whose callback reports only
 * success or failure. On success, the access token has already been saved, and updateLoginUI reads
 * it back to request the profile. The profile's "fields" map supplies the stored username and the
 * initials shown in place of the profile image.
 */
package welvifen.app.ui.main

import android.app.Dialog
import android.os.Bundle
import android.view.View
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
import welvifen.app.ui.AdLoaderFragment
import welvifen.app.ui.SharedPrefs
import welvifen.app.ui.Utils

open class LoginFragment : AdLoaderFragment() {
    private lateinit var sharedPrefs: SharedPrefs
    private lateinit var auth0: Auth0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        auth0 = Auth0(requireContext())
        auth0.isOIDCConformant = true //set to false if it is not oidc compatible

        sharedPrefs = SharedPrefs(requireContext())
    }

    /**
     * A failed login shows an OK alert with the login error text, and the toolbar is left
     * untouched.
     */
    fun tryToLogin(binding: MainToolbarBinding) {
        login { loginSuccess ->
            if (loginSuccess)
                updateLoginUI(binding)
            else Utils.showOkAlertDialog(requireContext(), getString(R.string.login_error))
        }
    }

    /**
     * Both failure overloads, the dialog one and the exception one, collapse to callback(false),
     * so callers cannot tell why login failed.
     */
    private fun login(callback: (success: Boolean) -> Unit) {

        WebAuthProvider.login(auth0)
            .withScope("openid email fields")
            .withAudience(getString(R.string.com_auth0_user_info))
            .withScheme(getString(R.string.com_auth0_scheme))
            .start(requireActivity(), object : AuthCallback {
                override fun onFailure(dialog: Dialog) {
                    callback(false)
                }

                override fun onFailure(exception: AuthenticationException) {
                    callback(false)
                }

                override fun onSuccess(credentials: Credentials) {

                    AnalyticsHelper.logSelectedContent(
                        requireContext(), getString(R.string.firebase_type_settings),
                        getString(R.string.login)
                    )

                    // The token must be stored before callback(true) on the next step, because
                    // updateLoginUI gets it back through getLoginToken and returns early when it
                    // is absent.
                    SharedPrefs(requireActivity().applicationContext).setLoginToken(
                        credentials.accessToken
                    )
                    callback(true)
                }
            })
    }

    private fun updateLoginUI(binding: MainToolbarBinding) {
        // With no stored token, no profile request is made and nothing changes.
        val loginToken = sharedPrefs.getLoginToken() ?: return
        AuthenticationAPIClient(auth0)
            .userInfo(loginToken)
            .start(object : BaseCallback<UserProfile, AuthenticationException> {
                override fun onSuccess(profile: UserProfile?) {

                    // A null profile leaves the preferences and the toolbar exactly as they were.
                    profile?.let { userProfile ->
                        val fields = userProfile.getExtraInfo()["fields"]
                        // Only a map value is used. When "fields" is missing or of another type,
                        // fieldsMap is null, the username falls back to "Benutzer" and the
                        // initials come out empty.
                        val fieldsMap: Map<String, Any>? =
                            if (fields is Map<*, *>) fields as Map<String, Any>
                            else null

                        // The logged-in flag, name and email are written before the UI update is
                        // posted, so preferences are filled even if the toolbar update never runs.
                        with(sharedPrefs) {
                            setUserLoggedIn(true)
                            setUsername(
                                fieldsMap?.let { fields ->
                                    "${fields["firstName"]} ${fields["lastName"]}"
                                } ?: run { "Benutzer" }
                            )
                            setUserEmail(userProfile.email)
                        }

                        // View changes are posted through runOnUiThread so the toolbar binding is
                        // only touched on the UI thread.
                        requireActivity().runOnUiThread {
                            setInitials(fieldsMap)
                        }
                    }
                }

                // Shows the initials button and hides the profile image, so after a profile loads
                // the toolbar shows initials and not the picture.
                private fun setInitials(fields: Map<String, Any>?) {
                    with(binding) {
                        initialsButton.visibility = View.VISIBLE
                        imageViewProfile.visibility = View.GONE
                        // Takes the first letter of each name, e.g. "Anna" and "Berg" give "AB"; a
                        // missing or empty name adds nothing.
                        initialsTV.text = "${(fields?.get("firstName") as String?)?.firstOrNull() ?: ""}" +
                                "${(fields?.get("lastName") as String?)?.firstOrNull() ?: ""}"
                    }

                }

                // Profile errors are ignored. The token stays saved, but the user is not marked
                // logged in and the toolbar is unchanged.
                override fun onFailure(error: AuthenticationException) {}
            })
    }
}
