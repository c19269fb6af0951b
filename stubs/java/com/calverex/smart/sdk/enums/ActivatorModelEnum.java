// Stand-in for the device-cloud SDK (not served by any registry): Wi-Fi pairing modes.
package com.calverex.smart.sdk.enums;

public enum ActivatorModelEnum { THING_EZ, THING_AP }
