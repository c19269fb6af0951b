package fr.torvifen.i18n;

public final class R {
    private R() {
    }

    public static final class integer {
        private integer() {
        }

        public static int friday_order = 0x7f0b000c;

        public static int monday_order = 0x7f0b0033;

        public static int saturday_order = 0x7f0b0049;

        public static int sunday_order = 0x7f0b004c;

        public static int thursday_order = 0x7f0b004d;

        public static int tuesday_order = 0x7f0b004e;

        public static int wednesday_order = 0x7f0b0050;

    }

    public static final class string {
        private string() {
        }

        public static int LS_AlarmAreaDesc = 0x7f130035;

        public static int LS_CantUseMic = 0x7f130036;

        public static int LS_Default_Camera_Name = 0x7f130037;

        public static int LS_Default_Gateway_Name = 0x7f130038;

        public static int LS_Definition_HD_Image = 0x7f130039;

        public static int LS_Definition_LD_Image = 0x7f13003a;

        public static int LS_Definition_MD_Image = 0x7f13003b;

        public static int LS_DeviceLocked = 0x7f13003c;

        public static int LS_HD = 0x7f13003d;

        public static int LS_ITHK_Request_Waiting = 0x7f13003e;

        public static int LS_InitRecordErrorMsgInitFailed = 0x7f13003f;

        public static int LS_InitRecordErrorMsgNoAvailableSpace = 0x7f130040;

        public static int LS_InitRecordErrorParamError = 0x7f130041;

        public static int LS_InitRecordErrorUnknown = 0x7f130042;

        public static int LS_LD = 0x7f130043;

        public static int LS_MD = 0x7f130044;

        public static int LS_PlaybackFinish = 0x7f130045;

        public static int LS_Record_Success = 0x7f130046;

        public static int LS_Request_Error = 0x7f130047;

        public static int LS_Request_Offline = 0x7f130048;

        public static int LS_Request_Timeout = 0x7f130049;

        public static int LS_SaveRecordErrorRenameFailed = 0x7f13004a;

        public static int LS_SaveRecordErrorSaveProfileFailed = 0x7f13004b;

        public static int LS_SaveRecordErrorTooShort = 0x7f13004c;

        public static int LS_SaveSetting = 0x7f13004d;

        public static int LS_SetOK = 0x7f13004e;

        public static int LS_StartListen = 0x7f13004f;

        public static int LS_StartTalk = 0x7f130050;

        public static int LS_StopListen = 0x7f130051;

        public static int LS_StopTalk = 0x7f130052;

        public static int LS_TalkButtonHint = 0x7f130053;

        public static int LS_UDTHint = 0x7f130054;

        public static int LS_VideoInterrupted_ConnectioinDeviceFailed = 0x7f130055;

        public static int LS_VideoInterrupted_Error = 0x7f130056;

        public static int LS_VideoInterrupted_NoDevice = 0x7f130057;

        public static int LS_VideoInterrupted_NoSDCard = 0x7f130058;

        public static int LS_VideoInterrupted_NoVideo = 0x7f130059;

        public static int LS_VideoInterrupted_Offline = 0x7f13005a;

        public static int LS_VideoInterrupted_PlaybackFinish = 0x7f13005b;

        public static int LS_VideoInterrupted_ReceiveInvalidData = 0x7f13005c;

        public static int LS_VideoInterrupted_Timeout = 0x7f13005d;

        public static int accessory_active = 0x7f1300a8;

        public static int accessory_attribution_24_hours = 0x7f1300a9;

        public static int accessory_attribution_delay = 0x7f1300aa;

        public static int accessory_attribution_normal = 0x7f1300ab;

        public static int accessory_attribution_stay = 0x7f1300ac;

        public static int accessory_battery_low = 0x7f1300ad;

        public static int accessory_battery_normal = 0x7f1300ae;

        public static int accessory_dialog_delete = 0x7f1300af;

        public static int accessory_hint_installation_motion_text_1 = 0x7f1300b0;

        public static int accessory_hint_installation_motion_text_2 = 0x7f1300b1;

        public static int accessory_hint_installation_motion_text_3 = 0x7f1300b2;

        public static int accessory_hint_installation_opening_text_1 = 0x7f1300b3;

        public static int accessory_hint_installation_opening_text_2 = 0x7f1300b4;

        public static int accessory_hint_installation_opening_text_3 = 0x7f1300b5;

        public static int accessory_hint_installation_text_1 = 0x7f1300b6;

        public static int accessory_inactive = 0x7f1300b7;

        public static int accessory_mode = 0x7f1300b8;

        public static int accessory_name = 0x7f1300b9;

        public static int add_action_scene = 0x7f130117;

        public static int add_device_device_name_hint = 0x7f13011c;

        public static int add_device_group_hint = 0x7f13011d;

        public static int add_device_to_group_dialog_title = 0x7f13011e;

        public static int add_dialog_title = 0x7f13011f;

        public static int add_group_activity_title = 0x7f130123;

        public static int add_group_device_group_list = 0x7f130124;

        public static int add_group_device_list = 0x7f130125;

        public static int add_group_group_name_hint = 0x7f130126;

        public static int add_group_home_list = 0x7f130127;

        public static int add_home_to_guest_dialog_title = 0x7f130128;

        public static int add_name_scene = 0x7f13012e;

        public static int add_new_device_bt = 0x7f130130;

        public static int add_new_group_bt = 0x7f130132;

        public static int add_new_guest_bt = 0x7f130133;

        public static int add_new_guest_email = 0x7f130134;

        public static int add_new_home_bt = 0x7f130135;

        public static int add_new_scenario_bt = 0x7f130136;

        public static int add_trigger_scene = 0x7f13013d;

        public static int alarm_accesory_add_question = 0x7f130140;

        public static int alarm_accessory_sensor_short = 0x7f130141;

        public static int alarm_accessory_setting_change_mode = 0x7f130142;

        public static int alarm_accessory_setting_edit_picker_mode_1 = 0x7f130143;

        public static int alarm_accessory_setting_edit_picker_mode_2 = 0x7f130144;

        public static int alarm_accessory_setting_mode_24_hours_1 = 0x7f130145;

        public static int alarm_accessory_setting_mode_24_hours_2 = 0x7f130146;

        public static int alarm_accessory_setting_mode_default_1 = 0x7f130147;

        public static int alarm_accessory_setting_mode_default_2 = 0x7f130148;

        public static int alarm_accessory_setting_mode_delay_1 = 0x7f130149;

        public static int alarm_accessory_setting_mode_delay_2 = 0x7f13014a;

        public static int alarm_accessory_setting_mode_stay_1 = 0x7f13014b;

        public static int alarm_accessory_setting_mode_stay_2 = 0x7f13014c;

        public static int alarm_accessory_type_motion_detector = 0x7f13014d;

        public static int alarm_accessory_type_motion_detector_short = 0x7f13014e;

        public static int alarm_accessory_type_opening_detector = 0x7f13014f;

        public static int alarm_accessory_type_opening_detector_short = 0x7f130150;

        public static int alarm_accessory_type_remote = 0x7f130151;

        public static int alarm_accessory_type_tag = 0x7f130152;

        public static int alarm_setting_centre_phone_number = 0x7f130153;

        public static int alarm_setting_delay = 0x7f130154;

        public static int alarm_setting_delay_activation = 0x7f130155;

