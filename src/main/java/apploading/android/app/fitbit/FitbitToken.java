/*
 * Holds the result of a Fitbit sign-in as five strings: access token, user id, scope, token type
 * and lifetime. The fluent Builder collects the values in any order, and build() copies them into
 * a new token whose setters can still change it afterwards. The class is a Parcelable: fields left
 * unset stay null, and writeString/readString keep nulls, so a partial token survives the trip
 * between components.
 */
package apploading.android.app.fitbit;

import android.os.Parcel;
import android.os.Parcelable;

public class FitbitToken implements Parcelable {

    private String token;
    private String userId;
    private String scope;
    private String token_type;
    /**
     * Lifetime is kept as the raw string; nothing here parses it to a number.
     */
    private String expiresin;


    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public String getExpiresin() {
        return expiresin;
    }

    public void setExpiresin(String expiresin) {
        this.expiresin = expiresin;
    }


    /**
     * Copies each Builder field once, so later with* calls on the same Builder do not reach this
     * token.
     */
    private FitbitToken(Builder builder) {
        this.token = builder.token;
        this.userId = builder.userId;
        this.scope = builder.scope;
        this.token_type = builder.token_type;
        this.expiresin = builder.expiresin;

    }

    /**
     * Each with* call replaces any earlier value for its field and returns the same Builder so
     * calls chain; one Builder can build several tokens from its current values.
     */
    public static final class Builder {
        private String token;
        private String userId;
        private String scope;
        private String token_type;
        private String expiresin;

        public Builder() {
        }

        public Builder withToken(String token) {
            this.token = token;
            return this;
        }
        public Builder withUserId(String userId) {
            this.userId = userId;
            return this;
        }
        public Builder withScope(String scope) {
            this.scope = scope;
            return this;
        }
        public Builder withToken_type(String token_type) {
            this.token_type = token_type;
            return this;
        }
        public Builder withExpiresin(String expiresin) {
            this.expiresin = expiresin;
            return this;
        }


        public FitbitToken build() {
            return new FitbitToken(this);
        }
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.token);
        dest.writeString(this.userId);
        dest.writeString(this.scope);
        dest.writeString(this.token_type);
        dest.writeString(this.expiresin);
    }

    /**
     * Must read the five strings in the order writeToParcel writes them; swapping two lines in
     * only one of the methods would put, for example, the user id into the scope field.
     */
    protected FitbitToken(Parcel in) {
        this.token = in.readString();
        this.userId = in.readString();
        this.scope = in.readString();
        this.token_type = in.readString();
        this.expiresin = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild a token; newArray returns an array of nulls of the
     * given size.
     */
    public static final Parcelable.Creator<FitbitToken> CREATOR = new Parcelable.Creator<FitbitToken>() {
        @Override
        public FitbitToken createFromParcel(Parcel source) {
            return new FitbitToken(source);
        }

        @Override
        public FitbitToken[] newArray(int size) {
            return new FitbitToken[size];
        }
    };
}
