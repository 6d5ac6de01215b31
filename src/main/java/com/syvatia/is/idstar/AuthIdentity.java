// Written for this project in the style of the Slice-generated files beside it.
package com.syvatia.is.idstar;

/** The account a client signs on with (struct): written inline, UserName then Password. */
public final class AuthIdentity {
    public String UserName;
    public String Password;

    /**
     * Both fields are null until they are set or read.
     */
    public AuthIdentity() {
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void __write(IceInternal.BasicStream __os) {
        __os.writeString(UserName);
        __os.writeString(Password);
    }

    /**
     * Overwrites both fields in place, discarding any values already set.
     */
    public void __read(IceInternal.BasicStream __is) {
        UserName = __is.readString();
        Password = __is.readString();
    }
}
