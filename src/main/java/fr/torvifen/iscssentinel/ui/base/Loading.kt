/*
 * Shows or hides one loading fragment, found by a fixed tag, in a single transaction that is
 * committed at once. The tag lookup stops repeated calls from adding a second copy.
 */
package fr.torvifen.iscssentinel.ui.base

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import fr.torvifen.iscssentinel.ui.utils.LoadingFragment

interface Loading {
    fun setLoading(supportFragmentManager: FragmentManager, loading: Boolean) {
        var fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)

        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()

        // When hiding with no fragment present, this new one is never added, so the transaction
        // stays empty.
        if (fragment == null) {
            fragment = LoadingFragment()

        }

        if (loading) {
            if (!fragment.isAdded) {
                transaction.add(fragment, FRAGMENT_TAG)
            }
            transaction.show(fragment!!)

        } else {
            if (fragment!!.isAdded) {
                transaction.remove(fragment)
            }
        }

        // commitNow runs synchronously and cannot be used with the back stack.
        transaction.commitNow()
    }

    companion object {
        private const val FRAGMENT_TAG = "loading_fragment"
    }
}
