/*
 * Binds the account_item layout to typed fields. The layout is inflated or an existing root is
 * taken, and its four required child views are looked up by id. Each inflate overload ends in
 * bind, and a binding is built only when every lookup succeeds. Otherwise bind throws a
 * NullPointerException naming the first id it could not find. The root is exposed through getRoot
 * as a ConstraintLayout.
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

import com.google.android.material.button.MaterialButton;

import welvifen.app.R;

public final class AccountItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountTitle;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final TextView registerLink;

  @NonNull
  public final TextView textView4;

  private AccountItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView accountTitle,
      @NonNull MaterialButton loginButton, @NonNull TextView registerLink,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.accountTitle = accountTitle;
    this.loginButton = loginButton;
    this.registerLink = registerLink;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so bind receives the layout's own root and not the parent.
    // Attaching is done afterwards by addView, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.account_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the view that
    // was missing.
    int id;
    // The labeled block is left at the first null lookup, skipping construction and falling
    // through to the throw.
    missingId: {
      id = R.id.accountTitle;
      TextView accountTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountTitle == null) {
        break missingId;
      }

      id = R.id.loginButton;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.registerLink;
      TextView registerLink = ViewBindings.findChildViewById(rootView, id);
      if (registerLink == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // fails with ClassCastException.
      return new AccountItemBinding((ConstraintLayout) rootView, accountTitle, loginButton,
          registerLink, textView4);
    }
    // getResourceName yields the "package:type/entry" form, e.g. ending in "id/loginButton" when
    // that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
