/*
 * Holds the settings for linking a Fitbit app (name, client id, email, token lifetime, scope and
 * redirect) and carries them between Android components as a Parcelable. Fields come from the
 * six-argument constructor, from the setters, or from setDefaultFitbitApp(), which fills four of
 * them from the constants below. Parcel writing and reading run through writeToParcel, the Parcel
 * constructor and CREATOR, which Android calls to rebuild an instance on the receiving side.
 */
package apploading.android.app.fitbit;

import android.os.Parcel;
import android.os.Parcelable;

public class FitbitAppData implements Parcelable{


    private String fitbitName;
    private String fitbitClientId;
    private String fitbitEmail;
    private String expiresIn;
    private String basicScope;
    private String redirectUri;


    public static final String FITBIT_CLIENT_ID = "YOUR_FITBIT_CLIENT_ID";
    public static final String FITBIT_CALLBACK_URL = "com.example.app://fitbitcallback/finished";
    /**
     * 31536000 is 365 × 86400 seconds, passed on as a string.
     */
    public static final String FITBIT_EXPIRES_IN = "31536000"; // last one year
    /**
     * Space-separated scope list; FitBitEndpoint percent-encodes the space when it builds the
     * login URL.
     */
    public static final String FITBIT_SCOPE = "heartrate profile";


    /**
     * Every field stays null until the setters or setDefaultFitbitApp() fill it.
     */
    public FitbitAppData() {
    }


    public FitbitAppData(String fitbitName, String fitbitClientId, String fitbitEmail, String expiresIn, String basicScope, String redirectUri) {
        this.fitbitName = fitbitName;
        this.fitbitClientId = fitbitClientId;
        this.fitbitEmail = fitbitEmail;
        this.expiresIn = expiresIn;
        this.basicScope = basicScope;
        this.redirectUri = redirectUri;
    }

    public String getFitbitName() {
        return fitbitName;
    }

    public void setFitbitName(String fitbitName) {
        this.fitbitName = fitbitName;
    }

    public String getFitbitClientId() {
        return fitbitClientId;
    }

    public void setFitbitClientId(String fitbitClientId) {
        this.fitbitClientId = fitbitClientId;
    }

    public String getFitbitEmail() {
        return fitbitEmail;
    }

    public void setFitbitEmail(String fitbitEmail) {
        this.fitbitEmail = fitbitEmail;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getBasicScope() {
        return basicScope;
    }

    public void setBasicScope(String basicScope) {
        this.basicScope = basicScope;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public void setRedirectUri(String redirectUri) {
        this.redirectUri = redirectUri;
    }

    /**
     * Overwrites client id, lifetime, scope and redirect even when they are already set; name and
     * email keep whatever they held, which may be null.
     */
    public void setDefaultFitbitApp() {

        this.fitbitClientId = FITBIT_CLIENT_ID;
        this.expiresIn = FITBIT_EXPIRES_IN;
        this.basicScope = FITBIT_SCOPE;
        this.redirectUri = FITBIT_CALLBACK_URL;
    }



    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fitbitName);
        dest.writeString(this.fitbitClientId);
        dest.writeString(this.fitbitEmail);
        dest.writeString(this.expiresIn);
        dest.writeString(this.basicScope);
        dest.writeString(this.redirectUri);
    }

    /**
     * Reads the six strings in the order writeToParcel wrote them; a Parcel is read by position,
     * so a field added to one method must go at the same place in the other or every later field
     * shifts.
     */
    protected FitbitAppData(Parcel in) {
        this.fitbitName = in.readString();
        this.fitbitClientId = in.readString();
        this.fitbitEmail = in.readString();
        this.expiresIn = in.readString();
        this.basicScope = in.readString();
        this.redirectUri = in.readString();
    }

    /**
     * createFromParcel rebuilds one instance through the Parcel constructor; newArray gives a
     * typed array whose slots all start null.
     */
    public static final Parcelable.Creator<FitbitAppData> CREATOR = new Parcelable.Creator<FitbitAppData>() {
        @Override
        public FitbitAppData createFromParcel(Parcel source) {
            return new FitbitAppData(source);
        }

        @Override
        public FitbitAppData[] newArray(int size) {
            return new FitbitAppData[size];
        }
    };




}