        public static int alarm_setting_delay_trigger = 0x7f130156;

        public static int alarm_setting_edit_code_google = 0x7f130157;

        public static int alarm_setting_edit_code_sms = 0x7f130158;

        public static int alarm_setting_edit_picker_delay = 0x7f130159;

        public static int alarm_setting_edit_picker_entry_delay_title = 0x7f13015a;

        public static int alarm_setting_edit_picker_exit_delay_title = 0x7f13015b;

        public static int alarm_setting_edit_picker_siren_duration = 0x7f13015c;

        public static int alarm_setting_edit_picker_siren_duration_title = 0x7f13015d;

        public static int alarm_setting_edit_picker_wired_detector_title = 0x7f13015e;

        public static int alarm_setting_google_code = 0x7f13015f;

        public static int alarm_setting_help_installation = 0x7f130160;

        public static int alarm_setting_normally_closed = 0x7f130161;

        public static int alarm_setting_normally_open = 0x7f130162;

        public static int alarm_setting_notification_arm_disarm = 0x7f130163;

        public static int alarm_setting_notification_arm_disarm_rfid = 0x7f130164;

        public static int alarm_setting_notification_door_open = 0x7f130165;

        public static int alarm_setting_notification_gsm = 0x7f130166;

        public static int alarm_setting_notifications = 0x7f130167;

        public static int alarm_setting_others = 0x7f130168;

        public static int alarm_setting_phone = 0x7f130169;

        public static int alarm_setting_phone_number_called = 0x7f13016a;

        public static int alarm_setting_siren = 0x7f13016b;

        public static int alarm_setting_siren_activation = 0x7f13016c;

        public static int alarm_setting_siren_duration = 0x7f13016d;

        public static int alarm_setting_sms_security_code = 0x7f13016e;

        public static int alarm_setting_sound_notification = 0x7f13016f;

        public static int alarm_setting_wired_detector = 0x7f130170;

        public static int app_name = 0x7f1301a6;

        public static int app_version = 0x7f1301bc;

        public static int associate_camera_hint = 0x7f1301bf;

        public static int auto_connect = 0x7f1301c5;

        public static int battery_ignore_permission_message = 0x7f1301c8;

        public static int ble_disable_info_label = 0x7f1301d1;

        public static int ble_unauthorized_info_label = 0x7f1301d8;

        public static int bluetooth_permission_rationale = 0x7f1301fc;

        public static int bt_arm = 0x7f130205;

        public static int bt_cancel = 0x7f130206;

        public static int bt_continue = 0x7f130207;

        public static int bt_date = 0x7f130208;

        public static int bt_delete = 0x7f130209;

        public static int bt_delete_history = 0x7f13020a;

        public static int bt_disarm = 0x7f13020b;

        public static int bt_erase = 0x7f13020c;

        public static int bt_finish = 0x7f13020d;

        public static int bt_finish_later = 0x7f13020e;

        public static int bt_home_arm = 0x7f13020f;

        public static int bt_hour = 0x7f130210;

        public static int bt_my_accessories = 0x7f130211;

        public static int bt_my_history = 0x7f130212;

        public static int bt_next = 0x7f130213;

        public static int bt_no = 0x7f130214;

        public static int bt_ok = 0x7f130215;

        public static int bt_register = 0x7f130216;

        public static int bt_repeat = 0x7f130217;

        public static int bt_resume = 0x7f130218;

        public static int bt_retry = 0x7f130219;

        public static int bt_save = 0x7f13021a;

        public static int bt_sos = 0x7f13021b;

        public static int bt_stop = 0x7f13021c;

        public static int bt_validate = 0x7f13021d;

        public static int bt_yes = 0x7f13021e;

        public static int camera = 0x7f130246;

        public static int camera_alarm_list_delete_mode_title = 0x7f130247;

        public static int camera_alarm_list_delete_select_all = 0x7f130248;

        public static int camera_alarm_list_title = 0x7f130249;

        public static int camera_basic_settings_activity_title = 0x7f13024a;

        public static int camera_battery_setting_charging_title = 0x7f13024b;

        public static int camera_battery_settings_activity_title = 0x7f13024c;

        public static int camera_battery_settings_power_supply_in_charge = 0x7f13024d;

        public static int camera_battery_settings_power_supply_not_in_charge = 0x7f13024e;

        public static int camera_battery_settings_power_supply_title = 0x7f13024f;

        public static int camera_battery_settings_warn_message = 0x7f130250;

        public static int camera_battery_settings_warn_title = 0x7f130251;

        public static int camera_info_device_id = 0x7f130252;

        public static int camera_info_ip_address = 0x7f130253;

        public static int camera_info_owner = 0x7f130254;

        public static int camera_info_time_zone = 0x7f130255;

        public static int camera_info_title = 0x7f130256;

        public static int camera_motion_detection_settings_activity_title = 0x7f130257;

        public static int camera_schedule_settings_activity_title = 0x7f130268;

        public static int camera_schedule_settings_all_day = 0x7f130269;

        public static int camera_schedule_settings_next_day = 0x7f13026a;

        public static int camera_schedule_settings_same_day = 0x7f13026b;

        public static int camera_settings_advanced_settings = 0x7f13026c;

        public static int camera_settings_basic_settings = 0x7f13026d;

        public static int camera_settings_basic_settings_section_title = 0x7f13026e;

        public static int camera_settings_basic_settings_section_value = 0x7f13026f;

        public static int camera_settings_basic_settings_section_value_pvf0053 = 0x7f130270;

        public static int camera_settings_cloud_storage_section_title = 0x7f130271;

        public static int camera_settings_cloud_storage_section_value = 0x7f130272;

        public static int camera_settings_define_motion_detection_area = 0x7f130273;

        public static int camera_settings_device_info = 0x7f130274;

        public static int camera_settings_edit_device_name_cancel_button = 0x7f130275;

        public static int camera_settings_edit_device_name_edit_button = 0x7f130276;

        public static int camera_settings_edit_device_name_line1 = 0x7f130277;

        public static int camera_settings_edit_device_name_line2 = 0x7f130278;

        public static int camera_settings_firmware_info_dialog_confirm_bt = 0x7f130279;

        public static int camera_settings_firmware_info_dialog_title_need_update = 0x7f13027a;

        public static int camera_settings_firmware_info_dialog_title_up_to_date = 0x7f13027b;

        public static int camera_settings_firmware_info_dialog_title_update_available = 0x7f13027c;

        public static int camera_settings_firmware_info_section_title = 0x7f13027d;

        public static int camera_settings_flip = 0x7f13027e;

        public static int camera_settings_groups = 0x7f13027f;

        public static int camera_settings_humanoid_motion_detection_subtitle = 0x7f130280;

        public static int camera_settings_humanoid_motion_detection_title = 0x7f130281;

        public static int camera_settings_motion_detection = 0x7f130282;

        public static int camera_settings_motion_detection_area = 0x7f130283;

        public static int camera_settings_motion_detection_schedule = 0x7f130284;

        public static int camera_settings_motion_detection_schedule_delete_dialog_desc = 0x7f130285;

        public static int camera_settings_motion_detection_schedule_delete_dialog_title = 0x7f130286;

        public static int camera_settings_motion_detection_schedule_deletion = 0x7f130287;

