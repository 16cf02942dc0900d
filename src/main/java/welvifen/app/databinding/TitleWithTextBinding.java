/*
 * Binds the title_with_text layout, a ConstraintLayout root with three required TextViews for
 * content and two title sizes. inflate always hands the inflated root to bind, which looks the
 * three ids up in order and either returns a fully populated binding or throws
 * NullPointerException naming the first id not found.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welvifen.app.R;

public final class TitleWithTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleWithTextContent;

  @NonNull
  public final TextView titleWithTextTitleBig;

  @NonNull
  public final TextView titleWithTextTitleSmall;

  private TitleWithTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleWithTextContent, @NonNull TextView titleWithTextTitleBig,
      @NonNull TextView titleWithTextTitleSmall) {
    this.rootView = rootView;
    this.titleWithTextContent = titleWithTextContent;
    this.titleWithTextTitleBig = titleWithTextTitleBig;
    this.titleWithTextTitleSmall = titleWithTextTitleSmall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleWithTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to size the root's LayoutParams; attachToRoot is false so the
    // returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.title_with_text, parent, false);
    if (attachToParent) {
      // When attachToParent is true a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleWithTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if title_with_text_title_big is absent, content is found, id then holds
      // R.id.title_with_text_title_big and title_with_text_title_small is never searched.
      id = R.id.title_with_text_content;
      TextView titleWithTextContent = ViewBindings.findChildViewById(rootView, id);
      if (titleWithTextContent == null) {
        break missingId;
      }

      id = R.id.title_with_text_title_big;
      TextView titleWithTextTitleBig = ViewBindings.findChildViewById(rootView, id);
      if (titleWithTextTitleBig == null) {
        break missingId;
      }

      id = R.id.title_with_text_title_small;
      TextView titleWithTextTitleSmall = ViewBindings.findChildViewById(rootView, id);
      if (titleWithTextTitleSmall == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here even though all three
      // children were found.
      return new TitleWithTextBinding((ConstraintLayout) rootView, titleWithTextContent,
          titleWithTextTitleBig, titleWithTextTitleSmall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
