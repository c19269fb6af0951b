// Stand-in for the device-cloud SDK (not served by any registry): a recorded time slice (seconds).
package com.calverex.smart.camera.middleware.cloud.bean;

import java.util.Locale;

public class TimePieceBean {
    private int startTime, endTime;

    public int getStartTime() { return startTime; }

    public void setStartTime(int startTime) { this.startTime = startTime; }

    public int getEndTime() { return endTime; }

    public void setEndTime(int endTime) { this.endTime = endTime; }

    public long getStartTimeInMillisecond() { return startTime * 1000L; }

    public long getEndTimeInMillisecond() { return endTime * 1000L; }

    public String durationString() {
        int s = endTime - startTime;
        return s >= 3600 ? String.format(Locale.ROOT, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.ROOT, "%02d:%02d", s / 60, s % 60);
    }
}
