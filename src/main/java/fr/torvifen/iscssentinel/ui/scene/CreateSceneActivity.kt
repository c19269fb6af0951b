/*
 * Lets the user build a scene from a list of trigger conditions and a list of actions, plus a name
 * and a photo, and then submit it through the view model. Both lists live in the view model and
 * are shown by two adapters that support deleting, editing and drag reordering. Adding or editing
 * an item opens a bottom sheet or a sub-activity; the result comes back through an activity result
 * launcher, whose callback deletes the old item and adds the new one. The finish button calls
 * create with the typed name and a combination value, and the activity closes when onSceneCreated
 * fires.
 */
package fr.torvifen.iscssentinel.ui.scene

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.SceneCondition
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.getSerializable
import fr.torvifen.iscssentinel.common.extensions.invisible
import fr.torvifen.iscssentinel.common.extensions.snackbar
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.common.photopicker.PhotoPicker
import fr.torvifen.iscssentinel.databinding.ActivityCreateOrEditSceneBinding
import fr.torvifen.iscssentinel.databinding.DialogCreateScenarioGuidePage1Binding
import fr.torvifen.iscssentinel.databinding.DialogCreateScenarioGuidePage2Binding
import fr.torvifen.iscssentinel.databinding.DialogDeleteScenarioActionBinding
import fr.torvifen.iscssentinel.databinding.DialogDeleteScenarioTriggerBinding
import fr.torvifen.iscssentinel.ui.base.BaseActivity
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.dashboard.adapter.DashboardWidgetTouchHelperCallback
import fr.torvifen.iscssentinel.ui.scene.action.delay.ActionDelayActivity
import fr.torvifen.iscssentinel.ui.scene.dialog.SelectActionModeBSD
import fr.torvifen.iscssentinel.ui.scene.dialog.SelectTriggerModeBSD
import fr.torvifen.iscssentinel.ui.scene.dialog.listener.DeleteScenarioActionDialogClickListener
import fr.torvifen.iscssentinel.ui.scene.dialog.listener.DeleteScenarioTriggerDialogClickListener
import fr.torvifen.iscssentinel.ui.scene.list.SelectDeviceForScenarioActivity
import fr.torvifen.iscssentinel.ui.scene.model.enums.ActionExecutor
import fr.torvifen.iscssentinel.ui.scene.model.enums.EntityType
import fr.torvifen.iscssentinel.ui.scene.model.enums.ModeActionDialogEvent
import fr.torvifen.iscssentinel.ui.scene.model.enums.ModeDialogEvent
import fr.torvifen.iscssentinel.ui.scene.model.extensions.getExpression
import fr.torvifen.iscssentinel.ui.scene.model.extensions.isNotificationCondition
import fr.torvifen.iscssentinel.ui.scene.trigger.place.TriggerPlaceActivity
import fr.torvifen.iscssentinel.ui.scene.trigger.time.TriggerTimerActivity
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.prirozo.corbind.widget.textChanges

/**
 * Base class for all create/edit scene activities
 */
