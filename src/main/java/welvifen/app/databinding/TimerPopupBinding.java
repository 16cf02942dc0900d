/*
 * Inflates or wraps the timer_popup layout and resolves its fifteen child views by id into public
 * final fields, keeping the root LinearLayout private behind getRoot. Both inflate overloads end
 * in bind, so every instance comes from one lookup pass, and a layout lacking any required id
 * fails when the binding is created rather than when a field is first used. The fields are set
 * once in the private constructor and never reassigned, so a binding stays tied to the view tree
 * it was built from; a new tree needs a fresh inflate or bind.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import welvifen.app.R;

public final class TimerPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btn10Min;

  @NonNull
  public final TextView btn15Min;

  @NonNull
  public final TextView btn30Min;

  @NonNull
  public final TextView btn45Min;

  @NonNull
  public final TextView btn60Min;

  @NonNull
  public final TextView btnAfterShow;

  @NonNull
  public final CardView cardView3;

  /**
   * The class comes from the circularprogressbar library; if the view under this id is of another
   * class, bind throws ClassCastException when the generic lookup result is assigned.
   */
  @NonNull
  public final CircularProgressBar circularProgressBar;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final CardView timerCancelButton;

  @NonNull
  public final ConstraintLayout timerDisplay;

  @NonNull
  public final LinearLayout timerSelectOptions;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final TextView tvTimer;

  /**
   * Private, so instances come only from bind, which passes each argument only after checking it
   * is non-null.
   */
  private TimerPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView btn10Min,
      @NonNull TextView btn15Min, @NonNull TextView btn30Min, @NonNull TextView btn45Min,
      @NonNull TextView btn60Min, @NonNull TextView btnAfterShow, @NonNull CardView cardView3,
      @NonNull CircularProgressBar circularProgressBar, @NonNull TextView textView17,
      @NonNull TextView textView3, @NonNull CardView timerCancelButton,
      @NonNull ConstraintLayout timerDisplay, @NonNull LinearLayout timerSelectOptions,
      @NonNull View topSeparator, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.btn10Min = btn10Min;
    this.btn15Min = btn15Min;
    this.btn30Min = btn30Min;
    this.btn45Min = btn45Min;
    this.btn60Min = btn60Min;
    this.btnAfterShow = btnAfterShow;
    this.cardView3 = cardView3;
    this.circularProgressBar = circularProgressBar;
    this.textView17 = textView17;
    this.textView3 = textView3;
    this.timerCancelButton = timerCancelButton;
    this.timerDisplay = timerDisplay;
    this.timerSelectOptions = timerSelectOptions;
    this.topSeparator = topSeparator;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not resolved against any parent and
    // nothing is attached; use the three-argument overload when the eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater still uses parent to build the root's
    // LayoutParams but returns the layout root itself; attaching it here would return the parent
    // instead, which bind could not use.
    View root = inflater.inflate(R.layout.timer_popup, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, otherwise this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerPopupBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this labeled block leaves id
    // naming the first missing view; lookups run in field order and stop at the first miss.
    // Example: if btn_45_min is absent, the first four lookups succeed, id holds R.id.btn_45_min,
    // and the remaining ten ids are never checked.
    missingId: {
      id = R.id.btn_10_min;
      TextView btn10Min = ViewBindings.findChildViewById(rootView, id);
      if (btn10Min == null) {
        break missingId;
      }

      id = R.id.btn_15_min;
      TextView btn15Min = ViewBindings.findChildViewById(rootView, id);
      if (btn15Min == null) {
        break missingId;
      }

      id = R.id.btn_30_min;
      TextView btn30Min = ViewBindings.findChildViewById(rootView, id);
      if (btn30Min == null) {
        break missingId;
      }

      id = R.id.btn_45_min;
      TextView btn45Min = ViewBindings.findChildViewById(rootView, id);
      if (btn45Min == null) {
        break missingId;
      }

      id = R.id.btn_60_min;
      TextView btn60Min = ViewBindings.findChildViewById(rootView, id);
      if (btn60Min == null) {
        break missingId;
      }

      id = R.id.btn_after_show;
      TextView btnAfterShow = ViewBindings.findChildViewById(rootView, id);
      if (btnAfterShow == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.circularProgressBar;
      CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.timerCancelButton;
      CardView timerCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (timerCancelButton == null) {
        break missingId;
      }

      id = R.id.timerDisplay;
      ConstraintLayout timerDisplay = ViewBindings.findChildViewById(rootView, id);
      if (timerDisplay == null) {
        break missingId;
      }

      id = R.id.timerSelectOptions;
      LinearLayout timerSelectOptions = ViewBindings.findChildViewById(rootView, id);
      if (timerSelectOptions == null) {
        break missingId;
      }

      id = R.id.topSeparator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; a root that is not a LinearLayout still
      // throws ClassCastException here.
      return new TimerPopupBinding((LinearLayout) rootView, btn10Min, btn15Min, btn30Min, btn45Min,
          btn60Min, btnAfterShow, cardView3, circularProgressBar, textView17, textView3,
          timerCancelButton, timerDisplay, timerSelectOptions, topSeparator, tvTimer);
    }
    // getResourceName turns the numeric id into its package:type/entry form for a readable
    // message; throwing here means callers never get a partially bound object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
