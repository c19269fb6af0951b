// Stand-in for the device-cloud SDK (not served by any registry): a device's named timer group and its timers.
package com.calverex.smart.sdk.bean;

import java.util.ArrayList;
import java.util.List;

public class TimerTask {
    private final Status timerTaskStatus;
    private final List<Timer> timerList = new ArrayList<>();

    public TimerTask(String name, boolean open) { timerTaskStatus = new Status(name, open); }

    public Status getTimerTaskStatus() { return timerTaskStatus; }

    public List<Timer> getTimerList() { return timerList; }

    public static class Status {
        private final String timerName;
        private boolean open;

        Status(String timerName, boolean open) { this.timerName = timerName; this.open = open; }

        public String getTimerName() { return timerName; }

        public boolean isOpen() { return open; }

        public void setOpen(boolean open) { this.open = open; }
    }

    public static class Timer {
        private final String timerId, time, loops, value;

        public Timer(String timerId, String time, String loops, String value) {
            this.timerId = timerId;
            this.time = time;
            this.loops = loops;
            this.value = value;
        }

        public String getTimerId() { return timerId; }

        public String getTime() { return time; }

        public String getLoops() { return loops; }

        public String getValue() { return value; }
    }
}
