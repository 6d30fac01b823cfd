/*
 * Shows a popup listing countries with their area codes, filtered by a search box, and hands the
 * picked country back through a callback. The constructor loads country data for the current
 * language, copies Country.getAll() into allCountries, and seeds selectedCountries with the same
 * entries for the adapter. Each edit in the search box rebuilds selectedCountries from
 * allCountries and passes it to adapter.update, and a pick reports the country, then dismisses the
 * popup.
 */
package com.britezo.cine.view

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.britezo.cine.R
import com.britezo.cine.http.ApiService
import com.britezo.common.utils.MyLanguageUtil
import com.sahooz.library.countrypicker.Country
import com.sahooz.library.countrypicker.Language
import com.sahooz.library.countrypicker.PickCountryCallback
import java.io.File
import java.io.IOException
import java.util.Locale
import org.json.JSONException
import razerdp.basepopup.BasePopupWindow

class ChooseAreaCodePopup : BasePopupWindow {

    /**
     * Current search result. The same list object is given to the adapter at creation and to each
     * update call, and it is cleared and refilled in place.
     */
    private val selectedCountries: ArrayList<Country> = ArrayList()
    /**
     * Full country list, filled once in the constructor and only read afterwards as the source of
     * every filter pass.
     */
    private val allCountries: ArrayList<Country> = ArrayList()

    constructor(context: Activity, callback: (areaCode: Int, selectedCountry: String) -> Unit) : super(context) {
        contentView = createPopupById(R.layout.popup_choose_area_code)

        val rv: RecyclerView = contentView.findViewById(R.id.rv)
        val ivClose: ImageView = contentView.findViewById(R.id.iv_close)
        val etSearch: EditText = contentView.findViewById(R.id.et_search)
        val tvEmptyData: TextView = contentView.findViewById(R.id.tv_empty_data)

        // Ignore clicks that follow the previous one within 500 ms
        var t = 0L
        ivClose.setOnClickListener {
            if (System.currentTimeMillis() - t < 500) {
                return@setOnClickListener
            }
            // The timestamp changes only on accepted clicks, so a second tap within 500 ms of the
            // first is ignored.
            t = System.currentTimeMillis()
            this.dismiss()
        }

        try {
            val countryMap = File(context.filesDir.toString() + "/" + ApiService.COUNTRY_CODES_FILE_NAME)
            // Stays empty when the file is absent, and the text is passed to Country.load as read.
            var countryJson = ""
            if (countryMap.exists()) {
                countryJson = countryMap.readText()
            }
            // Only the exact value "chinese" selects simplified Chinese names, and any other
            // language falls back to English.
            if (MyLanguageUtil.getCurrentLanguage(context) == "chinese") {
                Country.load(
                    context,
                    Language.SIMPLIFIED_CHINESE,
                    countryJson
                )
            } else {
                Country.load(
                    context,
                    Language.ENGLISH,
                    countryJson
                )
            }

        } catch (e: IOException) {
            // Read and parse failures are only logged. Construction goes on, and the list below is
            // still filled from Country.getAll().
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }


        rv.layoutManager = LinearLayoutManager(context)
        allCountries.clear()
        // Must follow the Country.load call above, because the list is copied from whatever that
        // call left loaded.
        allCountries.addAll(Country.getAll())
        selectedCountries.clear()
        selectedCountries.addAll(allCountries)
        val adapter = CAdapter(
            context,
            selectedCountries,
            R.layout.item_popup_choose_area_code_rv_p,
            R.layout.item_popup_choose_area_code_rv
        )
        adapter.callback = object : PickCountryCallback {
            override fun onPick(country: Country) {
                // The callback gets the country's code and its JSON form before the popup closes.
                callback.invoke(country.code, country.toJson())
                this@ChooseAreaCodePopup.dismiss()
            }
        }
        rv.adapter = adapter

        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                // The match is a case-insensitive substring test in the default locale. For
                // example, "an" keeps a name like "Japan" and drops "Chile", and an empty box
                // matches every name, which restores the full list.
                val searchText = p0.toString()
                selectedCountries.clear()
                for (country in allCountries) {
                    if (country.getName().lowercase(Locale.getDefault())
                            .contains(searchText.lowercase(Locale.getDefault()))
                    ) {
                        selectedCountries.add(country)
                    }
                }
                // The empty-state text shows only when no name matched.
                tvEmptyData.visibility = if (selectedCountries.isEmpty()) View.VISIBLE else View.GONE
                adapter.update(selectedCountries)
            }
        })
    }
}
