/*
 * Renders content items as dark rows with an image, a title, a type label and one action button.
 * The item's type picks the button text from SharedPrefs, the label from a string resource, and
 * what a tap does. A channel starts playing through the activity's radio service and opens a
 * ChannelPlayer. A video opens a ReelFragment. Categories, formats and shows open a
 * ProfileFragment for the item id. Soundpieces, memes and any other type get no tap action.
 */
package welvifen.app.ui.widgets

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import welvifen.app.R
import welvifen.app.databinding.ListItemButtonDarkBinding
import welvifen.app.models.content.ContentAppTypeInfoType
import welvifen.app.models.content.ContentAppTypeItemInfo
import welvifen.app.ui.SharedPrefs
import welvifen.app.ui.Utils
import welvifen.app.ui.main.MainActivity
import welvifen.app.ui.main.SharedViewModel
import welvifen.app.ui.main.profile.ProfileFragment
import welvifen.app.ui.main.reel.ReelFragment
import welvifen.app.ui.players.ChannelPlayer

class ListItemButtonDarkAdapter(private val items: List<ContentAppTypeItemInfo>, private val f: Fragment, private val sharedViewModel: SharedViewModel) : RecyclerView.Adapter<ListItemButtonDarkAdapter.ViewHolder>() {

    /**
     * Created once when the adapter is built, so the adapter must be constructed while f is
     * attached; requireContext throws otherwise.
     */
    private val sharedPrefs: SharedPrefs = SharedPrefs(f.requireContext())

    class ViewHolder(val binding: ListItemButtonDarkBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ListItemButtonDarkBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        with(holder.binding) {
            listItemButtonDarkImage.setImageURI(item.imageUrl)
            listItemButtonDarkTitle.text = item.title

            // Holders are recycled, so the old listener is dropped first. Without this, a holder
            // that last showed a video and is rebound to a SOUNDPIECE, MEME or other type would
            // still open the old target.
            listItemDarkButton.setOnClickListener(null)
            when(item.type){
                ContentAppTypeInfoType.CHANNEL -> {
                    listItemDarkButton.text = SharedPrefs(f.requireContext()).listenButtonText
                    listItemDarkButtonDescription.text = f.getText(R.string.channel_name)

                    listItemDarkButton.setOnClickListener {
                        // The channel is looked up when tapped, not when bound, so it uses
                        // whatever list the view model holds at that moment.
                        val allChannels = sharedViewModel.channels
                        // A null channel list or an id not in it gives -1, and then the tap does
                        // nothing. Example: channels [a, b, c] and item.id equal to b's id gives
                        // index 1.
                        val index = allChannels?.indexOfFirst { it.id == item.id } ?: -1
                        if(index != -1){
                            (f.requireActivity() as MainActivity).getRadioService {
                                // The same index goes to the service as the position and to
                                // ChannelPlayer.newInstance below, so playback and the player
                                // point at the same channel.
                                it.startPlayingMediaItem(allChannels!![index], SharedPrefs(f.requireContext()), index)
                            }
                            (f.requireActivity() as MainActivity).showPlayer(ChannelPlayer.newInstance(index, false), "ChannelPlayer")
                        }
                    }
                }
                // The button text comes from the cached sharedPrefs field, unlike the CHANNEL
                // branch, which builds a new SharedPrefs.
                ContentAppTypeInfoType.VIDEO -> {
                    listItemDarkButton.text = sharedPrefs.watchButtonText
                    listItemDarkButtonDescription.text = f.getText(R.string.video_name)

                    listItemDarkButton.setOnClickListener {
                        // The reel is opened for item.id with slide_in_bottom first,
                        // slide_out_bottom last and 0 for the two values between.
                        Utils.navigateToOnTop(f, ReelFragment(item.id),
                            R.anim.slide_in_bottom,
                            0,
                            0,
                            R.anim.slide_out_bottom)
                    }
                }
                ContentAppTypeInfoType.SOUNDPIECE -> {
                    listItemDarkButton.text = sharedPrefs.listenButtonText
                    listItemDarkButtonDescription.text = f.getText(R.string.soundpiece_name)
                }
                ContentAppTypeInfoType.CATEGORY -> {
                    listItemDarkButton.text = sharedPrefs.goToButtonText
                    listItemDarkButtonDescription.text = f.getText(R.string.category_name)

                    // Category, format and show rows all open the same ProfileFragment keyed by
                    // item.id; only the label differs.
                    listItemDarkButton.setOnClickListener {
                        Utils.navigateToOnTop(f, ProfileFragment.newInstance(item.id))
                    }
                }
                ContentAppTypeInfoType.FORMAT -> {
                    listItemDarkButton.text = sharedPrefs.goToButtonText
                    listItemDarkButtonDescription.text = f.getText(R.string.format_name)

                    listItemDarkButton.setOnClickListener {
                        Utils.navigateToOnTop(f, ProfileFragment.newInstance(item.id))
                    }
                }
                // Like SOUNDPIECE, a meme row shows a label and button text but has no tap action.
                ContentAppTypeInfoType.MEME -> {
                    listItemDarkButton.text = sharedPrefs.goToButtonText
                    listItemDarkButtonDescription.text = f.getText(R.string.meme_name)
                }
                ContentAppTypeInfoType.SHOW -> {
                    listItemDarkButton.text = sharedPrefs.goToButtonText
                    listItemDarkButtonDescription.text = f.getText(R.string.show_name)

                    listItemDarkButton.setOnClickListener {
                        Utils.navigateToOnTop(f, ProfileFragment.newInstance(item.id))
                    }
                }
                else -> { }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
