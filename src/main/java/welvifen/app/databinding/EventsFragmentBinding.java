/*
 * Wraps the events_fragment layout: a LinearLayout root with a RecyclerView, a NestedScrollView
 * and two included layouts that get binding objects of their own. bind looks up each child by id
 * in a fixed order. For each include it finds the included root and passes it to that layout's
 * bind, so this object exposes nested bindings rather than plain views for those two. A missing id
 * ends in a NullPointerException naming it.
 */
package welvifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welvifen.app.R;

public final class EventsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a view; the view found under event_toolbar is reachable
   * through eventToolbar.getRoot().
   */
  @NonNull
  public final MainToolbarBinding eventToolbar;

  @NonNull
  public final NoEventsItemBinding noEventsItem;

  @NonNull
  public final RecyclerView recyclerEvent;

  @NonNull
  public final NestedScrollView scrollViewSettings;

  private EventsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MainToolbarBinding eventToolbar, @NonNull NoEventsItemBinding noEventsItem,
      @NonNull RecyclerView recyclerEvent, @NonNull NestedScrollView scrollViewSettings) {
    this.rootView = rootView;
    this.eventToolbar = eventToolbar;
    this.noEventsItem = noEventsItem;
    this.recyclerEvent = recyclerEvent;
    this.scrollViewSettings = scrollViewSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.events_fragment, parent, false);
    // The root is added only on request, and that case needs a non-null parent because addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.event_toolbar;
      View eventToolbar = ViewBindings.findChildViewById(rootView, id);
      if (eventToolbar == null) {
        break missingId;
      }
      // Binding the include right after it is found means any exception from
      // MainToolbarBinding.bind surfaces here, before noEventsItem and the later ids are checked.
      MainToolbarBinding binding_eventToolbar = MainToolbarBinding.bind(eventToolbar);

      id = R.id.noEventsItem;
      View noEventsItem = ViewBindings.findChildViewById(rootView, id);
      if (noEventsItem == null) {
        break missingId;
      }
      NoEventsItemBinding binding_noEventsItem = NoEventsItemBinding.bind(noEventsItem);

      id = R.id.recycler_event;
      RecyclerView recyclerEvent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEvent == null) {
        break missingId;
      }

      id = R.id.scroll_view_settings;
      NestedScrollView scrollViewSettings = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewSettings == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException unless the
      // root is a LinearLayout.
      return new EventsFragmentBinding((LinearLayout) rootView, binding_eventToolbar,
          binding_noEventsItem, recyclerEvent, scrollViewSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