        public static int camera_settings_motion_detection_schedule_end = 0x7f130288;

        public static int camera_settings_motion_detection_schedule_erase_bt = 0x7f130289;

        public static int camera_settings_motion_detection_schedule_no_data = 0x7f13028a;

        public static int camera_settings_motion_detection_schedule_repeat = 0x7f13028b;

        public static int camera_settings_motion_detection_schedule_start = 0x7f13028c;

        public static int camera_settings_motion_detection_schedule_time_slot = 0x7f13028d;

        public static int camera_settings_motion_detection_schedule_validate_bt = 0x7f13028e;

        public static int camera_settings_motion_detection_section_title = 0x7f13028f;

        public static int camera_settings_motion_detection_sensitivity = 0x7f130290;

        public static int camera_settings_motion_detection_sensitivity_high = 0x7f130291;

        public static int camera_settings_motion_detection_sensitivity_low = 0x7f130292;

        public static int camera_settings_motion_detection_sensitivity_medium = 0x7f130293;

        public static int camera_settings_movement_detect_pic_section_title = 0x7f130294;

        public static int camera_settings_nigh_vision = 0x7f130295;

        public static int camera_settings_nigh_vision_section_title = 0x7f130296;

        public static int camera_settings_night_vision_auto = 0x7f130297;

        public static int camera_settings_night_vision_mode = 0x7f130298;

        public static int camera_settings_night_vision_mode_auto = 0x7f130299;

        public static int camera_settings_night_vision_mode_color_mode = 0x7f13029a;

        public static int camera_settings_night_vision_mode_ir_mode = 0x7f13029b;

        public static int camera_settings_night_vision_off = 0x7f13029c;

        public static int camera_settings_night_vision_on = 0x7f13029d;

        public static int camera_settings_offline_notification = 0x7f13029e;

        public static int camera_settings_offline_notification_section_title = 0x7f13029f;

        public static int camera_settings_others = 0x7f1302a0;

        public static int camera_settings_private_mode_title = 0x7f1302a1;

        public static int camera_settings_ptz_calibration = 0x7f1302a2;

        public static int camera_settings_ptz_calibration_line_1 = 0x7f1302a3;

        public static int camera_settings_ptz_calibration_line_2 = 0x7f1302a4;

        public static int camera_settings_record_mode_section_title = 0x7f1302a5;

        public static int camera_settings_record_switch_section_title = 0x7f1302a6;

        public static int camera_settings_release_device = 0x7f1302a7;

        public static int camera_settings_release_device_line1 = 0x7f1302a8;

        public static int camera_settings_release_device_line2 = 0x7f1302a9;

        public static int camera_settings_release_remove_button = 0x7f1302aa;

        public static int camera_settings_sd_format_section_title = 0x7f1302ab;

        public static int camera_settings_sd_status_section_title = 0x7f1302ac;

        public static int camera_settings_sdcard_section_title = 0x7f1302ad;

        public static int camera_settings_secret_mode_section_title = 0x7f1302ae;

        public static int camera_settings_siren_switch_title = 0x7f1302af;

        public static int camera_settings_storage = 0x7f1302b0;

        public static int camera_settings_storage_capacity = 0x7f1302b1;

        public static int camera_settings_storage_capacity_gb = 0x7f1302b2;

        public static int camera_settings_storage_duration = 0x7f1302b3;

        public static int camera_settings_storage_duration_fifteen = 0x7f1302b4;

        public static int camera_settings_storage_duration_thirty = 0x7f1302b5;

        public static int camera_settings_storage_duration_twenty = 0x7f1302b6;

        public static int camera_settings_storage_format = 0x7f1302b7;

        public static int camera_settings_storage_format_sdcard_button = 0x7f1302b8;

        public static int camera_settings_storage_format_sdcard_line_1 = 0x7f1302b9;

        public static int camera_settings_storage_format_sdcard_line_2 = 0x7f1302ba;

        public static int camera_settings_storage_free_space = 0x7f1302bb;

        public static int camera_settings_storage_record_mode = 0x7f1302bc;

        public static int camera_settings_storage_record_mode_all_time = 0x7f1302bd;

        public static int camera_settings_storage_record_mode_on_event = 0x7f1302be;

        public static int camera_settings_storage_schedule = 0x7f1302bf;

        public static int camera_settings_storage_sd_status = 0x7f1302c0;

        public static int camera_settings_storage_sd_status_section_title = 0x7f1302c1;

        public static int camera_settings_storage_sdcard_recording = 0x7f1302c2;

        public static int camera_settings_storage_settings = 0x7f1302c3;

        public static int camera_settings_storage_total_capacity = 0x7f1302c4;

        public static int camera_settings_storage_used_space = 0x7f1302c5;

        public static int camera_settings_watermark = 0x7f1302c6;

        public static int camera_storage_settings_activity_title = 0x7f1302c7;

        public static int camera_svi_72_settings_night_vision_mode_color_mode = 0x7f1302c8;

        public static int camera_svi_72_settings_night_vision_mode_ir_mode = 0x7f1302c9;

        public static int change_password_password_reset_dialog_line1 = 0x7f1302f4;

        public static int change_password_password_reset_dialog_line2 = 0x7f1302f5;

        public static int cloud_storage_status_activated = 0x7f130322;

        public static int cloud_storage_status_expired = 0x7f130323;

        public static int cloud_storage_status_not_purchased = 0x7f130324;

        public static int cloud_storage_status_unavailable = 0x7f130325;

        public static int confirm_delete_dialog_title = 0x7f1303aa;

        public static int confirm_guest = 0x7f1303b0;

        public static int create_guest_add_authorized_device_group_scenario = 0x7f1303cf;

        public static int create_guest_add_authorized_home = 0x7f1303d0;

        public static int create_guest_confirm_label = 0x7f1303d1;

        public static int create_home_activity_title = 0x7f1303d2;

        public static int create_home_congratulation_button = 0x7f1303d3;

        public static int create_home_congratulation_text_1 = 0x7f1303d4;

        public static int create_home_congratulation_text_2 = 0x7f1303d5;

        public static int create_home_congratulation_title = 0x7f1303d6;

        public static int create_home_location_permission_rationale = 0x7f1303d7;

        public static int create_scenario_condition_and = 0x7f1303d8;

        public static int create_scenario_condition_or = 0x7f1303d9;

        public static int create_scenario_guide_page_1_footer = 0x7f1303da;

        public static int create_scenario_guide_page_1_header = 0x7f1303db;

        public static int create_scenario_guide_page_1_line_1 = 0x7f1303dc;

        public static int create_scenario_guide_page_1_line_2 = 0x7f1303dd;

        public static int create_scenario_guide_page_1_line_3 = 0x7f1303de;

        public static int create_scenario_guide_page_2_header = 0x7f1303df;

        public static int create_scenario_guide_page_2_line_1 = 0x7f1303e0;

        public static int create_scenario_guide_page_2_line_2 = 0x7f1303e1;

        public static int create_scenario_guide_page_2_line_3 = 0x7f1303e2;

        public static int create_scenario_hint_after_device_pairing = 0x7f1303e3;

        public static int create_scenario_prog_delai = 0x7f1303e4;

        public static int create_scenario_prog_hour_date_title = 0x7f1303e5;

        public static int create_scenario_select_device_title = 0x7f1303e6;

        public static int create_scene = 0x7f1303e7;

