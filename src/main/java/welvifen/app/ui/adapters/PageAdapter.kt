/*
 * Feeds the watch page RecyclerView from a list that starts with fixed top items, followed by a
 * body that can be appended to or replaced. getItemViewType maps each item's class to a
 * PageBuildItemType ordinal, and onCreateViewHolder turns that ordinal back into the matching
 * binding and holder, so both sides must cover the same entries. Binding hands each holder its
 * item and position. Scroll positions of the watch filter slider are saved by position when its
 * holder is recycled and read back through getScrollState.
 */
package welvifen.app.ui.adapters

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import welvifen.app.databinding.ComponentTeadsAdBinding
import welvifen.app.databinding.ContentRingierAdViewBinding
import welvifen.app.databinding.MainToolbarBinding
import welvifen.app.databinding.PageBuilderLoadingIndicatorBinding
import welvifen.app.databinding.PageBuilderReelRowBinding
import welvifen.app.databinding.PageBuilderWatchFilterBinding
import welvifen.app.databinding.TitleWithRecyclerBinding
import welvifen.app.models.content.ContentRingierAdRowInfo
import welvifen.app.models.content.ContentTeadsRowInfo
import welvifen.app.models.content.LoadingIndicatorInfo
import welvifen.app.models.content.MemeSliderInfo
import welvifen.app.models.content.PageBuildItem
import welvifen.app.models.content.ReelRowInfo
import welvifen.app.models.content.ToolbarInfo
import welvifen.app.models.content.WatchFilterInfo
import welvifen.app.ui.adapters.viewholders.LoadingIndicatorViewHolder
import welvifen.app.ui.adapters.viewholders.MemeSliderViewHolder
import welvifen.app.ui.adapters.viewholders.PageBuilderViewHolder
import welvifen.app.ui.adapters.viewholders.ReelRowViewHolder
import welvifen.app.ui.adapters.viewholders.RingierAdViewHolder
import welvifen.app.ui.adapters.viewholders.TeadsAdViewHolder
import welvifen.app.ui.adapters.viewholders.ToolbarViewHolder
import welvifen.app.ui.adapters.viewholders.WatchFilterViewHolder
import welvifen.app.ui.main.watch.WatchFragment

/**
 * topInfo is kept so the head can be rebuilt whenever the body is replaced.
 */
class PageAdapter(private val topInfo: List<PageBuildItem>, private val f: WatchFragment) : RecyclerView.Adapter<PageBuilderViewHolder>() {

    private var itemsInfo: MutableList<PageBuildItem> = topInfo.toMutableList()
    /**
     * Keyed by adapter position at recycle time; a value is null when the slider had no layout
     * manager.
     */
    val scrollStates = mutableMapOf<Int, Parcelable?>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageBuilderViewHolder =
        when(PageBuildItemType.values()[viewType]){
            PageBuildItemType.ToolbarInfo -> ToolbarViewHolder(
                MainToolbarBinding.inflate(LayoutInflater.from(parent.context), parent, false), f
            )
            PageBuildItemType.LoadingIndicatorInfo -> LoadingIndicatorViewHolder(
                PageBuilderLoadingIndicatorBinding.inflate(LayoutInflater.from(parent.context), parent,false)
            )
            PageBuildItemType.ReelRowInfo -> ReelRowViewHolder(
                PageBuilderReelRowBinding.inflate(LayoutInflater.from(parent.context), parent,false),
                f
            )
            PageBuildItemType.MemeSliderInfo -> MemeSliderViewHolder(
                TitleWithRecyclerBinding.inflate(LayoutInflater.from(parent.context), parent,false),
                f
            )
            // The only holder that also receives this adapter.
            PageBuildItemType.WatchFilterInfo -> WatchFilterViewHolder(
                PageBuilderWatchFilterBinding.inflate(LayoutInflater.from(parent.context), parent,false),
                f,
                this
            )
            PageBuildItemType.ContentRingierAdRowInfo -> RingierAdViewHolder(
                ContentRingierAdViewBinding.inflate(LayoutInflater.from(parent.context), parent,false),
                f
            )
            PageBuildItemType.ContentTeadsInfo -> TeadsAdViewHolder(
                ComponentTeadsAdBinding.inflate(LayoutInflater.from(parent.context), parent,false),
                f
            )
        }

    /**
     * Returns null both when nothing was saved and when null was saved.
     */
    fun getScrollState(position: Int) = scrollStates[position]

    override fun onViewRecycled(holder: PageBuilderViewHolder) {
        super.onViewRecycled(holder)
        if(holder is WatchFilterViewHolder){
            // Saved before the view is reused, so a later bind of the same position can find it;
            // for example a filter row recycled at position 3 is stored under key 3.
            scrollStates[holder.layoutPosition] = holder.binding.filterSlider.layoutManager?.onSaveInstanceState()
        }
    }

    /**
     * Checks run top to bottom and the first match wins; a ReelRowInfo item yields ordinal 2.
     */
    override fun getItemViewType(position: Int): Int = when {
        itemsInfo[position] is ToolbarInfo -> PageBuildItemType.ToolbarInfo.ordinal
        itemsInfo[position] is LoadingIndicatorInfo -> PageBuildItemType.LoadingIndicatorInfo.ordinal
        itemsInfo[position] is ReelRowInfo -> PageBuildItemType.ReelRowInfo.ordinal
        itemsInfo[position] is MemeSliderInfo -> PageBuildItemType.MemeSliderInfo.ordinal
        itemsInfo[position] is WatchFilterInfo -> PageBuildItemType.WatchFilterInfo.ordinal
        itemsInfo[position] is ContentRingierAdRowInfo -> PageBuildItemType.ContentRingierAdRowInfo.ordinal
        itemsInfo[position] is ContentTeadsRowInfo -> PageBuildItemType.ContentTeadsInfo.ordinal
        else -> -1
    }

    override fun onBindViewHolder(holder: PageBuilderViewHolder, position: Int) {
        holder.bind(itemsInfo[position], position)
    }

    override fun getItemCount(): Int = itemsInfo.size

    fun addItems(items: List<PageBuildItem>) {
        val previousCount = itemCount
        itemsInfo.addAll(items)
        // Notified after the list grows so observers see the new count; with 5 items and 3 added,
        // this reports an insertion of 3 at 5.
        notifyItemRangeInserted(previousCount, items.size)
    }

    fun changePageBody(newPageBody: List<PageBuildItem>) {
        val oldItemsSize = itemsInfo.size
        itemsInfo = topInfo.toMutableList()
        // The list already holds only the top items when removal is reported, so counts agree;
        // with 2 top items, 10 before and a new body of 4, this removes 8 at 2, and the next lines
        // insert 4 at 2. Every path keeps the topInfo items at the front, so the removal count is
        // never negative.
        notifyItemRangeRemoved(topInfo.size, oldItemsSize - topInfo.size)
        itemsInfo.addAll(newPageBody)
        notifyItemRangeInserted(topInfo.size, newPageBody.size)
    }
}
