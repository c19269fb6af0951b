// Stand-in for the device-cloud SDK (not served by any registry): camera SDK instance (sessions with a camera of the
// store, local snapshot / recording files, recordings of StandInCloud.cameraEvent played back a frame a second, device
// messages), a camera model's factory data points and its answer to an SD format.
package com.calverex.smart.home.sdk;

import static com.calverex.smart.home.sdk.StandInCloud.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Simulates camera sessions, capture files and alarm messages over the in-memory device and
 * message data of StandInCloud, with no camera or network involved, unlike the SDK's camera
 * classes, which talk to real devices; factory and command give a model's initial data points and
 * its reply to an SD format.
 */
public final class StandInCamera {
    private static final String SD = "31250000|1250000|30000000";

    /** A camera's data points as it leaves the factory (the ones the app reads for that model). */
    static Object[] factory(String productId) {
        switch (productId) {
            case "SVI0060": return new Object[] {"101", true, "103", false, "104", true, "105", false, "106", "1", "108", "0", "109", SD,
                "110", 1, "111", false, "119", "0", "132", false, "134", true, "150", true, "151", "2", "160", 50, "161", false};
            case "SVI0072": return new Object[] {"103", false, "104", true, "109", SD, "110", 1, "111", false, "124", "ir_mode", "134", true,
                "145", 80, "146", "0", "147", 20, "150", true, "151", "1", "152", "2", "160", 50, "170", false};
            case "CFI0033": return new Object[] {"104", true, "106", "1", "109", SD, "110", 1, "111", false, "134", true, "145", 90,
                "146", "0", "150", true, "151", "1", "160", 50, "168", false, "169", "", "170", false, "240", false};
            case "PVS0014": return new Object[] {"109", SD, "110", 1, "111", false, "148", false, "150", true, "151", "1", "240", false,
                "232", "{\"cc\":1,\"chs\":[{\"id\":1,\"n\":\"Door 1\"},{\"id\":2,\"n\":\"Door 2\"}]}"};
            default: return new Object[0];
        }
    }

    /** The camera's answer to what the app publishes: formatting the SD card (dp 111) empties it. */
    static void command(Dev d, Map<String, Object> dps, Map<String, Object> out) {
        Object sd = d.bean.getDps().get("109");
        if (!Boolean.TRUE.equals(dps.get("111")) || !(sd instanceof String)) return;
        String total = ((String) sd).split("\\|")[0];
        out.put("109", total + "|0|" + total);
        d.records.clear();
    }

    /** The id of the device with this name (or product id), for a run's steps. */
    public static String devId(String name) {
        synchronized (StandInCloud.class) {
            for (Dev d : devices.values()) if (name.equals(d.bean.getName()) || name.equals(d.bean.getProductId())) return d.bean.getDevId();
        }
        throw new IllegalArgumentException("No device " + name);
    }

    public IThingSmartCameraP2P<Object> createCameraP2P(String devId) { return new P2P(devId); }

    public boolean isLowPowerDevice(String devId) {
        synchronized (StandInCloud.class) {
            Dev d = visible(devId);
            return d != null && d.bean.getDps().containsKey("145");
        }
    }

    /**
     * Does nothing here, while the SDK sends a wake-up to a sleeping low-power camera; a session
     * here only needs the device to be online in the store.
     */
    public void wirelessWake(String devId) {}

    public StandInCamera createCameraMessage() { return this; }

    public void getAlarmDetectionMessageList(String devId, int startTime, int endTime, String[] codes, int offset, int limit,
            IThingResultCallback<List<CameraMessageBean>> cb) {
        answer(() -> {
            user();
            List<CameraMessageBean> l = new ArrayList<>();
            for (Map.Entry<CameraMessageBean, String> e : messages.entrySet()) {
                long t = e.getKey().getTime();
                if (e.getValue().equals(devId) && t >= startTime && t <= endTime) l.add(e.getKey());
            }
            l.sort((a, b) -> Long.compare(b.getTime(), a.getTime()));
            return new ArrayList<>(l.subList(Math.min(offset, l.size()), (int) Math.min((long) offset + limit, l.size())));
        }, cb::onSuccess, cb::onError);
    }

    public void deleteMotionMessageList(List<String> ids, IThingResultCallback<Boolean> cb) {
        answer(() -> { forget(ids); return true; }, cb::onSuccess, cb::onError);
    }

