/*
 * Wraps another RecyclerView adapter and splices ad rows into its items at the indices given by
 * the model's ad entries. Construction order matters: ads are inserted first, then prefetch
 * offsets are computed over the merged list, then the ad indices are recorded for view-type
 * lookup. Ad rows get an SDK banner holder. Every other row is created and bound by the wrapped
 * adapter, with its position shifted back by the number of ad rows before it. If the RecyclerView
 * uses a PrefetchingLayoutManager, that manager also receives a prefetch offset for every merged
 * position.
 */
package ch.valneza.ringieradsdk.external.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ch.valneza.ringieradsdk.databinding.RingierAdSdkItemRingieradBannerBinding
import ch.valneza.ringieradsdk.external.ads.banner.RingierAdBanner
import ch.valneza.ringieradsdk.external.models.RingierAdAdapterModel
import ch.valneza.ringieradsdk.external.models.RingierAdItemModel
import ch.valneza.ringieradsdk.external.viewholder.RingierAdViewHolder
import ch.valneza.ringieradsdk.internal.di.RingierAdServiceLocator
import ch.valneza.ringieradsdk.internal.utils.prefetch.PrefetchingLayoutManager

class RingierAdRecyclerAdapter(
    private val ringierAdAdapterModel: RingierAdAdapterModel,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * Sentinel view type for ad rows. onCreateViewHolder sends only this value to the banner
         * holder, so a wrapped adapter that also returned Int.MIN_VALUE would have its rows
         * inflated as ads.
         */
        private const val TYPE_AD_ITEM = Int.MIN_VALUE
        /**
         * Offset used for every non-ad row, and for ad rows whose prefetch config is disabled or
         * has no offsetPosition.
         */
        private const val DEFAULT_PREFETCH_POSITION = 2
    }

    /**
     * The merged list: all original items plus one RingierAdItemModel per ad entry with a non-null
     * position.
     */
    private val itemsListWithAd: MutableList<Any> = mutableListOf()
    /**
     * Holds the merged-list indices of ad rows, not view types. getItemViewType scans it.
     */
    private val listViewTypes: MutableList<Int> = mutableListOf()
    /**
     * Filled in step with the ad indices collected in initLayoutManagerPrefetch. It stays empty
     * when the layout manager is not a PrefetchingLayoutManager.
     */
    private val listOfOffsetPosition: MutableList<Int> = mutableListOf()
    private val listOfDefaultOffsetPositions: MutableList<Int> = mutableListOf()
    /**
     * Copied onto an ad holder each time it is bound, so changing it affects holders only at their
     * next bind.
     */
    var adBannerLoadListener: RingierAdBanner.AdLoadListener? = null

    init {
        insertAdInRecyclerViewByPosition()
        initLayoutManagerPrefetch()
        // Ad positions are recorded here, so a row at such an index gets TYPE_AD_ITEM, and any
        // other row gets the wrapped adapter's view type.
        itemsListWithAd.forEachIndexed { i, model ->
            if (model is RingierAdItemModel) {
                // An index is recorded only when some model's position equals it, and the same
                // index is added once per matching model.
                ringierAdAdapterModel.ringierAdItemModel.forEach { it ->
                    it.position?.let {
                        if (i == it) {
                            // Records the list index of this ad row.
                            listViewTypes.add(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Each insert shifts later elements, so positions are indices in the final merged list,
     * applied in model order. For example, items [A,B,C] with positions 1 and 3 become [A,ad,B,C]
     * and then [A,ad,B,ad,C]. A position larger than the current list size makes add throw
     * IndexOutOfBoundsException.
     */
    private fun insertAdInRecyclerViewByPosition() {
        itemsListWithAd.addAll(ringierAdAdapterModel.items)
        ringierAdAdapterModel.ringierAdItemModel.forEachIndexed { i, ringierAdItemModel ->
            val placementOrAlias = ringierAdAdapterModel.ringierAdItemModel[i].placement
            val channel = ringierAdAdapterModel.ringierAdItemModel[i].channelId
            ringierAdItemModel.position?.let {
                itemsListWithAd.add(
                    it,
                    RingierAdItemModel(
                        placement = placementOrAlias,
                        channelId = channel,
                    ),
                )
            }
        }
    }

    /**
     * Builds a map from the list of ad indices to their offsets, and from the list of other
     * indices to the default offset. Each pair of lists is the same length and in the same order.
     */
    private fun initLayoutManagerPrefetch() {
        val layoutManager = ringierAdAdapterModel.recyclerView.layoutManager
        (layoutManager as? PrefetchingLayoutManager)?.let {
            val prefetchEnabledPositions = mutableListOf<Int>()
            val prefetchOtherPositions = mutableListOf<Int>()
            itemsListWithAd.forEachIndexed { i, ringierAdItemModel ->
                if (ringierAdItemModel is RingierAdItemModel) {
                    prefetchEnabledPositions.add(i)
                    val placementOrAlias = ringierAdItemModel.placement
                    val channel = ringierAdItemModel.channelId
                    val prefetchConfig =
                        RingierAdServiceLocator.provideTagManagerConfigProvider().getPrefetchData(placementOrAlias, channel)
                    listOfOffsetPosition.add(
                        if (prefetchConfig.enabled) prefetchConfig.offsetPosition ?: DEFAULT_PREFETCH_POSITION else DEFAULT_PREFETCH_POSITION,
                    )
                } else {
                    prefetchOtherPositions.add(i)
                    listOfDefaultOffsetPositions.add(DEFAULT_PREFETCH_POSITION)
                }
            }
            it.updatePrefetchPositions(
                mapOf(prefetchEnabledPositions to listOfOffsetPosition, prefetchOtherPositions to listOfDefaultOffsetPositions),
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // TYPE_AD_ITEM marks an ad row, so it gets the SDK banner holder instead of the wrapped
        // adapter's.
        if (viewType == TYPE_AD_ITEM) {
            val binding = RingierAdSdkItemRingieradBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return RingierAdViewHolder(binding)
        }
        return ringierAdAdapterModel.originalAdapter.onCreateViewHolder(parent, viewType)
    }

    override fun getItemCount(): Int {
        // The merged list always contains every original item, so when it is empty the fallback
        // below also returns 0.
        if (itemsListWithAd.size > 0) {
            return itemsListWithAd.size
        }
        return ringierAdAdapterModel.items.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // Non-ad holders are bound by the wrapped adapter at their position in the original
        // items.
        if (holder is RingierAdViewHolder) {
            // Holder type follows getItemViewType, which marks only indices that hold a
            // RingierAdItemModel.
            val ringierAdItemModel = itemsListWithAd[position] as RingierAdItemModel
            holder.bindView(ringierAdItemModel)
            holder.adBannerLoadListener = adBannerLoadListener
        } else {
            @Suppress("UNCHECKED_CAST")
            val originalAdapter = ringierAdAdapterModel.originalAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
            originalAdapter.onBindViewHolder(holder, originalPosition(position))
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Linear scan over the recorded ad indices for every lookup.
        listViewTypes.forEach {
            if (it == position) {
                return TYPE_AD_ITEM
            }
        }
        return ringierAdAdapterModel.originalAdapter.getItemViewType(originalPosition(position))
    }

    /**
     * Subtracts the ad rows before the position. For example, in [A,ad,B,ad,C], position 4 has two
     * ads before it, so it maps to index 2, which is C in the original items.
     */
    private fun originalPosition(position: Int): Int =
        position - itemsListWithAd.subList(0, position).count { it is RingierAdItemModel }
}
