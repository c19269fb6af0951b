/*
 * Maps this app's data-bound layout resources to the binding classes that wrap them, under the
 * androidx DataBinderMapper contract. A static table turns each known layout resource id into a
 * small local code. getDataBinder switches on that code, checks the root view's tag against the
 * expected "layout/<name>_0" string and constructs the matching binding. Two nested tables answer
 * the reverse questions: getLayoutId turns such a tag back into a resource id, and
 * convertBrIdToString turns a numeric property id into its name. All tables are filled once during
 * class initialization and only read afterwards, and collectDependencies adds the base adapters
 * mapper.
 */
package fr.torvifen.iscssentinel;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fr.torvifen.iscssentinel.databinding.AlarmListItemBindingImpl;
import fr.torvifen.iscssentinel.databinding.CameraAlarmListItemBindingImpl;
import fr.torvifen.iscssentinel.databinding.CameraListItemBindingImpl;
import fr.torvifen.iscssentinel.databinding.CameraScheduleListItemBindingImpl;
import fr.torvifen.iscssentinel.databinding.CityListItemBindingImpl;
import fr.torvifen.iscssentinel.databinding.ConditionListItemBindingImpl;
import fr.torvifen.iscssentinel.databinding.DeviceListItemBindingImpl;
import fr.torvifen.iscssentinel.databinding.DeviceNameListItemBindingImpl;
import fr.torvifen.iscssentinel.databinding.DialogDeleteGuestBindingImpl;
import fr.torvifen.iscssentinel.databinding.DialogDeleteHomeBindingImpl;
import fr.torvifen.iscssentinel.databinding.DialogDeleteScenarioActionBindingImpl;
import fr.torvifen.iscssentinel.databinding.DialogDeleteScenarioTriggerBindingImpl;
import fr.torvifen.iscssentinel.databinding.DialogDeleteSceneBindingImpl;
import fr.torvifen.iscssentinel.databinding.GroupDeviceListItemBindingImpl;
import fr.torvifen.iscssentinel.databinding.GroupHomeListItemBindingImpl;
import fr.torvifen.iscssentinel.databinding.GroupListItemBindingImpl;
import fr.torvifen.iscssentinel.databinding.GuestItemBindingImpl;
import fr.torvifen.iscssentinel.databinding.GuestListItemBindingImpl;
import fr.torvifen.iscssentinel.databinding.HomeGuestListItemBindingImpl;
import fr.torvifen.iscssentinel.databinding.HomeItemBindingImpl;
import fr.torvifen.iscssentinel.databinding.HomeListItemBindingImpl;
import fr.torvifen.iscssentinel.databinding.OperationListItemBindingImpl;
import fr.torvifen.iscssentinel.databinding.PairingModeListItemBindingImpl;
import fr.torvifen.iscssentinel.databinding.ProductListItemBindingImpl;
import fr.torvifen.iscssentinel.databinding.ScenarioListItemBindingImpl;
import fr.torvifen.iscssentinel.databinding.SimpleChannelListItemBindingImpl;
import fr.torvifen.iscssentinel.databinding.SimpleDeviceListItemBindingImpl;
import fr.torvifen.iscssentinel.databinding.SimpleGateTypeListItemBindingImpl;
import fr.torvifen.iscssentinel.databinding.SimpleGroupListItemBindingImpl;
import fr.torvifen.iscssentinel.databinding.SimpleHomeListGuestItemBindingImpl;
import fr.torvifen.iscssentinel.databinding.SimpleHomeListItemBindingImpl;
import fr.torvifen.iscssentinel.databinding.SimpleTriggerTypeBindingImpl;
import fr.torvifen.iscssentinel.databinding.SmartGarageListItemBindingImpl;
import fr.torvifen.iscssentinel.databinding.StripswitchListItemBindingImpl;
import fr.torvifen.iscssentinel.databinding.TimePieceListItemBindingImpl;
import fr.torvifen.iscssentinel.databinding.TriggerBoolListItemBindingImpl;
import fr.torvifen.iscssentinel.databinding.TriggerDeviceListItemBindingImpl;
import fr.torvifen.iscssentinel.databinding.TuyaBleScanDeviceItemListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adding a data-bound layout needs five matching edits here: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder, an import of its binding
 * class, and a tag entry in InnerLayoutIdLookup. If any of them is missing, that layout either
 * resolves to null or fails the tag check.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run from 1 to 38 with no gaps and no zero. SparseIntArray.get returns 0 for an
   * absent key, so 0 must stay free to mean "not one of ours". The values only need to be unique
   * and positive; their order has no other meaning.
   */
  private static final int LAYOUT_ALARMLISTITEM = 1;

  private static final int LAYOUT_CAMERAALARMLISTITEM = 2;

  private static final int LAYOUT_CAMERALISTITEM = 3;

  private static final int LAYOUT_CAMERASCHEDULELISTITEM = 4;

  private static final int LAYOUT_CITYLISTITEM = 5;

  private static final int LAYOUT_CONDITIONLISTITEM = 6;

  private static final int LAYOUT_DEVICELISTITEM = 7;

  private static final int LAYOUT_DEVICENAMELISTITEM = 8;

  private static final int LAYOUT_DIALOGDELETEGUEST = 9;

  private static final int LAYOUT_DIALOGDELETEHOME = 10;

  private static final int LAYOUT_DIALOGDELETESCENARIOACTION = 11;

  private static final int LAYOUT_DIALOGDELETESCENARIOTRIGGER = 12;

  private static final int LAYOUT_DIALOGDELETESCENE = 13;

  private static final int LAYOUT_GROUPDEVICELISTITEM = 14;

  private static final int LAYOUT_GROUPHOMELISTITEM = 15;

  private static final int LAYOUT_GROUPLISTITEM = 16;

  private static final int LAYOUT_GUESTITEM = 17;

  private static final int LAYOUT_GUESTLISTITEM = 18;

  private static final int LAYOUT_HOMEGUESTLISTITEM = 19;

  private static final int LAYOUT_HOMEITEM = 20;

  private static final int LAYOUT_HOMELISTITEM = 21;

  private static final int LAYOUT_OPERATIONLISTITEM = 22;

  private static final int LAYOUT_PAIRINGMODELISTITEM = 23;

  private static final int LAYOUT_PRODUCTLISTITEM = 24;

  private static final int LAYOUT_SCENARIOLISTITEM = 25;

  private static final int LAYOUT_SIMPLECHANNELLISTITEM = 26;

  private static final int LAYOUT_SIMPLEDEVICELISTITEM = 27;

  private static final int LAYOUT_SIMPLEGATETYPELISTITEM = 28;

  private static final int LAYOUT_SIMPLEGROUPLISTITEM = 29;

  private static final int LAYOUT_SIMPLEHOMELISTGUESTITEM = 30;

  private static final int LAYOUT_SIMPLEHOMELISTITEM = 31;

  private static final int LAYOUT_SIMPLETRIGGERTYPE = 32;

  private static final int LAYOUT_SMARTGARAGELISTITEM = 33;

  private static final int LAYOUT_STRIPSWITCHLISTITEM = 34;

  private static final int LAYOUT_TIMEPIECELISTITEM = 35;

  private static final int LAYOUT_TRIGGERBOOLLISTITEM = 36;

  private static final int LAYOUT_TRIGGERDEVICELISTITEM = 37;

  /**
   * This is the highest code, and it matches the 38 entries in each lookup table and the 38 switch
   * cases below; keep the count in step when adding layouts.
   */
  private static final int LAYOUT_TUYABLESCANDEVICEITEMLIST = 38;

  /**
   * The initial capacity of 38 equals the number of puts below, so filling it should not trigger a
   * resize. Keys are R.layout resource ids and values are the local LAYOUT_ codes.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(38);

  static {
    // The order of these puts does not matter, because SparseIntArray keeps its keys sorted
    // itself. A repeated resource id would simply replace the earlier code, so each layout must
    // appear once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alarm_list_item, LAYOUT_ALARMLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.camera_alarm_list_item, LAYOUT_CAMERAALARMLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.camera_list_item, LAYOUT_CAMERALISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.camera_schedule_list_item, LAYOUT_CAMERASCHEDULELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.city_list_item, LAYOUT_CITYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.condition_list_item, LAYOUT_CONDITIONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_list_item, LAYOUT_DEVICELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_name_list_item, LAYOUT_DEVICENAMELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_guest, LAYOUT_DIALOGDELETEGUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_home, LAYOUT_DIALOGDELETEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_scenario_action, LAYOUT_DIALOGDELETESCENARIOACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_scenario_trigger, LAYOUT_DIALOGDELETESCENARIOTRIGGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_scene, LAYOUT_DIALOGDELETESCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_device_list_item, LAYOUT_GROUPDEVICELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_home_list_item, LAYOUT_GROUPHOMELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_list_item, LAYOUT_GROUPLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guest_item, LAYOUT_GUESTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guest_list_item, LAYOUT_GUESTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_guest_list_item, LAYOUT_HOMEGUESTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item, LAYOUT_HOMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_list_item, LAYOUT_HOMELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.operation_list_item, LAYOUT_OPERATIONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pairing_mode_list_item, LAYOUT_PAIRINGMODELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_list_item, LAYOUT_PRODUCTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scenario_list_item, LAYOUT_SCENARIOLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_channel_list_item, LAYOUT_SIMPLECHANNELLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_device_list_item, LAYOUT_SIMPLEDEVICELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_gate_type_list_item, LAYOUT_SIMPLEGATETYPELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_group_list_item, LAYOUT_SIMPLEGROUPLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_home_list_guest_item, LAYOUT_SIMPLEHOMELISTGUESTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_home_list_item, LAYOUT_SIMPLEHOMELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_trigger_type, LAYOUT_SIMPLETRIGGERTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_garage_list_item, LAYOUT_SMARTGARAGELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stripswitch_list_item, LAYOUT_STRIPSWITCHLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.time_piece_list_item, LAYOUT_TIMEPIECELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trigger_bool_list_item, LAYOUT_TRIGGERBOOLLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trigger_device_list_item, LAYOUT_TRIGGERDEVICELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tuya_ble_scan_device_item_list, LAYOUT_TUYABLESCANDEVICEITEMLIST);
  }

  /**
   * Single-root case: resolves layoutId through INTERNAL_LAYOUT_ID_LOOKUP, then requires the
   * view's tag to match that layout's tag exactly before building the binding. For example,
   * R.layout.city_list_item gives code 5, and a tag of "layout/city_list_item_0" yields a new
   * CityListItemBindingImpl. A tag of "layout/city_list_item_1" instead throws an
   * IllegalArgumentException that names city_list_item and the tag it received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId, such as one owned by the base adapters mapper, comes back as 0 here and
    // skips straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag is read only after the layout is known to be ours, so views from unrelated layouts
    // are never checked for a tag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root carries no tag is treated as an error rather than a miss,
      // because the tag is the only thing the switch can check the view against.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with equals on the literal, so a non-String tag simply fails
      // the match and ends in the IllegalArgumentException for that layout.
      switch(localizedLayoutId) {
        // Every case follows one pattern: an exact tag match returns a new binding built from
        // component and view, and anything else throws. Control therefore never falls out of a
        // matched case, and only the unmatched-code path reaches the final return.
        case  LAYOUT_ALARMLISTITEM: {
          if ("layout/alarm_list_item_0".equals(tag)) {
            return new AlarmListItemBindingImpl(component, view);
          }
          // The message carries the received tag, so a mismatched root (for example a view
          // inflated from another layout) is easy to spot in the trace.
          throw new IllegalArgumentException("The tag for alarm_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMERAALARMLISTITEM: {
          if ("layout/camera_alarm_list_item_0".equals(tag)) {
            return new CameraAlarmListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for camera_alarm_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMERALISTITEM: {
          if ("layout/camera_list_item_0".equals(tag)) {
            return new CameraListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for camera_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMERASCHEDULELISTITEM: {
          if ("layout/camera_schedule_list_item_0".equals(tag)) {
            return new CameraScheduleListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for camera_schedule_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CITYLISTITEM: {
          if ("layout/city_list_item_0".equals(tag)) {
            return new CityListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for city_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONDITIONLISTITEM: {
          if ("layout/condition_list_item_0".equals(tag)) {
            return new ConditionListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for condition_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICELISTITEM: {
          if ("layout/device_list_item_0".equals(tag)) {
            return new DeviceListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICENAMELISTITEM: {
          if ("layout/device_name_list_item_0".equals(tag)) {
            return new DeviceNameListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_name_list_item is invalid. Received: " + tag);
        }
        // The dialog layouts go through the same tag check as the list items. Their tag strings
        // keep the full resource name, "layout/dialog_delete_guest_0" and so on.
        case  LAYOUT_DIALOGDELETEGUEST: {
          if ("layout/dialog_delete_guest_0".equals(tag)) {
            return new DialogDeleteGuestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_guest is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETEHOME: {
          if ("layout/dialog_delete_home_0".equals(tag)) {
            return new DialogDeleteHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_home is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETESCENARIOACTION: {
          if ("layout/dialog_delete_scenario_action_0".equals(tag)) {
            return new DialogDeleteScenarioActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_scenario_action is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETESCENARIOTRIGGER: {
          if ("layout/dialog_delete_scenario_trigger_0".equals(tag)) {
            return new DialogDeleteScenarioTriggerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_scenario_trigger is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETESCENE: {
          if ("layout/dialog_delete_scene_0".equals(tag)) {
            return new DialogDeleteSceneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_scene is invalid. Received: " + tag);
        }
        case  LAYOUT_GROUPDEVICELISTITEM: {
          if ("layout/group_device_list_item_0".equals(tag)) {
            return new GroupDeviceListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for group_device_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GROUPHOMELISTITEM: {
          if ("layout/group_home_list_item_0".equals(tag)) {
            return new GroupHomeListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for group_home_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GROUPLISTITEM: {
          if ("layout/group_list_item_0".equals(tag)) {
            return new GroupListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for group_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GUESTITEM: {
          if ("layout/guest_item_0".equals(tag)) {
            return new GuestItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guest_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GUESTLISTITEM: {
          if ("layout/guest_list_item_0".equals(tag)) {
            return new GuestListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guest_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEGUESTLISTITEM: {
          if ("layout/home_guest_list_item_0".equals(tag)) {
            return new HomeGuestListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_guest_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEM: {
          if ("layout/home_item_0".equals(tag)) {
            return new HomeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMELISTITEM: {
          if ("layout/home_list_item_0".equals(tag)) {
            return new HomeListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_OPERATIONLISTITEM: {
          if ("layout/operation_list_item_0".equals(tag)) {
            return new OperationListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for operation_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PAIRINGMODELISTITEM: {
          if ("layout/pairing_mode_list_item_0".equals(tag)) {
            return new PairingModeListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pairing_mode_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTLISTITEM: {
          if ("layout/product_list_item_0".equals(tag)) {
            return new ProductListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SCENARIOLISTITEM: {
          if ("layout/scenario_list_item_0".equals(tag)) {
            return new ScenarioListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scenario_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SIMPLECHANNELLISTITEM: {
          if ("layout/simple_channel_list_item_0".equals(tag)) {
            return new SimpleChannelListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for simple_channel_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SIMPLEDEVICELISTITEM: {
          if ("layout/simple_device_list_item_0".equals(tag)) {
            return new SimpleDeviceListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for simple_device_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SIMPLEGATETYPELISTITEM: {
          if ("layout/simple_gate_type_list_item_0".equals(tag)) {
            return new SimpleGateTypeListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for simple_gate_type_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SIMPLEGROUPLISTITEM: {
          if ("layout/simple_group_list_item_0".equals(tag)) {
            return new SimpleGroupListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for simple_group_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SIMPLEHOMELISTGUESTITEM: {
          if ("layout/simple_home_list_guest_item_0".equals(tag)) {
            return new SimpleHomeListGuestItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for simple_home_list_guest_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SIMPLEHOMELISTITEM: {
          if ("layout/simple_home_list_item_0".equals(tag)) {
            return new SimpleHomeListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for simple_home_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SIMPLETRIGGERTYPE: {
          if ("layout/simple_trigger_type_0".equals(tag)) {
            return new SimpleTriggerTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for simple_trigger_type is invalid. Received: " + tag);
        }
        case  LAYOUT_SMARTGARAGELISTITEM: {
          if ("layout/smart_garage_list_item_0".equals(tag)) {
            return new SmartGarageListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for smart_garage_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_STRIPSWITCHLISTITEM: {
          if ("layout/stripswitch_list_item_0".equals(tag)) {
            return new StripswitchListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stripswitch_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TIMEPIECELISTITEM: {
          if ("layout/time_piece_list_item_0".equals(tag)) {
            return new TimePieceListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for time_piece_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TRIGGERBOOLLISTITEM: {
          if ("layout/trigger_bool_list_item_0".equals(tag)) {
            return new TriggerBoolListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for trigger_bool_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TRIGGERDEVICELISTITEM: {
          if ("layout/trigger_device_list_item_0".equals(tag)) {
            return new TriggerDeviceListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for trigger_device_list_item is invalid. Received: " + tag);
        }
        // This is the last case. The numbering of its local code and its tag string must stay in
        // step with the entry at the end of InnerLayoutIdLookup.
        case  LAYOUT_TUYABLESCANDEVICEITEMLIST: {
          if ("layout/tuya_ble_scan_device_item_list_0".equals(tag)) {
            return new TuyaBleScanDeviceItemListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tuya_ble_scan_device_item_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP. Returning null rather than
    // throwing lets callers try other mappers for the same id.
    return null;
  }

  /**
   * Multi-root variant. Only the first view's tag is examined, and it must be present for any
   * known layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always in bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // This uses the same resource-id-to-code table as the single-view method, with the same
    // 0-means-unknown rule.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag on the first root throws RuntimeException, exactly as in the single-view path.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so for every known layout whose first view has a tag, control leaves
      // the switch and reaches the null return below.
      switch(localizedLayoutId) {
      }
    }
    // The result is null in three situations: an unknown layoutId, an empty input, or a known
    // layout that falls through the empty switch.
    return null;
  }

  /**
   * Reverse of the tag check above: getLayoutId("layout/home_item_0") returns R.layout.home_item.
   * Passing that id to getDataBinder then selects code 20 and HomeItemBindingImpl.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value used for an unknown tag, so callers see both cases as
    // "no layout".
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup triggers its static initializer, so the tag table is
    // built only when a tag is first looked up.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The explicit null check is required, because unboxing a missing entry directly would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric property id into its name, e.g. 9 gives "home" and 16 gives "showDelete". Any
   * id outside 0 to 16 returns null, since SparseArray.get returns null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup; later calls only read the filled array.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a one-element list holding the base adapters mapper. Layout ids this class returns
   * null for can therefore still be resolved by that mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is created on each call. This is harmless, because the mapper shown here
    // keeps only static tables.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds property names keyed by id. It is a nested class so that the table is built on the first
   * read of sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 17 equals the number of entries, ids 0 through 16.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      // Id 0 is "_all"; the other names follow in alphabetical order from 1 upward. Two similar
      // names, "isSelected" at 10 and "selected" at 15, have separate ids and must not be
      // confused.
      sKeys.put(0, "_all");
      sKeys.put(1, "action");
      sKeys.put(2, "channel");
      sKeys.put(3, "city");
      sKeys.put(4, "clickListener");
      sKeys.put(5, "condition");
      sKeys.put(6, "device");
      sKeys.put(7, "deviceName");
      sKeys.put(8, "guest");
      sKeys.put(9, "home");
      sKeys.put(10, "isSelected");
      sKeys.put(11, "item");
      sKeys.put(12, "mode");
      sKeys.put(13, "name");
      sKeys.put(14, "scene");
      sKeys.put(15, "selected");
      // This is the highest id. A new property name needs the next free id and a larger capacity
      // above.
      sKeys.put(16, "showDelete");
    }
  }

  /**
   * Holds tag string to layout resource id, the inverse of the tag literals checked in
   * getDataBinder. It is loaded on the first getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Sized with 38, the count of layouts. With HashMap's default load factor, the table may still
     * grow while it is filled, but the contents stay the same.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(38);

    static {
      // Every key follows the form "layout/<resource name>_0". Each key must be spelled exactly
      // like the literal in the matching switch case, or a tag found here would then fail the
      // check in getDataBinder.
      sKeys.put("layout/alarm_list_item_0", R.layout.alarm_list_item);
      sKeys.put("layout/camera_alarm_list_item_0", R.layout.camera_alarm_list_item);
      sKeys.put("layout/camera_list_item_0", R.layout.camera_list_item);
      sKeys.put("layout/camera_schedule_list_item_0", R.layout.camera_schedule_list_item);
      sKeys.put("layout/city_list_item_0", R.layout.city_list_item);
      sKeys.put("layout/condition_list_item_0", R.layout.condition_list_item);
      sKeys.put("layout/device_list_item_0", R.layout.device_list_item);
      sKeys.put("layout/device_name_list_item_0", R.layout.device_name_list_item);
      sKeys.put("layout/dialog_delete_guest_0", R.layout.dialog_delete_guest);
      sKeys.put("layout/dialog_delete_home_0", R.layout.dialog_delete_home);
      sKeys.put("layout/dialog_delete_scenario_action_0", R.layout.dialog_delete_scenario_action);
      sKeys.put("layout/dialog_delete_scenario_trigger_0", R.layout.dialog_delete_scenario_trigger);
      sKeys.put("layout/dialog_delete_scene_0", R.layout.dialog_delete_scene);
      sKeys.put("layout/group_device_list_item_0", R.layout.group_device_list_item);
      sKeys.put("layout/group_home_list_item_0", R.layout.group_home_list_item);
      sKeys.put("layout/group_list_item_0", R.layout.group_list_item);
      sKeys.put("layout/guest_item_0", R.layout.guest_item);
      sKeys.put("layout/guest_list_item_0", R.layout.guest_list_item);
      sKeys.put("layout/home_guest_list_item_0", R.layout.home_guest_list_item);
      sKeys.put("layout/home_item_0", R.layout.home_item);
      sKeys.put("layout/home_list_item_0", R.layout.home_list_item);
      sKeys.put("layout/operation_list_item_0", R.layout.operation_list_item);
      sKeys.put("layout/pairing_mode_list_item_0", R.layout.pairing_mode_list_item);
      sKeys.put("layout/product_list_item_0", R.layout.product_list_item);
      sKeys.put("layout/scenario_list_item_0", R.layout.scenario_list_item);
      sKeys.put("layout/simple_channel_list_item_0", R.layout.simple_channel_list_item);
      sKeys.put("layout/simple_device_list_item_0", R.layout.simple_device_list_item);
      sKeys.put("layout/simple_gate_type_list_item_0", R.layout.simple_gate_type_list_item);
      sKeys.put("layout/simple_group_list_item_0", R.layout.simple_group_list_item);
      sKeys.put("layout/simple_home_list_guest_item_0", R.layout.simple_home_list_guest_item);
      sKeys.put("layout/simple_home_list_item_0", R.layout.simple_home_list_item);
      sKeys.put("layout/simple_trigger_type_0", R.layout.simple_trigger_type);
      sKeys.put("layout/smart_garage_list_item_0", R.layout.smart_garage_list_item);
      sKeys.put("layout/stripswitch_list_item_0", R.layout.stripswitch_list_item);
      sKeys.put("layout/time_piece_list_item_0", R.layout.time_piece_list_item);
      sKeys.put("layout/trigger_bool_list_item_0", R.layout.trigger_bool_list_item);
      sKeys.put("layout/trigger_device_list_item_0", R.layout.trigger_device_list_item);
      // Last entry, kept in the same order as the constants and cases so that a missing layout is
      // easy to spot when comparing the three lists.
      sKeys.put("layout/tuya_ble_scan_device_item_list_0", R.layout.tuya_ble_scan_device_item_list);
    }
  }
}