    static final class P2P implements IThingSmartCameraP2P<Object> {
        private final String devId;
        private final Set<AbsP2pCameraListener> cameraListeners = new LinkedHashSet<>();
        private boolean connected, previewing, talking, playing, paused;
        private int mute = 1;
        private Object view;
        private File recording;
        private int start, position, end;
        private OperationDelegateCallBack finished;
        private final Handler clock = new Handler(Looper.getMainLooper());
        private final Runnable tick = this::tick;

        P2P(String devId) { this.devId = devId; }

        private void op(OperationDelegateCallBack cb, Job<String> job) {
            // Every success reports session and request ids of 0, and every failure, whatever its
            // cause, reaches onFailure as error code -1, where the SDK passes its own error codes.
            answer(job, d -> { if (cb != null) cb.onSuccess(0, 0, d); }, (c, m) -> { if (cb != null) cb.onFailure(0, 0, -1); });
        }

        private Dev session() {
            if (!connected) throw fail("NOT_CONNECTED", "No session with " + devId);
            return dev(devId);
        }

        private void streaming() {
            session();
            if (!previewing && !playing) throw fail("NOT_STREAMING", "No video from " + devId);
        }

        private static String write(File f, byte[] data) {
            File dir = f.getParentFile();
            if (dir != null) dir.mkdirs();
            try (OutputStream out = new FileOutputStream(f)) {
                out.write(data);
            } catch (IOException e) {
                throw fail("IO_ERROR", e.getMessage());
            }
            return f.getPath();
        }

        @Override
        public void connect(String id, int mode, OperationDelegateCallBack cb) {
            op(cb, () -> {
                if (!devId.equals(id)) throw fail("DEVICE_NOT_EXIST", "This session is for " + devId);
                if (!dev(id).bean.getIsOnline()) throw fail("DEVICE_OFFLINE", devId + " is offline");
                connected = true;
                return id;
            });
        }

        @Override
        public void connect(String id, OperationDelegateCallBack cb) { connect(id, 0, cb); }

        @Override
        public boolean isConnecting() { synchronized (StandInCloud.class) { return connected; } }

        @Override
        public void disconnect(OperationDelegateCallBack cb) {
            op(cb, () -> {
                connected = previewing = talking = playing = paused = false;
                return devId;
            });
        }

        @Override
        public void destroyP2P() {
            disconnect(null);
            synchronized (StandInCloud.class) {
                cameraListeners.clear();
                view = null;
            }
        }

        @Override
        public void registerP2PCameraListener(AbsP2pCameraListener l) { synchronized (StandInCloud.class) { cameraListeners.add(l); } }

        @Override
        public void removeOnP2PCameraListener(AbsP2pCameraListener l) { synchronized (StandInCloud.class) { cameraListeners.remove(l); } }

        @Override
        public void generateCameraView(Object v) { synchronized (StandInCloud.class) { view = v; } }

        @Override
        public void startPreview(int clarity, OperationDelegateCallBack cb) {
            op(cb, () -> {
                session().clarity = clarity;
                previewing = true;
                return String.valueOf(clarity);
            });
        }

        @Override
        public void startPreview(OperationDelegateCallBack cb) {
            op(cb, () -> {
                previewing = true;
                return String.valueOf(session().clarity);
            });
        }

        @Override
        public void stopPreview(OperationDelegateCallBack cb) {
            op(cb, () -> {
                previewing = false;
                return devId;
            });
        }

        @Override
        public void getVideoClarity(OperationDelegateCallBack cb) { op(cb, () -> String.valueOf(session().clarity)); }

        @Override
        public void setVideoClarity(int clarity, OperationDelegateCallBack cb) {
            op(cb, () -> {
                if (clarity != 2 && clarity != 4) throw fail("PARAM_ILLEGAL", "Clarity is 2 (SD) or 4 (HD)");
                session().clarity = clarity;
                return String.valueOf(clarity);
            });
        }

        @Override
        public void setMute(int mute, OperationDelegateCallBack cb) {
            op(cb, () -> {
                session();
                this.mute = mute;
                return String.valueOf(mute);
            });
        }

        @Override
        public void startAudioTalk(OperationDelegateCallBack cb) {
            op(cb, () -> {
                session();
                talking = true;
                return devId;
            });
        }

        @Override
        public void stopAudioTalk(OperationDelegateCallBack cb) {
            op(cb, () -> {
                talking = false;
                return devId;
            });
        }

