// Stand-in for the device-cloud SDK (not served by any registry): a home member (role 2 owner, 1 administrator, 0 member).
package com.calverex.smart.home.sdk.bean;

public class MemberBean {
    private final long memberId, homeId;
    private final String account;
    private final int role;

    public MemberBean(long memberId, String account, long homeId, int role) {
        this.memberId = memberId;
        this.account = account;
        this.homeId = homeId;
        this.role = role;
    }

    public long getMemberId() { return memberId; }

    public String getAccount() { return account; }

    public long getHomeId() { return homeId; }

    public int getRole() { return role; }
}
