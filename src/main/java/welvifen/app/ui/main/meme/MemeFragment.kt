/*
 * Shows a single meme picture, taken from a URL, in a zoomable full-screen view, with a back
 * button that leaves the screen. The URL travels in the arguments bundle, and the view reads it
 * when it is built.
 */
package welvifen.app.ui.main.meme

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import welvifen.app.databinding.MemeFragmentBinding

class MemeFragment() : Fragment() {
    /**
     * Fragments made with the no-argument constructor have no memeUrl, so reading it would throw.
     */
    constructor(memeUrl: String) : this() {
        arguments = Bundle().apply { putString("memeUrl", memeUrl) }
    }

    // Kept in the arguments, so a fragment that the system restores shows the same meme.
    private val memeUrl: String get() = requireArguments().getString("memeUrl")!!
    private lateinit var binding: MemeFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MemeFragmentBinding.inflate(inflater, container, false)

        binding.zoomableImage.setPhotoUri(Uri.parse(memeUrl))
        binding.fabProfileBack.root.setOnClickListener {
            // Going back only pops the parent fragment manager's top entry; no other state is
            // cleared.
            parentFragmentManager.popBackStack()
        }

        return binding.root
    }
}
