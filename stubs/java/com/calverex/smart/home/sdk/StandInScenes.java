// Stand-in for the device-cloud SDK (not served by any registry): scene services (weather conditions, condition / action
// data points computed from the home's devices and their dps, scenes saved per home, scene execution).
package com.calverex.smart.home.sdk;

import static com.calverex.smart.home.sdk.StandInCloud.*;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;
import com.calverex.smart.home.sdk.bean.scene.condition.ConditionListBean;
import com.calverex.smart.home.sdk.bean.scene.condition.property.EnumProperty;
import com.calverex.smart.home.sdk.bean.scene.condition.property.ValueProperty;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.scene.api.IResultCallback;
import com.calverex.smart.scene.model.NormalScene;
import com.calverex.smart.scene.model.action.SceneAction;
import com.calverex.smart.scene.model.condition.ConditionItemDetail;
import com.calverex.smart.scene.model.condition.LocationCity;
import com.calverex.smart.scene.model.device.ActionDeviceDataPointDetail;
import com.calverex.smart.scene.model.device.ActionDeviceDataPointList;
import com.calverex.smart.scene.model.device.ActionDeviceGroup;
import com.calverex.smart.sdk.bean.DeviceBean;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class StandInScenes {
    public StandInScenes conditionService() { return this; }

    public StandInScenes deviceService() { return this; }

    public StandInScenes baseService() { return this; }

    public StandInScenes executeService() { return this; }

    public void getConditionListAll(long homeId, boolean fahrenheit, IThingResultCallback<List<ConditionListBean>> cb) {
        answer(() -> {
            home(homeId);
            List<ConditionListBean> l = new ArrayList<>();
            l.add(new ConditionListBean("temp", "Temperature", fahrenheit ? new ValueProperty(-40, 122, 1, "\u00b0F") : new ValueProperty(-40, 50, 1, "\u00b0C")));
            l.add(new ConditionListBean("humidity", "Humidity", enums("dry", "Dry", "comfort", "Comfortable", "wet", "Wet")));
            l.add(new ConditionListBean("condition", "Weather", enums("sunny", "Sunny", "cloudy", "Cloudy", "rainy", "Rainy", "snowy", "Snowy")));
            l.add(new ConditionListBean("sunsetrise", "Sunrise / sunset", enums("sunrise", "Sunrise", "sunset", "Sunset")));
            return l;
        }, cb::onSuccess, cb::onError);
    }

    public void getLocalByCoordinate(String lon, String lat, IResultCallback<LocationCity> cb) {
        answer(() -> {
            try {
                return new LocationCity(String.format(Locale.ROOT, "%.1f,%.1f", Double.parseDouble(lat), Double.parseDouble(lon)));
            } catch (RuntimeException e) {
                throw fail("PARAM_ILLEGAL", "Bad coordinates " + lat + ", " + lon);
            }
        }, cb::onSuccess, cb::onError);
    }

    public void getConditionDeviceAll(long homeId, IResultCallback<List<DeviceBean>> cb) { answer(() -> withDps(homeId), cb::onSuccess, cb::onError); }

    public void getActionDeviceAll(long homeId, IResultCallback<ActionDeviceGroup> cb) {
        answer(() -> new ActionDeviceGroup(withDps(homeId)), cb::onSuccess, cb::onError);
    }

    public void getConditionDeviceDpAll(String devId, IResultCallback<List<ConditionItemDetail>> cb) {
        answer(() -> {
            DeviceBean b = dev(devId).bean;
            List<ConditionItemDetail> l = new ArrayList<>();
            for (String id : dpIds(b)) {
                Object v = b.getDps().get(id);
                JSONObject p = schema(v);
                l.add(new ConditionItemDetail(id, b.getName(), "DP " + id, range(v), new ConditionItemDetail.Property(p.getString("type"),
                        p.getIntValue("min"), p.getIntValue("max"), p.getIntValue("step"), p.getString("unit"))));
            }
            return l;
        }, cb::onSuccess, cb::onError);
    }

    public void getActionDeviceDpAll(String devId, IResultCallback<List<ActionDeviceDataPointList>> cb) {
        answer(() -> {
            DeviceBean b = dev(devId).bean;
            List<ActionDeviceDataPointList> l = new ArrayList<>();
            for (String id : dpIds(b)) {
                Object v = b.getDps().get(id);
                l.add(new ActionDeviceDataPointList("DP " + id, Collections.singletonList(
                        new ActionDeviceDataPointDetail(Integer.parseInt(id), "DP " + id, JSON.toJSONString(range(v)), schema(v).toJSONString()))));
            }
            return l;
        }, cb::onSuccess, cb::onError);
    }

    public void saveScene(long homeId, NormalScene scene, IResultCallback<NormalScene> cb) {
        answer(() -> {
            Home h = home(homeId);
            check(scene);
            scene.setId("sc" + nextId++);
            h.scenes.add(scene);
            return scene;
        }, cb::onSuccess, cb::onError);
    }

    public void getSimpleSceneAll(long homeId, IResultCallback<List<NormalScene>> cb) {
        answer(() -> new ArrayList<>(home(homeId).scenes), cb::onSuccess, cb::onError);
    }

    public void enableAutomation(String sceneId, IResultCallback<Boolean> cb) {
        answer(() -> { scene(sceneId).setEnabled(true); return true; }, cb::onSuccess, cb::onError);
    }

    public void disableAutomation(String sceneId, IResultCallback<Boolean> cb) {
        answer(() -> { scene(sceneId).setEnabled(false); return true; }, cb::onSuccess, cb::onError);
    }

    public void modifyScene(boolean onlyBase, String sceneId, NormalScene scene, IResultCallback<NormalScene> cb) {
        answer(() -> {
            NormalScene old = scene(sceneId);
            check(scene);
            scene.setId(sceneId);
            for (Home h : homes.values()) if (h.scenes.contains(old)) h.scenes.set(h.scenes.indexOf(old), scene);
            return scene;
        }, cb::onSuccess, cb::onError);
    }

    public void deleteSceneWithHomeId(long homeId, String sceneId, IResultCallback<Boolean> cb) {
        answer(() -> {
            if (!home(homeId).scenes.remove(scene(sceneId))) throw fail("SCENE_NOT_EXIST", "No scene " + sceneId + " in home " + homeId);
            return true;
        }, cb::onSuccess, cb::onError);
    }

    public void executeScene(NormalScene scene, com.calverex.smart.sdk.api.IResultCallback cb) {
        run(() -> {
            check(scene);
            List<Runnable> steps = new ArrayList<>();
            long at = 0;
            for (SceneAction a : scene.getActions()) {
                Map<String, Object> p = a.getExecutorProperty();
                if ("delay".equals(a.getActionExecutor())) {
                    at += 1000 * (60 * number(p.get("minutes")) + number(p.get("seconds")));
                } else if ("dpIssue".equals(a.getActionExecutor())) {
                    Dev d = dev(a.getEntityId());
                    Map<String, Object> dps = new LinkedHashMap<>(p);
                    long when = at;
                    steps.add(() -> later(() -> { synchronized (StandInCloud.class) { if (devices.get(d.bean.getDevId()) == d) publish(d, dps); } }, when));
                }
            }
            steps.forEach(Runnable::run);
        }, cb);
    }

    static EnumProperty enums(String... valueLabel) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < valueLabel.length; i += 2) m.put(valueLabel[i], valueLabel[i + 1]);
        return new EnumProperty(m);
    }

    static long number(Object o) {
        Long n = TypeUtils.castToLong(o);
        return n == null ? 0 : n;
    }

    static List<DeviceBean> withDps(long homeId) {
        List<DeviceBean> l = new ArrayList<>();
        for (DeviceBean b : home(homeId).devices) if (!dpIds(b).isEmpty()) l.add(b);
        return l;
    }

    static List<String> dpIds(DeviceBean b) {
        List<String> l = new ArrayList<>();
        for (String k : b.getDps().keySet()) if (k.matches("\\d{1,9}")) l.add(k);
        return l;
    }

    static JSONObject schema(Object v) {
        JSONObject p = new JSONObject();
        p.put("type", v instanceof Boolean ? "bool" : v instanceof Number ? "value" : v instanceof String ? "enum" : "raw");
        int n = v instanceof Number ? ((Number) v).intValue() : 0;
        p.put("min", Math.min(0, n));
        p.put("max", Math.max(100, n));
        p.put("step", 1);
        p.put("unit", "");
        return p;
    }

    static List<List<Object>> range(Object v) {
        List<List<Object>> l = new ArrayList<>();
        if (v instanceof Boolean) {
            l.add(Arrays.asList(true, "true"));
            l.add(Arrays.asList(false, "false"));
        } else if (v instanceof String) {
            l.add(Arrays.asList(v, v));
        }
        return l;
    }

    static void check(NormalScene s) {
        if (s.getName() == null || s.getName().trim().isEmpty()) throw fail("PARAM_ILLEGAL", "A scene needs a name");
        if (s.getActions() == null || s.getActions().isEmpty()) throw fail("PARAM_ILLEGAL", "A scene needs an action");
    }

    static NormalScene scene(String id) {
        for (Home h : homes.values()) if (member(h, current) != null) for (NormalScene s : h.scenes) if (s.getId().equals(id)) return s;
        throw fail("SCENE_NOT_EXIST", "No scene " + id);
    }
}
