/*
 * Shows a list of dashboard widgets in a RecyclerView, choosing one of seven layouts and view
 * holders by the concrete widget type of each item. getItemViewType turns that type into an enum
 * ordinal, and onCreateViewHolder turns the ordinal back into a holder. onBindViewHolder casts the
 * item and hands it, the shared click callback and the selected id to that holder. Each holder's
 * bind turns taps into ScsDashboardWidgetEvent values sent to clickListener, while drag moves go
 * to dragAndDropListener and picking a holder up for a drag makes the adapter vibrate briefly.
 * Item comparison is delegated to DashboardWidgetDiffCallback through ListAdapter.
 */
package fr.torvifen.iscssentinel.ui.dashboard.adapter

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import fr.torvifen.domain.interaction.dashboard.DashboardAlarm
import fr.torvifen.domain.interaction.dashboard.DashboardCamera
import fr.torvifen.domain.interaction.dashboard.DashboardGroup
import fr.torvifen.domain.interaction.dashboard.DashboardScenario
import fr.torvifen.domain.interaction.dashboard.DashboardSmartGarage
import fr.torvifen.domain.interaction.dashboard.DashboardStripSwitch
import fr.torvifen.domain.interaction.dashboard.DashboardSwitch
import fr.torvifen.domain.interaction.dashboard.DashboardWidget
import fr.torvifen.domain.repository.HomeRepository
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.databinding.AlarmListItemBinding
import fr.torvifen.iscssentinel.databinding.CameraListItemBinding
import fr.torvifen.iscssentinel.databinding.DeviceListItemBinding
import fr.torvifen.iscssentinel.databinding.GroupListItemBinding
import fr.torvifen.iscssentinel.databinding.ScenarioListItemBinding
import fr.torvifen.iscssentinel.databinding.SmartGarageListItemBinding
import fr.torvifen.iscssentinel.databinding.StripswitchListItemBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.device.settings.util.associatecam.SelectDeviceAssociatedCameraActivity
import fr.torvifen.iscssentinel.ui.scene.list.SelectDeviceForScenarioActivity
import fr.torvifen.iscssentinel.ui.utils.ItemTouchHelperAdapter
import fr.torvifen.iscssentinel.ui.utils.ItemTouchHelperViewHolder
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Context is only read in init to obtain the vibrator and is not kept. selectItemId is compared
 * with each item's sid during binding, and dragAndDropListener defaults to ignoring the positions
 * it receives.
 */
