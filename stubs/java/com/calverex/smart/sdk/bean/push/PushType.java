// Stand-in for the device-cloud SDK (not served by any registry): push notification types.
package com.calverex.smart.sdk.bean.push;

public enum PushType { PUSH_ALARM, PUSH_FAMILY, PUSH_NOTIFY }
