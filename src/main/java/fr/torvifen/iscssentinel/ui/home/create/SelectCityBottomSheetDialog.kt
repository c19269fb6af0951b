package fr.torvifen.iscssentinel.ui.home.create

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import fr.torvifen.iscssentinel.databinding.DialogSelectCityBinding

/**
 * BottomSheetDialog used to list available cities
 *
 * @param context Context to use
 * @param clickListener Function invoked when a city is selected
 */
class SelectCityBottomSheetDialog(
    context: Context,
    clickListener: (BottomSheetDialog, String) -> Unit
) : BottomSheetDialog(context) {

    private lateinit var binding: DialogSelectCityBinding
    /**
     * Built with the dialog so setCityList works before onCreate; the listener receives this
     * dialog so the caller can dismiss it.
     */
    private val adapter = SimpleCityAdapter { clickListener(this, it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding exists only after onCreate; touching it earlier throws.
        binding = DialogSelectCityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
    }

    /**
     * Set the city list to display
     */
    fun setCityList(cities: List<String>) {
        adapter.submitList(cities)
    }
}