open class CreateSceneActivity : BaseActivity(),
    Loading {

    /**
     * Extra keys read from the result intents: the item being edited (condition or task) and the
     * newly created item, with the add key shared by conditions and actions.
     */
    companion object {
        const val SCENE_CONDITION_TO_EDIT_KEY = "sceneConditionToEdit"
        const val SCENE_TASK_TO_EDIT_KEY = "sceneTaskToEdit"
        const val SCENE_ADD_RESULT_KEY = "result"
    }

    /**
     * View Model
     */
    protected open val viewModel: CreateSceneActivityViewModel by viewModel()

    /**
     * View Binding
     */
    protected lateinit var binding: ActivityCreateOrEditSceneBinding

    /**
     * Resolved from Koin in onCreate, so the photo click listener must not run before onCreate has
     * assigned it.
     */
    private lateinit var photoPicker: PhotoPicker

    /**
     * Show or hide the loading dialog
     */
    override fun setLoading(manager: FragmentManager, isLoading: Boolean) {
        // Forwards to the Loading interface's own implementation; the isLoading observer in
        // setupSubscribers calls this with the activity's fragment manager.
        super<Loading>.setLoading(manager, isLoading)
    }

    // Initialize of the activity
    override fun onCreate(savedInstanceState: Bundle?) {
        // Init binding
        super.onCreate(savedInstanceState)
        // The binding must be assigned before bindValidIcon and setupCreateSceneActivity, because
        // every setup step reads views through it.
        binding = ActivityCreateOrEditSceneBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The toolbar is looked up by id rather than through the binding; the title is always the
        // create string here, whatever a subclass does later.
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        supportActionBar?.title = getText(R.string.create_scene)

        // The activity itself is passed as the Koin parameter, so the picker is built against this
        // activity instance.
        photoPicker = getKoin().get { parametersOf(this) }

        // The check icon next to the name follows the view model's name validity flag.
        bindValidIcon(viewModel.sceneNameValid, binding.nameValidIcon)

        // Runs last so the binding and photoPicker are ready; subclasses can override this or any
        // of the open steps it calls.
        setupCreateSceneActivity()
    }

    /**
     * Call the setup for each element that needs to appear in this activity
     * Call other setup functions
     */
    protected open fun setupCreateSceneActivity() {
        // The adapters are created before the subscribers and click listeners, so list observers
        // are in place before any user input can add items.
        setupRecyclerViewForEventsAndActions()
        setupSubscribers()
        setupOnClickListeners()
    }

    /**
     * Setup the events and actions recycler views
     */
    protected open fun setupRecyclerViewForEventsAndActions() {
        setupTriggerRecycler()
        setupActionRecycler()
    }

    /**
     * Setup the events recycler view
     */
    private fun setupTriggerRecycler() {
        // The adapter gets the two use cases to render condition text, a delete callback that asks
        // for confirmation, an edit callback that maps the condition's entityType to a mode and
        // reopens its editor, and a move callback forwarding from/to positions to moveTriggerItem.
        val adapter = SimpleConditionAdapter(
            viewModel.getDeviceNameBySidUseCase,
            viewModel.createSceneUseCase,
            { condition -> showDeleteTriggerDialog(condition) },
            { condition -> launchTriggerActivities(ModeDialogEvent.getModeWithType(EntityType.fromValue(condition.entityType)), condition) }
        ) { from, to ->
            viewModel.moveTriggerItem(from, to)
        }

        binding.eventRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.eventRecyclerView.adapter = adapter

        viewModel.conditionList.observe(this) {
            // A null list counts as zero items; the AND/OR style switch only appears once there
            // are at least two conditions, e.g. going from 2 to 1 condition hides it again.
            if ((it?.size ?: 0) >= 2) {
                binding.multipleCombinationSwitch.visibility = View.VISIBLE
            } else {
                binding.multipleCombinationSwitch.visibility = View.GONE
                // Unchecking while hidden keeps a stale choice from reaching create, so a
                // one-condition scene is always submitted with value 1.
                binding.multipleCombinationSwitch.isChecked = false
            }
            // Clearing first makes the adapter treat every item as new if it diffs submitted
            // lists, so all rows are redrawn even when items compare equal.
            adapter.submitList(null)
            adapter.submitList(it)
        }

        // The flag changes how the adapter presents conditions, so every row is rebound when it
        // flips.
        binding.multipleCombinationSwitch.setOnCheckedChangeListener { _, value ->
            adapter.multipleCondition = value
            adapter.notifyDataSetChanged()
        }

        // Drag gestures on the condition list go through this callback wrapped around the adapter;
        // reordering reaches the view model only through the adapter's move lambda.
        val touchHelperCallback = DashboardWidgetTouchHelperCallback(adapter)
        val itemTouchHelper = ItemTouchHelper(touchHelperCallback)
        itemTouchHelper.attachToRecyclerView(binding.eventRecyclerView)
    }

    /**
     * Setup the actions recycler view
     */
    private fun setupActionRecycler() {
        // Same structure as the trigger adapter, but tapping an item only opens an editor when it
        // is not a notification action; notification actions have no editing screen here.
        val adapter =
            SimpleOperationAdapter(
                viewModel.getDeviceNameBySidUseCase,
                viewModel.createSceneUseCase,
                { action -> showDeleteActionDialog(action) },
                { action ->
                    if (!action.isNotificationCondition()) {
                        // The actionExecutor string is mapped to an ActionExecutor and then to a
                        // dialog mode, which picks the sub-activity to open.
                        launchActionActivities(
                            ModeActionDialogEvent.getModeWithType(ActionExecutor.fromValue(action.actionExecutor)),
                            action
                        )
                    }
                }
            ) { from, to ->
                viewModel.moveActionItem(from, to)
            }
        binding.actionRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.actionRecyclerView.adapter = adapter

        // Unlike the condition list, the action list is submitted directly without clearing first.
        viewModel.operationList.observe(this) {
            adapter.submitList(it)
        }

        val touchHelperCallback = DashboardWidgetTouchHelperCallback(adapter)
        val itemTouchHelper = ItemTouchHelper(touchHelperCallback)
        itemTouchHelper.attachToRecyclerView(binding.actionRecyclerView)
    }

    /**
     * Setup the subscribers for each element
     */
    protected open fun setupSubscribers() {
        // Name text changes are collected only while the activity is at least CREATED, and the
        // view model derives name validity and finish button state from them.
        viewModel.bindSceneNameTextChange(binding.name.textChanges().flowWithLifecycle(lifecycle, Lifecycle.State.CREATED))

        viewModel.isLoading.observe(this) { isLoading ->
            setLoading(supportFragmentManager, isLoading)
        }

        // Every error message emitted by the view model is shown as a snackbar on the context
        // view.
        viewModel.onError.observe(this) { errorMsg -> errorMsg.snackbar(binding.contextView) }

        viewModel.enableFinishButton.observe(this) {
            binding.finishButton.isEnabled = it
        }

        // The image is reloaded from pictureFile on each change signal, with the empty scene
        // drawable as placeholder.
        viewModel.onPictureChange.observe(this) {
            Glide.with(this@CreateSceneActivity)
                .load(viewModel.pictureFile)
                .apply(RequestOptions.centerCropTransform())
                .placeholder(R.drawable.empty_scene_picture)
                .into(binding.photoScene)
        }

        // A successful creation closes the screen; nothing is returned to the caller.
        viewModel.onSceneCreated.observe(this) {
            finish()
        }
    }

    /**
     * Setup the onclick listeners for each element
     */
    protected open fun setupOnClickListeners() {
        binding.photoContainer.setOnClickListener {
            // The picked result goes to changePhoto; the image view is only updated by the
            // onPictureChange observer, not here.
            photoPicker.pickPhoto {
                viewModel.changePhoto(it)
            }
        }

        binding.addTrigger.setOnClickListener {
            showAddTriggerDialog()
        }

        binding.addAction.setOnClickListener {
            showAddActionDialog()
        }

        binding.finishButton.setOnClickListener {
            // Sends 2 when the combination switch is on and 1 otherwise; the switch can only be on
            // when two or more conditions exist.
            if (binding.multipleCombinationSwitch.isChecked) {
                viewModel.create(binding.name.text.toString(), 2)
            } else {
                viewModel.create(binding.name.text.toString(), 1)
            }
        }

        // Both help buttons open the same two-page guide.
        binding.showGuidePopupActionButton.setOnClickListener { showCreateSceneQuickHelpPage1() }
        binding.showGuidePopupEventButton.setOnClickListener { showCreateSceneQuickHelpPage1() }
    }

    /**
     * Subscribe to the live data that will show the validity of the information entered
     *
     * @param liveData the liveData that will emit event
     * @param validIcon the imageview that represents the validity
     */
    private fun bindValidIcon(
        liveData: LiveData<Boolean>,
        validIcon: View
    ) {
        // True shows the icon, false hides it through the invisible extension.
        liveData.observe(this) {
            if (it) {
                validIcon.visible()
            } else {
                validIcon.invisible()
            }
        }
    }

    /**
     * Set the functionality of the home arrow button
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow closes the screen without saving anything.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /*
     * Triggers functions
     */

    /**
     * Show the dialog to select trigger mode
     */
    private fun showAddTriggerDialog() {
        // The bottom sheet returns the chosen mode; no condition is passed, so the opened screen
        // creates a new one.
        val dialog = SelectTriggerModeBSD(this) {
            launchTriggerActivities(it)
        }
        dialog.show()
    }

    /**
     * Launch the activity to edit a trigger
     *
     * @param modeDialogEvent the mode clicked in the dialog
     * @param sceneConditionToEdit the scene condition to edit, if not set, will create one
     */
    private fun launchTriggerActivities(
        modeDialogEvent: ModeDialogEvent,
        sceneConditionToEdit: SceneCondition? = null
    ) {
        // Modes other than DEVICE, TIME and PLACE launch nothing; the device selector is shared
        // with actions and receives true here and false for actions.
        when (modeDialogEvent) {
            ModeDialogEvent.DEVICE -> launcherCondition.launch(
                SelectDeviceForScenarioActivity.getIntent(
                    this,
                    true,
                    sceneConditionToEdit
                )
            )
            ModeDialogEvent.TIME -> launcherCondition.launch(
                TriggerTimerActivity.getIntent(this, sceneConditionToEdit)
            )
            ModeDialogEvent.PLACE -> launcherCondition.launch(
                TriggerPlaceActivity.getIntent(this, sceneConditionToEdit)
            )
            else -> {
                // Do nothing, the activity is not supported
            }
        }
    }

    /**
     * Result launcher for the activity that handle condition creation/edition
     */
    private val launcherCondition =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_CANCELED)
                // A cancelled result is ignored; any other result code with a non-null intent goes
                // to the condition callback.
                return@registerForActivityResult
            activityResult.data?.let {
                // The launcher is registered at construction, as required before the activity
                // starts, but mCallbackCondition is only read when a result arrives, by which time
                // it is initialised.
                mCallbackCondition(it)
            }
        }

    /**
     * Callback for then an activity edit or create a condition
     *
     * This function will delete or add trigger based on the result given by the activity
     */
    private var mCallbackCondition: (Intent) -> Unit = { data ->
        if (data.getBooleanExtra("error", false)) {
            "No device could be used on condition".snackbar(binding.contextView)
        }
        data.getSerializable(SCENE_CONDITION_TO_EDIT_KEY, SceneCondition::class.java)
            ?.let { viewModel.deleteTrigger(it) }
        data.getSerializable(SCENE_ADD_RESULT_KEY, SceneCondition::class.java)?.let {
            // Removal of the edited condition runs before this add, so an edit returning both
            // extras replaces the original; a plain creation returns only the add extra. An error
            // result still shows its snackbar and then processes any extras present.
            viewModel.addTrigger(it)
        }
    }

    /**
     * Show the dialog to delete a trigger
     * @param condition the condition to delete
     */
    private fun showDeleteTriggerDialog(condition: SceneCondition) {
        // A plain Dialog is built for each request; nothing keeps a reference after it is
        // dismissed.
        val builder = Dialog(this)
        val dialogBinding: DialogDeleteScenarioTriggerBinding =
            DialogDeleteScenarioTriggerBinding.inflate(LayoutInflater.from(this), null, false)
        builder.setContentView(dialogBinding.root)
        // The condition is bound into the layout so the click listener receives it back on delete.
        dialogBinding.condition = condition

        // The message fills the string resource's placeholder with the condition's readable
        // expression, built with the same use cases the adapter uses.
        dialogBinding.deleteMessageConditionTextview.text = String.format(
            getString(R.string.scene_delete_condition_dialog),
            condition.getExpression(
                this,
                viewModel.createSceneUseCase,
                viewModel.getDeviceNameBySidUseCase
            )
                .getSpannableText(this)
        )

        // Deletes through the view model and then dismisses; cancelling the dialog leaves the
        // condition untouched.
        dialogBinding.clickListener = object : DeleteScenarioTriggerDialogClickListener {
            override fun onDeleteClick(condition: SceneCondition) {
                viewModel.deleteTrigger(condition)
                builder.dismiss()
            }
        }

        builder.show()
    }

    /*
     * Action functions
     */

    /**
     * Show the dialog to select action mode
     */
    private fun showAddActionDialog() {
        // The sheet is told whether the scene already has a notification trigger, so it can adapt
        // the action choices it offers.
        val dialog = SelectActionModeBSD(this, viewModel.scenarioHaveNotificationTrigger()) {
            launchActionActivities(it)
        }
        dialog.show()
    }

    /**
     * Launch the activity to edit an action
     *
     * @param modeActionDialogEvent the mode clicked in the dialog
     * @param sceneActionToEdit the scene action to edit, if not set, will create one
     */
    private fun launchActionActivities(
        modeActionDialogEvent: ModeActionDialogEvent,
        sceneActionToEdit: SceneAction? = null
    ) {
        when (modeActionDialogEvent) {
            ModeActionDialogEvent.DEVICE -> launcherAction.launch(
                SelectDeviceForScenarioActivity.getIntent(
                    this,
                    false,
                    sceneActionToEdit = sceneActionToEdit
                )
            )
            // A notification action needs no sub-activity: it is added straight away with the
            // appPushTrigger executor, the same kind the adapter refuses to open for editing.
            ModeActionDialogEvent.NOTIFICATION -> {
                viewModel.addAction(SceneAction().apply { actionExecutor = "appPushTrigger" })
            }
            // Delay actions open their own screen, given the action to edit or null to create one.
            ModeActionDialogEvent.DELAY -> launcherAction.launch(
                ActionDelayActivity.getIntent(this, sceneActionToEdit)
            )
            else -> {
                // It shouldn't be possible
            }
        }
    }


    /**
     * Result launcher for the activity that handle action creation/edition
     */
    private val launcherAction =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_CANCELED)
                // Same rule as conditions: cancellation is dropped, and only results with an
                // intent reach mCallBackAction.
                return@registerForActivityResult
            activityResult.data?.let {
                // As with conditions, the callback var is read only at result time, after
                // initialisation.
                mCallBackAction(it)
            }
        }

    /**
     * Callback for then an activity edit or create an action
     *
     * This function will delete or add action based on the result given by the activity
     */
    private var mCallBackAction: (Intent) -> Unit = { data ->
        if (data.getBooleanExtra("error", false)) {
            "No device could be used on action".snackbar(binding.contextView)
        }
        data.getSerializable(SCENE_TASK_TO_EDIT_KEY, SceneAction::class.java)
            ?.let { viewModel.deleteAction(it) }
        data.getSerializable(SCENE_ADD_RESULT_KEY, SceneAction::class.java)?.let {
            // The old action, read under SCENE_TASK_TO_EDIT_KEY, is deleted before the new one is
            // added, so editing replaces it; an error extra shows a snackbar but does not stop the
            // extras being handled.
            viewModel.addAction(it)
        }
    }

    /**
     * Show a dialog to confirm the delete of an action
     *
     * @param action the action to delete
     */
    private fun showDeleteActionDialog(action: SceneAction) {
        // Mirrors the trigger delete dialog, with the action's expression filling the action
        // message resource.
        val builder = Dialog(this)
        val dialogBinding: DialogDeleteScenarioActionBinding =
            DialogDeleteScenarioActionBinding.inflate(LayoutInflater.from(this), null, false)
        builder.setContentView(dialogBinding.root)
        dialogBinding.action = action

        dialogBinding.deleteMessageActionTextview.text = String.format(
            getString(R.string.scene_delete_action_dialog),
            action.getExpression(
                this,
                viewModel.createSceneUseCase,
                viewModel.getDeviceNameBySidUseCase
            )
                .getSpannableText(this)
        )

        dialogBinding.clickListener = object : DeleteScenarioActionDialogClickListener {
            // The parameter is the action bound into the layout, deleted from the view model
            // before the dialog closes.
            override fun onDeleteClick(conditionInfo: SceneAction) {
                viewModel.deleteAction(conditionInfo)
                builder.dismiss()
            }
        }
        builder.show()
    }

    /**
     * First page of the guide; next dismisses it before opening the second page, so only one page
     * is on screen at a time.
     */
    private fun showCreateSceneQuickHelpPage1() {
        val builder = Dialog(this)
        val dialogBinding: DialogCreateScenarioGuidePage1Binding =
            DialogCreateScenarioGuidePage1Binding.inflate(LayoutInflater.from(this), null, false)
        builder.setContentView(dialogBinding.root)

        dialogBinding.nextBt.setOnClickListener {
            builder.dismiss()
            showCreateSceneQuickHelpPage2()
        }

        builder.show()
    }

    /**
     * Last guide page; finish only dismisses and changes no scene state.
     */
    private fun showCreateSceneQuickHelpPage2() {
        val builder = Dialog(this)
        val dialogBinding: DialogCreateScenarioGuidePage2Binding =
            DialogCreateScenarioGuidePage2Binding.inflate(LayoutInflater.from(this), null, false)
        builder.setContentView(dialogBinding.root)

        dialogBinding.finishBt.setOnClickListener { builder.dismiss() }

        builder.show()
    }
}
