// Stand-in for the device-cloud SDK (not served by any registry): timer group operations.
package com.calverex.smart.home.sdk.constant;

public enum TimerUpdateEnum { DELETE, OPEN, CLOSE }