class ScsDashboardWidgetAdapter(
    context: Context,
    private val dragAndDropListener: (fromPosition: Int, toPosition: Int) -> Unit = { _, _ -> },
    private val clickListener: (ScsDashboardWidgetEvent) -> Unit,
    private val selectItemId: String? = null // used to mark selected item with bold font
) : ListAdapter<DashboardWidget, ScsDashboardWidgetAdapter.BaseDashboardWidgetViewHolder<out DashboardWidget>>(DashboardWidgetDiffCallback()), ItemTouchHelperAdapter {

    // Assigned once in init on every API level, so it is ready before any holder can call
    // vibration.
    private val vibrator: Vibrator

    init {
        // Stable ids let RecyclerView keep each holder tied to the same item across list updates;
        // the ids come from getItemId below.
        setHasStableIds(true)

        // From API 31 (S) the default vibrator is reached through VibratorManager; older releases
        // get the Vibrator service directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibrator = vibratorManager.defaultVibrator
        } else {
            vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    override fun getItemViewType(position: Int): Int {
        // This when has no else branch, so as an expression it compiles only while these seven
        // subtypes cover DashboardWidget. A new subtype needs a branch here, a holder in
        // onCreateViewHolder and a cast in onBindViewHolder. The ordinal returned here is decoded
        // by index in onCreateViewHolder.
        return when (getItem(position)) {
            is DashboardCamera -> DashboardWidgetViewType.CAMERA.ordinal
            is DashboardSwitch -> DashboardWidgetViewType.SWITCH.ordinal
            is DashboardScenario -> DashboardWidgetViewType.SCENARIO.ordinal
            is DashboardGroup -> DashboardWidgetViewType.GROUP.ordinal
            is DashboardStripSwitch -> DashboardWidgetViewType.STRIPSWITCH.ordinal
            is DashboardAlarm -> DashboardWidgetViewType.ALARM.ordinal
            is DashboardSmartGarage -> DashboardWidgetViewType.SMARTGARAGE.ordinal
        }
    }

    // Equal sids give equal ids, so an item keeps the same id across updates for as long as its
    // sid does not change.
    override fun getItemId(position: Int): Long = getItem(position).sid.hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseDashboardWidgetViewHolder<out DashboardWidget> {
        // viewType is an ordinal produced by getItemViewType, so indexing values() recovers the
        // enum entry. Each from() inflates a new layout for parent and passes this adapter so the
        // holder can reach vibration.
        val viewTypeEnum = DashboardWidgetViewType.values()[viewType]
        return when (viewTypeEnum) {
            DashboardWidgetViewType.SWITCH -> SwitchDashboardWidgetViewHolder.from(parent, this)
            DashboardWidgetViewType.SCENARIO -> ScenarioDashboardWidgetViewHolder.from(parent, this)
            DashboardWidgetViewType.CAMERA -> CameraDashboardWidgetViewHolder.from(parent, this)
            DashboardWidgetViewType.GROUP -> GroupDashboardWidgetViewHolder.from(parent, this)
            DashboardWidgetViewType.STRIPSWITCH -> StripSwitchDashboardWidgetViewHolder.from(parent, this)
            DashboardWidgetViewType.ALARM -> AlarmDashboardWidgetViewHolder.from(parent, this)
            DashboardWidgetViewType.SMARTGARAGE -> SmartGarageDashboardWidgetViewHolder.from(parent, this)
        }
    }

    // The casts rely on getItemViewType having picked the holder from this same item's type.
    // Group holders are bound without selectItemId, so they receive the default null.
    override fun onBindViewHolder(holder: BaseDashboardWidgetViewHolder<out DashboardWidget>, position: Int) {
        when (holder) {
            is SwitchDashboardWidgetViewHolder -> holder.bind(getItem(position) as DashboardSwitch, clickListener, selectItemId)
            is ScenarioDashboardWidgetViewHolder -> holder.bind(getItem(position) as DashboardScenario, clickListener, selectItemId)
            is CameraDashboardWidgetViewHolder -> holder.bind(getItem(position) as DashboardCamera, clickListener, selectItemId)
            is GroupDashboardWidgetViewHolder -> holder.bind(getItem(position) as DashboardGroup, clickListener)
            is StripSwitchDashboardWidgetViewHolder -> holder.bind(getItem(position) as DashboardStripSwitch, clickListener, selectItemId)
            is AlarmDashboardWidgetViewHolder -> holder.bind(getItem(position) as DashboardAlarm, clickListener, selectItemId)
            is SmartGarageDashboardWidgetViewHolder -> holder.bind(getItem(position) as DashboardSmartGarage, clickListener, selectItemId)
        }
    }

    // This method neither moves items nor notifies RecyclerView itself; any reordering of the
    // shown list is left to dragAndDropListener.
    override fun onItemMove(fromPosition: Int, toPosition: Int) = dragAndDropListener(fromPosition, toPosition)

    // Gives a 50 ms buzz at default amplitude, and does nothing on devices that report no
    // vibrator.
    private fun vibration() {
        if (vibrator.hasVibrator()) {
            // VibrationEffect exists only from API 26 (O); older releases use the duration-only
            // vibrate call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(
                    VibrationEffect.createOneShot(
                        50L,
                        VibrationEffect.DEFAULT_AMPLITUDE
                    )
                )
            } else {
                vibrator.vibrate(50L)
            }
        }
    }

    // Common base for the seven holders. It keeps the adapter so onItemSelected can reach the
    // adapter's private vibration, and exposes the item view to the drag helper through
    // getItemView.
    abstract class BaseDashboardWidgetViewHolder<T : DashboardWidget>(view: View, private val adapter: ScsDashboardWidgetAdapter) : RecyclerView.ViewHolder(view), ItemTouchHelperViewHolder {
        /**
         * Each holder implements this and receives the item already cast by onBindViewHolder;
         * selectItemId is null when a caller omits it.
         */
        abstract fun bind(item: T, clickListener: (ScsDashboardWidgetEvent) -> Unit, selectItemId: String? = null)
        /**
         * Adds a press animation to each given view: click_down when the finger goes down and
         * click_up when it lifts.
         */
        protected fun setClickEffect(vararg views: View) {
            views.forEach { view ->
                view.setOnTouchListener { v, event ->
                    val clickUp = AnimationUtils.loadAnimation(v?.context, R.anim.click_up)
                    val clickDown = AnimationUtils.loadAnimation(v?.context, R.anim.click_down)
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        view.startAnimation(clickDown)
                    } else if (event.action == MotionEvent.ACTION_UP) {
                        view.startAnimation(clickUp)
                    }
                    // Returning false leaves the touch event unconsumed, so the view's own click
                    // listener still runs after the animation starts.
                    return@setOnTouchListener false
                }
            }
        }

        override fun getItemView(): View = itemView
        /**
         * Called by the drag helper when this holder is picked up, giving haptic feedback through
         * the adapter.
         */
        override fun onItemSelected() = adapter.vibration()
    }

    // Camera tile. It highlights the selected camera with a check mark, a colored stroke and a
    // bold name, and offers a separate alarm button unless it is shown inside one of the two
    // device-picking screens.
    class CameraDashboardWidgetViewHolder private constructor(private val binding: CameraListItemBinding, adapter: ScsDashboardWidgetAdapter) : BaseDashboardWidgetViewHolder<DashboardCamera>(binding.root, adapter) {
        /**
         * These three values are read from the freshly inflated layout, so a recycled holder can
         * restore them when it is rebound to an item that is not selected.
         */
        private val defaultCheckVisibility = binding.selectedCheck.visibility
        private val defaultStrokeWidth = binding.dashboardCard.strokeWidth
        private val defaultStrokeColor = binding.dashboardCard.strokeColor
        init {
            // camera_alarm is looked up by id in the root view; bind reaches the same view both by
            // id and through binding.cameraAlarm.
            setClickEffect(binding.root.findViewById(R.id.camera_alarm))
        }

        override fun bind(item: DashboardCamera, clickListener: (ScsDashboardWidgetEvent) -> Unit, selectItemId: String?) {
            // Both branches set the same four properties, because a recycled holder may still
            // carry the look of its previous item.
            if (item.sid == selectItemId) { // for selected item
                binding.selectedCheck.visibility = View.VISIBLE
                binding.dashboardCard.strokeWidth = 2
                binding.dashboardCard.strokeColor = ResourcesCompat.getColor(itemView.context.resources,R.color.color_primary,null)
                binding.itemNameTextview.typeface = ResourcesCompat.getFont(itemView.context,R.font._gotham_bold)
            }
            else {
                binding.selectedCheck.visibility = defaultCheckVisibility
                binding.dashboardCard.strokeWidth = defaultStrokeWidth
                binding.dashboardCard.strokeColor = defaultStrokeColor
                binding.itemNameTextview.typeface = ResourcesCompat.getFont(itemView.context,R.font._gotham_book)
            }
            // Setting the item and calling executePendingBindings applies the layout's bound
            // expressions now rather than on the next frame, so the row is measured with its new
            // content.
            binding.item = item
            binding.executePendingBindings()
            //Handle click event
            binding.root.setOnClickListener { clickListener(ScsDashboardWidgetEvent.CameraClick(item)) }
            // Inside these two selection screens the alarm button is hidden and gets no listener,
            // so only the whole-tile CameraClick can be sent.
            if (binding.root.context is SelectDeviceForScenarioActivity || binding.root.context is SelectDeviceAssociatedCameraActivity)
                binding.cameraAlarm.visibility = View.GONE
            else {
                binding.root.findViewById<View>(R.id.camera_alarm).setOnClickListener { clickListener(ScsDashboardWidgetEvent.CameraAlarmClick(item)) }
            }
        }

        companion object {
            /**
             * Inflates with attachToRoot false because RecyclerView adds the view itself; the
             * other holders' from() methods work the same way.
             */
            fun from(parent: ViewGroup, adapter: ScsDashboardWidgetAdapter): CameraDashboardWidgetViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = CameraListItemBinding.inflate(inflater, parent, false)
                return CameraDashboardWidgetViewHolder(binding, adapter)
            }
        }
    }

    // Alarm tile: bold name when selected, AlarmClick for the whole tile and
    // AlarmActionButtonClick for its action button.
    class AlarmDashboardWidgetViewHolder private constructor(private val binding: AlarmListItemBinding, adapter: ScsDashboardWidgetAdapter) : BaseDashboardWidgetViewHolder<DashboardAlarm>(binding.root, adapter) {
        init {
            setClickEffect(binding.root.findViewById(R.id.action))
        }

        override fun bind(item: DashboardAlarm, clickListener: (ScsDashboardWidgetEvent) -> Unit, selectItemId: String?) {
            if (item.sid == selectItemId) // for selected item
                binding.itemNameTextview.typeface = ResourcesCompat.getFont(itemView.context,R.font._gotham_bold)
            else binding.itemNameTextview.typeface = ResourcesCompat.getFont(itemView.context,R.font._gotham_book)
            binding.item = item
            binding.executePendingBindings()
            //Handle click event
            binding.root.setOnClickListener { clickListener(ScsDashboardWidgetEvent.AlarmClick(item)) }
            binding.action.setOnClickListener { clickListener(ScsDashboardWidgetEvent.AlarmActionButtonClick(item)) }
        }

        companion object {
            fun from(parent: ViewGroup, adapter: ScsDashboardWidgetAdapter): AlarmDashboardWidgetViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = AlarmListItemBinding.inflate(inflater, parent, false)
                return AlarmDashboardWidgetViewHolder(binding, adapter)
            }
        }
    }

    // Group tile with no selection styling; the tile sends GroupClick and the action view sends
    // GroupActionButtonClick.
    class GroupDashboardWidgetViewHolder private constructor(private val binding: GroupListItemBinding, adapter: ScsDashboardWidgetAdapter) : BaseDashboardWidgetViewHolder<DashboardGroup>(binding.root, adapter) {
        init {
            setClickEffect(binding.root.findViewById(R.id.action))
        }

        /**
         * selectItemId is accepted to match the base signature but is never read.
         */
        override fun bind(item: DashboardGroup, clickListener: (ScsDashboardWidgetEvent) -> Unit, selectItemId: String?) {
            binding.item = item
            binding.executePendingBindings()
            //Handle click event
            binding.root.setOnClickListener { clickListener(ScsDashboardWidgetEvent.GroupClick(item)) }
            binding.root.findViewById<View>(R.id.action).setOnClickListener { clickListener(ScsDashboardWidgetEvent.GroupActionButtonClick(item)) }
        }

        companion object {
            fun from(parent: ViewGroup, adapter: ScsDashboardWidgetAdapter): GroupDashboardWidgetViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = GroupListItemBinding.inflate(inflater, parent, false)
                return GroupDashboardWidgetViewHolder(binding, adapter)
            }
        }
    }

    // Scenario tile. The action view launches the scenario and plays a short highlight, while the
    // enable container and the edit view are only wired up when the current home is not a guest
    // access.
    class ScenarioDashboardWidgetViewHolder private constructor(private val binding: ScenarioListItemBinding, adapter: ScsDashboardWidgetAdapter) : BaseDashboardWidgetViewHolder<DashboardScenario>(binding.root, adapter) {
        /**
         * Resolved lazily through Koin on first use in bind and scoped to the hosting activity.
         * The holder's context must be a BaseActivity, or the cast fails at that first use.
         */
        private val viewModel by (binding.root.context as BaseActivity).viewModel<ScenarioDashboardWidgetViewModel>()
        init {
            // Both the action view and end_container get the press animation.
            setClickEffect(binding.root.findViewById(R.id.action),binding.root.findViewById(R.id.end_container))
        }

        override fun bind(item: DashboardScenario, clickListener: (ScsDashboardWidgetEvent) -> Unit, selectItemId: String?) {
            binding.item = item
            binding.executePendingBindings()
            // On each tap the event is sent first; then the whole tile plays usage_icon_animation
            // and the play icon is tinted with the primary color.
            binding.root.findViewById<View>(R.id.action).setOnClickListener {
                //Launch scenario
                clickListener(ScsDashboardWidgetEvent.ScenarioActionButtonClick(item))
                //Play animation
                itemView.startAnimation(AnimationUtils.loadAnimation(binding.root.context, R.anim.usage_icon_animation))
                val playImageView = binding.root.findViewById<ImageView>(R.id.play_scene_imageview)
                playImageView.setColorFilter(ResourcesCompat.getColor(binding.root.resources,R.color.color_primary,null))
                // The tint is removed 3000 ms later on the main thread. The runnable holds this
                // ImageView, so it clears the tint even if the holder has been rebound to another
                // scenario in the meantime.
                Handler(Looper.getMainLooper()).postDelayed({
                    playImageView.clearColorFilter()
                }, 3000)
            }
            //hide end container for guest mode
            if(!viewModel.currentHomeIsGuestAccess()){
                binding.root.findViewById<View>(R.id.end_container).visibility = View.VISIBLE
                binding.root.findViewById<View>(R.id.end_container).setOnClickListener {
                    clickListener(ScsDashboardWidgetEvent.ScenarioEnableButtonClick(item))
                }
            }
            else{
                binding.root.findViewById<View>(R.id.end_container).visibility = View.GONE
            }
            // The guest check is read a second time here; for a non-guest home the edit view sends
            // ScenarioEdit.
            if(!viewModel.currentHomeIsGuestAccess()) {
                binding.root.findViewById<View>(R.id.edit_scene).setOnClickListener { clickListener(ScsDashboardWidgetEvent.ScenarioEdit(item)) }
            }
        }

        companion object {
            fun from(parent: ViewGroup, adapter: ScsDashboardWidgetAdapter): ScenarioDashboardWidgetViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ScenarioListItemBinding.inflate(inflater, parent, false)
                return ScenarioDashboardWidgetViewHolder(binding, adapter)
            }
        }
    }

    // Device switch tile: bold name when selected, DeviceClick for the tile and
    // DeviceActionButtonClick for the action button.
    class SwitchDashboardWidgetViewHolder private constructor(private val binding: DeviceListItemBinding, adapter: ScsDashboardWidgetAdapter) : BaseDashboardWidgetViewHolder<DashboardSwitch>(binding.root, adapter) {
        init {
            setClickEffect(binding.root.findViewById(R.id.action))
        }

        override fun bind(item: DashboardSwitch, clickListener: (ScsDashboardWidgetEvent) -> Unit, selectItemId: String?) {
            if (item.sid == selectItemId) // for selected item
                binding.itemNameTextview.typeface = ResourcesCompat.getFont(itemView.context,R.font._gotham_bold)
            else binding.itemNameTextview.typeface = ResourcesCompat.getFont(itemView.context,R.font._gotham_book)
            binding.item = item
            binding.executePendingBindings()
            //Handle click event
            binding.root.setOnClickListener { clickListener(ScsDashboardWidgetEvent.DeviceClick(item)) }
            binding.action.setOnClickListener { clickListener(ScsDashboardWidgetEvent.DeviceActionButtonClick(item)) }
            // In SelectDeviceForScenarioActivity the action button is hidden, leaving only the
            // tile click; its listener is still set above.
            if(binding.root.context is SelectDeviceForScenarioActivity) binding.action.visibility = View.GONE
        }

        companion object {
            fun from(parent: ViewGroup, adapter: ScsDashboardWidgetAdapter): SwitchDashboardWidgetViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = DeviceListItemBinding.inflate(inflater, parent, false)
                return SwitchDashboardWidgetViewHolder(binding, adapter)
            }
        }
    }

    // Strip switch tile, built like the switch tile but sending the StripSwitch events.
    class StripSwitchDashboardWidgetViewHolder private constructor(private val binding: StripswitchListItemBinding, adapter: ScsDashboardWidgetAdapter) : BaseDashboardWidgetViewHolder<DashboardStripSwitch>(binding.root, adapter) {
        init {
            setClickEffect(binding.root.findViewById(R.id.action))
        }

        override fun bind(item: DashboardStripSwitch, clickListener: (ScsDashboardWidgetEvent) -> Unit, selectItemId: String?) {
            if (item.sid == selectItemId) // for selected item
                binding.itemNameTextview.typeface = ResourcesCompat.getFont(itemView.context,R.font._gotham_bold)
            else binding.itemNameTextview.typeface = ResourcesCompat.getFont(itemView.context,R.font._gotham_book)
            binding.item = item
            binding.executePendingBindings()
            //Handle click event
            binding.root.setOnClickListener { clickListener(ScsDashboardWidgetEvent.StripSwitchClick(item)) }
            binding.action.setOnClickListener { clickListener(ScsDashboardWidgetEvent.StripSwitchActionButtonClick(item)) }
            // As in the switch tile, the action button is hidden inside
            // SelectDeviceForScenarioActivity.
            if(binding.root.context is SelectDeviceForScenarioActivity) binding.action.visibility = View.GONE
        }

        companion object {
            fun from(parent: ViewGroup, adapter: ScsDashboardWidgetAdapter): StripSwitchDashboardWidgetViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = StripswitchListItemBinding.inflate(inflater, parent, false)
                return StripSwitchDashboardWidgetViewHolder(binding, adapter)
            }
        }
    }

    // Smart garage tile, built like the switch tile but sending the SmartGarage events.
    class SmartGarageDashboardWidgetViewHolder private constructor(private val binding: SmartGarageListItemBinding, adapter: ScsDashboardWidgetAdapter) : BaseDashboardWidgetViewHolder<DashboardSmartGarage>(binding.root, adapter) {
        init {
            setClickEffect(binding.root.findViewById(R.id.action))
        }

        override fun bind(item: DashboardSmartGarage, clickListener: (ScsDashboardWidgetEvent) -> Unit, selectItemId: String?) {
            if (item.sid == selectItemId) // for selected item
                binding.itemNameTextview.typeface = ResourcesCompat.getFont(itemView.context,R.font._gotham_bold)
            else binding.itemNameTextview.typeface = ResourcesCompat.getFont(itemView.context,R.font._gotham_book)
            binding.item = item
            binding.executePendingBindings()
            //Handle click event
            binding.root.setOnClickListener { clickListener(ScsDashboardWidgetEvent.SmartGarageClick(item)) }
            binding.action.setOnClickListener { clickListener(ScsDashboardWidgetEvent.SmartGarageActionButtonClick(item)) }
            // As in the switch tile, the action button is hidden inside
            // SelectDeviceForScenarioActivity.
            if(binding.root.context is SelectDeviceForScenarioActivity) binding.action.visibility = View.GONE
        }

        companion object {
            fun from(parent: ViewGroup, adapter: ScsDashboardWidgetAdapter): SmartGarageDashboardWidgetViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = SmartGarageListItemBinding.inflate(inflater, parent, false)
                return SmartGarageDashboardWidgetViewHolder(binding, adapter)
            }
        }
    }

    // Small view model used only by scenario holders to ask whether the current home is a guest
    // access.
    class ScenarioDashboardWidgetViewModel(private val homeRepository: HomeRepository): BaseViewModel(){
        fun currentHomeIsGuestAccess(): Boolean{
            // Reads the current home's value once without observing it; a missing home or a null
            // isGuestAccess counts as not guest.
            return homeRepository.getCurrentHome().value?.isGuestAccess?:false
        }
    }
}
