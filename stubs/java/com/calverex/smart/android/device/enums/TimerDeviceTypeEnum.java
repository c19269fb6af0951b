// Stand-in for the device-cloud SDK (not served by any registry): timer owner types.
package com.calverex.smart.android.device.enums;

public enum TimerDeviceTypeEnum { DEVICE }
