/*
 * Shows a bottom sheet listing debug details for one ad banner, which is passed in as a JSON
 * string. newInstance stores the JSON in the arguments. onViewCreated turns it, through Gson in
 * buildInfoList, into a flat list of title and info rows and hands that list to DebugInfoAdapter
 * in a vertical RecyclerView. The adapter receives navigateToConsentDecoderFragmentCallback as its
 * click callback only once, at view creation, so that property has to be set before the view is
 * built.
 */
package ch.valneza.ringieradsdk.internal.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.valneza.ringieradsdk.R
import ch.valneza.ringieradsdk.RingierAd
import ch.valneza.ringieradsdk.external.models.RingierAdBannerDebugInfo
import ch.valneza.ringieradsdk.internal.adapters.DebugInfoAdapter
import ch.valneza.ringieradsdk.internal.di.RingierAdServiceLocator
import ch.valneza.ringieradsdk.internal.extensions.toJsonString
import ch.valneza.ringieradsdk.internal.extensions.toStringOnNewLineIndexed
import ch.valneza.ringieradsdk.internal.ui.models.RingierAdDebugInfo
import ch.valneza.ringieradsdk.internal.ui.models.RingierAdDebugTitle
import ch.valneza.ringieradsdk.internal.utils.RingierAdPreferenceManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DebugInfoBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        private const val KEY_DEBUG_INFO_SCREEN = "KEY_DEBUG_INFO_SCREEN"

        @JvmStatic
        fun newInstance(debugInfoScreenJson: String?): DebugInfoBottomSheetFragment {
            val fragment = DebugInfoBottomSheetFragment()
            val args = Bundle()
            args.putString(KEY_DEBUG_INFO_SCREEN, debugInfoScreenJson)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Copied into the adapter only in onViewCreated, so a later assignment does not reach an
     * existing adapter. It is not part of the arguments, so a fragment recreated by the system
     * starts with null here until it is set again.
     */
    var navigateToConsentDecoderFragmentCallback: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.ringier_ad_sdk_fragment_bottom_sheet_debug,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(R.id.fbsdRecyclerViewDebug)?.apply {
            isNestedScrollingEnabled = true
            layoutManager = LinearLayoutManager(view.context)
            // A missing argument becomes an empty string through orEmpty before parsing.
            adapter = DebugInfoAdapter(
                buildInfoList(
                    arguments?.getString(KEY_DEBUG_INFO_SCREEN).orEmpty()
                )
            ).apply {
                clickCallback = navigateToConsentDecoderFragmentCallback
            }
        }
    }

    private fun buildInfoList(banner: String): List<Any> {
        // Gson returns null for an empty JSON string, in which case the apply block below is
        // skipped and the returned list is empty.
        val ringierAdBannerDebugInfo =
            RingierAdServiceLocator.provideGson().fromJson(banner, RingierAdBannerDebugInfo::class.java)

        // Holds RingierAdDebugTitle and RingierAdDebugInfo objects in display order, hence the
        // element type Any.
        val adInfoList = mutableListOf<Any>()
        ringierAdBannerDebugInfo?.apply {
            // The lookup uses empty strings for a null category or placement, while the rows
            // further down show the raw values. The error argument is ignored, and a null config
            // shows a null info. These rows come first only if getPlacementConfig calls back
            // before returning. A later callback appends them after all other rows, once
            // buildInfoList has already returned.
            RingierAd.getPlacementConfig(category.orEmpty(), placement.orEmpty()) { placementConfig, _ ->
                adInfoList.add(
                    RingierAdDebugTitle(
                        title = "Taken config params:"
                    )
                )
                adInfoList.add(
                    RingierAdDebugInfo(
                        title = "Placement:",
                        info = if (placementConfig != null) placementConfig.toJsonString() else null
                    )
                )
            }
            adInfoList.add(
                RingierAdDebugTitle(
                    title = "Module info:"
                )
            )
            adInfoList.add(
                RingierAdDebugInfo(
                    title = "Current module:",
                    info = moduleName
                )
            )
            adInfoList.add(
                RingierAdDebugInfo(
                    title = "Placement:",
                    info = placement
                )
            )
            adInfoList.add(
                RingierAdDebugInfo(
                    title = "Category:",
                    info = category
                )
            )
            // isNative is compared with true, so both false and null show "Banner".
            adInfoList.add(
                RingierAdDebugInfo(
                    title = "Type:",
                    info = if (isNative == true) "Native" else "Banner",
                )
            )
            adInfoList.add(
                RingierAdDebugTitle(
                    title = "Banner Request:",
                )
            )
            adInfoList.add(
                RingierAdDebugInfo(
                    title = "Enabled:",
                    info = isEnabled.toString(),
                )
            )
            adInfoList.add(
                RingierAdDebugInfo(
                    title = "Keywords:",
                    info = keywords.toJsonString(),
                )
            )
            // lazyLoading is read as a map by the keys "enabled" and "offset". For example, a map
            // with enabled=true and offset=200 gives "enabled: true" and "offset: 200" on two
            // lines. A null map prints null for both keys.
            adInfoList.add(
                RingierAdDebugInfo(
                    title = "LazyLoading:",
                    info = "enabled: ${lazyLoading?.get("enabled")}\noffset: ${
                        lazyLoading?.get("offset")
                    }",
                )
            )
            // The Targeting row is added only when targeting exists and has at least one entry.
            if (targeting != null && targeting.isNotEmpty()) {
                adInfoList.add(
                    RingierAdDebugInfo(
                        title = "Targeting:",
                        info = targeting.toJsonString()
                    )
                )
            }
            // A fluid banner gets an extra first line "0) FLUID" ahead of the indexed size list. A
            // null allSizes is concatenated as the text null.
            adInfoList.add(
                RingierAdDebugInfo(
                    title = "AllSizes:",
                    info = (if (isFluid) "0) FLUID\n" else "") + allSizes?.toStringOnNewLineIndexed(),
                )
            )
            adInfoList.add(
                RingierAdDebugInfo(
                    title = "LoadedSize:",
                    info = loadedSize,
                )
            )
            adInfoList.add(
                RingierAdDebugInfo(
                    title = "Pos:",
                    info = position.toString(),
                )
            )
            adInfoList.add(
                RingierAdDebugInfo(
                    title = "Correlator:",
                    info = correlator.toString(),
                )
            )
            // reloadAfter is divided by 1000 before display, so an integer value of 30000 shows as
            // 30. A null autoRefresh or a null reloadAfter shows "disabled", and a null reloadMax
            // also shows "disabled".
            adInfoList.add(
                RingierAdDebugInfo(
                    title = "AutoRefresh:",
                    info = "reloadAfter = ${autoRefresh?.takeIf { autoRefresh?.reloadAfter != null && autoRefresh != null }?.let { (autoRefresh.reloadAfter!! / 1000) } ?: "disabled"}\nreloadMax = ${
                        autoRefresh?.reloadMax
                            ?: "disabled"
                    }",
                )
            )
            // The Ad Response section appears only when xandrParams exists and carries an adType.
            // InventoryCode here is read from the banner debug info itself, not from xandrParams.
            xandrParams?.takeIf { xandrParams.adType != null }?.let { xandrParams ->
                adInfoList.add(
                    RingierAdDebugTitle(
                        title = "Ad Response:"
                    )
                )
                adInfoList.add(
                    RingierAdDebugInfo(
                        title = "MemberId:",
                        info = xandrParams.buyMemberId.toString()
                    )
                )
                adInfoList.add(
                    RingierAdDebugInfo(
                        title = "ContentSource:",
                        info = xandrParams.contentSource
                    )
                )
                adInfoList.add(
                    RingierAdDebugInfo(
                        title = "AuctionId:",
                        info = xandrParams.auctionId
                    )
                )
                adInfoList.add(
                    RingierAdDebugInfo(
                        title = "InventoryCode:",
                        info = inventoryCode.toString()
                    )
                )
                adInfoList.add(
                    RingierAdDebugInfo(
                        title = "AdType:",
                        info = xandrParams.adType?.name
                    )
                )
                adInfoList.add(
                    RingierAdDebugInfo(
                        title = "CreativeId:",
                        info = xandrParams.creativeId
                    )
                )
            }
            // Mirrors the section above for native responses, with the same adType condition. It
            // also shares the banner-level inventoryCode.
            xandrNativeParams?.takeIf { xandrNativeParams.adType != null }
                ?.let { xandrNativeParams ->
                    adInfoList.add(
                        RingierAdDebugTitle(
                            title = "Native Ad Response:"
                        )
                    )
                    adInfoList.add(
                        RingierAdDebugInfo(
                            title = "MemberId:",
                            info = xandrNativeParams.buyMemberId.toString()
                        )
                    )
                    adInfoList.add(
                        RingierAdDebugInfo(
                            title = "ContentSource:",
                            info = xandrNativeParams.contentSource
                        )
                    )
                    adInfoList.add(
                        RingierAdDebugInfo(
                            title = "AuctionId:",
                            info = xandrNativeParams.auctionId
                        )
                    )
                    adInfoList.add(
                        RingierAdDebugInfo(
                            title = "InventoryCode:",
                            info = inventoryCode.toString()
                        )
                    )
                    adInfoList.add(
                        RingierAdDebugInfo(
                            title = "AdType:",
                            info = xandrNativeParams.adType?.name
                        )
                    )
                    adInfoList.add(
                        RingierAdDebugInfo(
                            title = "CreativeId:",
                            info = xandrNativeParams.creativeId
                        )
                    )
                }

            // The whole gamParams object is shown as one row through its toString, with no title
            // row of its own.
            gamParams?.takeIf { gamParams != null }
                ?.let {
                    adInfoList.add(
                        RingierAdDebugInfo(
                            title = "Response:",
                            info = it.toString()
                        )
                    )
                }
            adInfoList.add(
                RingierAdDebugTitle(
                    title = "GDPR Consent:"
                )
            )
            // Only a stored value of 1 shows "true"; any other value shows "false".
            adInfoList.add(
                RingierAdDebugInfo(
                    title = "GDPR Applies:",
                    info =
                    if (RingierAdPreferenceManager.getIABTCFGDPRApplies() == 1) "true" else "false",
                )
            )
            // The consent row is added under the same condition as "true" above. It is the only
            // row in this list built with isClickable set.
            if (RingierAdPreferenceManager.getIABTCFGDPRApplies() == 1) {
                adInfoList.add(
                    RingierAdDebugInfo(
                        title = "Consent String:",
                        info = "Decode consent string",
                        isClickable = true
                    )
                )
            }
            adInfoList.add(
                RingierAdDebugTitle(
                    title = "Versions:"
                )
            )
            // The three version rows are fixed text written here, not values read from the
            // libraries at runtime.
            adInfoList.add(
                RingierAdDebugInfo(
                    title = "Ringier SDK:",
                    info = "0.9.7",
                )
            )
            adInfoList.add(
                RingierAdDebugInfo(
                    title = "Xandr SDK:",
                    info = "8.1",
                )
            )
            adInfoList.add(
                RingierAdDebugInfo(
                    title = "Admob SDK:",
                    info = "21.3.0",
                )
            )
            // The config URL comes from the tag manager config provider at the moment the list is
            // built.
            adInfoList.add(
                RingierAdDebugInfo(
                    title = "Config URL:",
                    info = RingierAdServiceLocator.provideTagManagerConfigProvider().getUrlConfig(),
                )
            )
        }
        // Returns whatever rows were added synchronously. It is empty when the JSON parsed to
        // null.
        return adInfoList
    }
}
