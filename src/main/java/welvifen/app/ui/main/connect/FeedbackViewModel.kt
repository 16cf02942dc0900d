/*
 * Sends user feedback from a bottom sheet to a backend and shows the outcome on screen.
 * sendFeedback starts sendRequest in the view model's coroutine scope. sendRequest shows a spinner
 * dialog, builds a signed client and a Retrofit instance whose base URL comes from SharedPrefs,
 * then calls FeedbackService.submitFeedback. A "sent" status shows a thank-you toast and closes
 * the sheet, while any other status or any exception shows an error dialog. The fragment is the
 * only handle to the screen, so it must be attached when sendFeedback is called.
 */
package welvifen.app.ui.main.connect

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import welvifen.app.R
import welvifen.app.api.BroadcastManagerSigningInterceptor
import welvifen.app.api.FeedbackService
import welvifen.app.api.NetworkHelper
import welvifen.app.api.SigningInfoManager
import welvifen.app.api.jsonConverter
import welvifen.app.ui.SharedPrefs
import welvifen.app.ui.Utils
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class FeedbackViewModel : ViewModel() {

    /**
     * The call returns at once and gives the caller no result. The coroutine is cancelled when the
     * view model is cleared.
     */
    fun sendFeedback(f: BottomSheetDialogFragment, feedback: Feedback) {
        viewModelScope.launch {
            sendRequest(f, feedback)
        }
    }

    /**
     * Runs in viewModelScope; the result is shown only if the fragment is still attached when the
     * request returns.
     */
    private suspend fun sendRequest(f: BottomSheetDialogFragment, feedback: Feedback) {
        // The spinner goes up before any network setup, so the sheet stays blocked while the
        // client is built and the request runs. Each path through the try and catch dismisses it.
        val loadingDialog = showLoadingDialog(f)

        // A new client, Gson and Retrofit are built on every call, so submissions share no state.
        // The signing interceptor gets the "mail-app" label.
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(BroadcastManagerSigningInterceptor(SigningInfoManager, "mail-app"))
            .addInterceptor(NetworkHelper.UserAgentInterceptor(NetworkHelper.getUserAgent(f.requireContext())))
            .build()

        val gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .registerTypeAdapter(Feedback::class.java, FeedbackTypeAdapter())
            .create()

        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(SharedPrefs(f.requireContext()).bmBaseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addConverterFactory(MoshiConverterFactory.create(jsonConverter))
            .build()

        val feedbackService = retrofit.create(FeedbackService::class.java)
        try {
            val response = feedbackService.submitFeedback(feedback)
            loadingDialog.dismiss()
            val context = f.context ?: return
            // Only the first element's status is checked, and "sent" is the only value treated as
            // success.
            if (response[0].status == "sent") {
                Toast.makeText(context, R.string.feedback_thank_you, Toast.LENGTH_LONG).show()
                f.dismiss()
            } else {
                showErrorDialog(context)
            }
        } catch (e: Exception) {
            loadingDialog.dismiss()
            f.context?.let { showErrorDialog(it) }
        }
    }

    private fun showErrorDialog(context: Context) {
        AlertDialog.Builder(context)
            .setMessage(R.string.feedback_internet_error_message)
            .setPositiveButton(R.string.feedback_internet_error_button) { _, _ ->  }
            .create()
            .show()
    }

    private fun showLoadingDialog(f: BottomSheetDialogFragment): AlertDialog {
        val dialogBuilder = AlertDialog.Builder(f.requireContext())
        dialogBuilder.setView(ProgressBar(f.requireContext()).apply {
            indeterminateTintList = ColorStateList.valueOf(Utils.color(f, R.color.pink))
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        })
        // The spinner cannot be dismissed by the user. Only sendRequest closes it.
        dialogBuilder.setCancelable(false)

        return dialogBuilder.show().apply {
            // The transparent window background leaves only the tinted spinner visible.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

    }

}