        public static int dashboard_add_element_label_infos = 0x7f1303f2;

        public static int dashboard_no_data_text = 0x7f1303f5;

        public static int default_picture = 0x7f1303ff;

        public static int delay_mode = 0x7f130401;

        public static int dev_option_bt_corrupt_token = 0x7f130408;

        public static int dev_option_bt_force_session_expired = 0x7f130409;

        public static int dev_option_bt_reset = 0x7f13040a;

        public static int dev_option_env_cloud_api_custom = 0x7f13040b;

        public static int dev_option_env_cloud_api_custom_placeholder = 0x7f13040c;

        public static int dev_option_env_cloud_api_preprod = 0x7f13040d;

        public static int dev_option_env_cloud_api_prod = 0x7f13040e;

        public static int developer_options_activity_auth_header = 0x7f13041b;

        public static int developer_options_activity_env_header = 0x7f13041c;

        public static int developer_options_activity_title = 0x7f13041d;

        public static int device_change_alarm_state = 0x7f130423;

        public static int device_is_offline = 0x7f13043c;

        public static int device_mode = 0x7f130441;

        public static int device_not_found = 0x7f13044d;

        public static int device_offline = 0x7f13044f;

        public static int device_picture_picker_title = 0x7f130453;

        public static int device_settings_device_volume_title = 0x7f130459;

        public static int device_settings_light_indicator = 0x7f13045a;

        public static int device_settings_motion_tracking = 0x7f13045b;

        public static int device_settings_wdr_mode = 0x7f13045c;

        public static int devices_tab = 0x7f130474;

        public static int dialog_device_qrcode_not_found_description = 0x7f130477;

        public static int dialog_firmware_auto_update = 0x7f130478;

        public static int dialog_notifications_permission = 0x7f130479;

        public static int dialog_permission_title = 0x7f13047a;

        public static int dialog_qrcode_invalid_deviceid_description = 0x7f13047b;

        public static int dialog_qrcode_invalid_deviceid_title = 0x7f13047c;

        public static int dialog_qrcode_not_found_description = 0x7f13047d;

        public static int dialog_qrcode_not_found_title = 0x7f13047e;

        public static int discover_scenario_settings_first_open_device = 0x7f130483;

        public static int display_operation = 0x7f130484;

        public static int doorbell_call_notification_desc = 0x7f1304be;

        public static int doorbell_call_notification_hang_up = 0x7f1304bf;

        public static int doorbell_call_notification_pick_up = 0x7f1304c0;

        public static int doorbell_call_notification_title = 0x7f1304c1;

        public static int doorbell_missing_call_notification_desc = 0x7f1304c2;

        public static int doorbell_missing_call_notification_title = 0x7f1304c3;

        public static int doorbell_notification_group_name = 0x7f1304c4;

        public static int doorbell_notification_missing_call_channel_name = 0x7f1304c5;

        public static int doorbell_notification_ring_channel_name = 0x7f1304c6;

        public static int edit_profile_activity_title = 0x7f1304e4;

        public static int edit_profile_change_password = 0x7f1304e5;

        public static int edit_profile_delete_account = 0x7f1304e6;

        public static int edit_profile_delete_account_dialog_desc = 0x7f1304e7;

        public static int edit_profile_delete_account_dialog_later = 0x7f1304e8;

        public static int edit_profile_delete_account_dialog_title = 0x7f1304e9;

        public static int edit_profile_first_name_hint = 0x7f1304ea;

        public static int edit_profile_last_name_hint = 0x7f1304eb;

        public static int edit_profile_logout = 0x7f1304ec;

        public static int edit_profile_logout_cancel_button = 0x7f1304ed;

        public static int edit_profile_logout_line_1 = 0x7f1304ee;

        public static int edit_profile_logout_line_2 = 0x7f1304ef;

        public static int edit_profile_logout_logout_button = 0x7f1304f0;

        public static int edit_profile_save = 0x7f1304f1;

        public static int edit_scene = 0x7f1304f2;

        public static int empty_device_list = 0x7f1304f5;

        public static int empty_home_list = 0x7f1304f6;

        public static int error_bad_login_or_password = 0x7f1304ff;

        public static int error_delete_current_home = 0x7f130501;

        public static int error_fail_to_get_current_location = 0x7f130502;

        public static int error_failed_to_save_record = 0x7f130507;

        public static int error_guest_not_exist = 0x7f130508;

        public static int error_home_not_found = 0x7f130509;

        public static int error_invalid_device_id = 0x7f13050b;

        public static int error_mandatory_field = 0x7f13050c;

        public static int error_max_schedule_reached = 0x7f13050d;

        public static int error_message_need_attention = 0x7f13050e;

        public static int error_message_obstacle = 0x7f13050f;

        public static int error_network_not_available = 0x7f130510;

        public static int error_no_credentials = 0x7f130512;

        public static int error_no_manual = 0x7f130513;

        public static int error_pairing_device_already_bound = 0x7f130514;

        public static int error_pairing_timeout = 0x7f130515;

        public static int error_pairing_unsupported_camera_type = 0x7f130516;

        public static int error_password_too_weak = 0x7f130517;

        public static int error_playback_no_sdcard = 0x7f130518;

        public static int error_playback_not_found = 0x7f130519;

        public static int error_reset_password_same_old = 0x7f13051a;

        public static int error_server_unavailable = 0x7f13051b;

        public static int error_session_expired = 0x7f13051c;

        public static int error_unknown = 0x7f13051e;

        public static int error_unknown_user = 0x7f13051f;

        public static int error_unknown_with_message = 0x7f130520;

        public static int error_user_already_exist = 0x7f130521;

        public static int error_wrong_register_validation_code = 0x7f130522;

        public static int first_login_password_hint = 0x7f1305c7;

        public static int forgotten_password_activity_title = 0x7f1305c9;

        public static int forgotten_password_button = 0x7f1305ca;

        public static int forgotten_password_change_password_button = 0x7f1305cb;

        public static int forgotten_password_confirm_password_hint = 0x7f1305cc;

        public static int forgotten_password_error_empty_confirm_password = 0x7f1305cd;

        public static int forgotten_password_error_empty_mail = 0x7f1305ce;

        public static int forgotten_password_error_empty_new_password = 0x7f1305cf;

        public static int forgotten_password_error_empty_recovery_code = 0x7f1305d0;

        public static int forgotten_password_error_not_valid_email = 0x7f1305d1;

        public static int forgotten_password_error_passwords_not_the_same = 0x7f1305d2;

        public static int forgotten_password_get_reset_code_desc = 0x7f1305d3;

        public static int forgotten_password_mail_sent_dialog_line1 = 0x7f1305d4;

        public static int forgotten_password_mail_sent_dialog_line2 = 0x7f1305d5;

        public static int forgotten_password_password_hint = 0x7f1305d6;

        public static int forgotten_password_password_reset_dialog_line1 = 0x7f1305d7;

        public static int forgotten_password_password_reset_dialog_line2 = 0x7f1305d8;

        public static int forgotten_password_recovery_code = 0x7f1305d9;

        public static int forgotten_password_set_new_password_desc = 0x7f1305da;

        public static int forgotten_password_set_recovery_code_desc = 0x7f1305db;

        public static int friday = 0x7f1305de;

        public static int friday_one_letter = 0x7f1305df;

