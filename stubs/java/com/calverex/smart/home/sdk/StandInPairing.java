// Stand-in for the device-cloud SDK (not served by any registry): pairing (home-bound tokens, EZ / AP / camera QR / device QR /
// gateway / multi-mode activators, Bluetooth scan). Each takes a device waiting in StandInCloud.pairingMode and adds it
// to the home, or fails with "1006" when none came before the timeout. A device QR code is any text that holds the
// waiting device's uuid.
package com.calverex.smart.home.sdk;

import static com.calverex.smart.home.sdk.StandInCloud.*;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.ble.IThingBleOperator;
import com.calverex.smart.android.ble.api.LeScanSetting;
import com.calverex.smart.android.ble.api.ScanDeviceBean;
import com.calverex.smart.android.hardware.bean.HgwBean;
import com.calverex.smart.home.sdk.api.IGwSearchListener;
import com.calverex.smart.home.sdk.bean.ConfigProductInfoBean;
import com.calverex.smart.home.sdk.builder.ActivatorBuilder;
import com.calverex.smart.home.sdk.builder.ThingCameraActivatorBuilder;
import com.calverex.smart.home.sdk.builder.ThingGwActivatorBuilder;
import com.calverex.smart.home.sdk.builder.ThingQRCodeActivatorBuilder;
import com.calverex.smart.sdk.api.IMultiModeActivatorListener;
import com.calverex.smart.sdk.api.IThingActivator;
import com.calverex.smart.sdk.api.IThingActivatorGetToken;
import com.calverex.smart.sdk.api.IThingCameraDevActivator;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingSmartActivatorListener;
import com.calverex.smart.sdk.api.IThingSmartCameraActivatorListener;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.MultiModeActivatorBean;
import com.calverex.smart.sdk.bean.QrScanBean;
import java.util.ArrayList;
import java.util.List;

public final class StandInPairing implements IThingBleOperator {
    public void getActivatorToken(long homeId, IThingActivatorGetToken cb) {
        answer(() -> {
            home(homeId);
            String token = hex(12);
            tokens.put(token, homeId);
            return token;
        }, cb::onSuccess, cb::onFailure);
    }

    public void getActivatorDeviceInfo(String productId, String uuid, String mac, IThingDataCallback<ConfigProductInfoBean> cb) {
        answer(() -> {
            for (Waiting w : waiting) if (w.uuid.equals(uuid) && w.productId.equals(productId)) return new ConfigProductInfoBean(w.name, w.productId);
            throw fail("DEVICE_NOT_EXIST", "No device " + uuid + " in pairing mode");
        }, cb::onSuccess, cb::onError);
    }

    public void deviceQrCodeParse(String url, IThingDataCallback<QrScanBean> cb) {
        answer(() -> {
            for (Waiting w : waiting) if (url != null && url.contains(w.uuid)) {
                JSONObject data = new JSONObject();
                data.put("uuid", w.uuid);
                return new QrScanBean(data);
            }
            throw fail("QR_CODE_INVALID", "No device in pairing mode has the code " + url);
        }, cb::onSuccess, cb::onError);
    }

    public IThingActivator newActivator(ActivatorBuilder b) { return new Activation(b.token, null, null, b.timeOut * 1000, b.listener); }

    public IThingActivator newMultiActivator(ActivatorBuilder b) { return newActivator(b); }

    public IThingCameraDevActivator newCameraDevActivator(ThingCameraActivatorBuilder b) {
        Activation a = new Activation(b.token, null, null, b.timeOut * 1000, b.listener);
        JSONObject qr = new JSONObject();
        qr.put("s", b.ssid);
        qr.put("p", b.password);
        qr.put("t", b.token);
        a.qr = qr.toJSONString();
        return a;
    }

    public IThingActivator newQRCodeDevActivator(ThingQRCodeActivatorBuilder b) { return new Activation(null, b.homeId, b.uuid, b.timeOut * 1000, b.listener); }

    public IThingActivator newGwActivator(ThingGwActivatorBuilder b) {
        return new Activation(b.token, null, b.hgwBean == null ? null : b.hgwBean.getGwId(), b.timeOut * 1000, b.listener);
    }

    public StandInPairing newThingGwActivator() { return this; }

    public StandInPairing newSearcher() { return this; }

    public void registerGwSearchListener(IGwSearchListener listener) {
        synchronized (StandInCloud.class) { gwSearcher = listener; }
        post(() -> searchGateway(listener));
    }

