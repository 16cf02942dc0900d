/*
 * Binds the main_toolbar layout, exposing a MaterialToolbar, three ImageViews, a CardView and the
 * TextView used for initials as public final fields over a ConstraintLayout root. The one-argument
 * inflate calls the three-argument form, which inflates the layout and passes the root to bind.
 * bind looks up the six ids in a set order and builds the instance through the private constructor
 * only when every one is found. A missing id ends the lookups and raises a NullPointerException
 * naming it, so callers never see a null view field.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import welvifen.app.R;

public final class MainToolbarBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView imageViewAudioSnippet;

  public final ImageView imageViewConnect;

  public final ImageView imageViewProfile;

  /**
   * Stored as a CardView by type; bind does not check what the card contains, so initialsTV is
   * resolved by its own id rather than through this card.
   */
  public final CardView initialsButton;

  public final TextView initialsTV;

  /**
   * Looked up by id like the other views, so the toolbar is found only as a descendant of the root
   * and is a separate object from the root.
   */
  public final MaterialToolbar toolbar;

  private MainToolbarBinding(ConstraintLayout rootView, ImageView imageViewAudioSnippet,
      ImageView imageViewConnect, ImageView imageViewProfile, CardView initialsButton,
      TextView initialsTV, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.imageViewAudioSnippet = imageViewAudioSnippet;
    this.imageViewConnect = imageViewConnect;
    this.imageViewProfile = imageViewProfile;
    this.initialsButton = initialsButton;
    this.initialsTV = initialsTV;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only while inflating; the root is attached by addView below, and a true
    // flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.main_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.image_view_audio_snippet;
      ImageView imageViewAudioSnippet = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAudioSnippet == null) {
        break missingId;
      }

      id = R.id.image_view_connect;
      ImageView imageViewConnect = ViewBindings.findChildViewById(rootView, id);
      if (imageViewConnect == null) {
        break missingId;
      }

      id = R.id.image_view_profile;
      ImageView imageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfile == null) {
        break missingId;
      }

      // The CardView and the initials TextView are found separately by id, so both must be present
      // for bind to succeed.
      id = R.id.initialsButton;
      CardView initialsButton = ViewBindings.findChildViewById(rootView, id);
      if (initialsButton == null) {
        break missingId;
      }

      id = R.id.initialsTV;
      TextView initialsTV = ViewBindings.findChildViewById(rootView, id);
      if (initialsTV == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The three ImageViews share a type, so their argument order must follow the constructor's
      // parameter order or the fields would be silently swapped.
      return new MainToolbarBinding((ConstraintLayout) rootView, imageViewAudioSnippet,
          imageViewConnect, imageViewProfile, initialsButton, initialsTV, toolbar);
    }
    // After a break, id is the one lookup that returned null; if only the toolbar is missing, id
    // is R.id.toolbar and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
