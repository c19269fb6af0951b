// Stand-in for the device-cloud SDK (not served by any registry): Bluetooth scan types.
package com.calverex.smart.android.ble.api;

public enum ScanType { SINGLE }
