/*
 * Binds the views of the station_player layout to typed fields, so callers can reach them without
 * doing their own id lookups. The two inflate overloads inflate that layout, optionally add it to
 * a parent, and pass the result to bind. bind finds each required child by id, casts it to its
 * field type and hands them all to the private constructor. A lookup that returns null stops bind
 * at once and throws with the resource name of that id, so a binding is either complete or never
 * created. The root must be a NestedScrollView, and it also fills the playerScroll field.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welvifen.app.R;
import welvifen.app.ui.widgets.PillToggle;
import welvifen.app.ui.widgets.Slider;

/**
 * Holds one final reference per bound view, each set once by the private constructor, so a binding
 * stays tied to the view tree it was built from for its whole life.
 */
public final class StationPlayerBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the same object as playerScroll, because
   * bind passes the cast root for both.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView chooseChannelButton;

  @NonNull
  public final ImageView favoriteImg;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final CardView loadMoreButton;

  @NonNull
  public final ProgressBar loadMoreIndicator;

  /**
   * Filled from the id media_route_button, which is spelled differently from this field, so
   * renaming the id in the layout means changing the lookup in bind as well.
   */
  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final LinearLayout moderatorList;

  @NonNull
  public final LinearLayout motionLayout;

  @NonNull
  public final ImageView pausePlayButton;

  @NonNull
  public final ConstraintLayout playerHeader;

  /**
   * Not looked up by id like the other fields: bind fills it with the root view itself, so it is
   * always identical to getRoot().
   */
  @NonNull
  public final NestedScrollView playerScroll;

  @NonNull
  public final ConstraintLayout playerWrapper;

  @NonNull
  public final LinearLayout playlistSliderWrapper;

  @NonNull
  public final LinearLayout playoutWrapper;

  @NonNull
  public final TextView podcastPlayoutDescription;

  @NonNull
  public final View podcastPlayoutDivider;

  @NonNull
  public final ConstraintLayout podcastPlayoutHeader;

  @NonNull
  public final TextView podcastPlayoutHeaderButton;

  @NonNull
  public final TextView podcastPlayoutTitle;

  @NonNull
  public final Slider podcastSlider;

  @NonNull
  public final PillToggle recentlyNextToggle;

  @NonNull
  public final TextView scheduleButton;

  @NonNull
  public final ImageView shareImg;

  @NonNull
  public final ImageView skipButton;

  @NonNull
  public final TextView songDurationText;

  @NonNull
  public final SeekBar songProgressionBar;

  @NonNull
  public final TextView songProgressionText;

  @NonNull
  public final ImageView speakerImg;

  @NonNull
  public final TextView stationName;

  /**
   * Filled from the id station_player_controls, whose snake_case spelling differs from this field
   * name.
   */
  @NonNull
  public final ConstraintLayout stationPlayerControls;

  @NonNull
  public final TextView stationSongName;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final ImageView timerImg;

  /**
   * Private, so instances come only from bind, which passes only non-null views; the constructor
   * stores the references without checks.
   */
  private StationPlayerBinding(@NonNull NestedScrollView rootView, @NonNull ImageView backButton,
      @NonNull TextView chooseChannelButton, @NonNull ImageView favoriteImg,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout3,
      @NonNull CardView loadMoreButton, @NonNull ProgressBar loadMoreIndicator,
      @NonNull MediaRouteButton mediaRouteButton, @NonNull LinearLayout moderatorList,
      @NonNull LinearLayout motionLayout, @NonNull ImageView pausePlayButton,
      @NonNull ConstraintLayout playerHeader, @NonNull NestedScrollView playerScroll,
      @NonNull ConstraintLayout playerWrapper, @NonNull LinearLayout playlistSliderWrapper,
      @NonNull LinearLayout playoutWrapper, @NonNull TextView podcastPlayoutDescription,
      @NonNull View podcastPlayoutDivider, @NonNull ConstraintLayout podcastPlayoutHeader,
      @NonNull TextView podcastPlayoutHeaderButton, @NonNull TextView podcastPlayoutTitle,
      @NonNull Slider podcastSlider, @NonNull PillToggle recentlyNextToggle,
      @NonNull TextView scheduleButton, @NonNull ImageView shareImg, @NonNull ImageView skipButton,
      @NonNull TextView songDurationText, @NonNull SeekBar songProgressionBar,
      @NonNull TextView songProgressionText, @NonNull ImageView speakerImg,
      @NonNull TextView stationName, @NonNull ConstraintLayout stationPlayerControls,
      @NonNull TextView stationSongName, @NonNull TextView textView, @NonNull TextView textView7,
      @NonNull ImageView timerImg) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.chooseChannelButton = chooseChannelButton;
    this.favoriteImg = favoriteImg;
    this.linearLayout = linearLayout;
    this.linearLayout3 = linearLayout3;
    this.loadMoreButton = loadMoreButton;
    this.loadMoreIndicator = loadMoreIndicator;
    this.mediaRouteButton = mediaRouteButton;
    this.moderatorList = moderatorList;
    this.motionLayout = motionLayout;
    this.pausePlayButton = pausePlayButton;
    this.playerHeader = playerHeader;
    this.playerScroll = playerScroll;
    this.playerWrapper = playerWrapper;
    this.playlistSliderWrapper = playlistSliderWrapper;
    this.playoutWrapper = playoutWrapper;
    this.podcastPlayoutDescription = podcastPlayoutDescription;
    this.podcastPlayoutDivider = podcastPlayoutDivider;
    this.podcastPlayoutHeader = podcastPlayoutHeader;
    this.podcastPlayoutHeaderButton = podcastPlayoutHeaderButton;
    this.podcastPlayoutTitle = podcastPlayoutTitle;
    this.podcastSlider = podcastSlider;
    this.recentlyNextToggle = recentlyNextToggle;
    this.scheduleButton = scheduleButton;
    this.shareImg = shareImg;
    this.skipButton = skipButton;
    this.songDurationText = songDurationText;
    this.songProgressionBar = songProgressionBar;
    this.songProgressionText = songProgressionText;
    this.speakerImg = speakerImg;
    this.stationName = stationName;
    this.stationPlayerControls = stationPlayerControls;
    this.stationSongName = stationSongName;
    this.textView = textView;
    this.textView7 = textView7;
    this.timerImg = timerImg;
  }

  /**
   * Meets the ViewBinding contract with a narrowed return type, so callers get the
   * NestedScrollView without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_* attributes on the layout root get no parent to build
   * layout params from; equivalent to inflate(inflater, null, false).
   */
  @NonNull
  public static StationPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent while still returning the layout root itself; with true it would return parent, and
    // bind would then look for children on the wrong view.
    View root = inflater.inflate(R.layout.station_player, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the view has been attached, so if bind throws, the view is already in
    // parent.
    return bind(root);
  }

  /**
   * Needs every listed id to be present below rootView, and rootView must be a NestedScrollView,
   * or the casts throw ClassCastException.
   */
  @NonNull
  public static StationPlayerBinding bind(@NonNull View rootView) {
    // Always holds the id of the latest lookup, so after a break it names the view that was not
    // found.
    int id;
    // Labeled block: any failed lookup breaks out to the error path after the block and skips the
    // constructor; the return inside is the only normal exit.
    missingId: {
      id = R.id.backButton;
      // findChildViewById searches below rootView rather than rootView itself. A null result ends
      // the search at the first absent id, so any later absent ids go unreported; for example, if
      // both favoriteImg and timerImg are absent, only favoriteImg is named.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.chooseChannelButton;
      TextView chooseChannelButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseChannelButton == null) {
        break missingId;
      }

      id = R.id.favoriteImg;
      ImageView favoriteImg = ViewBindings.findChildViewById(rootView, id);
      if (favoriteImg == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.loadMoreButton;
      CardView loadMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreButton == null) {
        break missingId;
      }

      id = R.id.loadMoreIndicator;
      ProgressBar loadMoreIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreIndicator == null) {
        break missingId;
      }

      id = R.id.media_route_button;
      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = R.id.moderatorList;
      LinearLayout moderatorList = ViewBindings.findChildViewById(rootView, id);
      if (moderatorList == null) {
        break missingId;
      }

      id = R.id.motionLayout;
      LinearLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.pausePlayButton;
      ImageView pausePlayButton = ViewBindings.findChildViewById(rootView, id);
      if (pausePlayButton == null) {
        break missingId;
      }

      id = R.id.playerHeader;
      ConstraintLayout playerHeader = ViewBindings.findChildViewById(rootView, id);
      if (playerHeader == null) {
        break missingId;
      }

      // The root itself is the scroll view, and the child search would not return it, so it is
      // cast directly; this step needs no id and cannot break out.
      NestedScrollView playerScroll = (NestedScrollView) rootView;

      id = R.id.playerWrapper;
      ConstraintLayout playerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (playerWrapper == null) {
        break missingId;
      }

      id = R.id.playlistSliderWrapper;
      LinearLayout playlistSliderWrapper = ViewBindings.findChildViewById(rootView, id);
      if (playlistSliderWrapper == null) {
        break missingId;
      }

      id = R.id.playoutWrapper;
      LinearLayout playoutWrapper = ViewBindings.findChildViewById(rootView, id);
      if (playoutWrapper == null) {
        break missingId;
      }

      id = R.id.podcastPlayoutDescription;
      TextView podcastPlayoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (podcastPlayoutDescription == null) {
        break missingId;
      }

      id = R.id.podcastPlayoutDivider;
      // Declared as plain View, so a view of any class under this id is accepted here.
      View podcastPlayoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (podcastPlayoutDivider == null) {
        break missingId;
      }

      id = R.id.podcastPlayoutHeader;
      ConstraintLayout podcastPlayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (podcastPlayoutHeader == null) {
        break missingId;
      }

      id = R.id.podcastPlayoutHeaderButton;
      TextView podcastPlayoutHeaderButton = ViewBindings.findChildViewById(rootView, id);
      if (podcastPlayoutHeaderButton == null) {
        break missingId;
      }

      id = R.id.podcastPlayoutTitle;
      TextView podcastPlayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (podcastPlayoutTitle == null) {
        break missingId;
      }

      id = R.id.podcastSlider;
      // The lookup result is cast to the declared type at assignment, so a view of another class
      // under this id throws ClassCastException instead of breaking to the missing-id message.
      Slider podcastSlider = ViewBindings.findChildViewById(rootView, id);
      if (podcastSlider == null) {
        break missingId;
      }

      id = R.id.recentlyNextToggle;
      PillToggle recentlyNextToggle = ViewBindings.findChildViewById(rootView, id);
      if (recentlyNextToggle == null) {
        break missingId;
      }

      id = R.id.scheduleButton;
      TextView scheduleButton = ViewBindings.findChildViewById(rootView, id);
      if (scheduleButton == null) {
        break missingId;
      }

      id = R.id.shareImg;
      ImageView shareImg = ViewBindings.findChildViewById(rootView, id);
      if (shareImg == null) {
        break missingId;
      }

      id = R.id.skipButton;
      ImageView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.songDurationText;
      TextView songDurationText = ViewBindings.findChildViewById(rootView, id);
      if (songDurationText == null) {
        break missingId;
      }

      id = R.id.songProgressionBar;
      SeekBar songProgressionBar = ViewBindings.findChildViewById(rootView, id);
      if (songProgressionBar == null) {
        break missingId;
      }

      id = R.id.songProgressionText;
      TextView songProgressionText = ViewBindings.findChildViewById(rootView, id);
      if (songProgressionText == null) {
        break missingId;
      }

      id = R.id.speakerImg;
      ImageView speakerImg = ViewBindings.findChildViewById(rootView, id);
      if (speakerImg == null) {
        break missingId;
      }

      id = R.id.stationName;
      TextView stationName = ViewBindings.findChildViewById(rootView, id);
      if (stationName == null) {
        break missingId;
      }

      // Same case as the field: the id station_player_controls differs in spelling from the local
      // name.
      id = R.id.station_player_controls;
      ConstraintLayout stationPlayerControls = ViewBindings.findChildViewById(rootView, id);
      if (stationPlayerControls == null) {
        break missingId;
      }

      id = R.id.stationSongName;
      TextView stationSongName = ViewBindings.findChildViewById(rootView, id);
      if (stationSongName == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.timerImg;
      ImageView timerImg = ViewBindings.findChildViewById(rootView, id);
      if (timerImg == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all arguments are non-null; rootView is cast
      // once more and passed both as the root and, through playerScroll, as a field.
      return new StationPlayerBinding((NestedScrollView) rootView, backButton, chooseChannelButton,
          favoriteImg, linearLayout, linearLayout3, loadMoreButton, loadMoreIndicator,
          mediaRouteButton, moderatorList, motionLayout, pausePlayButton, playerHeader,
          playerScroll, playerWrapper, playlistSliderWrapper, playoutWrapper,
          podcastPlayoutDescription, podcastPlayoutDivider, podcastPlayoutHeader,
          podcastPlayoutHeaderButton, podcastPlayoutTitle, podcastSlider, recentlyNextToggle,
          scheduleButton, shareImg, skipButton, songDurationText, songProgressionBar,
          songProgressionText, speakerImg, stationName, stationPlayerControls, stationSongName,
          textView, textView7, timerImg);
    }
    // Turns the failed id into its full resource name, in the package:type/entry form, so the
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException reports the absent view, and no partly filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
