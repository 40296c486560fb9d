/*
 * Decides on each launch whether to ask the user to rate the app, then shows a custom rating
 * dialog. show() keeps a launch counter, a last-prompt time and a disabled flag in a private
 * preferences file, and calls showdialog() when the thresholds are met. It also stores the static
 * context that showdialog() and its button handlers use, so show() must run before showdialog() is
 * called on its own.
 */
package browser.pro.zoomob.activities;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import elvolix.browser5g.internet.R;

public class RateItDialogFragment extends DialogFragment {

    private static final int LAUNCHES_UNTIL_PROMPT = 3;
    private static final int DAYS_UNTIL_PROMPT = 0;
    /**
     * DAYS_UNTIL_PROMPT is 0, so this is 0 ms and the time test in show() only needs the clock to
     * have moved past the stored time.
     */
    private static final int MILLIS_UNTIL_PROMPT = 1000 * 60 * 60 * 24 * DAYS_UNTIL_PROMPT;

    private static final String PREF_NAME = "APP_RATER";
    private static final String LAUNCHES = "LAUNCHES";
    private static final String LAST_PROMPT = "LAST_PROMPT";
    private static final String DISABLED = "DISABLED";
    static SharedPreferences sharedPreferences;
    static TextView tvReminderlater;
    static TextView tvNothanks;
    static TextView tvRatenow;
    static Context appContext;


    public static void show(final Context context, final FragmentManager fragmentManager) {
        sharedPreferences = getSharedPreferences(context);
        final SharedPreferences.Editor editor = sharedPreferences.edit();

        final long currentTime = System.currentTimeMillis();
        long launchTime = sharedPreferences.getLong(LAST_PROMPT, 0);
        // On the first ever call, the current time becomes the baseline for the delay check.
        if (launchTime == 0) {
            launchTime = currentTime;
            editor.putLong(LAST_PROMPT, launchTime);
        }
        appContext = context;
        boolean show = false;
        // Once the user chooses "no thanks", the counter stops advancing and the prompt is never
        // chosen.
        if (!sharedPreferences.getBoolean(DISABLED, false)) {

            int launches = sharedPreferences.getInt(LAUNCHES, 0) + 1;
            // Example: a stored count of 3 becomes 4 here, which exceeds 3, so the fourth call
            // after a reset can prompt.
            if (launches > LAUNCHES_UNTIL_PROMPT) {
                if (currentTime > launchTime + MILLIS_UNTIL_PROMPT) {
                    show = true;
                }
            }
            editor.putInt(LAUNCHES, launches);
        }
        if (show) {
            // Resetting the count to 0 means another four calls are needed before the next prompt.
            editor
                    .putInt(LAUNCHES, 0)
                    .putLong(LAST_PROMPT, System.currentTimeMillis())
                    .commit();

            showdialog();

        } else {
            editor.commit();
        }

    }

    public static void showdialog() {
        final Dialog dialog = new Dialog(appContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvReminderlater = dialog.findViewById(R.id.tvReminderlater);
        tvNothanks = dialog.findViewById(R.id.tvNothanks);
        tvRatenow = dialog.findViewById(R.id.tvRatenow);
        dialog.show();
        tvReminderlater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvNothanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the flag that makes every later show() call skip the prompt.
                getSharedPreferences(appContext).edit().putBoolean(DISABLED, true).commit();
                dialog.dismiss();
            }
        });
        tvRatenow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store listing for this app's own package name.
                appContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appContext.getPackageName())));
                dialog.dismiss();
            }
        });
    }


    /**
     * Every read and write in this class goes through this one private file.
     */
    static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

}
