// Stand-in for the device-cloud SDK (not served by any registry): a device message (time in seconds).
package com.calverex.smart.ipc.messagecenter.bean;

public class CameraMessageBean {
    private final String id, msgContent, attachPics;
    private final long time;

    public CameraMessageBean(String id, long time, String msgContent, String attachPics) {
        this.id = id;
        this.time = time;
        this.msgContent = msgContent;
        this.attachPics = attachPics;
    }

    public String getId() { return id; }

    public long getTime() { return time; }

    public String getMsgContent() { return msgContent; }

    public String getAttachPics() { return attachPics; }
}
