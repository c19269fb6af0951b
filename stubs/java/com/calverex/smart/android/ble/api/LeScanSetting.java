// Stand-in for the device-cloud SDK (not served by any registry): Bluetooth scan settings (timeout in ms).
package com.calverex.smart.android.ble.api;

import java.util.ArrayList;
import java.util.List;

public class LeScanSetting {
    private final long timeout;
    private final List<ScanType> types;

    LeScanSetting(long timeout, List<ScanType> types) { this.timeout = timeout; this.types = types; }

    public long getTimeout() { return timeout; }

    public static class Builder {
        private long timeout;
        private final List<ScanType> types = new ArrayList<>();

        public Builder setTimeout(long timeout) { this.timeout = timeout; return this; }

        public Builder addScanType(ScanType type) { types.add(type); return this; }

        public LeScanSetting build() { return new LeScanSetting(timeout, types); }
    }
}
