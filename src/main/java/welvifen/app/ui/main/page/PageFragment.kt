/*
 * Shows a CMS page under a toolbar that carries the given title. DynamicContentLoader does the
 * work: PageViewModel starts a load for the slug, and the loader's result LiveData rebuilds the
 * content feed and hides the overlay. The loader's resultEvent flow reports a failure, which
 * offers a retry that runs the same load again. Both observers are tied to the view's lifecycle
 * and are registered before the first load starts.
 */
package welvifen.app.ui.main.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import welvifen.app.api.DynamicContentLoader
import welvifen.app.databinding.PageFragmentBinding
import welvifen.app.ui.Utils
import welvifen.app.ui.main.BaseFragment
import welvifen.app.ui.main.LoadingState
import welvifen.app.ui.main.SharedViewModel

/**
 * A CMS page by its slug, shown on top of the current screen with title and back button. Without
 * a slug nothing is loaded.
 */
class PageFragment() : BaseFragment() {
    constructor(title: String, slug: String?) : this() {
        arguments = Bundle().apply {
            putString("title", title)
            putString("slug", slug)
        }
    }

    // Kept in the arguments, so a page that the system restores loads again.
    private val title: String get() = requireArguments().getString("title")!!
    private val slug: String? get() = requireArguments().getString("slug")

    private val viewModel: PageViewModel by viewModels()
    private val sharedViewModel: SharedViewModel by activityViewModels()

    lateinit var binding: PageFragmentBinding
    lateinit var loader: DynamicContentLoader

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PageFragmentBinding.inflate(inflater, container, false)

        // A new loader is made for each view, so a rebuilt view does not reuse the loader of the
        // one before.
        loader = DynamicContentLoader(this, sharedViewModel)

        binding.toolbarContainer.textViewPageTitle.text = title
        binding.toolbarContainer.imageViewBack.setOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.loadingOverlay.visibility = View.VISIBLE

        // launchWhenStarted keeps the collection suspended while the view is below STARTED, and it
        // ends when the view's lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            loader.resultEvent.collect {
                if (it is LoadingState.FailedToLoad) {
                    Utils.showInternetError(this@PageFragment) { loadPage() }
                }
            }
        }

        loader.result.observe(viewLifecycleOwner) {
            // Old content is removed first, so a second result, such as one after a retry,
            // replaces the feed instead of adding to it.
            binding.pageContentFeed.removeAllViews()
            loader.createContentFeed(it.contentFeedItems, layoutInflater, binding.pageContentFeed)
            binding.loadingOverlay.visibility = View.GONE
        }

        loadPage()

        return binding.root
    }

    private fun loadPage() {
        slug?.let { viewModel.loadData(loader, it) }
    }
}
