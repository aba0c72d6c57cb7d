/*
 * Holds the decoded values as public final fields, each set once by the constructor in parameter
 * order, so an instance never changes after it is built.
 */
package app.account.connect;

/**
 * The five values ParcelableFieldsCreator reads from a parcel.
 */
public class ParcelFields {
    public final int loginType;
    public final boolean hasAppID;
    public final boolean hasUserID;
    public final int unlinkType;
    public final int regAppCode;

    public ParcelFields(int loginType, boolean hasAppID, boolean hasUserID, int unlinkType, int regAppCode) {
        this.loginType = loginType;
        this.hasAppID = hasAppID;
        this.hasUserID = hasUserID;
        this.unlinkType = unlinkType;
        this.regAppCode = regAppCode;
    }
}
