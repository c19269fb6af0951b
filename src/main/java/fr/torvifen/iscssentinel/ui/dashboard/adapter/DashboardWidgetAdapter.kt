/*
 * Shows a list of home-automation dashboard widgets (scenarios, switches, strip switches, cameras
 * and groups), each drawn by its own data-bound view holder, and turns taps on them into
 * DashboardWidgetEvent values passed to the click callback. The item's subtype is mapped to an
 * enum ordinal as the view type, and that ordinal selects the holder class. Each holder keeps a
 * reference to the adapter, so a drag started by the touch helper can vibrate through it, while
 * drops are passed on to dragAndDropListener. When selectItemId is given, the item whose sid
 * matches it has its name shown in bold.
 */
package fr.torvifen.iscssentinel.ui.dashboard.adapter

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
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
import fr.torvifen.iscssentinel.databinding.CameraListItemBinding
import fr.torvifen.iscssentinel.databinding.DeviceListItemBinding
import fr.torvifen.iscssentinel.databinding.GroupListItemBinding
import fr.torvifen.iscssentinel.databinding.ScenarioListItemBinding
import fr.torvifen.iscssentinel.databinding.StripswitchListItemBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.scene.list.SelectDeviceForScenarioActivity
import fr.torvifen.iscssentinel.ui.utils.ItemTouchHelperAdapter
import fr.torvifen.iscssentinel.ui.utils.ItemTouchHelperViewHolder
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The context is used only to look up the vibrator service. The drag callback defaults to a no-op
 * for screens that do not reorder widgets.
 */
