/*
 * Runs the final screen. It asks for external storage write permission, prepares a progress
 * dialog, wires the final download button and loads a banner. startDownload reads a URL from
 * resources and starts DownloadTask. The task streams the response into a zip file on the sdcard
 * while publishing percentages to the shared dialog. It holds a partial wake lock from
 * onPreExecute to onPostExecute. On success it shows a toast and a prompt to rate the app; any
 * error text returned by the task is shown as a toast instead.
 */
package norvovan.modpecraft;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;


public class ThirdActivity extends BaseInterstitialActivity {
    /**
     * Log tag for the permission checks.
     */
    private static String TAG = "PermissionDemo";
    /**
     * Created in onCreate and driven by DownloadTask on the UI thread.
     */
    ProgressDialog progressDialog;
    public boolean checkWritePermission() {
        // Runtime permission checks apply only from API 23 (M).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG,"Permission is granted");
                return true;
            } else {

                Log.v(TAG,"Permission is revoked");
                // The request is asynchronous; this returns false before the user answers, with
                // request code 1.
                requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation
            Log.v(TAG,"Permission is granted");
            return true;
        }
    }

    public void onBackPressed() {
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    };

    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        super.setUpContent(savedInstanceState, R.layout.third_activity, 3);
        setContentView(R.layout.third_activity);

        // The result is ignored; onCreate continues whether or not write access is granted yet.
        checkWritePermission();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Downloading Pixelmon PE");
        // The dialog stays indeterminate until onProgressUpdate receives a percentage.
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);

        // Set button listener
        Button button = (Button) findViewById(R.id.downloadButtonFinal);
        // ThirdClickListener receives this activity to act on the button.
        button.setOnClickListener(new ThirdClickListener(this));

        // Show banner
        adContainer = (FrameLayout) findViewById(R.id.ad);
        if (adContainer != null) {
            try {
                loadBanner(config.getFirstBannerNetwork(), config.getFirstBannerPlacementId());
            } catch (Exception ex) {
                Log.e("MAIN_ACTIVITY", "ERROR SHOWING BANNER: " +ex.getMessage());
                ex.printStackTrace();
            }
        }
    }

    public void showVotePrompt() {
//        ask the user to rate the app
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Please, vote app.");
        builder.setMessage("Gracias por descargar Pixelmon. Quieres votarnos?");
        // MarketDialogListener and CancelDialogListener receive this activity.
        builder.setPositiveButton(android.R.string.yes, new MarketDialogListener(this));
        builder.setNegativeButton(android.R.string.no, new CancelDialogListener(this));
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.show();
    }

    public void startDownload() {
        // The download URL comes from the url string resource.
        String url = getResources().getString(R.string.url);
        // Each call runs a new task with its own wake lock.
        new DownloadTask(this).execute(url);
    }


    private class DownloadTask extends AsyncTask<String, Integer, String> {

        private Context context;
        private PowerManager.WakeLock wakeLock;

        public DownloadTask(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            FileOutputStream output = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(sUrl[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    // A non-200 response ends the download before any file is written. The
                    // message, such as "Server returned HTTP 404 Not Found", becomes the error
                    // toast.
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }
                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();
                // download the file
                input = connection.getInputStream();
                // The same fixed path is overwritten on every download.
                output = new FileOutputStream("/sdcard/Pixelmon.zip");
                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // stop if the task was cancelled
                    if (isCancelled()) {
                        input.close();
                        return null;
                    }
                    // total is a long, so total * 100 does not overflow. For example, 1048576
                    // bytes of 4194304 gives 25.
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // The exception text becomes the result and is shown in the error toast.
                return e.toString();
            } finally {
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }
                if (connection != null)
                    connection.disconnect();
            }
            // A null result is how onPostExecute recognises success.
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // keep the CPU awake during the download
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running with the screen off. It is tagged with the
            // task's class name.
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,DownloadTask.class.getName());
            wakeLock.acquire();
            progressDialog.show();

        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // if we get here, length is known, now set indeterminate to false
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            // This release matches the acquire in onPreExecute.
            wakeLock.release();
            // A screen destroyed meanwhile, by a rotation for one, has lost its window for dialogs.
            if (!isDestroyed()) progressDialog.dismiss();
            if (result != null)
                Toast.makeText(context,"Download error: "+result, Toast.LENGTH_LONG).show();
            else {
                // On success the toast is shown first, then the rating prompt if the screen still
                // exists.
                Toast.makeText(context,"File downloaded, check your sdcard", Toast.LENGTH_LONG).show();
                if (!isDestroyed()) showVotePrompt();
            }
        }
    }
}