        @Override
        public void sendAudioTalkData(byte[] data, int length) {}

        @Override
        public void startRecordLocalMp4(String folder, Context context, OperationDelegateCallBack cb) {
            op(cb, () -> {
                streaming();
                if (recording != null) throw fail("RECORDING", "Already recording");
                recording = new File(folder, "REC_" + devId + "_" + System.currentTimeMillis() + ".mp4");
                return recording.getPath();
            });
        }

        @Override
        public void stopRecordLocalMp4(OperationDelegateCallBack cb) {
            op(cb, () -> {
                if (recording == null) throw fail("NOT_RECORDING", "Not recording");
                File f = recording;
                recording = null;
                // The saved file holds only a fixed MP4 header with no video, while the SDK writes
                // the frames captured between start and stop.
                return write(f, "\0\0\0\030ftypisom\0\0\2\0isommp41".getBytes(StandardCharsets.ISO_8859_1));
            });
        }

        @Override
        public void snapshot(String folder, Context context, OperationDelegateCallBack cb) {
            op(cb, () -> {
                streaming();
                // The snapshot is a plain dark-grey 64×36 JPEG rather than the current video frame
                // the SDK saves.
                Bitmap frame = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
                frame.eraseColor(Color.DKGRAY);
                ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                frame.compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
                return write(new File(folder, "SNAP_" + devId + "_" + System.currentTimeMillis() + ".jpg"), jpeg.toByteArray());
            });
        }

        @Override
        public void queryRecordTimeSliceByDay(int year, int month, int day, OperationDelegateCallBack cb) {
            op(cb, () -> {
                Dev d = session();
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(year, month - 1, day);
                long from = c.getTimeInMillis() / 1000;
                c.add(Calendar.DAY_OF_MONTH, 1);
                long to = c.getTimeInMillis() / 1000;
                JSONArray items = new JSONArray();
                for (int[] r : d.records) if (r[0] >= from && r[0] < to) {
                    JSONObject o = new JSONObject();
                    o.put("startTime", r[0]);
                    o.put("endTime", r[1]);
                    items.add(o);
                }
                JSONObject o = new JSONObject();
                o.put("count", items.size());
                o.put("items", items);
                return o.toJSONString();
            });
        }

        @Override
        public void startPlayBack(int startTime, int endTime, int playTime, OperationDelegateCallBack cb, OperationDelegateCallBack finishCb) {
            op(cb, () -> {
                boolean recorded = false;
                for (int[] r : session().records) recorded |= r[0] <= startTime && endTime <= r[1];
                if (!recorded) throw fail("NO_RECORDING", "Nothing recorded from " + startTime + " to " + endTime);
                playing = true;
                paused = false;
                start = startTime;
                position = playTime;
                end = endTime;
                finished = finishCb;
                clock.removeCallbacks(tick);
                clock.postDelayed(tick, 1000);
                return String.valueOf(playTime);
            });
        }

        // The playback plays on: each second a frame (its time the play position) until the end of the recording.
        private void tick() {
            List<AbsP2pCameraListener> to;
            boolean done;
            synchronized (StandInCloud.class) {
                if (!playing) return;
                if (!paused) position++;
                done = position >= end;
                playing = !done;
                to = new ArrayList<>(cameraListeners);
            }
            // Frames carry null Y, U and V buffers at a fixed 64×36 size, so listeners get only
            // timing (position, elapsed, length) and no picture, unlike the SDK's decoded frames.
            for (AbsP2pCameraListener l : to) l.onReceiveFrameYUVData(0, null, null, null, 64, 36, 1, 1, position, position - start, end - start, view);
            if (!done) clock.postDelayed(tick, 1000);
            else if (finished != null) finished.onSuccess(0, 0, devId);
        }

        @Override
        public void pausePlayBack(OperationDelegateCallBack cb) { pause(cb, true); }

        @Override
        public void resumePlayBack(OperationDelegateCallBack cb) { pause(cb, false); }

        private void pause(OperationDelegateCallBack cb, boolean pause) {
            op(cb, () -> {
                session();
                if (!playing) throw fail("NOT_PLAYING", "No playback");
                paused = pause;
                return devId;
            });
        }

        @Override
        public void stopPlayBack(OperationDelegateCallBack cb) {
            op(cb, () -> {
                playing = paused = false;
                return devId;
            });
        }
    }
}
