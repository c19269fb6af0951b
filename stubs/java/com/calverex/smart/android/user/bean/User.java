// Stand-in for the device-cloud SDK (not served by any registry): the signed-in user.
package com.calverex.smart.android.user.bean;

public class User {
    private final String uid, email;

    public User(String uid, String email) { this.uid = uid; this.email = email; }

    public String getUid() { return uid; }

    public String getEmail() { return email; }
}
