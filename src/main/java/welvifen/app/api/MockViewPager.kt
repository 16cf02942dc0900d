/*
 * RecyclerView adapter that shows the number of empty pages given in its constructor, inflating an
 * EmptyFragmentBinding for each.
 */
package welvifen.app.api

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import welvifen.app.databinding.EmptyFragmentBinding

class MockViewPager(private val amountOfMockSlider: Int) : RecyclerView.Adapter<MockViewPager.ViewHolder>() {

    class ViewHolder(v: EmptyFragmentBinding) : RecyclerView.ViewHolder(v.root)

    /**
     * Passes false for attachToParent because the RecyclerView adds the holder's view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        EmptyFragmentBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    override fun getItemCount(): Int = this.amountOfMockSlider

    /**
     * Every page uses the same empty layout, so there is nothing to bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {}
}
