/*
 * A singleton that caches validated BW advertisement packets by lowercase address, fetches the
 * matching key and uuid flash data from a backend in batches, and returns both together through
 * getBWDataCache. process leads into putBWDataCache, which stores each packet carrying a new
 * random value, drops the stale flash data for that address, queues the packet and starts a drive
 * loop on a main-looper handler. The loop sends up to 10 queued entries per request and calls
 * itself again from each result callback until the queue is empty, then clears launchFlag, so only
 * one batch is in flight at a time. Failed entries are put back at the queue head once.
 * Separately, an RCS JSON object is fetched once and cached, and callers arriving while that fetch
 * is running are answered when it finishes.
 */
package com.calverex.sdk.ble.core.bw;

import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.ble.core.prectrl.ThingBleBeaconPreCtrl;
import com.calverex.sdk.bluetooth.qppddqq;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.device.utils.ThingBleUtil;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.BWAdvData;
import com.calverex.smart.sdk.bean.BWAuthData;
import com.calverex.smart.sdk.bean.BWFlashData;
import com.calverex.smart.sdk.bean.BWFlashPackage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 极易改
 */
public enum BWAdvProcessor {
    INSTANCE;

    private static final String TAG = "BW_Act_AdvProcessor";

    /**
     * The only message code the handler reacts to.
     */
    private static final int LAUNCH_WHAT = 0;

    /**
     * 发送 BT device 发送唤醒广播的最小间隔，防止频繁唤醒.
     */
    private static final long WAKE_BEACON_ADV_TIME = 10 * 1000;

    /**
     * 保存极易改广播数据的缓存合集
     */
    private final Map<String, BWAdvData> bwAdvDataMap = new ConcurrentHashMap<>();

    /**
     * 保存极易改 flash 数据的缓存合集
     */
    private final Map<String, BWFlashData> bwFlashDataMap = new ConcurrentHashMap<>();

    /**
     * 记录已重试过一次的 mac，再次失败时不再重试
     */
    private final Set<String> retryRecord = new HashSet<>();

    /**
     * 等待请求鉴权的广播数据队列，重试的数据插入队首
     */
    private final BlockingDeque<BWAdvData> waitAuthQueue = new LinkedBlockingDeque<>();

    private final qppddqq business = new qppddqq();

    /**
     * True while a drive loop is running, and switched on only through compareAndSet so that a
     * second loop can't start.
     */
    private final AtomicBoolean launchFlag = new AtomicBoolean(false);

    /**
     * Starts at 0, so the first sendWakeBeacon call always sends.
     */
    private long lastSendBeaconTimeMillis = 0L;

    /**
     * 请求rcs数据时设置为true，防止重复请求；请求结果返回时设置为false。
     */
    private boolean isRequestRCS = false;

    /**
     * The cached RCS result; null or empty makes requestRCS start a fetch.
     */
    private JSONObject rcs;

    private final List<IThingDataCallback<JSONObject>> rcsWaitCallbacks = new ArrayList<>();

    /**
     * Clears the in-flight flag and snapshots the waiting callbacks under the same lock, so they
     * can be invoked outside it and a later call starts a fresh request.
     */
    private List<IThingDataCallback<JSONObject>> finishRcsRequest() {
        synchronized (rcsWaitCallbacks) {
            isRequestRCS = false;
            List<IThingDataCallback<JSONObject>> waiting = new ArrayList<>(rcsWaitCallbacks);
            rcsWaitCallbacks.clear();
            return waiting;
        }
    }

    /**
     * All three fields must be non-empty, and both process and putBWDataCache apply this check.
     */
    private static boolean checkBWDataValid(BWAdvData bwAdvData) {
        if (bwAdvData == null) return false;
        String mac = bwAdvData.getMac();
        String random = bwAdvData.getRandom();
        String sign = bwAdvData.getSign();
        return !TextUtils.isEmpty(mac)
                && !TextUtils.isEmpty(random)
                && !TextUtils.isEmpty(sign);
    }

