/*
 * Binds the tag_item layout to three typed fields. The inflate overloads inflate the layout, add
 * it to parent only when asked, and call bind, which looks up buttonTag, tagText and
 * tagTextWrapper in that order below the root. If any of them is absent, bind throws with that
 * id's resource name, and no binding is created. The root must be a ConstraintLayout.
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

import com.google.android.material.card.MaterialCardView;

import welvifen.app.R;

public final class TagItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView buttonTag;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final LinearLayout tagTextWrapper;

  private TagItemBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView buttonTag,
      @NonNull TextView tagText, @NonNull LinearLayout tagTextWrapper) {
    this.rootView = rootView;
    this.buttonTag = buttonTag;
    this.tagText = tagText;
    this.tagTextWrapper = tagTextWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagItemBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks here to the throw after the block, with id still set to
    // that lookup.
    missingId: {
      id = R.id.buttonTag;
      // Assigned as MaterialCardView, so a view of another class under this id throws
      // ClassCastException here.
      MaterialCardView buttonTag = ViewBindings.findChildViewById(rootView, id);
      if (buttonTag == null) {
        break missingId;
      }

      id = R.id.tagText;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.tagTextWrapper;
      LinearLayout tagTextWrapper = ViewBindings.findChildViewById(rootView, id);
      if (tagTextWrapper == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded, so every field of the new binding is
      // non-null.
      return new TagItemBinding((ConstraintLayout) rootView, buttonTag, tagText, tagTextWrapper);
    }
    // Gives the resource name of the first id not found, in package:type/entry form, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
