/*
 * Wraps the text_toggle layout, whose root is a single TextView, so bind needs no child lookups
 * and only checks the argument and casts it.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import welvifen.app.R;

public final class TextToggleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TextToggleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextToggleBinding bind(@NonNull View rootView) {
    // Rejects null with the message "rootView" before the cast, so a null root never ends up
    // stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a TextView; any other view class makes this cast throw
    // ClassCastException.
    return new TextToggleBinding((TextView) rootView);
  }
}