    public void unRegisterGwSearchListener() { synchronized (StandInCloud.class) { gwSearcher = null; } }

    public StandInPairing newMultiModeActivator() { return this; }

    public void startActivator(MultiModeActivatorBean b, IMultiModeActivatorListener listener) {
        new Activation(b.token, null, b.uuid, b.timeout, listener).start();
    }

    @Override
    public void startLeScan(LeScanSetting setting, ScanListener listener) {
        synchronized (StandInCloud.class) {
            scanner = listener;
            scanned.clear();
        }
        post(() -> scan(listener));
        later(() -> { synchronized (StandInCloud.class) { if (scanner == listener) scanner = null; } }, setting.getTimeout());
    }

    @Override
    public void stopLeScan() { synchronized (StandInCloud.class) { scanner = null; } }

    @Override
    public void clearLeCache() { synchronized (StandInCloud.class) { scanned.clear(); } }

    static void scan(ScanListener listener) {
        List<ScanDeviceBean> found = new ArrayList<>();
        synchronized (StandInCloud.class) {
            if (scanner != listener) return;
            for (Waiting w : waiting) if (scanned.add(w.uuid)) found.add(new ScanDeviceBean(w.uuid, w.mac, w.productId, "config_type_wifi", w.mac, 0, false));
            onPairingMode.add(() -> scan(listener));
        }
        for (ScanDeviceBean b : found) listener.onResult(b);
    }

    static void searchGateway(IGwSearchListener listener) {
        HgwBean found = null;
        synchronized (StandInCloud.class) {
            if (gwSearcher != listener) return;
            if (waiting.isEmpty()) onPairingMode.add(() -> searchGateway(listener));
            else found = new HgwBean(waiting.get(0).uuid);
        }
        if (found != null) listener.onDevFind(found);
    }

    static final class Activation implements IThingActivator, IThingCameraDevActivator {
        private final String token, uuid;
        private final Long homeId;
        private final long timeoutMs;
        private final Object listener;
        private String qr;
        private boolean running, finished;

        Activation(String token, Long homeId, String uuid, long timeoutMs, Object listener) {
            this.token = token;
            this.homeId = homeId;
            this.uuid = uuid;
            this.timeoutMs = timeoutMs;
            this.listener = listener;
        }

        @Override
        public void createQRCode() { post(() -> ((IThingSmartCameraActivatorListener) listener).onQRCodeSuccess(qr)); }

        @Override
        public void start() {
            post(() -> {
                if (running || finished) return;
                running = true;
                later(() -> { if (running && !finished) fail("1006", "No device came in pairing mode before the timeout"); }, timeoutMs);
                attempt();
            });
        }

        @Override
        public void stop() { post(() -> running = false); }

        @Override
        public void onDestroy() { stop(); }

        private void attempt() {
            if (!running || finished) return;
            DeviceBean b;
            try {
                synchronized (StandInCloud.class) {
                    Long home = homeId != null ? homeId : tokens.get(token);
                    if (home == null) throw StandInCloud.fail("TOKEN_INVALID", "Unknown pairing token");
                    Waiting w = take(x -> uuid == null || uuid.equals(x.uuid));
                    if (w == null) {
                        onPairingMode.add(this::attempt);
                        return;
                    }
                    b = add(w, home);
                }
            } catch (Fail f) {
                fail(f.code, f.getMessage());
                return;
            }
            finished = true;
            if (listener instanceof IThingSmartActivatorListener) {
                IThingSmartActivatorListener l = (IThingSmartActivatorListener) listener;
                l.onStep("device_find", b.getDevId());
                l.onStep("device_bind_success", b);
                l.onActiveSuccess(b);
            } else if (listener instanceof IThingSmartCameraActivatorListener) {
                ((IThingSmartCameraActivatorListener) listener).onActiveSuccess(b);
            } else {
                ((IMultiModeActivatorListener) listener).onSuccess(b);
            }
        }

        private void fail(String code, String message) {
            finished = true;
            if (listener instanceof IThingSmartActivatorListener) ((IThingSmartActivatorListener) listener).onError(code, message);
            else if (listener instanceof IThingSmartCameraActivatorListener) ((IThingSmartCameraActivatorListener) listener).onError(code, message);
            else ((IMultiModeActivatorListener) listener).onFailure(code.matches("\\d+") ? Integer.parseInt(code) : -1, message, null);
        }
    }
}
