/*
 * Lets the user pick a delay in hours, minutes and seconds and hands it back to the calling screen
 * as a SceneAction result. onCreate sets up the pickers, then prefills them from an action passed
 * in the intent extra. The finish button is enabled only while some picker is above zero. validate
 * builds a new delay action and returns it, along with any action being edited.
 */
package fr.torvifen.iscssentinel.ui.scene.action.delay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.calverex.smart.scene.model.action.SceneAction
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.getSerializable
import fr.torvifen.iscssentinel.databinding.ActivitySceneActionDelayBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.scene.model.extensions.getDelayTaskValues

class ActionDelayActivity : BaseActivity() {

    private lateinit var binding: ActivitySceneActionDelayBinding

    companion object {
        /**
         * A null action opens the screen empty. The extra key is the one read in loadSceneToEdit
         * and written again in validate.
         */
        fun getIntent(context: Context, sceneActionToEdit: SceneAction? = null): Intent {
            return Intent(context, ActionDelayActivity::class.java).apply {
                putExtra("sceneTaskToEdit", sceneActionToEdit)
            }
        }
    }

    private var sceneActionToEdit: SceneAction? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySceneActionDelayBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(true)
        }

        binding.finishButton.setOnClickListener { validate() }

        setupNumberPickers()
        // Ranges must be set before values, because NumberPicker clamps a value to its current
        // range, which starts at 0..0.
        loadSceneToEdit()
    }

    private fun setupNumberPickers() {
        binding.hoursNumberPicker.minValue = 0
        binding.hoursNumberPicker.maxValue = 4

        binding.minutesNumberPicker.minValue = 0
        binding.minutesNumberPicker.maxValue = 59

        binding.secondsNumberPicker.minValue = 0
        binding.secondsNumberPicker.maxValue = 59

        binding.hoursNumberPicker.setOnValueChangedListener { _, _, _ -> updateFinishButtonEnabled() }
        binding.minutesNumberPicker.setOnValueChangedListener { _, _, _ -> updateFinishButtonEnabled() }
        binding.secondsNumberPicker.setOnValueChangedListener { _, _, _ -> updateFinishButtonEnabled() }
    }

    private fun loadSceneToEdit() {
        this.sceneActionToEdit =
            intent.getSerializable("sceneTaskToEdit", SceneAction::class.java)
        this.sceneActionToEdit?.let { sceneAction ->
            val delayTask = sceneAction.getDelayTaskValues()

            binding.hoursNumberPicker.value = delayTask.hours
            binding.minutesNumberPicker.value = delayTask.minutes
            binding.secondsNumberPicker.value = delayTask.seconds

            // Setting a picker's value in code does not fire its change listener, so the button
            // state is refreshed here.
            updateFinishButtonEnabled()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Leaving through the up arrow sets no result, so the caller gets RESULT_CANCELED.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    private fun updateFinishButtonEnabled() {
        binding.finishButton.isEnabled =
            binding.hoursNumberPicker.value > 0 || binding.minutesNumberPicker.value > 0 || binding.secondsNumberPicker.value > 0
    }

    private fun validate() {
        val sceneAction = SceneAction()

        // Hours are folded into the "minutes" value
        val duration =
            "${binding.hoursNumberPicker.value * 60 + binding.minutesNumberPicker.value}"
        val seconds = "${binding.secondsNumberPicker.value}"

        sceneAction.executorProperty = hashMapOf(
            "minutes" to duration,
            "seconds" to seconds
        )
        sceneAction.actionExecutor = "delay"
        sceneAction.entityId = "delay"

        val intent = Intent()
        intent.putExtra("result", sceneAction)

        // The caller receives the new action under "result" and, when editing, the original action
        // under its old key.
        this.sceneActionToEdit?.let {
            intent.putExtra("sceneTaskToEdit", it)
        }

        setResult(RESULT_OK, intent)
        finish()
    }
}
