/*
 * Maps a Locale to an international dial code, without the leading plus sign, by looking up the
 * locale's country in a fixed country-to-code table that Moshi parses from an embedded JSON string
 * when the instance is built. Countries not in the table fall back to the French code, and the
 * Chinese code is swapped for the British one before it is returned.
 */
package fr.torvifen.data.common.utils

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Locale

class LocaleToDialCodeConverter(moshi : Moshi) {
    /**
     * Keys are upper-case two-letter country codes and values are digit strings. Several keys
     * share one value, such as CA and US, which both map to 1.
     */
    private val jsonSource: String = "{\"AE\":\"971\",\"AF\":\"93\",\"AL\":\"355\",\"AM\":\"374\",\"AO\":\"244\",\"AR\":\"54\",\"AT\":\"43\",\"AU\":\"61\",\"AZ\":\"994\",\"BA\":\"387\",\"BD\":\"880\",\"BE\":\"32\",\"BF\":\"226\",\"BG\":\"359\",\"BH\":\"973\",\"BI\":\"257\",\"BJ\":\"229\",\"BN\":\"673\",\"BO\":\"591\",\"BR\":\"55\",\"BT\":\"975\",\"BW\":\"267\",\"BY\":\"375\",\"BZ\":\"501\",\"CA\":\"1\",\"CD\":\"243\",\"CF\":\"236\",\"CG\":\"242\",\"CH\":\"41\",\"CI\":\"225\",\"CL\":\"56\",\"CM\":\"237\",\"CN\":\"86\",\"CO\":\"57\",\"CR\":\"506\",\"CV\":\"238\",\"CY\":\"357\",\"CZ\":\"420\",\"DE\":\"49\",\"DJ\":\"253\",\"DK\":\"45\",\"DO\":\"1809\",\"DZ\":\"213\",\"EC\":\"593\",\"EE\":\"372\",\"EG\":\"20\",\"ER\":\"291\",\"ES\":\"34\",\"ET\":\"251\",\"FI\":\"358\",\"FJ\":\"679\",\"FR\":\"33\",\"GA\":\"241\",\"GB\":\"44\",\"GE\":\"995\",\"GH\":\"233\",\"GL\":\"299\",\"GM\":\"220\",\"GN\":\"224\",\"GQ\":\"240\",\"GR\":\"30\",\"GT\":\"502\",\"GY\":\"592\",\"HK\":\"852\",\"HN\":\"504\",\"HR\":\"385\",\"HT\":\"509\",\"HU\":\"36\",\"ID\":\"62\",\"IE\":\"353\",\"IL\":\"972\",\"IM\":\"44\",\"IN\":\"91\",\"IQ\":\"964\",\"IR\":\"98\",\"IS\":\"354\",\"IT\":\"39\",\"JM\":\"1876\",\"JO\":\"962\",\"JP\":\"81\",\"KE\":\"254\",\"KG\":\"996\",\"KH\":\"855\",\"KM\":\"269\",\"KP\":\"850\",\"KR\":\"82\",\"KW\":\"965\",\"KY\":\"1345\",\"KZ\":\"7\",\"LA\":\"856\",\"LB\":\"961\",\"LK\":\"94\",\"LR\":\"231\",\"LS\":\"266\",\"LT\":\"370\",\"LU\":\"352\",\"LV\":\"371\",\"LY\":\"218\",\"MA\":\"212\",\"MC\":\"377\",\"MD\":\"373\",\"ME\":\"382\",\"MG\":\"261\",\"MK\":\"389\",\"ML\":\"223\",\"MM\":\"95\",\"MN\":\"976\",\"MO\":\"853\",\"MR\":\"222\",\"MT\":\"356\",\"MU\":\"230\",\"MV\":\"960\",\"MW\":\"265\",\"MX\":\"52\",\"MY\":\"60\",\"MZ\":\"258\",\"NA\":\"264\",\"NE\":\"227\",\"NG\":\"234\",\"NI\":\"505\",\"NL\":\"31\",\"NO\":\"47\",\"NP\":\"977\",\"NZ\":\"64\",\"OM\":\"968\",\"PA\":\"507\",\"PE\":\"51\",\"PH\":\"63\",\"PK\":\"92\",\"PL\":\"48\",\"PR\":\"1787\",\"PT\":\"351\",\"PY\":\"595\",\"QA\":\"974\",\"RE\":\"262\",\"RO\":\"40\",\"RS\":\"381\",\"RU\":\"7\",\"RW\":\"250\",\"SA\":\"966\",\"SD\":\"249\",\"SE\":\"46\",\"SG\":\"65\",\"SI\":\"386\",\"SK\":\"421\",\"SL\":\"232\",\"SM\":\"378\",\"SN\":\"221\",\"SO\":\"252\",\"SR\":\"597\",\"SV\":\"503\",\"SY\":\"963\",\"SZ\":\"268\",\"TD\":\"235\",\"TG\":\"228\",\"TH\":\"66\",\"TJ\":\"992\",\"TM\":\"993\",\"TN\":\"216\",\"TO\":\"676\",\"TR\":\"90\",\"TT\":\"1868\",\"TW\":\"886\",\"TZ\":\"255\",\"UA\":\"380\",\"UG\":\"256\",\"US\":\"1\",\"UY\":\"598\",\"UZ\":\"998\",\"VA\":\"379\",\"VE\":\"58\",\"VG\":\"1284\",\"VI\":\"1340\",\"VN\":\"84\",\"YE\":\"967\",\"YU\":\"381\",\"ZA\":\"27\",\"ZM\":\"260\",\"ZR\":\"243\",\"ZW\":\"263\"}"

    /**
     * Parsed once at construction. If Moshi returns null, every lookup in getDialCode falls
     * through to the default.
     */
    private var countryDialCodeHashMap: Map<String, String>? =
         moshi.adapter<Map<String, String>>(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java)).fromJson(jsonSource)


    fun getDialCode(locale: Locale): String {
        // The lookup is an exact, case-sensitive key match on Locale.country. For example,
        // Locale.FRANCE gives "33", and a country code absent from the table also gives "33"
        // through the default.
        val returnedDialCode = countryDialCodeHashMap?.get(locale.country) ?: DEFAULT_DIAL_CODE
        // The Chinese dial code is replaced by the GB one
        return if(returnedDialCode == CHINA_DIAL_CODE) GB_DIAL_CODE else returnedDialCode
    }

    /**
     * Example of the substitution: a locale with country CN finds "86", which equals
     * CHINA_DIAL_CODE, so getDialCode returns "44". DEFAULT_DIAL_CODE is the same value the table
     * holds for FR.
     */
    companion object {
        private const val GB_DIAL_CODE = "44"
        private const val CHINA_DIAL_CODE = "86"
        private const val DEFAULT_DIAL_CODE = "33"
    }
}
