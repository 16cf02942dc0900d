/*
 * Binds the list_item_media_audio_snippet layout: its ConstraintLayout root plus a description, an
 * image, a play button, a title and a Lottie animation view. The inflate overloads build the view
 * tree and delegate to bind. bind resolves the five children by ID one after another and throws,
 * naming the first one it cannot find. Its four text, image and button IDs are the same
 * list_item_media_playout constants that ListItemMediaPlayoutBinding looks up.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

import welvifen.app.R;

public final class ListItemMediaAudioSnippetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView listItemMediaPlayoutDescription;

  @NonNull
  public final SimpleDraweeView listItemMediaPlayoutImage;

  @NonNull
  public final ImageView listItemMediaPlayoutPlayButton;

  @NonNull
  public final TextView listItemMediaPlayoutTitle;

  /**
   * Lottie view for playing an animation; it is required like the others, so a layout variant
   * without it cannot be bound.
   */
  @NonNull
  public final LottieAnimationView lottieAnimation;

  private ListItemMediaAudioSnippetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView listItemMediaPlayoutDescription,
      @NonNull SimpleDraweeView listItemMediaPlayoutImage,
      @NonNull ImageView listItemMediaPlayoutPlayButton, @NonNull TextView listItemMediaPlayoutTitle,
      @NonNull LottieAnimationView lottieAnimation) {
    this.rootView = rootView;
    this.listItemMediaPlayoutDescription = listItemMediaPlayoutDescription;
    this.listItemMediaPlayoutImage = listItemMediaPlayoutImage;
    this.listItemMediaPlayoutPlayButton = listItemMediaPlayoutPlayButton;
    this.listItemMediaPlayoutTitle = listItemMediaPlayoutTitle;
    this.lottieAnimation = lottieAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMediaAudioSnippetBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent means no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMediaAudioSnippetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attachment happens through addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_media_audio_snippet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMediaAudioSnippetBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that on failure it identifies the missing child.
    int id;
    // A missing view breaks out at once; if only lottieAnimation is absent, the first four lookups
    // succeed, id is left at R.id.lottieAnimation, and the exception names that ID.
    missingId: {
      id = R.id.list_item_media_playout_description;
      TextView listItemMediaPlayoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (listItemMediaPlayoutDescription == null) {
        break missingId;
      }

      id = R.id.list_item_media_playout_image;
      SimpleDraweeView listItemMediaPlayoutImage = ViewBindings.findChildViewById(rootView, id);
      if (listItemMediaPlayoutImage == null) {
        break missingId;
      }

      id = R.id.list_item_media_playout_play_button;
      ImageView listItemMediaPlayoutPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (listItemMediaPlayoutPlayButton == null) {
        break missingId;
      }

      id = R.id.list_item_media_playout_title;
      TextView listItemMediaPlayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (listItemMediaPlayoutTitle == null) {
        break missingId;
      }

      id = R.id.lottieAnimation;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      // Only reached after all five lookups succeed; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new ListItemMediaAudioSnippetBinding((ConstraintLayout) rootView,
          listItemMediaPlayoutDescription, listItemMediaPlayoutImage,
          listItemMediaPlayoutPlayButton, listItemMediaPlayoutTitle, lottieAnimation);
    }
    // Resolves the numeric ID to its full resource name so the NullPointerException message names
    // the absent view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