        public static int general_notification_channel_name = 0x7f1305ed;

        public static int general_notification_group_name = 0x7f1305ee;

        public static int group_delete_dialog = 0x7f130621;

        public static int group_list_dialog_title = 0x7f130638;

        public static int guest_list_delete_dialog_desc = 0x7f130644;

        public static int hint_mail = 0x7f130654;

        public static int home_form_error_invalid_zip_code = 0x7f1306da;

        public static int home_form_home_address_hint = 0x7f1306db;

        public static int home_form_home_address_line2_hint = 0x7f1306dc;

        public static int home_form_home_city_hint = 0x7f1306dd;

        public static int home_form_home_country_hint = 0x7f1306de;

        public static int home_form_home_name_hint = 0x7f1306df;

        public static int home_form_home_postal_code_hint = 0x7f1306e0;

        public static int home_form_use_my_location = 0x7f1306e1;

        public static int home_list_delete_dialog_desc = 0x7f1306e2;

        public static int home_list_delete_dialog_title = 0x7f1306e3;

        public static int incoming_call = 0x7f130874;

        public static int incomming_call_snapshot_fail_info = 0x7f130875;

        public static int install_test_accessories = 0x7f130888;

        public static int ithink_pairing_connecting_wifi = 0x7f130ca4;

        public static int ithink_pairing_instructions_step_one = 0x7f130ca5;

        public static int ithink_pairing_instructions_step_two = 0x7f130ca6;

        public static int ithink_pairing_instructions_turn_up_sound = 0x7f130ca7;

        public static int ithink_pairing_sending_sound_wave_signal = 0x7f130ca8;

        public static int ithink_paring_error_check_five = 0x7f130ca9;

        public static int ithink_paring_error_check_four = 0x7f130caa;

        public static int ithink_paring_error_check_one = 0x7f130cab;

        public static int ithink_paring_error_check_three = 0x7f130cac;

        public static int ithink_paring_error_check_two = 0x7f130cad;

        public static int ithink_paring_error_subtitle = 0x7f130cae;

        public static int ithink_paring_error_title = 0x7f130caf;

        public static int itk_album_perssion_tip = 0x7f130cb0;

        public static int itk_dev_list_video_no_sd_card = 0x7f130cb1;

        public static int itk_dialog_back = 0x7f130cb2;

        public static int itk_dialog_cancel = 0x7f130cb3;

        public static int itk_dialog_know = 0x7f130cb4;

        public static int itk_dialog_ok = 0x7f130cb5;

        public static int itk_dialog_tip = 0x7f130cb6;

        public static int itk_intercom = 0x7f130cb7;

        public static int itk_lockscreen_access_pattern_cell_added = 0x7f130cb8;

        public static int itk_lockscreen_access_pattern_cleared = 0x7f130cb9;

        public static int itk_lockscreen_access_pattern_detected = 0x7f130cba;

        public static int itk_lockscreen_access_pattern_start = 0x7f130cbb;

        public static int itk_media_init_net_status = 0x7f130cbc;

        public static int itk_media_live_action_no_open = 0x7f130cbd;

        public static int itk_media_live_bitrate_hd = 0x7f130cbe;

        public static int itk_media_live_bitrate_sd = 0x7f130cbf;

        public static int itk_media_live_bitrate_smooth = 0x7f130cc0;

        public static int itk_media_live_can_speak = 0x7f130cc1;

        public static int itk_media_live_close_mic = 0x7f130cc2;

        public static int itk_media_live_close_voice = 0x7f130cc3;

        public static int itk_media_live_data_error = 0x7f130cc4;

        public static int itk_media_live_dev_offline = 0x7f130cc5;

        public static int itk_media_live_hear_linking = 0x7f130cc6;

        public static int itk_media_live_internet_not_stable = 0x7f130cc7;

        public static int itk_media_live_loading_failed = 0x7f130cc8;

        public static int itk_media_live_no_sd_card = 0x7f130cc9;

        public static int itk_media_live_not_find_dev = 0x7f130cca;

        public static int itk_media_live_open_voice = 0x7f130ccb;

        public static int itk_media_live_screenshot_failed = 0x7f130ccc;

        public static int itk_media_live_screenshot_succeed = 0x7f130ccd;

        public static int itk_media_live_time_out = 0x7f130cce;

        public static int itk_media_video_listen = 0x7f130ccf;

        public static int itk_media_video_net_error = 0x7f130cd0;

        public static int itk_media_video_no_file = 0x7f130cd1;

        public static int itk_media_video_play_end = 0x7f130cd2;

        public static int itk_media_video_play_paused = 0x7f130cd3;

        public static int itk_media_video_play_start = 0x7f130cd4;

        public static int itk_media_video_record_video = 0x7f130cd5;

        public static int itk_media_video_screenshot = 0x7f130cd6;

        public static int itk_media_zoom_tip = 0x7f130cd7;

        public static int itk_meida_definition_change_tip = 0x7f130cd8;

        public static int itk_normal_network_anomalies = 0x7f130cd9;

        public static int itk_normal_timeout = 0x7f130cda;

        public static int itk_normal_wait = 0x7f130cdb;

        public static int itk_record_perssion = 0x7f130cdc;

        public static int itk_record_perssion_tip = 0x7f130cdd;

        public static int itk_screen_perssion = 0x7f130cde;

        public static int itk_screen_perssion_tip = 0x7f130cdf;

        public static int itk_screenshot = 0x7f130ce0;

        public static int itk_switching_to_hd = 0x7f130ce1;

        public static int itk_talkback = 0x7f130ce2;

        public static int itk_talkback_perssion = 0x7f130ce3;

        public static int itk_terminal_cc = 0x7f130ce4;

        public static int itk_terminal_cz = 0x7f130ce5;

        public static int itk_terminal_ddcl = 0x7f130ce6;

        public static int itk_terminal_ddm = 0x7f130ce7;

        public static int itk_terminal_dzs = 0x7f130ce8;

        public static int itk_terminal_hwrt = 0x7f130ce9;

        public static int itk_terminal_led = 0x7f130cea;

        public static int itk_terminal_mc = 0x7f130ceb;

        public static int itk_terminal_ml = 0x7f130cec;

        public static int itk_terminal_mq = 0x7f130ced;

        public static int itk_terminal_mul = 0x7f130cee;

        public static int itk_terminal_sgbj = 0x7f130cef;

        public static int itk_terminal_sos = 0x7f130cf0;

        public static int itk_terminal_unknow = 0x7f130cf1;

        public static int itk_terminal_yg = 0x7f130cf2;

        public static int itk_to_authorize = 0x7f130cf3;

        public static int itk_video = 0x7f130cf4;

        public static int itk_video_record_failed = 0x7f130cf5;

        public static int itk_video_record_saved = 0x7f130cf6;

        public static int itk_voice = 0x7f130cf7;

        public static int local_network_permission_rationale = 0x7f130da0;

        public static int login_bt = 0x7f130dbb;

        public static int login_error_empty_password = 0x7f130dc8;

        public static int login_error_invalid_email_address = 0x7f130dcb;

        public static int login_welcome_text = 0x7f130df6;

        public static int manual_mode = 0x7f130e0d;

        public static int manuals_activity_title = 0x7f130e0e;

        public static int manuals_no_products = 0x7f130e0f;

        public static int manuals_search_by_name_or_ref = 0x7f130e10;

