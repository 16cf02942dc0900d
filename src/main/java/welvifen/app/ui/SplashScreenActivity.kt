/*
 * Decides where the app starts. onCreate hides both buttons and asks the view model for the
 * initial data, and the LoadingState that comes back chooses the next step. That step is one of
 * four: a blocking version dialog, a retry dialog that runs the load again, going on at once for a
 * user who is already logged in, or showing the login and proceed buttons. proceed() is the single
 * exit; it picks onboarding or main and finishes this activity. login() runs the web login, stores
 * token, name and email in SharedPrefs and then calls proceed() on the UI thread, even when the
 * profile could not be fetched.
 */
package welvifen.app.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.BaseCallback
import com.auth0.android.provider.AuthCallback
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials
import com.auth0.android.result.UserProfile
import welvifen.app.R
import welvifen.app.databinding.ActivitySplashScreenLoginBinding
import welvifen.app.ui.Utils.showOkAlertDialog
import welvifen.app.ui.Utils.showTryAgainAlertDialog
import welvifen.app.ui.main.LoadingState
import welvifen.app.ui.main.MainActivity
import welvifen.app.ui.onboarding.OnboardingActivity

/**
 * The launcher: loads the initial data, then offers login and proceed. Proceeding leads to the
 * onboarding until it was completed once, and to MainActivity after. When the settings ask for a
 * newer version than this one, the app stops here.
 */
class SplashScreenActivity : AppCompatActivity() {

    /**
     * Set in onCreate before any listener or load callback can use it.
     */
    private lateinit var binding: ActivitySplashScreenLoginBinding
    private val viewModel: SplashScreenViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashScreenLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Login and proceed are offered only once the initial data is there.
        binding.splashLoginButton.visibility = View.INVISIBLE
        binding.splashProceedButotn.visibility = View.INVISIBLE
        // Both listeners are set while the buttons are still invisible, so they can only fire once
        // the Loaded branch has shown them.
        binding.splashLoginButton.setOnClickListener { login() }
        binding.splashProceedButotn.setOnClickListener { proceed() }

        loadInitialData()
    }

    /**
     * Also called from the retry dialog's button, so each failure leads to a new request and, if
     * that fails too, a new dialog.
     */
    private fun loadInitialData() {
        viewModel.loadInitialData { state ->
            when (state) {
                // loadInitialData answers with a Result only when minVersion is above this build.
                is LoadingState.Result -> showVersionGate()
                is LoadingState.FailedToLoad -> showTryAgainAlertDialog(
                    getString(R.string.connection_error),
                    getString(R.string.connection_error_button)
                ) { _, _ -> loadInitialData() }.apply {
                    // Not cancelable, so the only way past a failed load is the retry button.
                    setCancelable(false)
                    show()
                }
                is LoadingState.Loaded -> {
                    // A stored login skips the buttons and goes straight on through proceed().
                    if (SharedPrefs(this).isUserLoggedIn()) {
                        proceed()
                    } else {
                        binding.splashLoginButton.visibility = View.VISIBLE
                        binding.splashProceedButotn.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * The only way on is to close the app.
     */
    private fun showVersionGate() {
        showTryAgainAlertDialog(
            "Diese Version wird nicht mehr unterstützt. Bitte aktualisiere die App.",
            "OK"
        ) { _, _ -> finish() }.apply {
            // Not cancelable: back or a touch outside cannot close the dialog and reach the app.
            setCancelable(false)
            show()
        }
    }

    private fun proceed() {
        // The onboarding flag is read at the moment of proceeding, so a user who has just logged
        // in but never finished onboarding still goes to OnboardingActivity.
        val next = if (SharedPrefs(this).isOnboardingComplete) {
            MainActivity::class.java
        } else {
            OnboardingActivity::class.java
        }
        startActivity(Intent(this, next))
        // finish() takes the splash off the back stack, so back from the next screen does not
        // return here.
        finish()
    }

    /**
     * Web login as in LoginFragment; the user's name and email are stored before the app goes on.
     * A failed login leaves the choice open.
     */
    private fun login() {
        // Auth0(this) reads the client id and domain from the app's string resources.
        val auth0 = Auth0(this)
        auth0.isOIDCConformant = true

        // The extra "fields" scope goes with the "fields" entry that the profile callback reads
        // for the first and last name.
        WebAuthProvider.login(auth0)
            .withScope("openid email fields")
            .withAudience(getString(R.string.com_auth0_user_info))
            .withScheme(getString(R.string.com_auth0_scheme))
            .start(this, object : AuthCallback {
                // Both failure callbacks only show an error and leave the buttons as they were, so
                // the user can try again or proceed without login.
                override fun onFailure(dialog: Dialog) {
                    // The callbacks may arrive off the main thread, so dialogs and navigation are
                    // posted to the UI thread.
                    runOnUiThread { showOkAlertDialog(getString(R.string.login_error)) }
                }

                override fun onFailure(exception: AuthenticationException) {
                    runOnUiThread { showOkAlertDialog(getString(R.string.login_error)) }
                }

                override fun onSuccess(credentials: Credentials) {
                    val sharedPrefs = SharedPrefs(applicationContext)
                    // The token is stored before the profile request, so it is kept even when
                    // userInfo fails.
                    sharedPrefs.setLoginToken(credentials.accessToken)
                    AuthenticationAPIClient(auth0)
                        .userInfo(credentials.accessToken!!)
                        .start(object : BaseCallback<UserProfile, AuthenticationException> {
                            override fun onSuccess(profile: UserProfile?) {
                                // A null profile stores nothing more but still proceeds; the user
                                // is then not marked as logged in.
                                profile?.let { userProfile ->
                                    val fields = userProfile.getExtraInfo()["fields"] as? Map<*, *>
                                    sharedPrefs.setUserLoggedIn(true)
                                    // With a "fields" map holding firstName "A" and lastName "B"
                                    // the stored name is "A B"; without that map it is "Benutzer".
                                    sharedPrefs.setUsername(
                                        fields?.let { "${it["firstName"]} ${it["lastName"]}" } ?: "Benutzer"
                                    )
                                    sharedPrefs.setUserEmail(userProfile.email)
                                }
                                runOnUiThread { proceed() }
                            }

                            override fun onFailure(error: AuthenticationException) {
                                // A failed profile fetch still goes on, with the token stored but
                                // the user not marked logged in and no name or email saved.
                                runOnUiThread { proceed() }
                            }
                        })
                }
            })
    }
}
