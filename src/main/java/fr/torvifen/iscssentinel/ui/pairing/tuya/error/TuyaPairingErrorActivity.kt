/*
 * Shows the Tuya pairing failure screen and uses the pairing info from the launching intent to
 * decide which hints appear. The retry button and toolbar reach PairingErrorActivity through
 * overridden properties. retryButton reads the lateinit binding, so it must not be read before
 * onCreate assigns it.
 */
package fr.torvifen.iscssentinel.ui.pairing.tuya.error

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import fr.torvifen.domain.model.ProductReference
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.gone
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.databinding.ActivityTuyaPairingErrorBinding
import fr.torvifen.iscssentinel.ui.pairing.base.PairingErrorActivity
import fr.torvifen.iscssentinel.ui.pairing.utils.PairingNavigator

class TuyaPairingErrorActivity : PairingErrorActivity() {

    override val retryButton: Button
        get() = binding.btRetry
    override val toolbar: Toolbar
        get() = findViewById(R.id.toolbar)

    private lateinit var binding: ActivityTuyaPairingErrorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTuyaPairingErrorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val pairingInfo = PairingNavigator.extractPairingInfo(intent)
        val pairingErrorStringResource = pairingInfo.productReference.pairingErrorStringResource
        // A resource id of 0 means the product has no extra pairing-error hint, so the hint text
        // and its point5 marker are hidden. Otherwise both are made visible explicitly, and the
        // text is set from that id.
        if (pairingErrorStringResource == 0) {
            binding.step4Text.gone()
            binding.point5.gone()
        } else {
            binding.step4Text.visible()
            binding.point5.visible()
            binding.step4Text.setText(pairingErrorStringResource)
        }

        // For products that ProductReference.isCodeVisio matches by productId, the mode-switch
        // option is hidden. The listener below is still attached, but a GONE view receives no
        // clicks.
        if (ProductReference.isCodeVisio(pairingInfo.productId)) {
            binding.changeMode.visibility = View.GONE
        }

        binding.changeMode.setOnClickListener { PairingNavigator.startTuyaPairingModeListActivity(this) }

    }
}