        public static int manuals_search_hint = 0x7f130e11;

        public static int manuals_search_text = 0x7f130e12;

        public static int monday = 0x7f130ec9;

        public static int monday_one_letter = 0x7f130eca;

        public static int no_data_add_button_position = 0x7f130f3b;

        public static int no_data_add_text = 0x7f130f3c;

        public static int no_device = 0x7f130f3d;

        public static int no_group = 0x7f130f41;

        public static int no_scenario = 0x7f130f45;

        public static int notification_mode = 0x7f130f5a;

        public static int notification_settings_enable_alarm_notification = 0x7f130f5b;

        public static int notification_settings_enable_family_notification = 0x7f130f5c;

        public static int notification_settings_enable_market_notification = 0x7f130f5d;

        public static int notification_settings_enable_news_notification = 0x7f130f5e;

        public static int notification_settings_enable_notification = 0x7f130f5f;

        public static int notification_settings_title = 0x7f130f60;

        public static int offline_push_notification = 0x7f130f66;

        public static int offline_push_notification_alert_message = 0x7f130f67;

        public static int operation_success = 0x7f130f7c;

        public static int overlay_permission_message = 0x7f130fc3;

        public static int pair_device_activity_title = 0x7f130fc6;

        public static int pairing_mode_ithink_sound_wave = 0x7f130fc7;

        public static int pairing_mode_tuya_ap = 0x7f130fc8;

        public static int pairing_mode_tuya_bluetooth = 0x7f130fc9;

        public static int pairing_mode_tuya_ez = 0x7f130fca;

        public static int pairing_mode_tuya_qr_code = 0x7f130fcb;

        public static int pairing_mode_tuya_wired = 0x7f130fcc;

        public static int password_requirement = 0x7f130fe4;

        public static int permission_permanently_denied_camera = 0x7f130fed;

        public static int permission_permanently_denied_default = 0x7f130fee;

        public static int permission_permanently_denied_localization = 0x7f130fef;

        public static int permission_permanently_denied_read_external_storage = 0x7f130ff0;

        public static int permission_permanently_denied_record_audio = 0x7f130ff1;

        public static int permission_permanently_denied_write_external_storage = 0x7f130ff2;

        public static int permission_rationale_camera = 0x7f130ff3;

        public static int permission_rationale_default = 0x7f130ff4;

        public static int permission_rationale_localization = 0x7f130ff5;

        public static int permission_rationale_read_external_storage = 0x7f130ff6;

        public static int permission_rationale_record_audio = 0x7f130ff7;

        public static int permission_rationale_write_external_storage = 0x7f130ff8;

        public static int photo_gallery = 0x7f131027;

        public static int photo_gallery_permission_rationale = 0x7f131028;

        public static int place_mode = 0x7f13102c;

        public static int privacy_policy_locale = 0x7f131058;

        public static int product_type_camera = 0x7f13105d;

        public static int product_type_entrance = 0x7f13105e;

        public static int product_type_smart_garage = 0x7f13105f;

        public static int product_type_socket = 0x7f131060;

        public static int push_channel_default = 0x7f13106c;

        public static int qr_code_manual_entry_desc = 0x7f131073;

        public static int qr_code_manual_entry_hint = 0x7f131074;

        public static int qr_code_scan_camera_permission_rationale = 0x7f131075;

        public static int qr_code_scan_location_permission_rationale = 0x7f131076;

        public static int qr_code_tap_to_scan_desc = 0x7f131077;

        public static int qr_code_valid = 0x7f131078;

        public static int qr_code_warning_wifi_allowed = 0x7f131079;

        public static int qr_code_wifi_password_hint = 0x7f13107a;

        public static int qr_code_wifi_ssid_hint = 0x7f13107b;

        public static int rating_app_dialog_later_button = 0x7f131084;

        public static int rating_app_dialog_title = 0x7f131085;

        public static int rating_app_mail_to_dialog_message = 0x7f131086;

        public static int rating_app_mail_to_dialog_title = 0x7f131087;

        public static int rating_app_mail_to_object = 0x7f131088;

        public static int register_activity_title = 0x7f131099;

        public static int register_bt = 0x7f13109a;

        public static int register_confirm_password_hint = 0x7f13109b;

        public static int register_error_validation_code_empty = 0x7f13109c;

        public static int register_mail_confirm_hint = 0x7f13109d;

        public static int register_password_hint = 0x7f13109e;

        public static int register_privacy_policy = 0x7f13109f;

        public static int register_privacy_policy_label = 0x7f1310a0;

        public static int register_validate_account_bt = 0x7f1310a1;

        public static int register_validation_code_desc = 0x7f1310a2;

        public static int register_validation_code_hint = 0x7f1310a3;

        public static int register_validation_code_label_infos = 0x7f1310a4;

        public static int rooms_groups_tab = 0x7f1310ed;

        public static int saturday = 0x7f1310fa;

        public static int saturday_one_letter = 0x7f1310fb;

        public static int scenario_define_delay = 0x7f131102;

        public static int scenario_launched = 0x7f131103;

        public static int scenario_switch_multiple_combination = 0x7f131104;

        public static int scenario_timer_choose_frequency = 0x7f131105;

        public static int scenario_weather_trigger_sunsetrise_sunrise = 0x7f131106;

        public static int scenario_weather_trigger_sunsetrise_sunset = 0x7f131107;

        public static int scenario_weather_trigger_sunsetrise_title = 0x7f131108;

        public static int scenarios_tab = 0x7f131109;

        public static int scene_delete_action_dialog = 0x7f13113e;

        public static int scene_delete_condition_dialog = 0x7f13113f;

        public static int scene_delete_dialog = 0x7f131140;

        public static int select_action_mode = 0x7f1311e5;

        public static int select_city_dialog_title = 0x7f1311e7;

        public static int select_trigger_mode = 0x7f1311ec;

        public static int set_google_password_placeholder = 0x7f1311fa;

        public static int set_google_password_title = 0x7f1311fb;

        public static int settings_about_scs_sentinel = 0x7f131205;

        public static int settings_activity_title = 0x7f131206;

        public static int settings_contact_us = 0x7f131207;

        public static int settings_legal_notice = 0x7f131208;

        public static int settings_manuals = 0x7f131209;

        public static int settings_my_guests = 0x7f13120a;

        public static int settings_my_homes = 0x7f13120b;

        public static int settings_notification_settings = 0x7f13120c;

        public static int settings_show_my_guests = 0x7f13120d;

        public static int settings_show_my_profile = 0x7f13120e;

        public static int socket_activate_all = 0x7f131235;

        public static int socket_add_elect_button = 0x7f131236;

        public static int socket_add_elect_hint = 0x7f131237;

        public static int socket_add_elect_tittle = 0x7f131238;

        public static int socket_settings_default_state_memory = 0x7f131239;

        public static int socket_settings_default_state_name = 0x7f13123a;

        public static int socket_settings_default_state_off = 0x7f13123b;

        public static int socket_settings_default_state_on = 0x7f13123c;

        public static int socket_settings_light_mode_led_off = 0x7f13123d;

        public static int socket_settings_light_mode_led_off_if_socket_off = 0x7f13123e;

        public static int socket_settings_light_mode_led_on_if_socket_on = 0x7f13123f;

        public static int socket_settings_light_mode_name = 0x7f131240;

