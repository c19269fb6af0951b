/*
 * Error screen for iThink pairing that gives its base class a toolbar and a retry button.
 */
package fr.torvifen.iscssentinel.ui.pairing.ithink.error

import android.os.Bundle
import android.widget.Button

import androidx.appcompat.widget.Toolbar

import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.databinding.ActivityIthinkPairingErrorBinding
import fr.torvifen.iscssentinel.ui.pairing.base.PairingErrorActivity

class IThinkPairingErrorActivity : PairingErrorActivity() {
    private lateinit var binding: ActivityIthinkPairingErrorBinding

    /**
     * Looks the toolbar up by id on each read, so it only resolves once the content view is set.
     */
    override val toolbar: Toolbar
        get() = findViewById<Toolbar>(R.id.toolbar)

    /**
     * Reads the lateinit binding, so it must not be used before onCreate has inflated the layout.
     */
    override val retryButton: Button
        get() = binding.btRetry

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIthinkPairingErrorBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

}
