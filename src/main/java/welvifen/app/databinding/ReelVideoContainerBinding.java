/*
 * Connects the reel_video_container layout to eighteen typed, final view fields: a PlayerView,
 * play, pause, volume, share and show-description buttons, a progress bar, title, description and
 * sponsored texts, a Slider and the teaser views. Both inflate overloads inflate the layout
 * without attaching it, add it to the parent if asked, and pass the root to bind. bind can also
 * take a root inflated some other way. bind looks the views up in a fixed order and builds the
 * binding only when every one is found, so an instance never holds a null view; otherwise it
 * throws naming the first missing id.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.ui.PlayerView;

import welvifen.app.R;
import welvifen.app.ui.widgets.Slider;

/**
 * The constructor is private, so instances come only from bind, directly or through inflate. All
 * fields are final, so each keeps pointing at the view found at bind time.
 */
public final class ReelVideoContainerBinding implements ViewBinding {
  /**
   * The root passed to bind, exposed through getRoot; unlike the other fields it is not looked up
   * by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView pauseButton;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final LinearLayout reelButtonWrapper;

  @NonNull
  public final ImageView reelShareButton;

  @NonNull
  public final ImageView showVideoDescriptionButton;

  @NonNull
  public final CardView teaser;

  @NonNull
  public final ImageView teaserCancelButton;

  @NonNull
  public final TextView teaserDescription;

  @NonNull
  public final SimpleDraweeView teaserImage;

  @NonNull
  public final TextView teaserOverlineText;

  @NonNull
  public final TextView teaserTitle;

  /**
   * Declared as the app's Slider, so if the view under this id has another class, the assignment
   * in bind fails with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final Slider videoActorSlider;

  @NonNull
  public final TextView videoDescription;

  @NonNull
  public final ProgressBar videoProgressBar;

  @NonNull
  public final TextView videoSponsoredTag;

  @NonNull
  public final TextView videoTitle;

  /**
   * The binding only holds this view; nothing here attaches a player to it.
   */
  @NonNull
  public final PlayerView videoView;

  @NonNull
  public final ImageView volumeButton;

  private ReelVideoContainerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView pauseButton,
      @NonNull ImageView playButton, @NonNull LinearLayout reelButtonWrapper,
      @NonNull ImageView reelShareButton, @NonNull ImageView showVideoDescriptionButton,
      @NonNull CardView teaser, @NonNull ImageView teaserCancelButton,
      @NonNull TextView teaserDescription, @NonNull SimpleDraweeView teaserImage,
      @NonNull TextView teaserOverlineText, @NonNull TextView teaserTitle,
      @NonNull Slider videoActorSlider, @NonNull TextView videoDescription,
      @NonNull ProgressBar videoProgressBar, @NonNull TextView videoSponsoredTag,
      @NonNull TextView videoTitle, @NonNull PlayerView videoView,
      @NonNull ImageView volumeButton) {
    this.rootView = rootView;
    this.pauseButton = pauseButton;
    this.playButton = playButton;
    this.reelButtonWrapper = reelButtonWrapper;
    this.reelShareButton = reelShareButton;
    this.showVideoDescriptionButton = showVideoDescriptionButton;
    this.teaser = teaser;
    this.teaserCancelButton = teaserCancelButton;
    this.teaserDescription = teaserDescription;
    this.teaserImage = teaserImage;
    this.teaserOverlineText = teaserOverlineText;
    this.teaserTitle = teaserTitle;
    this.videoActorSlider = videoActorSlider;
    this.videoDescription = videoDescription;
    this.videoProgressBar = videoProgressBar;
    this.videoSponsoredTag = videoSponsoredTag;
    this.videoTitle = videoTitle;
    this.videoView = videoView;
    this.volumeButton = volumeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReelVideoContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is inflated detached and gets no layout params from a
    // parent, so the caller has to add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ReelVideoContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes LayoutInflater return the layout's own root instead of parent,
    // which is the view bind needs; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.reel_video_container, parent, false);
    if (attachToParent) {
      // Adding by hand keeps root as the inflated layout rather than the parent, giving the same
      // end state as attaching during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's ConstraintLayout root; the method throws NullPointerException
   * for the first absent child id.
   */
  @NonNull
  public static ReelVideoContainerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks to the code after this block with id still holding that view's id.
    // The block otherwise ends only in the return, so falling out of it always means a view was
    // missing.
    missingId: {
      // Order decides the message: if both teaser and videoTitle are absent, the teaser lookup
      // breaks first and only teaser is reported.
      id = R.id.pauseButton;
      ImageView pauseButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseButton == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.reel_button_wrapper;
      LinearLayout reelButtonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (reelButtonWrapper == null) {
        break missingId;
      }

      id = R.id.reelShareButton;
      ImageView reelShareButton = ViewBindings.findChildViewById(rootView, id);
      if (reelShareButton == null) {
        break missingId;
      }

      id = R.id.showVideoDescriptionButton;
      ImageView showVideoDescriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (showVideoDescriptionButton == null) {
        break missingId;
      }

      id = R.id.teaser;
      CardView teaser = ViewBindings.findChildViewById(rootView, id);
      if (teaser == null) {
        break missingId;
      }

      id = R.id.teaserCancelButton;
      ImageView teaserCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (teaserCancelButton == null) {
        break missingId;
      }

      id = R.id.teaserDescription;
      TextView teaserDescription = ViewBindings.findChildViewById(rootView, id);
      if (teaserDescription == null) {
        break missingId;
      }

      id = R.id.teaserImage;
      SimpleDraweeView teaserImage = ViewBindings.findChildViewById(rootView, id);
      if (teaserImage == null) {
        break missingId;
      }

      id = R.id.teaserOverlineText;
      TextView teaserOverlineText = ViewBindings.findChildViewById(rootView, id);
      if (teaserOverlineText == null) {
        break missingId;
      }

      id = R.id.teaserTitle;
      TextView teaserTitle = ViewBindings.findChildViewById(rootView, id);
      if (teaserTitle == null) {
        break missingId;
      }

      id = R.id.videoActorSlider;
      Slider videoActorSlider = ViewBindings.findChildViewById(rootView, id);
      if (videoActorSlider == null) {
        break missingId;
      }

      id = R.id.videoDescription;
      TextView videoDescription = ViewBindings.findChildViewById(rootView, id);
      if (videoDescription == null) {
        break missingId;
      }

      id = R.id.videoProgressBar;
      ProgressBar videoProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressBar == null) {
        break missingId;
      }

      id = R.id.videoSponsoredTag;
      TextView videoSponsoredTag = ViewBindings.findChildViewById(rootView, id);
      if (videoSponsoredTag == null) {
        break missingId;
      }

      id = R.id.videoTitle;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      id = R.id.videoView;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.volumeButton;
      ImageView volumeButton = ViewBindings.findChildViewById(rootView, id);
      if (volumeButton == null) {
        break missingId;
      }

      // All locals are non-null at this point; the cast fails with ClassCastException if the root
      // is not a ConstraintLayout.
      return new ReelVideoContainerBinding((ConstraintLayout) rootView, pauseButton, playButton,
          reelButtonWrapper, reelShareButton, showVideoDescriptionButton, teaser, teaserCancelButton,
          teaserDescription, teaserImage, teaserOverlineText, teaserTitle, videoActorSlider,
          videoDescription, videoProgressBar, videoSponsoredTag, videoTitle, videoView,
          volumeButton);
    }
    // getResourceName gives the full package:type/entry name, so the message names the view
    // instead of a bare int.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals that a required view reference would be null; nothing has
    // actually been dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