        public static int socket_settings_stat_settings = 0x7f131241;

        public static int socket_settings_stat_settings_tittle = 0x7f131242;

        public static int socket_stat_current = 0x7f131243;

        public static int socket_stat_power = 0x7f131244;

        public static int socket_stat_voltage = 0x7f131245;

        public static int sos_notification_message = 0x7f131246;

        public static int sound_detection_toggle = 0x7f131247;

        public static int sound_sensitivity_high = 0x7f131248;

        public static int sound_sensitivity_low = 0x7f131249;

        public static int spam_info = 0x7f131251;

        public static int sunday = 0x7f131272;

        public static int sunday_one_letter = 0x7f131273;

        public static int switch_channel_title = 0x7f131278;

        public static int switch_home_title = 0x7f131279;

        public static int thursday = 0x7f131ba5;

        public static int thursday_one_letter = 0x7f131ba6;

        public static int time_hours_label = 0x7f131ba7;

        public static int time_minutes_label = 0x7f131ba9;

        public static int time_minutes_label_abbreviation = 0x7f131baa;

        public static int time_mode = 0x7f131bab;

        public static int time_seconds_label = 0x7f131bac;

        public static int time_seconds_label_abbreviation = 0x7f131bad;

        public static int tuesday = 0x7f131bc8;

        public static int tuesday_one_letter = 0x7f131bc9;

        public static int tuya_aam0125_button_blink_fast = 0x7f131bcc;

        public static int tuya_aam0125_button_blink_question = 0x7f131bcd;

        public static int tuya_aam0125_button_blink_slow = 0x7f131bce;

        public static int tuya_aam0125_instruction_1_ap_pairing_step_1 = 0x7f131bcf;

        public static int tuya_aam0125_instruction_2_ap_pairing_step_1 = 0x7f131bd0;

        public static int tuya_aam0125_instruction_ap_pairing_step_2 = 0x7f131bd1;

        public static int tuya_alarm_2_phone_number_shortcut_1 = 0x7f131bd2;

        public static int tuya_alarm_2_phone_number_shortcut_2 = 0x7f131bd3;

        public static int tuya_alarm_5_phone_number_1 = 0x7f131bd4;

        public static int tuya_alarm_5_phone_number_2 = 0x7f131bd5;

        public static int tuya_alarm_accessory_error_timeout = 0x7f131bd6;

        public static int tuya_alarm_accessory_pairing_motion_detector_1 = 0x7f131bd7;

        public static int tuya_alarm_accessory_pairing_motion_detector_2 = 0x7f131bd8;

        public static int tuya_alarm_accessory_pairing_opening_detector_1 = 0x7f131bd9;

        public static int tuya_alarm_accessory_pairing_opening_detector_2 = 0x7f131bda;

        public static int tuya_alarm_accessory_pairing_remote_1 = 0x7f131bdb;

        public static int tuya_alarm_accessory_pairing_remote_2 = 0x7f131bdc;

        public static int tuya_alarm_accessory_pairing_tag_1 = 0x7f131bdd;

        public static int tuya_alarm_accessory_pairing_tag_2 = 0x7f131bde;

        public static int tuya_alarm_accessory_pairing_tag_3 = 0x7f131bdf;

        public static int tuya_alarm_ez_pairing_instructions_line_1 = 0x7f131be0;

        public static int tuya_alarm_ez_pairing_instructions_line_2 = 0x7f131be1;

        public static int tuya_alarm_history_date_picker_title = 0x7f131be2;

        public static int tuya_alarm_paring_error_check_four = 0x7f131be3;

        public static int tuya_alarm_setting_3_number_1 = 0x7f131be4;

        public static int tuya_alarm_setting_3_number_2 = 0x7f131be5;

        public static int tuya_alarm_setting_installation_hint = 0x7f131be6;

        public static int tuya_alarm_setting_installation_hint_text_1 = 0x7f131be7;

        public static int tuya_alarm_setting_installation_hint_text_2 = 0x7f131be8;

        public static int tuya_alarm_setting_installation_hint_title = 0x7f131be9;

        public static int tuya_alarm_setting_phone_number = 0x7f131bea;

        public static int tuya_alarm_setting_phone_number_called = 0x7f131beb;

        public static int tuya_alarm_setting_phone_number_central = 0x7f131bec;

        public static int tuya_alarm_setting_your_security_code = 0x7f131bed;

        public static int tuya_camera_alarm_list_delete_button = 0x7f131bee;

        public static int tuya_camera_alarm_list_unread_legend = 0x7f131bef;

        public static int tuya_camera_error_offline = 0x7f131bf0;

        public static int tuya_camera_error_recording = 0x7f131bf1;

        public static int tuya_camera_picture_captured = 0x7f131bf2;

        public static int tuya_camera_picture_captured_ios = 0x7f131bf3;

        public static int tuya_camera_playback_change_playback_button = 0x7f131bf4;

        public static int tuya_camera_playback_current_playback_title = 0x7f131bf5;

        public static int tuya_camera_playback_picker_change_date_button = 0x7f131bf6;

        public static int tuya_camera_playback_picker_date_title = 0x7f131bf7;

        public static int tuya_camera_playback_picker_no_data = 0x7f131bf8;

        public static int tuya_camera_playback_picker_title = 0x7f131bf9;

        public static int tuya_camera_playback_time_piece_duration = 0x7f131bfa;

        public static int tuya_camera_playback_title = 0x7f131bfb;

        public static int tuya_camera_playback_video_loading = 0x7f131bfc;

        public static int tuya_camera_resolution_hd = 0x7f131bfd;

        public static int tuya_camera_resolution_ld = 0x7f131bfe;

        public static int tuya_camera_resolution_sd = 0x7f131bff;

        public static int tuya_camera_settings_motion_detection_button = 0x7f131c00;

        public static int tuya_camera_settings_motion_detection_edit = 0x7f131c01;

        public static int tuya_camera_sound = 0x7f131c02;

        public static int tuya_camera_video_captured = 0x7f131c03;

        public static int tuya_camera_video_captured_ios = 0x7f131c04;

        public static int tuya_cfi_33_qr_pairing_instruction_header_text = 0x7f131c05;

        public static int tuya_cloud_storage_subscription_line1 = 0x7f131c06;

        public static int tuya_cloud_storage_subscription_line2 = 0x7f131c07;

        public static int tuya_code_visio_camera_live_hung_up_msg = 0x7f131c08;

        public static int tuya_device_qr_pairing_connectivity_choice = 0x7f131c09;

        public static int tuya_device_qr_pairing_connectivity_choice_ethernet = 0x7f131c0a;

        public static int tuya_device_qr_pairing_connectivity_choice_wifi = 0x7f131c0b;

        public static int tuya_device_qr_pairing_instruction_header_pvf0055_text = 0x7f131c0c;

        public static int tuya_device_qr_pairing_instruction_header_pvs0014_ethernet_text = 0x7f131c0d;

        public static int tuya_device_qr_pairing_instruction_header_pvs0014_wifi_text = 0x7f131c0e;

        public static int tuya_device_qr_pairing_instruction_header_text = 0x7f131c0f;

        public static int tuya_device_sd_card_status_exception = 0x7f131c10;

        public static int tuya_device_sd_card_status_formatting = 0x7f131c11;

