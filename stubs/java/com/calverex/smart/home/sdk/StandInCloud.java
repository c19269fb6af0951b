// Stand-in for the device-cloud SDK (not served by any registry): the one in-memory cloud behind every stand-in call.
// Answers go to the main Looper, never inside the call; device reports to IDevListener follow the answer. A run or a test drives the world with:
//   pairingMode(productId, name, uuid, dps)  a device waits in pairing mode; the next matching activator adds it to a home
//   verificationCode(email)                  the last verification code sent to that address (null if none)
//   account(email, password, countryCode)    an account, as if registered earlier
//   cameraEvent(devId, content, picture)     the device reports an event now: a message and a 60 s recording
//   online(devId, online)                    the device goes online / offline
//   reset()                                  forget everything
package com.calverex.smart.home.sdk;

import android.os.Handler;
import android.os.Looper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.device.builder.ThingTimerBuilder;
import com.calverex.smart.android.ble.IThingBleOperator;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.api.IGwSearchListener;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.MemberBean;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.calverex.smart.scene.model.NormalScene;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.TimerTask;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Predicate;

public final class StandInCloud {
    private StandInCloud() {}

    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) { super(message); this.code = code; }
    }

    interface Job<T> { T get(); }

    static final class Account { String email, pwd, cc, uid, pushToken; boolean push = true; final Map<String, Boolean> pushTypes = new HashMap<>(); }

    static final class Member { long id; Home home; Account who; int role; boolean accepted; }

    static final class Home {
        long id;
        String name, geo;
        double lon, lat;
        final List<Member> members = new ArrayList<>();
        final List<DeviceBean> devices = new ArrayList<>();
        final List<NormalScene> scenes = new ArrayList<>();
    }

    static final class Dev {
        DeviceBean bean;
        Home home;
        String ip, mac, version = "1.0.0", voicePassword;
        boolean offlineReminder;
        int autoUpgrade, clarity = 2;
        final Map<String, Boolean> warnRules = new LinkedHashMap<>();
        final Map<String, TimerTask> tasks = new LinkedHashMap<>();
        final List<int[]> records = new ArrayList<>();
    }

    static final class Waiting { String productId, name, uuid, mac; Map<String, Object> dps; }

    static final Random random = new Random();
    static final Map<String, Account> accounts = new LinkedHashMap<>();
    static final Map<String, String> codes = new HashMap<>();
    static final Map<Long, Home> homes = new LinkedHashMap<>();
    static final Map<String, Dev> devices = new LinkedHashMap<>();
    static final Map<String, Set<IDevListener>> listeners = new HashMap<>();
    static final Map<String, Long> tokens = new HashMap<>();
    static final List<Waiting> waiting = new ArrayList<>();
    static final List<Runnable> onPairingMode = new ArrayList<>();
    static final Map<CameraMessageBean, String> messages = new LinkedHashMap<>();
    static final Set<String> scanned = new HashSet<>();
    static IThingBleOperator.ScanListener scanner;
    static IGwSearchListener gwSearcher;
    static Account current;
    static long nextId = 1;

    public static synchronized void pairingMode(String productId, String name, String uuid, Map<String, Object> dps) {
        Waiting w = new Waiting();
        w.productId = productId;
        w.name = name != null ? name : productId;
        w.uuid = uuid != null ? uuid : hex(8);
        w.mac = hex(6).replaceAll("(..)(?!$)", "$1:");
        w.dps = new LinkedHashMap<>(dps);
        waiting.add(w);
        for (Runnable r : onPairingMode) post(r);
        onPairingMode.clear();
    }

    public static synchronized String verificationCode(String email) { return codes.get(key(email)); }

    public static synchronized void account(String email, String password, String countryCode) { newAccount(email, password, countryCode); }

    public static synchronized void cameraEvent(String devId, String content, String picture) {
        Dev d = devices.get(devId);
        if (d == null) throw new IllegalArgumentException("No device " + devId);
        long now = System.currentTimeMillis() / 1000;
        messages.put(new CameraMessageBean(String.valueOf(nextId++), now, content, picture), devId);
        d.records.add(new int[] {(int) now, (int) now + 60});
    }

    public static synchronized void online(String devId, boolean online) {
        Dev d = devices.get(devId);
        if (d == null) throw new IllegalArgumentException("No device " + devId);
        d.bean.setIsOnline(online);
        for (IDevListener l : listenersOf(devId)) report(() -> l.onStatusChanged(devId, online));
    }

    public static synchronized void reset() {
        accounts.clear();
        codes.clear();
        homes.clear();
        devices.clear();
        listeners.clear();
        tokens.clear();
        waiting.clear();
        onPairingMode.clear();
        messages.clear();
        scanned.clear();
        scanner = null;
        gwSearcher = null;
        current = null;
    }

    static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    static void report(Runnable r) { post(() -> post(r)); }

    static void later(Runnable r, long ms) { new Handler(Looper.getMainLooper()).postDelayed(r, ms); }

    static Fail fail(String code, String message) { return new Fail(code, message); }

    static <T> void answer(Job<T> job, Consumer<? super T> ok, BiConsumer<String, String> err) {
        final T r;
        try {
            synchronized (StandInCloud.class) { r = job.get(); }
        } catch (Fail f) {
            if (err != null) post(() -> err.accept(f.code, f.getMessage()));
            return;
        }
        if (ok != null) post(() -> ok.accept(r));
    }

    static void run(Runnable work, Runnable ok, BiConsumer<String, String> err) {
        answer(() -> { work.run(); return null; }, r -> ok.run(), err);
    }

    static void run(Runnable work, IResultCallback cb) {
        run(work, () -> { if (cb != null) cb.onSuccess(); }, (c, m) -> { if (cb != null) cb.onError(c, m); });
    }

    static String hex(int bytes) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < bytes; i++) s.append(String.format(Locale.ROOT, "%02x", random.nextInt(256)));
        return s.toString();
    }

    static String key(String email) { return email == null ? "" : email.trim().toLowerCase(Locale.ROOT); }

    static JSONObject parse(String json) {
        try {
            JSONObject o = JSON.parseObject(json);
            if (o != null) return o;
        } catch (RuntimeException ignored) {
        }
        throw fail("PARAM_ILLEGAL", "Not a JSON object: " + json);
    }

    static Account newAccount(String email, String pwd, String cc) {
        Account a = new Account();
        a.email = email.trim();
        a.pwd = pwd;
        a.cc = cc;
        a.uid = "ay" + hex(8);
        accounts.put(key(email), a);
        return a;
    }

    static void checkCode(int type, String email, String code, String pwd) {
        if (code == null || !code.equals(codes.get(type + key(email)))) throw fail("EMAIL_CODE_WRONG", "Wrong verification code");
        if (pwd == null || pwd.length() < 6) throw fail("WEAK_PASSWORD", "The password needs at least 6 characters");
        codes.remove(type + key(email));
    }

    static Account user() {
        if (current == null) throw fail("USER_SESSION_INVALID", "Not signed in");
        return current;
    }

    static User bean(Account a) { return new User(a.uid, a.email); }

    static Member member(Home h, Account a) {
        if (h != null) for (Member m : h.members) if (m.who == a) return m;
        return null;
    }

    static Member join(Home h, Account a, int role, boolean accepted) {
        Member m = new Member();
        m.id = nextId++;
        m.home = h;
        m.who = a;
        m.role = role;
        m.accepted = accepted;
        h.members.add(m);
        return m;
    }

    static MemberBean bean(Member m) { return new MemberBean(m.id, m.who.email, m.home.id, m.role); }

    static Home home(long id) {
        Home h = homes.get(id);
        if (h == null || member(h, user()) == null) throw fail("HOME_NOT_EXIST", "No home " + id);
        return h;
    }

    static Home admin(long id) {
        Home h = home(id);
        if (member(h, current).role < 1) throw fail("NO_PERMISSION", "Not an administrator of home " + id);
        return h;
    }

    static HomeBean bean(Home h) {
        Member m = member(h, current);
        return new HomeBean(h.id, h.name, m.accepted ? 2 : 1, m.role > 0, h.lon, h.lat, new ArrayList<>(h.devices));
    }

    static void set(Home h, String name, double lon, double lat, String geo) {
        if (name == null || name.trim().isEmpty()) throw fail("PARAM_ILLEGAL", "A home needs a name");
        h.name = name;
        h.lon = lon;
        h.lat = lat;
        h.geo = geo;
    }

    static void dismiss(Home h) {
        for (DeviceBean b : new ArrayList<>(h.devices)) remove(b.getDevId());
        homes.remove(h.id);
        tokens.values().removeIf(v -> v == h.id);
    }

    static Dev visible(String devId) {
        Dev d = devices.get(devId);
        Member m = d == null ? null : member(d.home, current);
        return m != null && m.accepted ? d : null;
    }

    static Dev dev(String devId) {
        Dev d = visible(devId);
        if (d == null) throw fail("DEVICE_NOT_EXIST", "No device " + devId);
        return d;
    }

    static List<IDevListener> listenersOf(String devId) {
        return new ArrayList<>(listeners.getOrDefault(devId, Collections.emptySet()));
    }

    static void publish(Dev d, Map<String, Object> dps) { reportDps(d, StandInDevices.command(d, dps)); }

    static void reportDps(Dev d, Map<String, Object> dps) {
        String devId = d.bean.getDevId(), json = JSON.toJSONString(dps);
        d.bean.getDps().putAll(dps);
        for (IDevListener l : listenersOf(devId)) report(() -> l.onDpUpdate(devId, json));
    }

    static void remove(String devId) {
        Dev d = devices.remove(devId);
        d.home.devices.remove(d.bean);
        for (IDevListener l : listenersOf(devId)) report(() -> l.onRemoved(devId));
        listeners.remove(devId);
        messages.values().removeIf(devId::equals);
    }

    static void forget(List<String> messageIds) {
        user();
        messages.keySet().removeIf(m -> messageIds.contains(m.getId()));
    }

    static Waiting take(Predicate<Waiting> match) {
        for (Waiting w : waiting) if (match.test(w)) { waiting.remove(w); return w; }
        return null;
    }

    static DeviceBean add(Waiting w, long homeId) {
        Home h = homes.get(homeId);
        if (h == null) throw fail("HOME_NOT_EXIST", "No home " + homeId);
        for (Dev o : devices.values()) if (o.bean.getUuid().equals(w.uuid)) throw fail("1007", "Device " + w.uuid + " is already bound");
        String owner = null;
        for (Member m : h.members) if (m.role == 2) owner = m.who.uid;
        Dev d = new Dev();
        d.home = h;
        d.mac = w.mac;
        d.ip = "10.0.0." + (2 + devices.size());
        d.bean = new DeviceBean("sd" + hex(8), w.name, w.productId, w.uuid, TimeZone.getDefault().getID(), StandInDevices.factory(w.productId, w.dps), owner);
        devices.put(d.bean.getDevId(), d);
        h.devices.add(d.bean);
        return d.bean;
    }

    static Object request(String api, Map<String, Object> post) {
        String devId = String.valueOf(post.get("devId"));
        switch (api.replaceFirst("^[a-z]+\\.m\\.", "")) {
            case "device.get": {
                Dev d = dev(devId);
                JSONObject o = new JSONObject();
                o.put("devId", devId);
                o.put("name", d.bean.getName());
                o.put("ip", d.ip);
                o.put("mac", d.mac);
                o.put("verSw", d.version);
                o.put("productId", d.bean.getProductId());
                return o;
            }
            case "device.virtual.password.save":
                dev(devId).voicePassword = String.valueOf(post.get("password"));
                return true;
            case "linkage.rule.product.query": {
                JSONArray a = new JSONArray();
                for (Map.Entry<String, Boolean> e : dev(devId).warnRules.entrySet()) {
                    JSONObject o = new JSONObject();
                    o.put("id", e.getKey());
                    o.put("enabled", e.getValue());
                    a.add(o);
                }
                return a;
            }
            case "linkage.dev.warn.set": {
                Dev d = dev(devId);
                boolean disabled = Boolean.TRUE.equals(post.get("disabled"));
                for (String id : String.valueOf(post.get("ruleIds")).split(",")) d.warnRules.put(id.trim(), !disabled);
                return true;
            }
            default:
                throw fail("API_NOT_EXIST", "Unknown api " + api);
        }
    }

    static TimerTask timerTask(Dev d, String name) {
        TimerTask t = d.tasks.get(name);
        if (t == null) throw fail("TIMER_NOT_EXIST", "No timer task " + name);
        return t;
    }

    static TimerTask.Timer timer(String id, ThingTimerBuilder b) {
        JSONObject a = parse(b.actions);
        if (a.getString("time") == null || a.getJSONObject("dps") == null) throw fail("PARAM_ILLEGAL", "Bad timer actions " + b.actions);
        return new TimerTask.Timer(id, a.getString("time"), b.loops, a.getJSONObject("dps").toJSONString());
    }

    static String timerAdd(ThingTimerBuilder b) {
        Dev d = dev(b.devId);
        int n = 0;
        for (TimerTask t : d.tasks.values()) n += t.getTimerList().size();
        if (n >= 30) throw fail("LINKAGE_TIMER_OVER_MAX_LIMIT_30", "At most 30 timers per device");
        String id = String.valueOf(nextId++);
        TimerTask.Timer timer = timer(id, b);
        d.tasks.computeIfAbsent(b.taskName, k -> new TimerTask(k, b.status == 1)).getTimerList().add(timer);
        return id;
    }

    static void timerUpdate(ThingTimerBuilder b) {
        List<TimerTask.Timer> l = timerTask(dev(b.devId), b.taskName).getTimerList();
        String id = String.valueOf(b.timerId);
        for (int i = 0; i < l.size(); i++) if (l.get(i).getTimerId().equals(id)) { l.set(i, timer(id, b)); return; }
        throw fail("TIMER_NOT_EXIST", "No timer " + id);
    }
}
