/*
 * Wraps the podcast_slider_tile layout: a ConstraintLayout root holding one SimpleDraweeView,
 * imageView3. The inflate overloads inflate that layout and pass the root to bind. bind finds
 * imageView3 by id and returns the binding, or throws NullPointerException naming the id when that
 * view is absent.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import welvifen.app.R;

public final class PodcastSliderTileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView imageView3;

  private PodcastSliderTileBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView imageView3) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastSliderTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastSliderTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the addView below is the only attach path. This leaves the
    // parent usable for layout parameters even when attachToParent is false. With attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.podcast_slider_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastSliderTileBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // There is only one required child, so any failure here always names imageView3. The
    // ConstraintLayout cast happens only once that child exists.
    missingId: {
      id = R.id.imageView3;
      SimpleDraweeView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      return new PodcastSliderTileBinding((ConstraintLayout) rootView, imageView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
