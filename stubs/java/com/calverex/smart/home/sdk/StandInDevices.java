// Stand-in for the device-cloud SDK (not served by any registry): the device side of sockets, power strips, the alarm hub
// and the garage door opener. factory() gives a product's data points when it is paired; command() is the device's answer
// to a data point the app (or a scene) publishes. The alarm hub keeps its accessories (kit: a tag, a remote, a door and a
// motion detector) and answers their protocol on dp 106 (tags), 112 (remotes), 113 (sensors): "00" count -> "00NN",
// "01"+ids -> "01NN"+records, "02"+id+fields -> stored (added when id is the next one) -> "02"+id, "03"+id deleted (the
// next ones move down), "04"+id+state (tags). Names are UTF-16BE hex, 84 digits in a record. Arming, SOS and the garage
// door write the device's history; the garage door contact (dp 3) follows the opener (dp 1) a second later.
package com.calverex.smart.home.sdk;

import static com.calverex.smart.home.sdk.StandInCloud.*;

import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

final class StandInDevices {
    private StandInDevices() {}

    private static final String NO_NAME = String.format(Locale.ROOT, "%084d", 0);
    // Per hub: tag, remote and sensor records without their serial number (serial = position + 1).
    private static final Map<Dev, Map<String, List<String>>> hubs = new WeakHashMap<>();

    static Map<String, Object> factory(String productId, Map<String, Object> given) {
        Map<String, Object> dps = new LinkedHashMap<>();
        Object[] kv;
        switch (productId) {
            case "HCN0071": kv = new Object[] {"1", false, "38", "memory", "40", "relay"}; break;
            case "HCN0072": kv = new Object[] {"1", false, "2", false, "3", false}; break;
            case "SAL0059": kv = new Object[] {"104", false, "105", 180, "106", "", "107", "001E001E", "109", "0101", "110", false,
                "111", false, "112", "", "113", "", "116", "Disarm", "117", false, "119", false, "122", "", "124", true, "125", "NO",
                "127", false, "130", "", "131", "0000", "134", "0000"}; break;
            case "AAM0125": kv = new Object[] {"1", false, "3", false, "4", 10, "101", "", "102", false}; break;
            default: kv = StandInCamera.factory(productId);
        }
        for (int i = 0; i < kv.length; i += 2) dps.put((String) kv[i], kv[i + 1]);
        dps.putAll(given);
        return dps;
    }

    static Map<String, Object> command(Dev d, Map<String, Object> dps) {
        Map<String, Object> out = new LinkedHashMap<>(dps);
        Map<String, Object> now = d.bean.getDps();
        switch (d.bean.getProductId()) {
            case "SAL0059":
                for (String dp : new String[] {"106", "112", "113"}) if (dps.get(dp) instanceof String) out.put(dp, accessory(d, dp, (String) dps.get(dp)));
                if (dps.containsKey("116") && Boolean.TRUE.equals(now.get("104"))) out.put("104", false);
                if (dps.get("116") instanceof String) history(d, "Alarm: " + dps.get("116"));
                if (Boolean.TRUE.equals(dps.get("104"))) history(d, "Alarm: SOS");
                break;
            case "AAM0125":
                if (dps.get("1") instanceof Boolean) {
                    Object open = dps.get("1");
                    later(() -> {
                        synchronized (StandInCloud.class) {
                            if (devices.get(d.bean.getDevId()) != d || !open.equals(d.bean.getDps().get("1")) || open.equals(d.bean.getDps().get("3"))) return;
                            history(d, Boolean.TRUE.equals(open) ? "Door opened" : "Door closed");
                            reportDps(d, Collections.singletonMap("3", open));
                        }
                    }, 1000);
                }
                break;
            default: StandInCamera.command(d, dps, out);
        }
        return out;
    }

    private static void history(Dev d, String content) {
        messages.put(new CameraMessageBean(String.valueOf(nextId++), System.currentTimeMillis() / 1000, content, ""), d.bean.getDevId());
    }

    private static String accessory(Dev d, String dp, String c) {
        List<String> l = hubs.computeIfAbsent(d, k -> kit()).get(dp);
        try {
            String op = c.substring(0, 2);
            if (op.equals("00")) return hex(0) + hex(l.size());
            if (op.equals("01")) {
                StringBuilder r = new StringBuilder();
                int n = 0;
                for (int i = 2; i + 2 <= c.length(); i += 2) {
                    int id = Integer.parseInt(c.substring(i, i + 2), 16);
                    if (id >= 1 && id <= l.size()) { r.append(hex(id)).append(l.get(id - 1)); n++; }
                }
                return "01" + hex(n) + r;
            }
            int id = Integer.parseInt(c.substring(2, 4), 16);
            if (id < 1 || id > l.size() + (op.equals("02") ? 1 : 0)) throw fail("PARAM_ILLEGAL", "No accessory " + id);
            String old = id <= l.size() ? l.get(id - 1) : null;
            switch (op) {
                case "02": {
                    int at = dp.equals("113") ? 18 : 6;
                    int len = Integer.parseInt(c.substring(at - 2, at), 16) * 2;
                    String name = (c.substring(at, at + len) + NO_NAME).substring(0, 84);
                    String rec = dp.equals("106") ? name + c.substring(at + len, at + len + 2) + (old == null ? "01" : old.substring(86))
                        : dp.equals("112") ? (old == null ? "00" : old.substring(0, 2)) + name : c.substring(4, 16) + name;
                    if (old == null) l.add(rec); else l.set(id - 1, rec);
                    break;
                }
                case "03": l.remove(id - 1); break;
                case "04": if (dp.equals("106")) { l.set(id - 1, old.substring(0, 86) + c.substring(4, 6)); break; }
                default: throw fail("PARAM_ILLEGAL", "Unknown accessory command " + c);
            }
            return op + String.format(Locale.ROOT, "%02d", id) + (op.equals("04") ? c.substring(4, 6) : "");
        } catch (IndexOutOfBoundsException | NumberFormatException e) {
            throw fail("PARAM_ILLEGAL", "Bad accessory command " + c);
        }
    }

    private static Map<String, List<String>> kit() {
        Map<String, List<String>> k = new LinkedHashMap<>();
        k.put("106", new ArrayList<>(Arrays.asList(NO_NAME + "0201")));
        k.put("112", new ArrayList<>(Arrays.asList("00" + NO_NAME)));
        k.put("113", new ArrayList<>(Arrays.asList("010000010001" + NO_NAME, "010100010001" + NO_NAME)));
        return k;
    }

    private static String hex(int n) { return String.format(Locale.ROOT, "%02X", n); }
}
