/*
 * Shows a list of strings in a RecyclerView and narrows it with a word-based text filter. The
 * adapter keeps the full list it was built with, plus a separate filteredCountries list that
 * binding and item count read. performFiltering builds a new list from the full list on the
 * Filter's worker thread. publishResults then swaps that list in and redraws every row. Each query
 * therefore replaces the previous result instead of narrowing it further.
 */
package dranobex.navigation

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CommonFeaturesRowBinding
import meltaren.reply.eu.SUPApplication
import java.util.Locale

class CountryListAdapter(private val countryList: List<String>) :
    RecyclerView.Adapter<CountryListAdapter.CountryViewHolder>(), Filterable {
    /**
     * Rows currently shown. It starts as the full list and is replaced wholesale by each published
     * filter result.
     */
    var filteredCountries = emptyList<String>()

    init {
        filteredCountries = countryList
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        // Each row shows the entry followed by a double-quote character.
        holder.binding.textView.text = "${filteredCountries[position]}\""
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        // The row is not attached to parent because RecyclerView adds the view itself.
        val binding = CommonFeaturesRowBinding.inflate(
            LayoutInflater.from(SUPApplication.appContext),
            parent, false
        )
        return CountryViewHolder(binding)
    }

    override fun getFilter(): Filter {
        return object : Filter() {

            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val charSearch = constraint.toString()
                // Splits the query on runs of whitespace, so "united  k" gives ["united", "k"]. An
                // empty query gives [""], and because every string contains "", every country is
                // kept.
                val filterList = charSearch.split("\\s+".toRegex())
                val filterLength = filterList.size
                // keeps the countries that contain every whitespace-separated word of the query
                val filtered = if (filterList.isEmpty()) countryList else {
                    val resultList = ArrayList<String>()
                    for (country in countryList) {
                        // Compares case-insensitively word by word and stops at the first word the
                        // country lacks. With the query "united k", "United Kingdom" matches both
                        // words and is kept, while "United States" breaks on "k".
                        for ((count, filter) in filterList.withIndex()) {
                            if (country.lowercase(Locale.ROOT)
                                    .contains(filter.lowercase(Locale.ROOT))
                            ) {
                                // A country is added only when the last word matches, which
                                // happens only if every earlier word matched without a break, so
                                // each country is added at most once.
                                if (count == filterLength - 1) {
                                    resultList.add(country)
                                }
                            } else break
                        }
                    }
                    resultList
                }
                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                filteredCountries = results?.values as List<String>
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return filteredCountries.size
    }

    inner class CountryViewHolder(val binding: CommonFeaturesRowBinding) :
        RecyclerView.ViewHolder(binding.root)
}
