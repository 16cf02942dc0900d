/*
 * Shows a fixed layout and holds no state or logic. The binding is inflated without a parent, so
 * no container is used for the root view's layout parameters.
 */
package welvifen.app.ui.main.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import welvifen.app.databinding.EmptyFragmentBinding

class EmptyFragment : Fragment() {


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding = EmptyFragmentBinding.inflate(inflater)

        return binding.root
    }


}
