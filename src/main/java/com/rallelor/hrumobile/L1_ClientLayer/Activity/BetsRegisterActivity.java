/*
 * Screen that links, updates, reloads and unlinks a betting account for the logged-in user through
 * a remote REST service. Button handlers check the five form fields and the network, then start
 * one of five AsyncTask inner classes. Each task builds a nested map request on a background
 * thread and reads the returned object on the UI thread. Typed credentials live in static fields
 * that every task reads, while a shared static retry counter and the forceOp flag carry state
 * between chained runs. A hasBetAccount preference decides whether a submit that passes validation
 * goes to the update or the associate endpoint.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Activity;

import android.app.AlertDialog;
import com.rallelor.hrumobile.AppConfigurationModule.view.AppConfigurationViewController;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient;
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.OperationResult;
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.OperationResultBetUserAccount;
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper;
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities;
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.SessionHelper;
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.BetCredentials;
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.BetUserAccountOperationResult;
import com.rallelor.hrumobile.R;
import com.rallelor.hrumobile.helpers.AuthHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Makes no network calls itself; every request goes through an inner task, so results reach the
 * views only in onPostExecute on the main thread.
 */
public class BetsRegisterActivity extends ActivityBase {

    /**
     * Analytics tracker taken from the application in onCreate and used there to record the screen
     * view.
     */
    private Tracker mTracker;

    /**
     * Sent as the string "true" or "false" in the force field of associate and update requests. It
     * becomes true only after the user confirms in the account-in-use dialog. It goes back to
     * false on a successful associate or update, or when the user answers No.
     */
    Boolean forceOp = false;
    /**
     * Application context, used only for the login check; dialogs are built with
     * BetsRegisterActivity.this, since they need an activity context.
     */
    private Context context;

    /**
     * Form values captured by OnClickButton. Because they are static, every task instance shares
     * them, and they keep their last values across instances of this activity in the same process.
     * Tasks read them on the background thread when building requests.
     */
    public static String userValue;
    public static String passwordValue;
    public static String repasswordValue;
    public static String accountNo;
    public static String pin;
    /**
     * Retry counter shared by all five tasks. A user action sets it to 0 before starting a chain,
     * and each null result increments it and reruns the same task. The server error appears when a
     * null arrives with retry above 4. Starting from 0, that allows one first call plus five
     * retries, six requests in all.
     */
    public static int retry = 0;

