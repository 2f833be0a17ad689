/*
 * Shows a searchable list of currencies and returns the one the user taps. A caller builds the
 * launch intent with createIntent, passing the full list and the alias of the current choice.
 * onCreate reads both and fills the adapter, and the search box narrows the list on every
 * keystroke. Tapping a row sends that CurrencyModel back as the result, under the same key that
 * carried the alias in, and closes the screen.
 */
package net.galtaro.ui.shipments.send.cod

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import net.galtaro.databinding.ActivityCurrencyPickerBinding
import net.galtaro.model.CurrencyModel

class CurrencyPickerActivity : AppCompatActivity() {

    lateinit var binding: ActivityCurrencyPickerBinding
    lateinit var currencyModelList: ArrayList<CurrencyModel>
    var selectedCurrency: CurrencyModel? = null
        private set
    /**
     * Built on first access and given selectedCurrency only at that moment, so it must not be
     * touched before readIntentExtras has run; setupRecyclerView is the first place that reads it.
     */
    val adapter: CurrencyPickerAdapter  by lazy {
        CurrencyPickerAdapter(selectedCurrency)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCurrencyPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must come before setupRecyclerView, because it sets currencyModelList, which setItems
        // needs, and selectedCurrency, which the lazy adapter captures.
        readIntentExtras()
        setupRecyclerView()
        setupSearch()

    }

    private fun readIntentExtras() {
        // A launch without the list extra fails here rather than leaving currencyModelList
        // uninitialized for the later steps.
        if (!intent.hasExtra(ARG_CURRENCY_LIST)) throw Exception("currency list not found")

        currencyModelList = intent.getParcelableArrayListExtra(ARG_CURRENCY_LIST)!!
        val selected = intent.getStringExtra(ARG_SELECTED_CURRENCY)
        // Matched by alias; a null or unknown alias gives null, so no row is marked as selected.
        selectedCurrency = currencyModelList.firstOrNull { it.CurrencyAlias == selected }

    }

    private fun filterCurrencies(query: String?) {
        // A null or empty query restores the whole list. Otherwise only rows whose alias or name
        // contains the query, ignoring case, are kept, so "eu" keeps a row with alias "EUR"; a
        // null alias or name never matches.
        if (query.isNullOrEmpty()) adapter.setItems(currencyModelList)
        else query.let {
            val filteredList = currencyModelList.filterTo(ArrayList()) { currency ->
                currency.CurrencyAlias?.lowercase()?.contains(it.lowercase()) == true
                        || currency.CurrencyName?.lowercase()?.contains(it.lowercase()) == true
            }
            adapter.setItems(filteredList)
        }

    }
    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.setItems(currencyModelList)
        adapter.setOnItemClickListener(this::returnSelectedCurrency)
    }

    private fun returnSelectedCurrency(view: View, model: CurrencyModel, index: Int) {
        val resultIntent = Intent().apply {
            putExtra(ARG_SELECTED_CURRENCY, model)
        }
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    private fun setupSearch() {
        binding.searchView.apply {
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(newText: String?): Boolean {
                    filterCurrencies(newText)
                    return true
                }
                override fun onQueryTextChange(newText: String?): Boolean {
                    filterCurrencies(newText)
                    return true
                }
            })
        }
    }

    companion object {
        private const val ARG_CURRENCY_LIST = "arg_currency_list"
        private const val ARG_SELECTED_CURRENCY = "arg_selected_currency"

        fun createIntent(context: Context,
                         currencyList: ArrayList<CurrencyModel>,
                         selectedCurrency: String?): Intent {
            return Intent(context, CurrencyPickerActivity::class.java).apply {
                putParcelableArrayListExtra(ARG_CURRENCY_LIST, currencyList)
                putExtra(ARG_SELECTED_CURRENCY, selectedCurrency)
            }
        }

    }
}