        public static int tuya_device_sd_card_status_memory_low = 0x7f131c12;

        public static int tuya_device_sd_card_status_none = 0x7f131c13;

        public static int tuya_device_sd_card_status_normal = 0x7f131c14;

        public static int tuya_doorbell_ez_pairing_instructions_line_1 = 0x7f131c15;

        public static int tuya_doorbell_ez_pairing_instructions_line_2 = 0x7f131c16;

        public static int tuya_doorbell_paring_error_check_four = 0x7f131c17;

        public static int tuya_doorbell_qr_pairing_instruction_header_text = 0x7f131c18;

        public static int tuya_doorbell_qr_pairing_instruction_step_three = 0x7f131c19;

        public static int tuya_doorbell_qr_pairing_show_qr_listen_beep = 0x7f131c1a;

        public static int tuya_doorbell_qr_pairing_show_qr_listen_signal = 0x7f131c1b;

        public static int tuya_ez_pairing_instructions_line_1 = 0x7f131c1c;

        public static int tuya_ez_pairing_instructions_line_2 = 0x7f131c1d;

        public static int tuya_pairing_connecting_ble = 0x7f131c1e;

        public static int tuya_pairing_connecting_wifi = 0x7f131c1f;

        public static int tuya_pairing_device_found = 0x7f131c20;

        public static int tuya_pairing_error_other_method_bt = 0x7f131c21;

        public static int tuya_pairing_error_retry_bt = 0x7f131c22;

        public static int tuya_pairing_init_device = 0x7f131c23;

        public static int tuya_pairing_register_device = 0x7f131c24;

        public static int tuya_paring_error_check_five = 0x7f131c25;

        public static int tuya_paring_error_check_one = 0x7f131c26;

        public static int tuya_paring_error_check_three = 0x7f131c27;

        public static int tuya_paring_error_check_two = 0x7f131c28;

        public static int tuya_paring_error_subtitle = 0x7f131c29;

        public static int tuya_paring_error_title = 0x7f131c2a;

        public static int tuya_power_strip_ez_pairing_instructions_line_2 = 0x7f131c2b;

        public static int tuya_pvf_53_qr_pairing_instruction_step_three = 0x7f131c2c;

        public static int tuya_qr_pairing_instruction_header_text = 0x7f131c2d;

        public static int tuya_qr_pairing_instruction_step_one = 0x7f131c2e;

        public static int tuya_qr_pairing_instruction_step_three = 0x7f131c2f;

        public static int tuya_qr_pairing_instruction_step_two = 0x7f131c30;

        public static int tuya_qr_pairing_show_qr_code = 0x7f131c31;

        public static int tuya_qr_pairing_show_qr_listen_signal = 0x7f131c32;

        public static int tuya_qr_pairing_show_qr_subtitle = 0x7f131c33;

        public static int tuya_qr_pairing_show_qr_tips = 0x7f131c34;

        public static int tuya_qr_pairing_show_qr_title = 0x7f131c35;

        public static int tuya_qr_pairing_stop_pairing_dialog_description = 0x7f131c36;

        public static int tuya_qr_pairing_stop_pairing_dialog_title = 0x7f131c37;

        public static int tuya_sal_paring_error_check_four = 0x7f131c38;

        public static int tuya_smart_garage_associate_camera = 0x7f131c39;

        public static int tuya_smart_garage_compatible_product = 0x7f131c3a;

        public static int tuya_smart_garage_dissociate_camera = 0x7f131c3b;

        public static int tuya_smart_garage_dissociate_camera_success = 0x7f131c3c;

        public static int tuya_smart_garage_error_check_four = 0x7f131c3d;

        public static int tuya_smart_garage_ez_pairing_instructions_line_1 = 0x7f131c3e;

        public static int tuya_smart_garage_ez_pairing_instructions_line_2 = 0x7f131c3f;

        public static int tuya_smart_garage_google_password_title = 0x7f131c40;

        public static int tuya_smart_garage_modify_associated_camera = 0x7f131c41;

        public static int tuya_smart_garage_notification_close_reminder = 0x7f131c42;

        public static int tuya_smart_garage_notification_open_reminder = 0x7f131c43;

        public static int tuya_smart_garage_notification_unclose_reminder = 0x7f131c44;

        public static int tuya_smart_garage_notification_unclose_reminder_picker_title = 0x7f131c45;

        public static int tuya_smart_garage_notifications_section_title = 0x7f131c46;

        public static int tuya_smart_garage_opening_duration_detail = 0x7f131c47;

        public static int tuya_smart_garage_opening_duration_title = 0x7f131c48;

        public static int tuya_smart_garage_section_title = 0x7f131c49;

        public static int tuya_smart_garage_type_garage = 0x7f131c4a;

        public static int tuya_smart_garage_type_sliding = 0x7f131c4b;

        public static int tuya_smart_garage_type_swing = 0x7f131c4c;

        public static int tuya_smart_garage_type_title = 0x7f131c4d;

        public static int tuya_socket_ez_pairing_instructions_line_1 = 0x7f131c4e;

        public static int tuya_socket_ez_pairing_instructions_line_2 = 0x7f131c4f;

        public static int tuya_socket_paring_error_check_four = 0x7f131c50;

        public static int tuya_svi0069_instruction_1_ap_pairing_step_1 = 0x7f131c51;

        public static int tuya_svi0069_instruction_2_ap_pairing_step_1 = 0x7f131c52;

        public static int tuya_svi0069_qr_pairing_show_qr_listen_sound = 0x7f131c53;

        public static int tuya_svi_59_60_ez_pairing_instructions_line_1 = 0x7f131c54;

        public static int tuya_svi_59_60_qr_pairing_instruction_header_text = 0x7f131c55;

        public static int tuya_svi_64_ez_pairing_instructions_line_1 = 0x7f131c56;

        public static int tuya_svi_65_paring_error_check_four = 0x7f131c57;

        public static int tuya_svi_66_ez_pairing_instructions_line_1 = 0x7f131c58;

        public static int tuya_svi_66_ez_pairing_instructions_line_2 = 0x7f131c59;

        public static int tuya_svi_66_qr_pairing_instruction_header_text = 0x7f131c5a;

        public static int tuya_svi_66_qr_pairing_instruction_step_three = 0x7f131c5b;

        public static int tuya_svi_70_qr_pairing_instruction_header_text = 0x7f131c5c;

        public static int tuya_svi_72_pairing_error_check_four = 0x7f131c5d;

        public static int tuya_svi_72_pairing_instruction_step2_text = 0x7f131c5e;

        public static int tuya_svi_72_pairing_instructions_header_text = 0x7f131c5f;

        public static int tuya_svi_72_pairing_instructions_step1_text = 0x7f131c60;

        public static int tuya_svi_74_pairing_instruction_step1_text = 0x7f131c61;

        public static int tuya_svi_74_pairing_instruction_step2_text = 0x7f131c62;

        public static int tuya_svi_paring_error_check_four = 0x7f131c63;

        public static int tuya_visiodoor_auto_detect_instructions_line_1 = 0x7f131c64;

        public static int tuya_visiodoor_auto_detect_instructions_line_2 = 0x7f131c65;

        public static int wednesday = 0x7f131ce3;

        public static int wednesday_one_letter = 0x7f131ce4;

        public static int write_settings_permission_message = 0x7f131d3c;

    }
}
