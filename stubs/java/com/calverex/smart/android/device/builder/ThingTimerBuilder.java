// Stand-in for the device-cloud SDK (not served by any registry): a timer to add or update (actions: {"time":"HH:mm","dps":{...}}).
package com.calverex.smart.android.device.builder;

import com.calverex.smart.android.device.enums.TimerDeviceTypeEnum;

public class ThingTimerBuilder {
    public final String taskName, devId, loops, actions;
    public final long timerId;
    public final int status;
    public final TimerDeviceTypeEnum deviceType;

    ThingTimerBuilder(Builder b) {
        taskName = b.taskName;
        devId = b.devId;
        loops = b.loops;
        actions = b.actions;
        timerId = b.timerId;
        status = b.status;
        deviceType = b.deviceType;
    }

    public static class Builder {
        private String taskName, devId, loops, actions;
        private long timerId;
        private int status;
        private TimerDeviceTypeEnum deviceType;

        public Builder taskName(String v) { taskName = v; return this; }

        public Builder devId(String v) { devId = v; return this; }

        public Builder timerId(long v) { timerId = v; return this; }

        public Builder deviceType(TimerDeviceTypeEnum v) { deviceType = v; return this; }

        public Builder loops(String v) { loops = v; return this; }

        public Builder status(int v) { status = v; return this; }

        public Builder actions(String v) { actions = v; return this; }

        public ThingTimerBuilder build() { return new ThingTimerBuilder(this); }
    }
}