    /**
     * 检测当前是否已经有缓存的相同极易改数据了
     * 实现：使用了random作为判断，检测当前是否已经有缓存的相同极易改数据了
     * @param data advdata
     * @return true表示已经存在相同数据
     */
    private boolean isContainBWAdvData(BWAdvData data) {
        if (data == null) return false;

        // Uses the same lowercase-address key as the cache, so a packet matches only a packet from
        // the same address.
        String mac = ThingBleUtil.toLowMac(data.getAddress());
        String random = data.getRandom();

        BWAdvData cache = bwAdvDataMap.get(mac);
        if (cache == null)
            return false;
        // An equal random means the same packet seen again, so nothing is re-cached or re-queued.
        // A different random replaces the cached packet.
        return TextUtils.equals(cache.getRandom(), random);
    }

    private void putBWDataCache(BWAdvData bwAdvData) {

        if (checkBWDataValid(bwAdvData)) {
            // Passing null only triggers a fetch if RCS isn't cached yet; no one is notified of
            // the result.
            requestRCS(null);
            String address = bwAdvData.getAddress();
            String mac = bwAdvData.getMac();
            if (!isContainBWAdvData(bwAdvData)) {
                // 缓存中无相同极易改数据
                bwAdvDataMap.put(ThingBleUtil.toLowMac(address), bwAdvData);
                // 在获取到新的广播包、更新极易改数据的时候，移除上次保存的对应flash和wifi数据
                removeBeaconFlashWifiData(bwAdvData);

                L.i(TAG, "put beacon wifi adv request task into queue:" + address + ", mac:" + mac);
                // 加入请求极易改key队列
                waitAuthQueue.add(bwAdvData);

                // Starts the loop only if it isn't running already, otherwise the running loop
                // will pick up this entry.
                tryLaunchRequestDrive();
            }
        }
    }

    private void removeBeaconFlashWifiData(BWAdvData bwAdvData) {
        if (bwAdvData != null) {
            String mac = bwAdvData.getMac();
            // flash 数据以小写的广播地址为 key 保存
            BWFlashData old = bwFlashDataMap.remove(ThingBleUtil.toLowMac(bwAdvData.getAddress()));
            if (old != null) {
                L.d(TAG, "removeBeaconFlashWifiData:" + mac);
            }

        }
    }