class DashboardWidgetAdapter(
    context: Context,
    private val dragAndDropListener: (fromPosition: Int, toPosition: Int) -> Unit = { _,_ -> },
    private val clickListener: (DashboardWidgetEvent) -> Unit,
    private val selectItemId: String? = null)
    : ListAdapter<DashboardWidget, DashboardWidgetAdapter.BaseDashboardWidgetViewHolder<out DashboardWidget>>(DashboardWidgetDiffCallback()), ItemTouchHelperAdapter {

    // Looked up once at construction. If the service returns null, the cast throws here instead of
    // later in vibration().
    private val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    init {
        // RecyclerView only accepts this call before any observer is registered, so it has to run
        // in the constructor, before the adapter is attached to a list. Stable ids let the list
        // keep each row's view across reorders.
        setHasStableIds(true)
    }

    override fun getItemViewType(position: Int): Int {
        // No else branch is needed because every DashboardWidget subtype is listed. Each branch
        // returns the enum ordinal, which onCreateViewHolder turns back into the enum with
        // values()[viewType].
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

    // The id is the sid's 32-bit String hash widened to Long, so two different sids with equal
    // hashes get the same id. For example, "Aa" and "BB" both hash to 2112.
    override fun getItemId(position: Int) = getItem(position).sid.hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseDashboardWidgetViewHolder<out DashboardWidget> {
        // This inverts the ordinal chosen in getItemViewType. An ALARM or SMARTGARAGE item
        // therefore gets past getItemViewType and only fails here.
        return when (DashboardWidgetViewType.values()[viewType]) {
            DashboardWidgetViewType.CAMERA  -> CameraDashboardWidgetViewHolder.from(parent, this)
            DashboardWidgetViewType.SWITCH -> SwitchDashboardWidgetViewHolder.from(parent, this)
            DashboardWidgetViewType.STRIPSWITCH -> StripSwitchDashboardWidgetViewHolder.from(parent, this)
            DashboardWidgetViewType.SCENARIO -> ScenarioDashboardWidgetViewHolder.from(parent, this)
            DashboardWidgetViewType.GROUP -> GroupDashboardWidgetViewHolder.from(parent, this)
            // This adapter has no alarm or garage widget (ScsDashboardWidgetAdapter has them).
            DashboardWidgetViewType.ALARM, DashboardWidgetViewType.SMARTGARAGE -> error("No ${DashboardWidgetViewType.values()[viewType]} widget here")
        }
    }

    override fun onBindViewHolder(holder: BaseDashboardWidgetViewHolder<out DashboardWidget>, position: Int) {
        // Each cast relies on the holder having been created for this position's view type; a
        // mismatch throws ClassCastException. All holders except the group holder receive
        // selectItemId.
        when (holder) {
            is ScenarioDashboardWidgetViewHolder -> holder.bind(getItem(position) as DashboardScenario, clickListener, selectItemId)
            is CameraDashboardWidgetViewHolder -> holder.bind(getItem(position) as DashboardCamera, clickListener, selectItemId)
            is StripSwitchDashboardWidgetViewHolder -> holder.bind(getItem(position) as DashboardStripSwitch, clickListener, selectItemId)
            is SwitchDashboardWidgetViewHolder -> holder.bind(getItem(position) as DashboardSwitch, clickListener, selectItemId)
            is GroupDashboardWidgetViewHolder -> holder.bind(getItem(position) as DashboardGroup, clickListener)
        }
    }

    // The adapter does not reorder its own list. A moved row shows its new position only when the
    // listener's owner submits a list in the new order.
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        dragAndDropListener.invoke(fromPosition, toPosition)
    }

    // Vibrates for 50 ms. On API 26 and above, -1 is VibrationEffect.DEFAULT_AMPLITUDE. Older
    // releases use the deprecated duration-only overload. Devices without a vibrator are skipped.
    private fun vibration() {
        if (vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                vibrator.vibrate(VibrationEffect.createOneShot(50, -1))
            else
                @Suppress("DEPRECATION")
                vibrator.vibrate(50)
        }
    }

    // The adapter reference lets onItemSelected reach the outer class's private vibration().
    // Overrides of bind cannot declare their own default, so they take the null default for
    // selectItemId from here.
    abstract class BaseDashboardWidgetViewHolder<T: DashboardWidget>(view: View, private val adapter: DashboardWidgetAdapter) : RecyclerView.ViewHolder(view), ItemTouchHelperViewHolder {
        abstract fun bind(item: T, clickListener: (DashboardWidgetEvent) -> Unit, selectItemId: String? = null)

        /**
         * Each view gets a touch listener that plays click_down on press and click_up on release.
         * Both animations are loaded on every touch event. The listener returns false, so the
         * event is not consumed and the view's click listener still fires.
         */
        protected fun setClickEffect(vararg views: View)  {
            for (view in views) {
                view.setOnTouchListener { v, e ->
                    val anim_out = AnimationUtils.loadAnimation(v?.context, R.anim.click_up)
                    val anim_in = AnimationUtils.loadAnimation(v?.context, R.anim.click_down)
                    if (e.action == MotionEvent.ACTION_DOWN) {
                        view.startAnimation(anim_in)
                    } else if (e.action == MotionEvent.ACTION_UP) {
                        view.startAnimation(anim_out)
                    }
                    false
                }
            }
        }

        /**
         * Gives the touch helper the row view it moves while dragging.
         */
        override fun getItemView() = itemView

        /**
         * Vibrates once when the touch helper reports that this row has been picked up for
         * dragging.
         */
        override fun onItemSelected() { this.adapter.vibration() }

    }

    // Tells scenario rows whether the current home is a guest access. A home that is not yet
    // loaded (a null value) counts as not a guest.
    class ScenarioDashboardWidgetViewModel(
        private val homeRepository: HomeRepository
    ) : BaseViewModel() {
        fun currentHomeIsGuestAccess(): Boolean = homeRepository.getCurrentHome().value?.isGuestAccess == true
    }

    class ScenarioDashboardWidgetViewHolder private constructor(private val binding: ScenarioListItemBinding, adapter: DashboardWidgetAdapter) : BaseDashboardWidgetViewHolder<DashboardScenario>(binding.root, adapter) {

        /**
         * Resolved lazily through Koin from the hosting activity, so the row's context must be a
         * BaseActivity. Otherwise the cast fails on the first bind. Because the view model is
         * scoped to the activity, all scenario rows in that activity share one instance.
         */
        private val viewModel: ScenarioDashboardWidgetViewModel by (binding.root.context as BaseActivity).viewModel()

        init {
            // Touch listeners are set once, when the holder is created, because they stay on the
            // views across rebinds. Click listeners, by contrast, are replaced in bind so that
            // they capture the current item.
            setClickEffect(binding.root.findViewById(R.id.action), binding.root.findViewById(R.id.end_container))
        }

        /**
         * executePendingBindings applies the new item at once, so a recycled row does not briefly
         * show the previous scenario before the next frame.
         */
        override fun bind(item: DashboardScenario, clickListener: (DashboardWidgetEvent) -> Unit, selectItemId: String?) {
            binding.item = item
            binding.executePendingBindings()
            binding.root.findViewById<View>(R.id.action).setOnClickListener {
                clickListener.invoke(DashboardWidgetEvent.ScenarioActionButtonClick(item))
                // ANIMATION
                this.itemView.startAnimation(AnimationUtils.loadAnimation(binding.root.context, R.anim.usage_icon_animation))
                // The play icon is tinted with color_primary after each tap. The tint is then
                // cleared 3 s later.
                val imageView = binding.root.findViewById<ImageView>(R.id.play_scene_imageview)
                imageView.setColorFilter(ResourcesCompat.getColor(binding.root.resources, R.color.color_primary, null))
                // The delayed task holds the same ImageView. If the row is recycled within those 3
                // s, the tint is still cleared on the view, even though the view now shows another
                // scenario.
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        // Remove the tint after 3s
                        imageView.clearColorFilter()
                    }
                    , 3000)
            }
            // Guest homes lose the enable control: end_container is hidden instead of being wired
            // to ScenarioEnableButtonClick.
            if (!viewModel.currentHomeIsGuestAccess()) {
                binding.root.findViewById<View>(R.id.end_container).visibility = View.VISIBLE
                binding.root.findViewById<View>(R.id.end_container).setOnClickListener {
                    clickListener.invoke(DashboardWidgetEvent.ScenarioEnableButtonClick(item))
                }
            }
            else {
                binding.root.findViewById<View>(R.id.end_container).visibility = View.GONE
            }
            // The guest check is made again here. For a guest home, no edit listener is attached
            // during this bind.
            if (!viewModel.currentHomeIsGuestAccess()) {
                binding.root.findViewById<View>(R.id.edit_scene).setOnClickListener {
                    clickListener.invoke(DashboardWidgetEvent.ScenarioEdit(item))
                }
            }
        }
        companion object {
            fun from(parent: ViewGroup, adapter: DashboardWidgetAdapter): ScenarioDashboardWidgetViewHolder {
                // The parent is passed so the layout's params are resolved against the list.
                // attachToRoot is false because RecyclerView attaches the row itself.
                val binding = ScenarioListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ScenarioDashboardWidgetViewHolder(binding, adapter)
            }
        }
    }

    class SwitchDashboardWidgetViewHolder private constructor(private val binding: DeviceListItemBinding, adapter: DashboardWidgetAdapter) : BaseDashboardWidgetViewHolder<DashboardSwitch>(binding.root, adapter) {

        init {
            setClickEffect(binding.root.findViewById(R.id.action))
        }

        /**
         * The name uses the bold font only when this row's sid equals selectItemId. Otherwise it
         * uses the book font, which resets a recycled row that was bold before.
         */
        override fun bind(item: DashboardSwitch, clickListener: (DashboardWidgetEvent) -> Unit, selectItemId: String?) {
            // if the switch is selected, item name is in bold otherwise it's normal
            if ((item.sid == selectItemId)) binding.itemNameTextview.typeface = ResourcesCompat.getFont(itemView.context, R.font._gotham_bold)
            else binding.itemNameTextview.typeface = ResourcesCompat.getFont(itemView.context, R.font._gotham_book)
            binding.item = item
            binding.executePendingBindings()
            // A tap on the row opens the device, while a tap on the action button sends a separate
            // DeviceActionButtonClick.
            binding.root.setOnClickListener {
                clickListener.invoke(DashboardWidgetEvent.DeviceClick(item))
            }
            binding.action.setOnClickListener {
                clickListener.invoke(DashboardWidgetEvent.DeviceActionButtonClick(item))
            }

            // Rows inflated inside SelectDeviceForScenarioActivity hide the action button. The
            // click listener is still set above, but the hidden button cannot be tapped.
            if(binding.root.context is SelectDeviceForScenarioActivity){
                binding.action.visibility = View.GONE //no on/off button while picking a device for a scenario
            }
        }
        companion object {
            fun from(parent: ViewGroup, adapter: DashboardWidgetAdapter): SwitchDashboardWidgetViewHolder {
                val binding = DeviceListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return SwitchDashboardWidgetViewHolder(binding, adapter)
            }
        }
    }

    class StripSwitchDashboardWidgetViewHolder private constructor(private val binding: StripswitchListItemBinding, adapter: DashboardWidgetAdapter) : BaseDashboardWidgetViewHolder<DashboardStripSwitch>(binding.root, adapter) {

        init {
            setClickEffect(binding.root.findViewById(R.id.action))
        }

        /**
         * Works the same way as the switch holder, but emits the strip-switch events. A selected
         * sid bolds the name, and the action button is hidden in the device picker.
         */
        override fun bind(item: DashboardStripSwitch, clickListener: (DashboardWidgetEvent) -> Unit, selectItemId: String?) {
            // if the switch is selected, item name is in bold otherwise it's normal
            if ((item.sid == selectItemId)) binding.itemNameTextview.typeface = ResourcesCompat.getFont(itemView.context, R.font._gotham_bold)
            else binding.itemNameTextview.typeface = ResourcesCompat.getFont(itemView.context, R.font._gotham_book)
            binding.item = item
            binding.executePendingBindings()
            binding.root.setOnClickListener {
                clickListener.invoke(DashboardWidgetEvent.StripSwitchClick(item))
            }
            binding.action.setOnClickListener {
                clickListener.invoke(DashboardWidgetEvent.StripSwitchActionButtonClick(item))
            }

            if(binding.root.context is SelectDeviceForScenarioActivity){
                binding.action.visibility = View.GONE //no on/off button while picking a device for a scenario
            }
        }
        companion object {
            fun from(parent: ViewGroup, adapter: DashboardWidgetAdapter): StripSwitchDashboardWidgetViewHolder {
                val binding = StripswitchListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return StripSwitchDashboardWidgetViewHolder(binding, adapter)
            }
        }
    }

    class CameraDashboardWidgetViewHolder private constructor(private val binding: CameraListItemBinding, adapter: DashboardWidgetAdapter) : BaseDashboardWidgetViewHolder<DashboardCamera>(binding.root, adapter) {

        init {
            setClickEffect(binding.root.findViewById(R.id.camera_alarm))
        }

        /**
         * Uses the same bold rule as the switch rows. The whole row emits CameraClick.
         */
        override fun bind(item: DashboardCamera, clickListener: (DashboardWidgetEvent) -> Unit, selectItemId: String?) {
            // if the camera is selected, item name is in bold otherwise it's normal
            if ((item.sid == selectItemId))  binding.itemNameTextview.typeface = ResourcesCompat.getFont(itemView.context, R.font._gotham_bold)
            else binding.itemNameTextview.typeface = ResourcesCompat.getFont(itemView.context, R.font._gotham_book)

            binding.item = item
            binding.executePendingBindings()
            binding.root.setOnClickListener {
                clickListener.invoke(DashboardWidgetEvent.CameraClick(item))
            }

            // In the device picker, the alarm icon is hidden and no alarm listener is attached.
            // Elsewhere, tapping the icon emits CameraAlarmClick.
            if(binding.root.context is SelectDeviceForScenarioActivity){
                binding.cameraAlarm.visibility = View.GONE
            }else {
                // binding action on alarm icon
                binding.root.findViewById<View>(R.id.camera_alarm).setOnClickListener {
                    clickListener.invoke(DashboardWidgetEvent.CameraAlarmClick(item))
                }
            }
        }

        companion object {
            fun from(parent: ViewGroup, adapter: DashboardWidgetAdapter): CameraDashboardWidgetViewHolder {
                val binding = CameraListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return CameraDashboardWidgetViewHolder(binding, adapter)
            }
        }
    }

    class GroupDashboardWidgetViewHolder private constructor(private val binding: GroupListItemBinding, adapter: DashboardWidgetAdapter) : BaseDashboardWidgetViewHolder<DashboardGroup>(binding.root, adapter) {

        init {
            setClickEffect(binding.root.findViewById(R.id.action))
        }

        /**
         * Group rows are never bolded: onBindViewHolder does not pass selectItemId, and this
         * method ignores the parameter.
         */
        override fun bind(item: DashboardGroup, clickListener: (DashboardWidgetEvent) -> Unit, selectItemId: String?) {
            binding.item = item
            binding.executePendingBindings()
            binding.root.setOnClickListener {
                clickListener.invoke(DashboardWidgetEvent.GroupClick(item))
            }

            // A tap on the action view emits GroupActionButtonClick, while a tap anywhere else on
            // the row emits GroupClick.
            binding.root.findViewById<View>(R.id.action).setOnClickListener {
                clickListener.invoke(DashboardWidgetEvent.GroupActionButtonClick(item))
            }
        }

        companion object {
            fun from(parent: ViewGroup, adapter: DashboardWidgetAdapter): GroupDashboardWidgetViewHolder {
                val binding = GroupListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return GroupDashboardWidgetViewHolder(binding, adapter)
            }
        }
    }

}
