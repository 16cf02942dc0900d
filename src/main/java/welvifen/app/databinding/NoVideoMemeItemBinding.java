/*
 * Holds typed references to the views of the no_video_meme_item layout. An inflate overload
 * creates the layout's view tree and hands its root to bind, which looks up four child views by ID
 * and stores them, with the root, in final fields through the private constructor. The
 * one-argument inflate passes a null parent and never attaches, so the returned root has no parent
 * until the caller adds it. bind can also be called directly on a tree inflated elsewhere,
 * provided its root is a ConstraintLayout.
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

import welvifen.app.R;

public final class NoVideoMemeItemBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; the other fields are public but final, so each reference is
   * fixed once bind returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconNoVideoMeme;

  @NonNull
  public final TextView infoDesc;

  @NonNull
  public final TextView linkEventNotification;

  @NonNull
  public final TextView noFavsMsg;

  private NoVideoMemeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconNoVideoMeme, @NonNull TextView infoDesc,
      @NonNull TextView linkEventNotification, @NonNull TextView noFavsMsg) {
    this.rootView = rootView;
    this.iconNoVideoMeme = iconNoVideoMeme;
    this.infoDesc = infoDesc;
    this.linkEventNotification = linkEventNotification;
    this.noFavsMsg = noFavsMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoVideoMemeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoVideoMemeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root, and
    // attaching is done by hand below; attachToParent set to true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.no_video_meme_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoVideoMemeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // Each step stores its ID before searching, so after a break id names exactly the view not
    // found: if infoDesc is absent, the icon lookup has already succeeded and the error names
    // R.id.infoDesc.
    missingId: {
      id = R.id.iconNoVideoMeme;
      ImageView iconNoVideoMeme = ViewBindings.findChildViewById(rootView, id);
      if (iconNoVideoMeme == null) {
        break missingId;
      }

      id = R.id.infoDesc;
      TextView infoDesc = ViewBindings.findChildViewById(rootView, id);
      if (infoDesc == null) {
        break missingId;
      }

      id = R.id.linkEventNotification;
      TextView linkEventNotification = ViewBindings.findChildViewById(rootView, id);
      if (linkEventNotification == null) {
        break missingId;
      }

      id = R.id.noFavsMsg;
      TextView noFavsMsg = ViewBindings.findChildViewById(rootView, id);
      if (noFavsMsg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // four children exist.
      return new NoVideoMemeItemBinding((ConstraintLayout) rootView, iconNoVideoMeme, infoDesc,
          linkEventNotification, noFavsMsg);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message ends
    // with, for example, id/noFavsMsg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
