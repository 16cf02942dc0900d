/*
 * Binds the station_slider_tile layout: the inflate overloads inflate it and optionally attach it
 * to a parent, then bind looks up five required children by id in a fixed order. It builds the
 * binding only if every lookup succeeds, and otherwise throws with the resource name of the first
 * id not found. The root must be a ConstraintLayout.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import welvifen.app.R;

public final class StationSliderTileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView8;

  @NonNull
  public final SimpleDraweeView imageView3;

  @NonNull
  public final ImageView stationPlayButton;

  @NonNull
  public final ProgressBar stationProgress;

  @NonNull
  public final SimpleDraweeView stationSongCover;

  private StationSliderTileBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView8,
      @NonNull SimpleDraweeView imageView3, @NonNull ImageView stationPlayButton,
      @NonNull ProgressBar stationProgress, @NonNull SimpleDraweeView stationSongCover) {
    this.rootView = rootView;
    this.cardView8 = cardView8;
    this.imageView3 = imageView3;
    this.stationPlayButton = stationPlayButton;
    this.stationProgress = stationProgress;
    this.stationSongCover = stationSongCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StationSliderTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationSliderTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.station_slider_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationSliderTileBinding bind(@NonNull View rootView) {
    // Tracks the id of the latest lookup so the error path can name the first one that failed.
    int id;
    missingId: {
      id = R.id.cardView8;
      CardView cardView8 = ViewBindings.findChildViewById(rootView, id);
      if (cardView8 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      // Assigned as SimpleDraweeView, so a view of another class under this id throws
      // ClassCastException rather than reaching the missing-id message.
      SimpleDraweeView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // The id uses snake_case, unlike the field stationPlayButton it fills.
      id = R.id.station_play_button;
      ImageView stationPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (stationPlayButton == null) {
        break missingId;
      }

      id = R.id.stationProgress;
      ProgressBar stationProgress = ViewBindings.findChildViewById(rootView, id);
      if (stationProgress == null) {
        break missingId;
      }

      id = R.id.station_song_cover;
      SimpleDraweeView stationSongCover = ViewBindings.findChildViewById(rootView, id);
      if (stationSongCover == null) {
        break missingId;
      }

      return new StationSliderTileBinding((ConstraintLayout) rootView, cardView8, imageView3,
          stationPlayButton, stationProgress, stationSongCover);
    }
    // Reached only after a break; getResourceName turns the failed id into its package:type/entry
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
