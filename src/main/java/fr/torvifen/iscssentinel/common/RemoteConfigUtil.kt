/*
 * Reads string settings from Firebase Remote Config by fixed keys. The values are the XML defaults
 * or the remote values activated at startup in App.
 */
package fr.torvifen.iscssentinel.common

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import fr.torvifen.iscssentinel.R

object RemoteConfigUtil {

    private const val PRIVACY_POLICY = "privacy_url"
    private const val CONTACT_SCS = "contact_scs"
    private const val ABOUT_SCS = "about_scs"
    private const val CONSO_SCS = "conso_scs"

    fun getPrivacyPolicyUrl(context: Context): String {
        // The localized string resource is appended directly to the remote base value, with no
        // separator added.
        return getString(PRIVACY_POLICY) + context.getString(R.string.privacy_policy_locale)
    }

    fun getContactSCSUrl(): String {
        return getString(CONTACT_SCS)
    }

    fun getAboutSCSUrl(): String {
        return getString(ABOUT_SCS)
    }

    fun getConsoSCSEmail(): String {
        return getString(CONSO_SCS)
    }

    private fun getString(key: String) = FirebaseRemoteConfig.getInstance().getString(key)
}
