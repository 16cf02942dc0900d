/*
 * Gives typed access to the creator_chip layout: a LinearLayout root holding a name TextView, a
 * SimpleDraweeView and an ImageView. inflate builds the tree from the layout and passes its top
 * view to bind. bind looks up the three children in order and throws on the first missing one, so
 * a returned binding always holds all three.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import welvifen.app.R;

public final class CreatorChipBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, unlike most layouts here, so bind casts to that type instead of
   * ConstraintLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView creatorName;

  @NonNull
  public final SimpleDraweeView imageView;

  /**
   * A plain ImageView, distinct from the SimpleDraweeView in imageView; the two IDs must not be
   * swapped in the layout, or the typed lookup fails.
   */
  @NonNull
  public final ImageView imageView2;

  private CreatorChipBinding(@NonNull LinearLayout rootView, @NonNull TextView creatorName,
      @NonNull SimpleDraweeView imageView, @NonNull ImageView imageView2) {
    this.rootView = rootView;
    this.creatorName = creatorName;
    this.imageView = imageView;
    this.imageView2 = imageView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatorChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatorChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the chip's LinearLayout rather than the parent;
    // attaching is done separately with addView.
    View root = inflater.inflate(R.layout.creator_chip, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatorChipBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Order is creatorName, imageView, imageView2. If only imageView2 is missing, the first two
    // lookups succeed and the message names imageView2.
    missingId: {
      id = R.id.creatorName;
      TextView creatorName = ViewBindings.findChildViewById(rootView, id);
      if (creatorName == null) {
        break missingId;
      }

      id = R.id.imageView;
      SimpleDraweeView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // Reached only when all three lookups found views; a layout whose top view is not a
      // LinearLayout fails the cast here.
      return new CreatorChipBinding((LinearLayout) rootView, creatorName, imageView, imageView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