    private final SafeHandler safeHandler = new SafeHandler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the main looper, so every loop start and each handler-driven step runs on
            // the main thread.
            if (msg.what == LAUNCH_WHAT) {
                requestFlashDataBatch();
            }
            super.handleMessage(msg);
        }
    };

    private void requestFlashDataBatch() {
        // When the launch flag is clear, nothing is sent; the method re-posts itself after 1 ms
        // instead.
        if (!launchFlag.get()) {
            safeHandler.sendEmptyMessageDelayed(LAUNCH_WHAT, 1);
            return;
        }
        if (waitAuthQueue.isEmpty()) {
            L.d(TAG, "requestFlashDataBatch , waitAuthQueue is empty, shut down the launch driver");
            launchFlag.set(false);
            // Re-checks after clearing the flag, because a packet queued just before set(false)
            // would have found the loop still marked running and not launched it.
            if (!waitAuthQueue.isEmpty()) {
                tryLaunchRequestDrive();
            }
        } else {
            final List<BWAdvData> pending = new ArrayList<>();
            int i = 0;
            // At most 10 entries go into one request.
            int size = 10;
            while (i < size) {
                BWAdvData data = waitAuthQueue.poll();
                if (data == null) {
                    break;
                }
                pending.add(data);
                i++;
            }
            if (!pending.isEmpty()) {
                L.d(TAG, "requestFlashDataBatch real request");

                List<BWAuthData> authDataList = transferAuthDataList(pending);

                // The next batch is requested only from inside this listener, which keeps a single
                // request outstanding.
                business.bdpdqbp(authDataList, new Business.ResultListener<String>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, String apiResult, String apiVersion) {
                        L.e(TAG, "requestFlashDataBatch onFailure ," +
                                " error:" + bizResponse.errorCode +
                                ",msg:" + bizResponse.errorMsg
                        );

                        // Every entry in a failed batch goes through tryRetry, so first-time
                        // failures are back at the head before the loop continues.
                        for (int i = 0; i < pending.size(); i++) {
                            BWAdvData data = pending.get(i);
                            if (data != null) {
                                tryRetry(data);
                            }
                        }
                        requestFlashDataBatch();
                    }

                    @Override
                    public void onSuccess(BusinessResponse response, String apiResult, String apiVersion) {
                        try {
                            JSONObject e = JSONObject.parseObject(apiResult);
                            if (e != null) {
                                for (int i = 0; i < pending.size(); i++) {
                                    BWAdvData data = pending.get(i);
                                    if (data != null) {
                                        String mac = data.getMac();
                                        String address = data.getAddress();
                                        // The response is looked up by getMac, and a missing entry
                                        // or an empty "key" sends the packet to tryRetry, while
                                        // uuid may be stored as null.
                                        JSONObject jsonObject = e.getJSONObject(mac);
                                        if (jsonObject == null) {
                                            tryRetry(data);
                                            continue;
                                        }
                                        String key = jsonObject.getString("key");
                                        String uuid = jsonObject.getString("uuid");
                                        if (TextUtils.isEmpty(key)) {
                                            tryRetry(data);
                                            continue;
                                        }

                                        BWFlashData bwFlashData = new BWFlashData();
                                        bwFlashData.setMac(mac);
                                        bwFlashData.setUuid(uuid);
                                        bwFlashData.setKey(key);

                                        L.i(TAG, "requestFlashDataBatch onSuccess, put bwFlashData into map, mac:" + mac + ", address:" + address + ", uuid:" + uuid);

                                        // Stored under the lowercase advertisement address,
                                        // matching bwAdvDataMap.
                                        bwFlashDataMap.put(ThingBleUtil.toLowMac(address), bwFlashData);
                                    }
                                }


                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Keeps the loop going even if parsing throws, but entries not reached
                            // by then are neither stored nor retried.
                            requestFlashDataBatch();
                        }
                    }
                });
            }
        }
    }

    private void requestRCS(IThingDataCallback<JSONObject> rcsCallback) {
        // A callback passed while a request is in flight is kept and invoked when that request ends.
        synchronized (rcsWaitCallbacks) {
            // While a fetch is running, a non-null callback joins the wait list and is answered by
            // finishRcsRequest's snapshot.
            if (isRequestRCS) {
                // 已经发起新的请求，等待结果
                if (rcsCallback != null) {
                    rcsWaitCallbacks.add(rcsCallback);
                }
                return;
            }
        }
        // An RCS result that is already cached and non-empty is answered at once without a
        // request.
        if (rcs == null || rcs.size() == 0) {
            L.i(TAG, "start request rcs");
            isRequestRCS = true;
            business.bdpdqbp(new Business.ResultListener<String>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, String apiResult, String apiVersion) {
                    // A failure is reported with code "-1", and an exception during parsing or a
                    // callback is reported with "-2".
                    List<IThingDataCallback<JSONObject>> waiting = finishRcsRequest();

                    if (rcsCallback != null) {
                        L.e(TAG, "request rcs failed");
                        rcsCallback.onError("-1", "request rcs failed");
                    }
                    for (IThingDataCallback<JSONObject> w : waiting) {
                        w.onError("-1", "request rcs failed");
                    }
                }

                @Override
                public void onSuccess(BusinessResponse response, String apiResult, String apiVersion) {
                    List<IThingDataCallback<JSONObject>> waiting = finishRcsRequest();
                    try {
                        L.i(TAG, "rcs request success");
                        rcs = JSONObject.parseObject(apiResult);

                        if (rcsCallback != null) {
                            rcsCallback.onSuccess(rcs);
                        }
                        for (IThingDataCallback<JSONObject> w : waiting) {
                            w.onSuccess(rcs);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        L.e(TAG, "request rcs exception");
                        if (rcsCallback != null) {
                            rcsCallback.onError("-2", "request rcs exception!");
                        }
                        for (IThingDataCallback<JSONObject> w : waiting) {
                            w.onError("-2", "request rcs exception!");
                        }
                    }

                }
            });
        } else {
            if (rcsCallback != null) {
                rcsCallback.onSuccess(rcs);
            }
        }
    }

    /**
     * Copies random, sign and mac for each non-null entry; a null or empty input gives an empty
     * list.
     */
    private static List<BWAuthData> transferAuthDataList(List<BWAdvData> objs) {
        if (objs == null || objs.isEmpty()) {
            return new ArrayList<>();
        }

        List<BWAuthData> list = new ArrayList<>();
        for (int i = 0; i < objs.size(); i++) {
            BWAdvData obj = objs.get(i);
            if (obj != null) {
                BWAuthData data = new BWAuthData();
                data.setRandom(obj.getRandom());
                data.setSign(obj.getSign());
                data.setMac(obj.getMac());

                list.add(data);
            }
        }
        return list;
    }

    private void tryLaunchRequestDrive() {
        // Only the caller that switches the flag from false to true posts the message, and
        // removeMessages drops any stale pending one first.
        if (launchFlag.compareAndSet(false, true)) {
            safeHandler.removeMessages(LAUNCH_WHAT);
            safeHandler.sendEmptyMessage(LAUNCH_WHAT);
        }
    }

    private void tryRetry(BWAdvData data) {
        if (data == null) return;
        String mac = data.getMac();
        if (TextUtils.isEmpty(mac)) return;

        // 同一 mac 只重试一次，再次失败时清除记录不再重试
        if (!retryRecord.contains(mac)) {
            retryRecord.add(mac);
            waitAuthQueue.addFirst(data);
        } else {
            retryRecord.remove(mac);
        }
    }

    /**
     * 获取广播的极易改相关数据
     */
    public BWFlashPackage getBWDataCache(String lowAddress) {
        // A non-empty address always gets a package, but either part may be null. The key must be
        // in the lowercase form produced by ThingBleUtil.toLowMac.
        if (TextUtils.isEmpty(lowAddress)) {
            return null;
        }
        BWFlashPackage bwFlashPackage = new BWFlashPackage();

        BWAdvData advData = bwAdvDataMap.get(lowAddress);
        BWFlashData flashData = bwFlashDataMap.get(lowAddress);
        bwFlashPackage.setBWAdvData(advData);
        bwFlashPackage.setBWFlashData(flashData);

        return bwFlashPackage;
    }

    /**
     * 供上层调用
     */
    public void getRcs(IThingDataCallback<JSONObject> callback) {
        if (callback == null) {
            return;
        }
        // Any non-null cached object, even an empty one, is returned here without a refetch,
        // unlike in requestRCS.
        if (rcs != null) {
            callback.onSuccess(rcs);
            return;
        }

        requestRCS(callback);
    }

    public void process(BWAdvData bwAdvData) {
        // The packet is validated here and again in putBWDataCache.
        if (checkBWDataValid(bwAdvData)) {
            putBWDataCache(bwAdvData);
        }
    }

    public void sendWakeBeacon() {
        long now = System.currentTimeMillis();
        // Calls made within 10000 ms of the last send are ignored.
        if (now - lastSendBeaconTimeMillis > WAKE_BEACON_ADV_TIME) {
            lastSendBeaconTimeMillis = now;

            L.i(TAG, "sendWakeBeacon");

            String mac = "FFFFFFFFFFFF";
            // Passes the all-F mac and 10 * 1000 ms to ThingBleBeaconPreCtrl.wake.
            ThingBleBeaconPreCtrl.INSTANCE.wake(mac, 10 * 1000L);
        }
    }
}
