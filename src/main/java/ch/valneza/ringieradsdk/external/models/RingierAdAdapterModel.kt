package ch.valneza.ringieradsdk.external.models

import androidx.recyclerview.widget.RecyclerView

/**
 * A data class that encapsulates information about a list of items, and data about the recycler view and adapter being used to store them.
 *
 * @property ringierAdItemModel A list of ad models that will be placed into the content array.
 * @property recyclerView The recycler view where the ads will be placed.
 * @property originalAdapter The original recycler view adapter.
 * @property items A list of items that are to be displayed within the recycler view.
 */
data class RingierAdAdapterModel(
    val ringierAdItemModel: List<RingierAdItemModel>,
    val recyclerView: RecyclerView,
    val originalAdapter: RecyclerView.Adapter<*>,
    val items: List<Any>
)
