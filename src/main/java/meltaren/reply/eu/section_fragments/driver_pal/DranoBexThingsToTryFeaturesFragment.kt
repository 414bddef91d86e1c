/*
 * Shows a searchable list of label strings that come from a view model shared with the parent
 * fragment, reading either the MyIveco or the community labels depending on the navigation
 * argument. onCreate obtains the view model and fixes isMyIveco, and onViewCreated then installs
 * an empty adapter, the search listener and both observers before requesting a first load. Each
 * non-null list replaces the adapter and shows the search UI, while a null list hides it and shows
 * an error text. A true value from the loading LiveData requests another load, and analytics
 * screen-view start and end events bracket onCreate and onDestroy with the same flag.
 */
package meltaren.reply.eu.section_fragments.driver_pal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.AnalyticsManager
import app.ui.base.BaseWifiFragment
import app.ui.binding.SearchListBinding
import com.dorvera.easyway.R
import dranobex.navigation.CountryListAdapter
import dranobex.navigation.DranoBexThingsToTryFeaturesFragmentArgs
import kotlin.properties.Delegates
import meltaren.reply.eu.enums.dp.DranoBexLabels
import meltaren.reply.eu.view_models.dp.DranoBexThingsToTryViewmodel
import meltaren.reply.help.utils.getAppString

class DranoBexThingsToTryFeaturesFragment : BaseWifiFragment<DranoBexThingsToTryViewmodel>() {

    private val navArgs by navArgs<DranoBexThingsToTryFeaturesFragmentArgs>()

    private var _binding: SearchListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Throws IllegalStateException if read before onCreate assigns it; onDestroy relies on it
     * being set.
     */
    private var isMyIveco by Delegates.notNull<Boolean>()

    /**
     * Replaced on every non-null list, so the search listener, which reads this field at each
     * keystroke, always filters the adapter currently shown.
     */
    private lateinit var featuresAdapter: CountryListAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires the fragment to be hosted inside a parent fragment, otherwise the cast fails;
        // scoping to the parent lets sibling fragments share one instance.
        viewModel = ViewModelProvider(parentFragment as ViewModelStoreOwner).get(DranoBexThingsToTryViewmodel::class.java)
        isMyIveco = navArgs.myiveco == DranoBexLabels.MyIveco

        AnalyticsManager.sendThingsToTryScreenView(true, isMyIveco)
    }

    private val featuresObserver = Observer<List<String>?> {
        showFeatures(it)
    }
    private val triggerObserver = Observer<Boolean> {
        handleTrigger(it)
    }

    /**
     * False values are ignored, so only a switch to true causes a reload.
     */
    private fun handleTrigger(isLoading: Boolean) {
        if (isLoading)
            viewModel.loadLabels()
    }

    /**
     * An empty list is still non-null, so it shows the empty search UI rather than the error; for
     * a list of three strings the recycler gets a fresh adapter with three rows.
     */
    private fun showFeatures(features: List<String>?) {
        if (features != null) {
            featuresAdapter = CountryListAdapter(features)
            binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
            binding.recyclerView.adapter = featuresAdapter

            binding.textView6.visibility = View.INVISIBLE
            binding.searchView.visibility = View.VISIBLE
            binding.textView5.visibility = View.VISIBLE
            binding.imageView99.visibility = View.VISIBLE
        } else {
            // Show error
            binding.textView5.visibility = View.INVISIBLE
            binding.searchView.visibility = View.INVISIBLE
            binding.imageView99.visibility = View.INVISIBLE
            binding.textView6.visibility = View.VISIBLE
            binding.textView6.text = getAppString(R.string.dp_list_not_found)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = SearchListBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Implements both the AndroidX and the platform query listener so one instance can be set on
     * either SearchView type.
     */
    inner class SearchQueryListener : SearchView.OnQueryTextListener,
            android.widget.SearchView.OnQueryTextListener {
        override fun onQueryTextChange(newText: String?): Boolean {
            featuresAdapter.filter.filter(newText)
            // Returning false leaves the SearchView's own handling of the change in place.
            return false
        }

        override fun onQueryTextSubmit(query: String?): Boolean {
            return false
        }

    }

    private fun loadFeatures() {
        // When isMyIveco is true the MyIveco labels are loaded, otherwise the community ones.
        val livedata = if (isMyIveco)
            viewModel.getMyIvecoLabels
        else viewModel.getMyCommunityLabels
        // Observing with viewLifecycleOwner detaches the observer in onDestroyView, so a recreated
        // view subscribes again here without duplicates.
        livedata.observe(viewLifecycleOwner, featuresObserver)

        viewModel.isLoading().observe(this.viewLifecycleOwner, triggerObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Loading state is cleared while the binding still exists, before it is released.
        viewModel.clearLoading()
        _binding = null
    }

    override fun onDestroy() {
        // The end event is sent with the same isMyIveco value used for the start event in
        // onCreate.
        AnalyticsManager.sendThingsToTryScreenView(false, isMyIveco)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.searchView.setOnQueryTextListener(SearchQueryListener())

        binding.textView5.text = if (isMyIveco) getAppString(R.string.dp_alexa_command_my_iveco) else getAppString(R.string.dp_alexa_command_my_community)

        // An empty adapter guarantees the lateinit field is set before any query text or LiveData
        // value arrives.
        featuresAdapter = CountryListAdapter(emptyList())
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.adapter = featuresAdapter

        // Observers must be registered before loadLabels so the resulting values reach
        // showFeatures.
        loadFeatures()
        // Dummy call to trigger it load for first time
        viewModel.loadLabels()
    }
}
