/*
 * Binds the activity_splash_screen_login layout: a background VideoView, an ImageView, a login
 * Button and a proceed TextView. inflate produces the view tree without attaching it and
 * optionally adds it to a parent, then delegates to bind. bind resolves the four children by id,
 * returning a binding only when none is missing. Otherwise it throws a NullPointerException naming
 * the missing id.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welvifen.app.R;

public final class ActivitySplashScreenLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VideoView backgroundVideoView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final Button splashLoginButton;

  /**
   * The field and its id keep the spelling splash_proceed_butotn.
   */
  @NonNull
  public final TextView splashProceedButotn;

  private ActivitySplashScreenLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull VideoView backgroundVideoView, @NonNull ImageView imageView4,
      @NonNull Button splashLoginButton, @NonNull TextView splashProceedButotn) {
    this.rootView = rootView;
    this.backgroundVideoView = backgroundVideoView;
    this.imageView4 = imageView4;
    this.splashLoginButton = splashLoginButton;
    this.splashProceedButotn = splashProceedButotn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root is not attached and gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; it only decides whether addView runs, and
    // that call needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash_screen_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenLoginBinding bind(@NonNull View rootView) {
    // id records the lookup in progress so the error can name exactly which view failed.
    int id;
    // The first null lookup breaks out of this block, so later views are not searched.
    missingId: {
      id = R.id.backgroundVideoView;
      VideoView backgroundVideoView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundVideoView == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.splash_login_button;
      Button splashLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (splashLoginButton == null) {
        break missingId;
      }

      id = R.id.splash_proceed_butotn;
      TextView splashProceedButotn = ViewBindings.findChildViewById(rootView, id);
      if (splashProceedButotn == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivitySplashScreenLoginBinding((ConstraintLayout) rootView, backgroundVideoView,
          imageView4, splashLoginButton, splashProceedButotn);
    }
    // With several views missing, only the first in lookup order appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