    /**
     * Preferences file named by FILENAME, opened with mode 0 (private). Its hasBetAccount key
     * records whether this device has seen a successful link. Tasks reassign this field to the
     * same file on their background thread before use.
     */
    private SharedPreferences mPrefs;
    String FILENAME = "AndroidSSO_data";
    private ArrayList<Dialog> dialogs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bets_account);

        mPrefs = getApplicationContext().getSharedPreferences(FILENAME, 0);

        // The cast relies on the app's application class being HRUApplication, which supplies the
        // shared tracker.
        HRUApplication application = (HRUApplication) getApplication();
        mTracker = application.getDefaultTracker();
        // Records a screen view each time onCreate runs, including when the activity is recreated.
        Log.d("Debug", "Setting analytics");
        mTracker.setScreenName("Asociar cuenta");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        context = getApplicationContext();
        // When the user is not logged in, the title and dissociate icon keep their layout defaults
        // and no request is made.
        boolean isLoggedIn = CommonUtilities.isLoggedIn(context);
        if (isLoggedIn) {
            // A cached flag, not a server check. It reflects the last successful associate or
            // dissociate stored on this device and defaults to false if never written.
            Boolean hasBetAccount = mPrefs.getBoolean("hasBetAccount", false);

            TextView title = (TextView) findViewById(R.id.bet_register_list_title);
            ImageView dissociate = (ImageView) findViewById(R.id.bet_register_dissociate_account);
            if (hasBetAccount) {
                title.setText(getResources().getString(R.string.bets_config_title_update));
                dissociate.setVisibility(View.VISIBLE);
                // Resets the shared counter so retries left from an earlier chain do not shorten
                // this one.
                retry = 0;
                // Fills the form with the linked credentials so the user can edit and resubmit
                // them.
                GetAssociatedBetAccount associatedBetAccount = new GetAssociatedBetAccount();
                associatedBetAccount.execute();
            } else {
                title.setText(getResources().getString(R.string.bets_config_title_associate));
                dissociate.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Exact, case-sensitive comparison of the raw strings with no trimming. "abc " and "abc"
     * therefore differ, even though isFieldEmpty trims. Returns true when the two differ.
     */
    public boolean isRepetitionNotOk(String str1, String str2) {
        return str1.compareTo(str2) != 0;
    }

    /**
     * Whitespace-only input such as "   " counts as empty because of the trim.
     */
    public boolean isFieldEmpty(String str) {
        return str.trim().isEmpty();
    }

    public boolean isNotEightDigits(String str) {
        return str.trim().length() < 8;
    }

    /**
     * Asks for confirmation before unlinking. setCancelable(false) stops back or an outside touch
     * from closing the dialog, so the user must pick Sí or No.
     */
    public void DissociateOnClickButton(View v) {
        AlertDialog.Builder alert_box = new AlertDialog.Builder(this);
        alert_box.setTitle("Desasociar cuenta de apuestas");
        alert_box.setMessage("¿Está seguro de querer desasociar la cuenta de apuestas?");
        alert_box.setCancelable(false);
        alert_box.setPositiveButton("Sí",
                (dialog, which) -> {
                    // Connectivity is checked only once Sí is pressed, just before the request.
                    // With no connected active network, a no-connection message appears instead.
                    ConnectivityManager connMgr = (ConnectivityManager)
                            getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected()) {
                        retry = 0;
                        // The request uses the static credential fields last captured by
                        // OnClickButton, not the text now on screen. If OnClickButton has not run
                        // in this process, they are still null.
                        DissociateBetUser task = new DissociateBetUser();
                        task.execute();
                    } else {
                        ActivityHelper.NoHayConexion(BetsRegisterActivity.this);
                    }
                });

        // No only closes the dialog.
        alert_box.setNegativeButton("No",
                (dialog, which) -> {

                });
        alert_box.show();

    }

    /**
     * Submit handler. It copies the five fields into the static values before validating, so even
     * a rejected attempt overwrites what later tasks will send. Checks run in a fixed order, and
     * only the first failure is reported.
     */
    public void OnClickButton(View v) {

        userValue = ((TextView) findViewById(R.id.register_bet_user)).getText().toString();
        passwordValue = ((TextView) findViewById(R.id.register_bet_password)).getText().toString();
        repasswordValue = ((TextView) findViewById(R.id.register_bet_repassword)).getText().toString();
        accountNo = ((TextView) findViewById(R.id.register_bet_account_no)).getText().toString();
        pin = ((TextView) findViewById(R.id.register_bet_pin_no)).getText().toString();

        // The combined message appears only when all five fields are blank. Otherwise the first
        // blank field is named, in the order password, repeat, user, account, PIN. For example,
        // with only the user filled in, the password message is shown.
        if (isFieldEmpty(passwordValue) && isFieldEmpty(repasswordValue)
                && isFieldEmpty(userValue)
                && isFieldEmpty(accountNo)
                && isFieldEmpty(pin)) {
            ActivityHelper.Companion.ShowMessage("Debe completar los campos para poder asociar la cuenta", this);
        } else if (isFieldEmpty(passwordValue)) {
            ActivityHelper.Companion.ShowMessage("No ha ingresado la contraseña. Por favor verifique.", this);
        } else if (isFieldEmpty(repasswordValue)) {
            ActivityHelper.Companion.ShowMessage("No ha ingresado la repetición de la contraseña. Por favor verifique.", this);
        } else if (isFieldEmpty(userValue)) {
            ActivityHelper.Companion.ShowMessage("No ha ingresado el usuario. Por favor verifique.", this);
        } else if (isFieldEmpty(accountNo)) {
            ActivityHelper.Companion.ShowMessage("No ha ingresado el número de cuenta. Por favor verifique.", this);
        } else if (isFieldEmpty(pin)) {
            ActivityHelper.Companion.ShowMessage("No ha ingresado el pin. Por favor verifique.", this);
        } else if (isRepetitionNotOk(passwordValue, repasswordValue)) {
            ActivityHelper.Companion.ShowMessage("La contraseña y su repetición no coinciden. Por favor verifique.", this);
        } else {
            ConnectivityManager connMgr = (ConnectivityManager)
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            // A request starts only when there is a connected active network.
            if (networkInfo != null && networkInfo.isConnected()) {
                // Starts a fresh retry budget. Validation then chooses between associate and
                // update.
                retry = 0;
                ValidateBetCredentials task = new ValidateBetCredentials();
                task.execute();
            } else {
                ActivityHelper.NoHayConexion(this);
            }
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown, even though onCreateOptionsMenu
        // inflates one.
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.register, menu);
        return true;
    }



    private static String pad(int c) {
        if (c >= 10)
            return String.valueOf(c);
        else
            return "0" + String.valueOf(c);
    }

    @Override
    public void homeOnClick(View view) {
        // With FLAG_ACTIVITY_CLEAR_TOP, if a dashboard is already in the task, the activities
        // above it, this one included, are finished, so the back stack does not grow.
        Intent intent = new Intent(this, DashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void configurationOnClick(View view) {
        // Opens the configuration screen with the same clear-top behaviour as homeOnClick.
        Intent intent = new Intent(this, AppConfigurationViewController.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Checks the typed credentials with the server before anything is linked. On success it chains
     * into UpdateBetAccount or AssociateBetAccount, depending on the stored hasBetAccount flag.
     */
    private class ValidateBetCredentials extends AsyncTask<String, String, Object> {

        /**
         * Created with the task, so each run, retries included, has its own spinner.
         * setCancelable(false) in onPreExecute stops the user from dismissing it while the request
         * runs.
         */
        ProgressDialog progDailog = new ProgressDialog(BetsRegisterActivity.this);

        @Override
        protected void onPreExecute() {
            progDailog.setMessage(getResources().getString(R.string.loading_message));
            progDailog.setIndeterminate(false);
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progDailog.setCancelable(false);
            progDailog.show();
        }

        @Override
        protected Object doInBackground(String... arg0) {
            // Stays null if building the request or the call throws, and onPostExecute treats null
            // as a reason to retry.
            Object result = null;
            try {
                mPrefs = getApplicationContext().getSharedPreferences(FILENAME, 0);
                // The request is {betCredentials: {BetUserName, BetPassword, AccountNumber, PIN}}.
                // Unlike the other calls, it sends no login name or device id.
                HashMap<String, String> betCredentials = new HashMap<>();
                    betCredentials.put("BetUserName", userValue);
                    betCredentials.put("BetPassword", passwordValue);
                    betCredentials.put("AccountNumber", accountNo);
                    betCredentials.put("PIN", pin);
                HashMap<String, Object> thisDict = new HashMap<>();
                    thisDict.put("betCredentials", betCredentials);
                // The returned object goes to onPostExecute unchanged, where its runtime type
                // picks the branch.
                result = RestServiceClient.getInstance().fetchContentResponse(RestServiceClient.RestEndpoints.VALIDATEBETCREDENTIALS, thisDict);
            } catch (Exception ex) {
                // a null result is retried in onPostExecute
            }
            return result;
        }

        @Override
        protected void onPostExecute(Object operationLogin) {
            try {
                // An OperationResult means the server answered, and an Exception instance means
                // the call returned a failure. Anything else, null included, falls to the retry
                // branches.
                if (operationLogin instanceof OperationResult) {
                    mPrefs = getApplicationContext().getSharedPreferences(FILENAME, 0);

                    Boolean hasBetAccount = mPrefs.getBoolean("hasBetAccount", false);

                    // Success alone is not enough: MessageList must also be present and empty. A
                    // response with Success true and one message is shown to the user instead of
                    // continuing.
                    if (((OperationResult) operationLogin).Success && ((OperationResult) operationLogin).MessageList != null && ((OperationResult) operationLogin).MessageList.size() == 0) {
                        // Reset so the chained associate or update task gets its own full retry
                        // budget.
                        retry = 0;
                        // The flag is re-read from preferences above rather than taken from
                        // onCreate. After a successful association on this screen, the next submit
                        // therefore goes to update.
                        if (hasBetAccount) {
                            UpdateBetAccount task = new UpdateBetAccount();
                            task.execute();
                        } else {
                            AssociateBetAccount task = new AssociateBetAccount();
                            task.execute();
                        }
                    } else {
                        ActivityHelper.Companion.ShowMessage(((OperationResult) operationLogin).MessageList, BetsRegisterActivity.this);
                    }

                } else if (operationLogin instanceof Exception) {
                    // The call returned an exception object; the generic message is shown and no
                    // retry is made.
                    ActivityHelper.Companion.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, BetsRegisterActivity.this);
                } else if ((retry > 4)) {
                    ActivityHelper.Companion.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, BetsRegisterActivity.this);
                } else {
                    retry++;
                    // Each retry needs a new task instance, because an AsyncTask can be executed
                    // only once.
                    ValidateBetCredentials task = new ValidateBetCredentials();
                    task.execute();
                }
            } catch (Exception ex) {
                // Any exception while handling the result ends in the generic no-information
                // message, and the spinner is still dismissed below.
                ActivityHelper.Companion.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, BetsRegisterActivity.this);
            }

            // Runs after the branch above, whatever it did. If a next task was started, execute
            // already ran its onPreExecute and showed its spinner, so there is no gap between the
            // two.
            try {
                if (progDailog.isShowing()) {
                    progDailog.dismiss();
                }
            } catch (Exception ex) {
                // Dismissal failures are only logged.
                Log.d("Debug", ex.getLocalizedMessage());
            }

        }
    }

    /**
     * Links the betting account to the logged-in user. A refusal from the server is presented as
     * the account being used by someone else. The user can override it by resending with force set
     * to true.
     */
    private class AssociateBetAccount extends AsyncTask<String, String, Object> {

        ProgressDialog progDailog = new ProgressDialog(BetsRegisterActivity.this);

        @Override
        protected void onPreExecute() {
            progDailog.setMessage(getResources().getString(R.string.loading_message));
            progDailog.setIndeterminate(false);
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progDailog.setCancelable(false);
            progDailog.show();
        }

        @Override
        protected Object doInBackground(String... arg0) {
            Object result = null;
            try {
                mPrefs = getApplicationContext().getSharedPreferences(FILENAME, 0);
                HashMap<String, String> betCredentials = new HashMap<>();
                    betCredentials.put("BetUserName", userValue);
                    betCredentials.put("BetPassword", passwordValue);
                    betCredentials.put("AccountNumber", accountNo);
                    betCredentials.put("PIN", pin);
                // The request carries loginName, deviceId, force, sessionInfo and betUserAccount
                // {BetCredentials: {...}}. Note the capital B in BetCredentials here, against
                // betCredentials in the validation request.
                HashMap<String, Object> betUserAccount = new HashMap<>();
                    betUserAccount.put("BetCredentials", betCredentials);
                HashMap<String, Object> thisDict = new HashMap<>();
                    thisDict.put("loginName", AuthHelper.INSTANCE.getEmail());
                    thisDict.put("deviceId", AuthHelper.INSTANCE.getDeviceId());
                    // forceOp is read as the request is built. Retries after a confirmed override
                    // keep sending true until a success or a No resets it.
                    thisDict.put("force", String.valueOf(forceOp));
                    thisDict.put("sessionInfo", SessionHelper.getSessionInfoDict());
                    thisDict.put("betUserAccount", betUserAccount);
                result = RestServiceClient.getInstance().fetchContentResponse(RestServiceClient.RestEndpoints.ASSOCIATEBETACCOUNT, thisDict);
            } catch (Exception ex) {
                // a null result is retried in onPostExecute
            }
            return result;
        }

        @Override
        protected void onPostExecute(Object operationLogin) {
            try {
                // Only this result type counts as a server answer here. Any other result that is
                // not an Exception goes to the retry branches.
                if (operationLogin instanceof OperationResultBetUserAccount) {
                    if (((OperationResult) operationLogin).Success) {

                        //save our bet user exists in preferences
                        SharedPreferences.Editor prefsEditor = mPrefs.edit();
                        // Marks the account as linked, so ValidateBetCredentials sends later
                        // submits to UpdateBetAccount. apply updates the in-memory value at once
                        // and writes to disk in the background.
                        prefsEditor.putBoolean("hasBetAccount", true);
                        prefsEditor.apply();


                        TextView title = (TextView) findViewById(R.id.bet_register_list_title);
                        ImageView dissociate = (ImageView) findViewById(R.id.bet_register_dissociate_account);
                        // Switches the screen to update mode, matching what onCreate shows when
                        // the flag is already set.
                        title.setText(getResources().getString(R.string.bets_config_title_update));
                        dissociate.setVisibility(View.VISIBLE);

                        Toast.makeText(getApplicationContext(), "Se asoció la cuenta con éxito", Toast.LENGTH_SHORT).show();

                        // Clears any override so the next request does not force again.
                        forceOp = false;
                    } else {
                        AlertDialog.Builder alert_box = new AlertDialog.Builder(BetsRegisterActivity.this);
                        alert_box.setTitle("Cuenta en uso");
                        alert_box.setMessage("Esta cuenta está vinculada a otro usuario. ¿Está seguro de querer utilizar esta cuenta? El usuario original perderá acceso a esta cuenta.");
                        alert_box.setCancelable(false);
                        alert_box.setPositiveButton("Sí", (dialog, which) -> {
                            ConnectivityManager connMgr = (ConnectivityManager)
                                    getSystemService(Context.CONNECTIVITY_SERVICE);
                            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                            // Re-checks the network after Sí, then resends the same static
                            // credentials with forceOp true and a fresh retry budget.
                            if (networkInfo != null && networkInfo.isConnected()) {
                                forceOp = true;
                                retry = 0;
                                AssociateBetAccount task = new AssociateBetAccount();
                                task.execute();
                            } else {
                                ActivityHelper.NoHayConexion(BetsRegisterActivity.this);
                            }
                        });

                        alert_box.setNegativeButton("No", (dialog, which) -> {
                            // No only clears the override; nothing is sent.
                            forceOp = false;
                        });
                        alert_box.show();
                    }
                } else if (operationLogin instanceof Exception) {
                    ActivityHelper.Companion.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, BetsRegisterActivity.this);
                } else if ((retry > 4)) {
                    ActivityHelper.Companion.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, BetsRegisterActivity.this);
                } else {
                    retry++;
                    AssociateBetAccount task = new AssociateBetAccount();
                    task.execute();
                }
            } catch (Exception ex) {
                ActivityHelper.Companion.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, BetsRegisterActivity.this);
            }

            try {
                if (progDailog.isShowing()) {
                    progDailog.dismiss();
                }
            } catch (Exception ex) {
                Log.d("Debug", ex.getLocalizedMessage());
            }

        }
    }

    /**
     * Changes the stored credentials of an already linked account; ValidateBetCredentials picks it
     * when hasBetAccount is true. It mirrors AssociateBetAccount, including the force override,
     * but calls the update endpoint. The preference flag and screen mode stay unchanged.
     */
    private class UpdateBetAccount extends AsyncTask<String, String, Object> {

        ProgressDialog progDailog = new ProgressDialog(BetsRegisterActivity.this);

        @Override
        protected void onPreExecute() {
            progDailog.setMessage(getResources().getString(R.string.loading_message));
            progDailog.setIndeterminate(false);
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progDailog.setCancelable(false);
            progDailog.show();
        }

        @Override
        protected Object doInBackground(String... arg0) {
            Object result = null;
            try {
                mPrefs = getApplicationContext().getSharedPreferences(FILENAME, 0);
                HashMap<String, String> betCredentials = new HashMap<>();
                    betCredentials.put("BetUserName", userValue);
                    betCredentials.put("BetPassword", passwordValue);
                    betCredentials.put("AccountNumber", accountNo);
                    betCredentials.put("PIN", pin);
                HashMap<String, Object> betUserAccount = new HashMap<>();
                    betUserAccount.put("BetCredentials", betCredentials);
                HashMap<String, Object> thisDict = new HashMap<>();
                    thisDict.put("loginName", AuthHelper.INSTANCE.getEmail());
                    thisDict.put("deviceId", AuthHelper.INSTANCE.getDeviceId());
                    thisDict.put("sessionInfo", SessionHelper.getSessionInfoDict());
                    thisDict.put("force", String.valueOf(forceOp));
                    thisDict.put("betUserAccount", betUserAccount);
                result = RestServiceClient.getInstance().fetchContentResponse(RestServiceClient.RestEndpoints.UPDATEBETACCOUNT, thisDict);
            } catch (Exception ex) {
                // a null result is retried in onPostExecute
            }
            return result;
        }

        @Override
        protected void onPostExecute(Object operationLogin) {
            try {
                // The success branch here needs a BetUserAccountOperationResult. Any other result
                // that is not an Exception goes to the retry branches.
                if (operationLogin instanceof BetUserAccountOperationResult) {
                    if (((OperationResult) operationLogin).Success) {
                        Toast.makeText(getApplicationContext(), "Cuenta actualizada con éxito", Toast.LENGTH_SHORT).show();

                        forceOp = false;
                    } else {
                        AlertDialog.Builder alert_box = new AlertDialog.Builder(BetsRegisterActivity.this);
                        alert_box.setTitle("Cuenta en uso");
                        alert_box.setMessage("Esta cuenta está vinculada a otro usuario. ¿Está seguro de querer utilizar esta cuenta? El usuario original perderá acceso a esta cuenta.");
                        alert_box.setCancelable(false);
                        alert_box.setPositiveButton("Sí",
                                (dialog, which) -> {
                                    ConnectivityManager connMgr = (ConnectivityManager)
                                            getSystemService(Context.CONNECTIVITY_SERVICE);
                                    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                                    // Same override flow as in AssociateBetAccount: confirm,
                                    // re-check the network, then resend with force true and retry
                                    // reset.
                                    if (networkInfo != null && networkInfo.isConnected()) {
                                        forceOp = true;
                                        retry = 0;
                                        UpdateBetAccount task = new UpdateBetAccount();
                                        task.execute();
                                    } else {
                                        ActivityHelper.NoHayConexion(BetsRegisterActivity.this);
                                    }
                                });

                        alert_box.setNegativeButton("No",
                                (dialog, which) -> {
                                    forceOp = false;
                                });
                        alert_box.show();
                    }
                } else if (operationLogin instanceof Exception) {
                    ActivityHelper.Companion.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, BetsRegisterActivity.this);
                } else if ((retry > 4)) {
                    ActivityHelper.Companion.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, BetsRegisterActivity.this);
                } else {
                    retry++;
                    UpdateBetAccount task = new UpdateBetAccount();
                    task.execute();
                }
            } catch (Exception ex) {
                ActivityHelper.Companion.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, BetsRegisterActivity.this);
            }

            try {
                if (progDailog.isShowing()) {
                    progDailog.dismiss();
                }
            } catch (Exception ex) {
                Log.d("Debug", ex.getLocalizedMessage());
            }

        }
    }

    /**
     * Unlinks the betting account. The request carries the login name, device id and the static
     * credentials, with no session info or force flag.
     */
    private class DissociateBetUser extends AsyncTask<String, String, Object> {

        ProgressDialog progDailog = new ProgressDialog(BetsRegisterActivity.this);

        @Override
        protected void onPreExecute() {
            progDailog.setMessage(getResources().getString(R.string.loading_message));
            progDailog.setIndeterminate(false);
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progDailog.setCancelable(false);
            progDailog.show();
        }

        @Override
        protected Object doInBackground(String... arg0) {
            Object result = null;
            try {
                mPrefs = getApplicationContext().getSharedPreferences(FILENAME, 0);
                HashMap<String, String> betCredentials = new HashMap<>();
                betCredentials.put("BetUserName", userValue);
                betCredentials.put("BetPassword", passwordValue);
                betCredentials.put("AccountNumber", accountNo);
                betCredentials.put("PIN", pin);
                HashMap<String, Object> betUserAccount = new HashMap<>();
                betUserAccount.put("BetCredentials", betCredentials);
                HashMap<String, Object> thisDict = new HashMap<>();
                    thisDict.put("loginName", AuthHelper.INSTANCE.getEmail());
                    thisDict.put("deviceId", AuthHelper.INSTANCE.getDeviceId());
                    thisDict.put("betUserAccount", betUserAccount);
                result = RestServiceClient.getInstance().fetchContentResponse(RestServiceClient.RestEndpoints.DISSOCIATEBETACCOUNT, thisDict);
            } catch (Exception ex) {
                // a null result is retried in onPostExecute
            }
            return result;
        }

        @Override
        protected void onPostExecute(Object operationLogin) {
            try {
                if (operationLogin instanceof OperationResult) {
                    // On success, the flag, the screen mode and all five fields return to the
                    // unlinked state, so the next submit runs AssociateBetAccount.
                    if (((OperationResult) operationLogin).Success) {

                        //save in preferences that there is no bet user anymore
                        SharedPreferences.Editor prefsEditor = mPrefs.edit();
                        prefsEditor.putBoolean("hasBetAccount", false);
                        prefsEditor.apply();

                        TextView title = (TextView) findViewById(R.id.bet_register_list_title);
                        ImageView dissociate = (ImageView) findViewById(R.id.bet_register_dissociate_account);
                        title.setText(getResources().getString(R.string.bets_config_title_associate));
                        dissociate.setVisibility(View.GONE);

                        ((TextView) findViewById(R.id.register_bet_user)).setText("");
                        ((TextView) findViewById(R.id.register_bet_password)).setText("");
                        ((TextView) findViewById(R.id.register_bet_repassword)).setText("");
                        ((TextView) findViewById(R.id.register_bet_account_no)).setText("");
                        ((TextView) findViewById(R.id.register_bet_pin_no)).setText("");

                        Toast.makeText(getApplicationContext(), "Cuenta desasociada con éxito", Toast.LENGTH_SHORT).show();
                    } else {
                        // Failures show the server's own messages, unlike associate and update,
                        // which offer an override.
                        ActivityHelper.Companion.ShowMessage(((OperationResult) operationLogin).MessageList, BetsRegisterActivity.this);
                    }
                } else if (operationLogin instanceof Exception) {
                    ActivityHelper.Companion.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, BetsRegisterActivity.this);
                } else if ((retry > 4)) {
                    ActivityHelper.Companion.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, BetsRegisterActivity.this);
                } else {
                    retry++;
                    DissociateBetUser task = new DissociateBetUser();
                    task.execute();
                }
            } catch (Exception ex) {
                ActivityHelper.Companion.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, BetsRegisterActivity.this);
            }

            try {
                if (progDailog.isShowing()) {
                    progDailog.dismiss();
                }
            } catch (Exception ex) {
                Log.d("Debug", ex.getLocalizedMessage());
            }

        }
    }

    /**
     * Loads the credentials already linked to the logged-in user; onCreate starts it when the flag
     * says an account exists. The request is just {loginName}.
     */
    public class GetAssociatedBetAccount extends AsyncTask<String, String, Object> {

        ProgressDialog progDailog = new ProgressDialog(BetsRegisterActivity.this);

        @Override
        protected void onPreExecute() {
            progDailog.setMessage(getResources().getString(R.string.loading_message));
            progDailog.setIndeterminate(false);
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progDailog.setCancelable(false);
            progDailog.show();
        }

        @Override
        protected Object doInBackground(String... arg0) {
            Object result = null;
            try {
                mPrefs = getApplicationContext().getSharedPreferences(FILENAME, 0);

                HashMap<String, Object> thisDict = new HashMap<>();
                    thisDict.put("loginName", AuthHelper.INSTANCE.getEmail());
                result = RestServiceClient.getInstance().fetchContentResponse(RestServiceClient.RestEndpoints.GETASSOCIATEDBETACCOUNT, thisDict);
            } catch (Exception ex) {
                // a null result is retried in onPostExecute
            }
            return result;
        }

        @Override
        protected void onPostExecute(Object operationLogin) {
            try {
                // Only this result type fills the form; a plain OperationResult would fall to the
                // retry branches.
                if (operationLogin instanceof OperationResultBetUserAccount) {
                    if (((OperationResult) operationLogin).Success) {

                        TextView user = (TextView) findViewById(R.id.register_bet_user);
                        TextView password = (TextView) findViewById(R.id.register_bet_password);
                        TextView repassword = (TextView) findViewById(R.id.register_bet_repassword);
                        TextView account = (TextView)  findViewById(R.id.register_bet_account_no);
                        // This local pin shadows the static field of the same name within this
                        // block, and the static value is not changed here.
                        TextView pin = (TextView) findViewById(R.id.register_bet_pin_no);

                        // If Data were null, the exception is caught below and the generic
                        // no-information message appears.
                        BetCredentials betCredentials = ((OperationResultBetUserAccount) operationLogin).Data.getBetCredentials();

                        // With no credentials returned, the form keeps what it already shows. The
                        // password fills both password fields, so a later unchanged submit passes
                        // the repetition check.
                        if (betCredentials != null) {
                            user.setText(betCredentials.getBetUserName());
                            password.setText(betCredentials.getBetPassword());
                            repassword.setText(betCredentials.getBetPassword());
                            account.setText(betCredentials.getAccountNumber());
                            pin.setText(betCredentials.getPIN());
                        }
                    } else {
                        ActivityHelper.Companion.ShowMessage(((OperationResultBetUserAccount) operationLogin).MessageList, BetsRegisterActivity.this);
                    }
                } else if (operationLogin instanceof Exception) {
                    ActivityHelper.Companion.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, BetsRegisterActivity.this);
                } else if ((retry > 4)) {
                    ActivityHelper.Companion.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, BetsRegisterActivity.this);
                } else {
                    retry++;
                    GetAssociatedBetAccount task = new GetAssociatedBetAccount();
                    task.execute();
                }
            } catch (Exception ex) {
                ActivityHelper.Companion.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, BetsRegisterActivity.this);
            }

            try {
                if (progDailog.isShowing()) {
                    progDailog.dismiss();
                }
            } catch (Exception ex) {
                Log.d("Debug", ex.getLocalizedMessage());
            }

        }
    }

    private void updateDisplay()
    {

    }
}
