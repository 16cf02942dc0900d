/*
 * Inflates or accepts the feedback_popup view tree, looks up twelve child views by id, and keeps
 * them in public final fields beside the ScrollView root. Both inflate overloads end in bind. bind
 * is the only caller of the private constructor, so every instance holds only views that were
 * actually found. If a required id is absent, bind stops at that id and throws instead of
 * returning a partial binding.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welvifen.app.R;

public final class FeedbackPopupBinding implements ViewBinding {
  /**
   * The layout root exactly as passed to bind. It must be a ScrollView, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final CardView cardView4;

  @NonNull
  public final CardView cardView5;

  @NonNull
  public final CardView cardView6;

  @NonNull
  public final EditText editTextTextEmailAddress;

  @NonNull
  public final EditText editTextTextMultiLine;

  @NonNull
  public final CardView feedbackButton;

  @NonNull
  public final Spinner sectionSpinner;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView17;

  /**
   * Private, so only bind can create an instance, and only after every lookup has succeeded. The
   * arguments are stored without further checks.
   */
  private FeedbackPopupBinding(@NonNull ScrollView rootView, @NonNull CardView cardView3,
      @NonNull CardView cardView4, @NonNull CardView cardView5, @NonNull CardView cardView6,
      @NonNull EditText editTextTextEmailAddress, @NonNull EditText editTextTextMultiLine,
      @NonNull CardView feedbackButton, @NonNull Spinner sectionSpinner,
      @NonNull TextView textView10, @NonNull TextView textView14, @NonNull TextView textView15,
      @NonNull TextView textView17) {
    this.rootView = rootView;
    this.cardView3 = cardView3;
    this.cardView4 = cardView4;
    this.cardView5 = cardView5;
    this.cardView6 = cardView6;
    this.editTextTextEmailAddress = editTextTextEmailAddress;
    this.editTextTextMultiLine = editTextTextMultiLine;
    this.feedbackButton = feedbackButton;
    this.sectionSpinner = sectionSpinner;
    this.textView10 = textView10;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView17 = textView17;
  }

  /**
   * Returns the same ScrollView object that bind received, which is the view a caller places on
   * screen.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container
   * and stays detached.
   */
  @NonNull
  public static FeedbackPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent, and bind needs that root. When a parent is given, it still supplies layout
    // params.
    View root = inflater.inflate(R.layout.feedback_popup, parent, false);
    // Attaching is done by hand afterwards. Passing true with a null parent reaches addView on
    // null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches under rootView for each required view in a fixed order, and builds the binding only
   * when all twelve exist.
   */
  @NonNull
  public static FeedbackPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw below, with id still holding the id that failed. For example, if cardView3 and
    // cardView4 are found but cardView5 is not, the message names cardView5 and the later views
    // are never searched.
    missingId: {
      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.cardView4;
      CardView cardView4 = ViewBindings.findChildViewById(rootView, id);
      if (cardView4 == null) {
        break missingId;
      }

      id = R.id.cardView5;
      CardView cardView5 = ViewBindings.findChildViewById(rootView, id);
      if (cardView5 == null) {
        break missingId;
      }

      id = R.id.cardView6;
      CardView cardView6 = ViewBindings.findChildViewById(rootView, id);
      if (cardView6 == null) {
        break missingId;
      }

      id = R.id.editTextTextEmailAddress;
      EditText editTextTextEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (editTextTextEmailAddress == null) {
        break missingId;
      }

      id = R.id.editTextTextMultiLine;
      EditText editTextTextMultiLine = ViewBindings.findChildViewById(rootView, id);
      if (editTextTextMultiLine == null) {
        break missingId;
      }

      id = R.id.feedbackButton;
      CardView feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      id = R.id.sectionSpinner;
      Spinner sectionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (sectionSpinner == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast requires the root itself to be a
      // ScrollView.
      return new FeedbackPopupBinding((ScrollView) rootView, cardView3, cardView4, cardView5,
          cardView6, editTextTextEmailAddress, editTextTextMultiLine, feedbackButton, sectionSpinner,
          textView10, textView14, textView15, textView17);
    }
    // getResourceName turns the failing int id into its full name, of the form package:type/entry,
    // so the exception text says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
