/*
 * Shows a list of EventItem entries as cards in a RecyclerView. onCreateViewHolder inflates a
 * ListItemEventBinding, and ViewHolder keeps references to its views. onBindViewHolder fills those
 * views from content at the given position. It also sets a card click that opens the event's page
 * in a browser through the fragment, and hides the date or time views when that value is null.
 */
package welvifen.app.ui.widgets

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import welvifen.app.databinding.ListItemEventBinding
import welvifen.app.models.EventItem

/**
 * content is read directly by position and by size, and f is the fragment used to start the
 * browser activity.
 */
class ListItemEventAdapter(
    val content: List<EventItem>,
    private val f: Fragment
) :
    RecyclerView.Adapter<ListItemEventAdapter.ViewHolder>() {
        /**
         * Looks up the row's views once per inflated row, so binding does not search for them
         * again.
         */
        class ViewHolder(binding: ListItemEventBinding) : RecyclerView.ViewHolder(binding.root) {
            val card = binding.eventCard
            val title = binding.eventTitle
            val date = binding.dateTag
            val location = binding.location
            val time = binding.time
            val image = binding.eventImage
            val timeIcon = binding.timeIcon
        }

        /**
         * attachToRoot is false because RecyclerView attaches the row to the parent itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                ListItemEventBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val listItem = content[position]
            holder.title.text = listItem.title
            holder.date.text = listItem.date
            holder.location.text = listItem.place
            holder.time.text = listItem.time
            holder.image.setImageURI(listItem.imageURL)

            // Open the event page in a browser
            holder.card.setOnClickListener {
                val intent = Intent(Intent.ACTION_VIEW)
                // The page address is built from the item's slug alone, so an empty slug leads to
                // the site's root page.
                intent.data = Uri.parse("https://station.example/${listItem.eventUrlSlug}")
                // The fragment starts the activity, so it must be attached to its host when the
                // card is clicked.
                f.startActivity(intent)
            }

            // hide views if not used
            if (listItem.date == null) {
                holder.date.visibility = View.GONE
            } else {
                holder.date.visibility = View.VISIBLE
            }
            // The time icon is hidden and shown together with the time text, so no icon is left
            // standing alone.
            if (listItem.time == null) {
                holder.time.visibility = View.GONE
                holder.timeIcon.visibility = View.GONE
            } else {
                holder.time.visibility = View.VISIBLE
                holder.timeIcon.visibility = View.VISIBLE
            }
        }

        override fun getItemCount(): Int {
            return content.size
        }


    }
