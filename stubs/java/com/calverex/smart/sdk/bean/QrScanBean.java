// Stand-in for the device-cloud SDK (not served by any registry): a parsed device QR code.
package com.calverex.smart.sdk.bean;

public class QrScanBean {
    private final Object actionData;

    public QrScanBean(Object actionData) { this.actionData = actionData; }

    public Object getActionData() { return actionData; }
}
