/*
 * Checks whether a postal code fully matches a per-country regular expression. The
 * country-to-pattern map is read from a JSON asset and parsed by Moshi while the instance is being
 * built, so the asset is read once per instance. A country missing from the map is checked against
 * the FR pattern.
 */
package fr.torvifen.data.common.utils

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.regex.Pattern

class PostalCodeChecker(context: Context, moshi: Moshi) {
    private val countryCodeToPostalCodeRegexp = moshi.adapter<Map<String, String>>(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java)).fromJson(loadPostCodeRegexpAssetFileInString(context)) ?: mapOf()

    private fun loadPostCodeRegexpAssetFileInString(context: Context): String {
        val stringBuilder = StringBuilder()
        try {
            val reader = BufferedReader(
                InputStreamReader(context.assets.open(
                    ASSET_FILE_NAME), "UTF-8"))

            var mLine: String?
            while (reader.readLine().also { mLine = it } != null) {
                stringBuilder.append(mLine)
                stringBuilder.append("\n")
            }
            reader.close()
        } catch (e: IOException) {
            // The IOException is only printed, so whatever text was read before the failure is
            // what gets parsed.
            e.printStackTrace()
        }

        return stringBuilder.toString()
    }

    fun postalCodeIsValid(postalCode: String, countryCode: String): Boolean {
        val postalCodePattern = if (countryCodeToPostalCodeRegexp.containsKey(countryCode)) {
            countryCodeToPostalCodeRegexp[countryCode]
        } else {
            countryCodeToPostalCodeRegexp["FR"]
        }
        // Pattern.matches requires the whole postal code to match, not just a substring of it.
        return Pattern.matches(postalCodePattern ?: "", postalCode)
    }

    companion object {
        private const val ASSET_FILE_NAME: String = "country_code_to_post_code_regexp.json"
    }
}
