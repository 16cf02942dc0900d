/*
 * Wraps the exo_player_control_view layout, a ConstraintLayout root holding a position TextView,
 * an ExoPlayer DefaultTimeBar, a LinearLayout and a plain View. inflate creates the view without
 * attaching it, optionally adds it to the parent, and hands it to bind. bind looks up the four ids
 * in a fixed order and throws a NullPointerException naming the first one that is missing.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import welvifen.app.R;

public final class ExoPlayerControlViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView exoPosition;

  /**
   * Typed as ExoPlayer's DefaultTimeBar, so the view with id exo_progress must be that class or a
   * subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final LinearLayout exoProgressOverlay;

  @NonNull
  public final View footerGradient;

  private ExoPlayerControlViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView exoPosition, @NonNull DefaultTimeBar exoProgress,
      @NonNull LinearLayout exoProgressOverlay, @NonNull View footerGradient) {
    this.rootView = rootView;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoProgressOverlay = exoProgressOverlay;
    this.footerGradient = footerGradient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. When it
   * is false, parent only supplies layout params to the inflater.
   */
  @NonNull
  public static ExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.exo_player_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoPlayerControlViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The lookups run exo_position, exo_progress, exo_progress_overlay, footerGradient. If the
    // first two exist but the overlay does not, the message names exo_progress_overlay and
    // footerGradient is never checked.
    missingId: {
      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_progress_overlay;
      LinearLayout exoProgressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (exoProgressOverlay == null) {
        break missingId;
      }

      id = R.id.footerGradient;
      View footerGradient = ViewBindings.findChildViewById(rootView, id);
      if (footerGradient == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; casting the root fails with ClassCastException
      // unless it is a ConstraintLayout.
      return new ExoPlayerControlViewBinding((ConstraintLayout) rootView, exoPosition, exoProgress,
          exoProgressOverlay, footerGradient);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
