package fr.torvifen.iscssentinel.ui.device.tuyasmartgarage.history

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.databinding.ActivityTuyaSmartGarageHistoryBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.tuyasmartgarage.history.util.SmartGarageHistoryAdapter
import fr.torvifen.iscssentinel.ui.utils.CalendarBottomSheetFragment
import fr.torvifen.iscssentinel.ui.utils.ISelectedDate
import fr.torvifen.iscssentinel.ui.base.Loading
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Cette activité permet la récupération de l'historique de la caméra Tuya pour une date sélectionnée
 */
class TuyaSmartGarageHistoryActivity : BaseActivity(), ISelectedDate, Loading {
    companion object {
        private const val DEVICE_INFO_KEY = "DEVICE_INFO_KEY"

        /**
         * Cette fonction simplifie l'ouverture de l'activité TuyaSmartGarageHistoryActivity
         */
        fun getIntent(context: Context, deviceInfo: DeviceInfo): Intent {
            return Intent(context, TuyaSmartGarageHistoryActivity::class.java).apply {
                // The key must match the one read in onCreate. If the extra is absent, the cast to
                // DeviceInfo there throws.
                putExtra(DEVICE_INFO_KEY, deviceInfo)
            }
        }
    }
    //Variable membres
    private lateinit var deviceInfo : DeviceInfo
    private lateinit var binding: ActivityTuyaSmartGarageHistoryBinding
    /**
     * The view model is created lazily on first access, and Koin passes deviceInfo to it.
     * deviceInfo must be assigned before the view model is first used. Touching it earlier throws
     * because the lateinit field is not yet initialized.
     */
    private val viewModel: TuyaSmartGarageHistoryViewModel by viewModel { parametersOf(deviceInfo) }
    private val pattern = "dd MMMM yyyy"
    private var formatter = SimpleDateFormat(pattern, Locale.FRANCE)

    //surcharge de "onCreate" de la classe mère "BaseActivity"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lier la vue au contenu de l'activité
        binding = ActivityTuyaSmartGarageHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Charger la toolbar et la placer en tant qu'ActionBar personnalisée pour l'activité
        setSupportActionBar(findViewById(R.id.toolbar))
        // Initialise deviceInfo avec les données de l'intent en fonction de la version d'API
        deviceInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Pour les versions d'API >= 33, utiliser la nouvelle signature de getParcelableExtra avec la classe attendue
            intent.getParcelableExtra(DEVICE_INFO_KEY, DeviceInfo::class.java) as DeviceInfo
        } else {
            // Pour les versions d'API < 33, utiliser l'ancienne signature de getParcelableExtra
            @Suppress("DEPRECATION") // Ajouté pour ignorer l'avertissement pour l'ancienne API
            intent.getParcelableExtra(DEVICE_INFO_KEY) as DeviceInfo
        }
        //Configuration de la toolbar de l'activité
        supportActionBar?.title = resources.getString(R.string.bt_my_history)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        //Mise à jour de l'historique de la journée courante
        val toDay = Calendar.getInstance()
        // Truncate to local midnight so the query covers the whole day. For example, 14:37:12.500
        // becomes 00:00:00.000 on the same day.
        toDay[Calendar.HOUR_OF_DAY] = 0
        toDay[Calendar.MINUTE] = 0
        toDay[Calendar.SECOND] = 0
        toDay[Calendar.MILLISECOND] = 0
        val date = toDay.time
        viewModel.getMessageForDate(date, deviceInfo.deviceId)
        //Observateur de la date sélectionnée
        viewModel.selectedDate.observe(this){
            // Locale.FRANCE makes the month appear as its French name.
            binding.date.text = formatter.format(it)
        }
        // Configuration de l'adaptateur de la liste des messages de la caméra
        val adapter = viewModel.messages.value?.let { SmartGarageHistoryAdapter(it) }
        binding.historyRecyclerView.apply {
            this.adapter = adapter
            this.layoutManager = LinearLayoutManager(this@TuyaSmartGarageHistoryActivity)
        }
        //Observateur de la liste des messages
        viewModel.messages.observe(this){
            // Each emission installs a new adapter instead of updating the existing one.
            binding.historyRecyclerView.adapter = SmartGarageHistoryAdapter(it)
        }

        //Observateur de clic du bouton "deletes les messages"
        binding.btDeleteHistory.setOnClickListener {
            // This deletes the messages currently held for the selected date, as last fetched.
            viewModel.deleteMessageSelectedDate()
        }
    }

    //Surcharge de "onCreateOptionsMenu" de la classe mère "BaseActivity"
    //Rôle: Ajout du menu à la toolbar de l'activité
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_tuya_history, menu)
        return true
    }

    //Surcharge de "onOptionsItemSelected" de la classe mère "BaseActivity"
    //Rôle: Détection d'un choix afin de déclencher une action
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        //test du choix fait par l'utilisateur
        if (item.itemId == R.id.calendar) {
            //déclaration d'un objet de type CalendarBottomSheetFragment() recevant la date sélectionnée
            val selectedDate = viewModel.selectedDate.value
            // This relies on selectedDate already being set by getMessageForDate, which onCreate
            // calls. A null value throws here.
            val datePickerFragment = CalendarBottomSheetFragment(selectedDate!!)
            // Ouverture du BottomSheet
            datePickerFragment.show(supportFragmentManager, "calendar")
        }
        // Home finishes the activity, but super's result is still returned below.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

    //Surcharge de la fonction "onSelectedDate" de l'interface "ISelectedDate"
    //Description: Cette fonction permet de sélectionner une date choisi par l'utilisateur depuis une fenêtre dédié
    override fun onSelectedDate(yearSelected: Int, monthOfYear: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        // monthOfYear uses Calendar's zero-based month numbering, where January is 0. Hours,
        // minutes and seconds are forced to zero so the query starts at the beginning of the
        // chosen day.
        calendar.set(yearSelected, monthOfYear,dayOfMonth, 0,0,0)
        viewModel.getMessageForDate(calendar.time, deviceInfo.deviceId)
    }

}
