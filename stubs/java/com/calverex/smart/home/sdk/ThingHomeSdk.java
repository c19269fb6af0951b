// Stand-in for the device-cloud SDK (not served by any registry): the home SDK entry (account, homes, devices, requests,
// timers, firmware, push, members, messages); state lives in StandInCloud.
package com.calverex.smart.home.sdk;

import static com.calverex.smart.home.sdk.StandInCloud.*;

import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.util.TypeUtils;
import com.calverex.smart.android.ble.IThingBleOperator;
import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.calverex.smart.android.device.builder.ThingTimerBuilder;
import com.calverex.smart.android.device.enums.TimerDeviceTypeEnum;
import com.calverex.smart.android.user.api.IBooleanCallback;
import com.calverex.smart.android.user.api.ILoginCallback;
import com.calverex.smart.android.user.api.ILogoutCallback;
import com.calverex.smart.android.user.api.IRegisterCallback;
import com.calverex.smart.android.user.api.IResetPasswordCallback;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.MemberBean;
import com.calverex.smart.home.sdk.callback.IThingGetHomeListCallback;
import com.calverex.smart.home.sdk.callback.IThingGetMemberListCallback;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.home.sdk.callback.IThingMemberResultCallback;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.home.sdk.constant.TimerUpdateEnum;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.api.IGetOtaInfoCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.api.IThingMessage;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.IsSupportOffLineBean;
import com.calverex.smart.sdk.bean.TimerTask;
import com.calverex.smart.sdk.bean.push.PushStatusBean;
import com.calverex.smart.sdk.bean.push.PushType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class ThingHomeSdk {
    private static final Api API = new Api();

    private ThingHomeSdk() {}

    public static Api getUserInstance() { return API; }

    public static Api getHomeManagerInstance() { return API; }

    public static Api getDataInstance() { return API; }

    public static Api getRequestInstance() { return API; }

    public static Api getTimerInstance() { return API; }

    public static Api getPushInstance() { return API; }

    public static Api getMemberInstance() { return API; }

    public static IThingMessage getMessageInstance() { return API; }

    public static HomeApi newHomeInstance(long homeId) { return new HomeApi(homeId); }

    public static IThingDevice newDeviceInstance(String devId) { return new DeviceApi(devId); }

    public static DeviceApi newOTAServiceInstance(String devId) { return new DeviceApi(devId); }

    public static StandInPairing getActivatorInstance() { return new StandInPairing(); }

    public static StandInPairing getActivator() { return new StandInPairing(); }

    public static IThingBleOperator getBleOperator() { return new StandInPairing(); }

    public static StandInScenes getSceneManagerInstance() { return new StandInScenes(); }

    public static StandInScenes getSceneServiceInstance() { return new StandInScenes(); }

    public static final class Api implements IThingMessage {
        public void loginWithEmail(String countryCode, String email, String password, ILoginCallback cb) {
            answer(() -> {
                Account a = accounts.get(key(email));
                if (a == null) throw fail("USERNAME_NO_EXISTENT", "No account " + email);
                if (!a.pwd.equals(password)) throw fail("USER_PASSWD_WRONG", "Wrong password");
                current = a;
                return bean(a);
            }, cb::onSuccess, cb::onError);
        }

        public User getUser() {
            synchronized (StandInCloud.class) { return current == null ? null : bean(current); }
        }

        public void logout(ILogoutCallback cb) { run(() -> current = null, cb::onSuccess, cb::onError); }

        public void sendVerifyCodeWithUserName(String userName, String region, String countryCode, int type, IResultCallback cb) {
            run(() -> {
                boolean known = accounts.containsKey(key(userName));
                if (type != 1 && type != 3) throw fail("PARAM_ILLEGAL", "Unknown code type " + type);
                if (type == 1 && known) throw fail("IS_EXISTS", "An account already uses " + userName);
                if (type == 3 && !known) throw fail("USERNAME_NO_EXISTENT", "No account " + userName);
                String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
                codes.put(type + key(userName), code);
                codes.put(key(userName), code);
            }, cb);
        }

        public void registerAccountWithEmail(String countryCode, String email, String password, String code, IRegisterCallback cb) {
            answer(() -> {
                if (accounts.containsKey(key(email))) throw fail("IS_EXISTS", "An account already uses " + email);
                checkCode(1, email, code, password);
                current = newAccount(email, password, countryCode);
                return bean(current);
            }, cb::onSuccess, cb::onError);
        }

        public void resetEmailPassword(String countryCode, String email, String code, String newPassword, IResetPasswordCallback cb) {
            run(() -> {
                Account a = accounts.get(key(email));
                if (a == null) throw fail("USERNAME_NO_EXISTENT", "No account " + email);
                if (a.pwd.equals(newPassword)) throw fail("USER_RESET_PWD_SAME_OLD", "The new password is the old one");
                checkCode(3, email, code, newPassword);
                a.pwd = newPassword;
            }, cb::onSuccess, cb::onError);
        }

        public void cancelAccount(IResultCallback cb) {
            run(() -> {
                Account a = user();
                for (Home h : new ArrayList<>(homes.values())) {
                    Member m = member(h, a);
                    if (m != null && m.role == 2) dismiss(h);
                    else if (m != null) h.members.remove(m);
                }
                accounts.remove(key(a.email));
                current = null;
            }, cb);
        }

        public void queryHomeList(IThingGetHomeListCallback cb) {
            answer(() -> {
                Account a = user();
                List<HomeBean> l = new ArrayList<>();
                for (Home h : homes.values()) if (member(h, a) != null) l.add(bean(h));
                return l;
            }, cb::onSuccess, cb::onError);
        }

        public void createHome(String name, double lon, double lat, String geoName, List<String> rooms, IThingHomeResultCallback cb) {
            answer(() -> {
                Account a = user();
                Home h = new Home();
                set(h, name, lon, lat, geoName);
                h.id = nextId++;
                join(h, a, 2, true);
                homes.put(h.id, h);
                return bean(h);
            }, cb::onSuccess, cb::onError);
        }

        public DeviceBean getDeviceBean(String devId) {
            synchronized (StandInCloud.class) {
                Dev d = visible(devId);
                return d == null ? null : d.bean;
            }
        }

        public void queryDev(String devId, IThingDataCallback<DeviceBean> cb) { answer(() -> dev(devId).bean, cb::onSuccess, cb::onError); }

        public <T> void requestWithApiName(String apiName, String version, Map<String, Object> postData, Class<T> cls, IThingDataCallback<? super T> cb) {
            answer(() -> TypeUtils.cast(request(apiName, postData), cls, ParserConfig.getGlobalInstance()), r -> cb.onSuccess(r), cb::onError);
        }

        public void getAllTimerList(String devId, TimerDeviceTypeEnum type, IThingDataCallback<List<TimerTask>> cb) {
            answer(() -> new ArrayList<>(dev(devId).tasks.values()), cb::onSuccess, cb::onError);
        }

        public void getTimerList(String taskName, String devId, TimerDeviceTypeEnum type, IThingDataCallback<TimerTask> cb) {
            answer(() -> timerTask(dev(devId), taskName), cb::onSuccess, cb::onError);
        }

        public void addTimer2(ThingTimerBuilder timer, IThingDataCallback<String> cb) { answer(() -> timerAdd(timer), cb::onSuccess, cb::onError); }

        public void updateTimer(ThingTimerBuilder timer, IResultCallback cb) { run(() -> timerUpdate(timer), cb); }

        public void updateCategoryTimerStatus(String taskName, String devId, TimerDeviceTypeEnum type, TimerUpdateEnum op, IResultCallback cb) {
            run(() -> {
                Dev d = dev(devId);
                TimerTask t = timerTask(d, taskName);
                if (op == TimerUpdateEnum.DELETE) d.tasks.remove(taskName);
                else t.getTimerTaskStatus().setOpen(op == TimerUpdateEnum.OPEN);
            }, cb);
        }

        public void registerDevice(String token, String provider, IResultCallback cb) { run(() -> user().pushToken = token, cb); }

        public void getPushStatus(IThingResultCallback<PushStatusBean> cb) {
            answer(() -> new PushStatusBean(user().push ? "1" : "0"), cb::onSuccess, cb::onError);
        }

        public void setPushStatus(boolean enable, IThingDataCallback<Boolean> cb) { answer(() -> user().push = enable, cb::onSuccess, cb::onError); }

        public void getPushStatusByType(PushType type, IThingDataCallback<Boolean> cb) {
            answer(() -> user().pushTypes.getOrDefault(type.name(), true), cb::onSuccess, cb::onError);
        }

        public void setPushStatusByType(PushType type, boolean enable, IThingDataCallback<Boolean> cb) {
            answer(() -> { user().pushTypes.put(type.name(), enable); return enable; }, cb::onSuccess, cb::onError);
        }

        public void addMember(long homeId, String countryCode, String account, String name, boolean admin, IThingMemberResultCallback cb) {
            answer(() -> {
                Home h = admin(homeId);
                Account a = accounts.get(key(account));
                if (a == null) throw fail("AFTER_USER_REG_INVITE", "No account " + account + " yet");
                if (member(h, a) != null) throw fail("IS_EXISTS", account + " is already a member");
                return bean(join(h, a, admin ? 1 : 0, false));
            }, cb::onSuccess, cb::onError);
        }

        public void queryMemberList(long homeId, IThingGetMemberListCallback cb) {
            answer(() -> {
                List<MemberBean> l = new ArrayList<>();
                for (Member m : home(homeId).members) l.add(bean(m));
                return l;
            }, cb::onSuccess, cb::onError);
        }

        public void removeMember(long memberId, IResultCallback cb) {
            run(() -> {
                for (Home h : homes.values()) for (Member m : h.members) if (m.id == memberId) {
                    Member me = member(h, user());
                    if (m.role == 2 || me == null || me != m && me.role < 1) throw fail("NO_PERMISSION", "Cannot remove member " + memberId);
                    h.members.remove(m);
                    return;
                }
                throw fail("MEMBER_NOT_EXIST", "No member " + memberId);
            }, cb);
        }

        public void processInvitation(long homeId, boolean accept, IResultCallback cb) {
            run(() -> {
                Home h = home(homeId);
                Member m = member(h, current);
                if (accept) m.accepted = true;
                else h.members.remove(m);
            }, cb);
        }

        @Override
        public void deleteMessages(List<String> ids, IBooleanCallback cb) { run(() -> forget(ids), cb::onSuccess, cb::onError); }
    }

    public static final class HomeApi {
        private final long id;

        HomeApi(long id) { this.id = id; }

        public void getHomeDetail(IThingHomeResultCallback cb) { answer(() -> bean(home(id)), cb::onSuccess, cb::onError); }

        public HomeBean getHomeBean() {
            synchronized (StandInCloud.class) {
                Home h = homes.get(id);
                return member(h, current) == null ? null : bean(h);
            }
        }

        public void dismissHome(IResultCallback cb) {
            run(() -> {
                Home h = home(id);
                if (member(h, current).role != 2) throw fail("NO_PERMISSION", "Only the owner can remove a home");
                dismiss(h);
            }, cb);
        }

        public void updateHome(String name, double lon, double lat, String geoName, IResultCallback cb) {
            run(() -> set(admin(id), name, lon, lat, geoName), cb);
        }
    }

    public static final class DeviceApi implements IThingDevice {
        private final String id;
        private IDevListener listener;

        DeviceApi(String id) { this.id = id; }

        @Override
        public void registerDevListener(IDevListener l) {
            synchronized (StandInCloud.class) {
                unRegisterDevListener();
                listener = l;
                listeners.computeIfAbsent(id, k -> new LinkedHashSet<>()).add(l);
            }
        }

        @Override
        public void unRegisterDevListener() {
            synchronized (StandInCloud.class) {
                Set<IDevListener> s = listeners.get(id);
                if (s != null && listener != null) s.remove(listener);
                listener = null;
            }
        }

        @Override
        public void publishDps(String dps, IResultCallback cb) { run(() -> publish(dev(id), parse(dps)), cb); }

        @Override
        public void getDp(String dpId, IResultCallback cb) {
            run(() -> {
                Dev d = dev(id);
                if (!d.bean.getDps().containsKey(dpId)) throw fail("DP_NOT_EXIST", "No data point " + dpId);
                publish(d, Collections.singletonMap(dpId, d.bean.getDps().get(dpId)));
            }, cb);
        }

        @Override
        public void renameDevice(String name, IResultCallback cb) {
            run(() -> {
                Dev d = dev(id);
                if (name == null || name.trim().isEmpty()) throw fail("PARAM_ILLEGAL", "A device needs a name");
                d.bean.setName(name);
                for (IDevListener l : listenersOf(id)) report(() -> l.onDevInfoUpdate(id));
            }, cb);
        }

        @Override
        public void removeDevice(IResultCallback cb) { run(() -> remove(dev(id).bean.getDevId()), cb); }

        @Override
        public void getOfflineReminderSupportStatus(String devId, IThingResultCallback<IsSupportOffLineBean> cb) {
            answer(() -> new IsSupportOffLineBean(dev(devId) != null), cb::onSuccess, cb::onError);
        }

        @Override
        public void getOfflineReminderStatus(String devId, IThingResultCallback<Boolean> cb) {
            answer(() -> dev(devId).offlineReminder, cb::onSuccess, cb::onError);
        }

        @Override
        public void setOfflineReminderStatus(String devId, boolean enable, IResultCallback cb) {
            run(() -> dev(devId).offlineReminder = enable, cb);
        }

        public void getFirmwareUpgradeInfo(IGetOtaInfoCallback cb) {
            answer(() -> {
                Dev d = dev(id);
                List<UpgradeInfoBean> l = new ArrayList<>();
                l.add(new UpgradeInfoBean(d.version, d.version, "Firmware"));
                return l;
            }, cb::onSuccess, cb::onFailure);
        }

        public void getAutoUpgradeSwitchState(IThingDataCallback<Integer> cb) { answer(() -> dev(id).autoUpgrade, cb::onSuccess, cb::onError); }

        public void changeAutoUpgradeSwitchState(int state, IResultCallback cb) {
            run(() -> {
                if (state != 0 && state != 1) throw fail("PARAM_ILLEGAL", "The switch state is 0 or 1");
                dev(id).autoUpgrade = state;
            }, cb);
        }
    }
}
