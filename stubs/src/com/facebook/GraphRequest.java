// Stand-in for the Facebook SDK (GraphRequest): answers the /me request from the account LoginManager signed in, on the main thread.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.login.LoginManager;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /** Answers on the main thread, after the current message, as a network answer would. */
    public void executeAsync() {
        // There is no network call here: the answer is built locally from the account that
        // LoginManager signed in.
        new Handler(Looper.getMainLooper()).post(this::answer);
    }

    private void answer() {
        LoginManager.Account account = LoginManager.getInstance().getAccount();
        if (accessToken == null || account == null || !account.token.equals(accessToken.getToken())) {
            callback.onCompleted(null, new GraphResponse(new FacebookException("Invalid OAuth access token.")));
            return;
        }
        String fields = parameters == null ? null : parameters.getString("fields");
        if (fields == null || fields.trim().isEmpty()) {
            fields = "id,name";
        }
        JSONObject me = new JSONObject();
        try {
            for (String field : fields.split(",")) {
                String value = fieldOf(account, field.trim());
                if (value != null) {
                    me.put(field.trim(), value);
                }
            }
        } catch (JSONException e) {
            callback.onCompleted(null, new GraphResponse(new FacebookException(e.getMessage())));
            return;
        }
        callback.onCompleted(me, new GraphResponse(null));
    }

    private static String fieldOf(LoginManager.Account account, String field) {
        switch (field) {
            case "id":
                return account.id;
            case "name":
                return account.name;
            case "first_name":
                int space = account.name == null ? -1 : account.name.indexOf(' ');
                // This stub derives the first name from the account name, up to its first space;
                // the Graph API returns the profile's own first name.
                return space < 0 ? account.name : account.name.substring(0, space);
            case "email":
                return account.email;
            case "gender":
                return account.gender;
            case "birthday":
                return account.birthday;
            default:
                // This stub silently drops unknown fields, whereas the Graph API answers a request
                // for one with an error.
                return null;
        }
    }
}
