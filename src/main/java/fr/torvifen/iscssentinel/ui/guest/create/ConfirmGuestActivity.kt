/*
 * Shows a confirmation step before guest creation. The Next button starts CreateGuestActivity
 * through a result launcher, and when that activity returns, this screen also closes, whatever the
 * result. Cancel and the toolbar Up arrow close the screen directly.
 */
package fr.torvifen.iscssentinel.ui.guest.create

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.databinding.ActivityConfirmNewGuestBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity

class ConfirmGuestActivity : BaseActivity() {
    private lateinit var binding: ActivityConfirmNewGuestBinding
    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the activity is started. The callback ignores the result code.
     */
    private val createGuestLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            this.finish()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityConfirmNewGuestBinding.inflate(layoutInflater)
        setContentView(binding.root)


        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // Enabling home-as-up makes the toolbar arrow send android.R.id.home, which
        // onOptionsItemSelected handles by finishing.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.btNext.setOnClickListener{
            createGuestLauncher.launch(Intent(this, CreateGuestActivity::class.java))
        }

        binding.buttonCancel.setOnClickListener{
            this.finish();
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
