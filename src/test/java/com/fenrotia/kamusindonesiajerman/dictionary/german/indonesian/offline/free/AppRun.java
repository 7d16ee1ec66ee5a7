/*
 * Drives the app from a text script. run starts the loopback translator, points translate.url at
 * it, makes AsyncTask work run inline, starts the launcher screen, and then calls act and show for
 * each script line. screens mirrors the back stack: start pushes new controllers, and show pops
 * finishing ones and starts the ones the app asked for. show also prints the top screen's views,
 * and it prints toasts, clipboard text and speech only when they change, using the toasts, clip
 * and spoken fields to remember what it already printed.
 */
package com.fenrotia.kamusindonesiajerman.dictionary.german.indonesian.offline.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.Deque;

import translator.TranslatorStandIn;

/**
 * The app's start: launches the manifest's launcher activity under Robolectric, with the
 * translation stand-in on a free loopback port, plays the actions in the file given by -Dactions
 * and prints each screen. Not a test: run it with mvn -q test -Dtest=AppRun -Dactions=FILE.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The deque is used as a stack: the head, reached with push, peek and pop, is the screen that
     * receives the next action.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /**
     * Counts the toasts already reported; show prints a toast only when Robolectric's running
     * total grows past this.
     */
    private int toasts;
    /**
     * These are the last clipboard text and spoken text printed. clip starts empty, so an empty
     * first clip is never reported, and spoken starts null.
     */
    private String clip = "", spoken;

    @Test
    public void run() throws Exception {
        HttpServer server = TranslatorStandIn.start(0);
        System.setProperty("translate.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/m");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // background tasks end before printing
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        show("start");
        // The whole script is read up front. Without -Dactions the property is null and Paths.get
        // throws before any action runs.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("actions")))) {
            // Blank lines print nothing, and once the app has closed (stack empty) the remaining
            // lines are skipped.
            if (!line.isBlank() && !screens.isEmpty()) {
                // The limit of 3 keeps spaces in the last part. For example, "type etKata rumah
                // besar" gives type, etKata and "rumah besar".
                act(line.trim().split(" ", 3));
                show(line.trim());
            }
        }
        server.stop(0);
    }

    private void start(Intent intent) throws ClassNotFoundException {
        // The screen class comes from the intent's explicit component, so only intents that name a
        // class can be started here.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // With CLEAR_TOP, screens are destroyed from the top until none of the target class is
        // left, and then a fresh one is built. For example, with Translate on top of the menu, a
        // CLEAR_TOP intent for the menu removes both and pushes a new menu.
        while ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                && screens.stream().anyMatch(controller -> controller.get().getClass() == screen)) {
            screens.pop().pause().stop().destroy();
        }
        if (!screens.isEmpty()) {
            screens.peek().pause(); // the screen below waits for the new one to finish
        }
        // setup takes the new activity through create, start and resume, so its views exist before
        // the next action.
        screens.push(Robolectric.buildActivity(screen, intent).setup());
        if (screen == Translate.class) { // the speech engine is ready at once
            shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        }
    }

    private void act(String[] action) {
        Activity activity = screens.peek().get();
        switch (action[0]) {
            // Each view is found by its resource entry name from the script; action[1] is that
            // name and action[2] is the argument.
            case "tap": view(activity, action[1]).performClick(); break;
            // "type" with no third part empties the field.
            case "type": ((EditText) view(activity, action[1])).setText(action.length > 2 ? action[2] : ""); break;
            // "pick" needs a numeric position as its third part; a missing or non-numeric one
            // throws.
            case "pick": ((Spinner) view(activity, action[1])).setSelection(Integer.parseInt(action[2]), true); break;
            case "menu": shadowOf(activity).clickMenuItem(id(action[1])); break;
            case "back":
                // A down and then an up are sent because Activity starts tracking back on key down
                // and calls onBackPressed only on the tracked key up.
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            // This uses the most recently built dialog, so "yes" and "no" answer whatever dialog
            // the last step opened.
            case "yes": ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); break;
            case "no": ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); break;
            case "offline":
                // A null active network makes the app see no connection; it stays that way for the
                // rest of the run.
                shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
                break;
            // An unknown verb stops the whole run with an exception.
            default: throw new IllegalArgumentException("unknown action: " + action[0]);
        }
    }

    private int id(String name) {
        // The name is resolved in the app's own package at run time; getIdentifier returns 0 when
        // no such id exists.
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    private View view(Activity activity, String name) {
        return activity.findViewById(id(name));
    }

    /** Lets the app settle, follows the activities that it starts or finishes, and prints. */
    private void show(String action) throws ClassNotFoundException {
        // Running the main looper first lets the action's posted work finish, so its starts,
        // finishes and toasts are recorded before anything is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("> " + action);
        Activity activity = screens.peek().get();
        // All start requests of the screen that received the action are drained. App intents are
        // pushed; others are printed with both the outer and the inner action. For example, a
        // share prints the chooser action, the SEND action and the shared text.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // An intent with no component, or one naming another package, counts as leaving the
            // app.
            if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(app.getPackageName())) {
                start(intent);
            } else {
                Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                Intent sent = inner != null ? inner : intent;
                System.out.println("  left the app: " + intent.getAction() + " " + sent.getAction() + " \"" + sent.getStringExtra(Intent.EXTRA_TEXT) + "\"");
            }
        }
        if (!screens.isEmpty() && screens.peek().get().isFinishing()) {
            // Finishing screens are popped from the top down, stopping at the first one still
            // running. That screen was paused by start, so it is resumed.
            while (!screens.isEmpty() && screens.peek().get().isFinishing()) {
                screens.pop().pause().stop().destroy();
            }
            if (!screens.isEmpty()) {
                screens.peek().resume();
            }
        }
        // The second idle lets the resumed or newly started screen's posted work run before its
        // state is printed.
        shadowOf(Looper.getMainLooper()).idle();
        if (screens.isEmpty()) {
            System.out.println("  the app has closed");
            return;
        }
        activity = screens.peek().get();
        System.out.println("  activity: " + activity.getClass().getSimpleName());
        print(activity.findViewById(android.R.id.content));
        // Only the latest toast is printed, so if one step shows two toasts, the first is not
        // reported.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage() + " ["
                    + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + " | " + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
        }
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the first item of the primary clip is read, and it is printed only when its text
        // differs from the last one printed.
        if (clipboard.hasPrimaryClip() && !clip.equals(clipboard.getPrimaryClip().getItemAt(0).getText().toString())) {
            clip = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
            System.out.println("  clipboard: " + clip);
        }
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The same text spoken twice in a row is printed once, because only a change from spoken
        // is reported.
        if (tts != null && shadowOf(tts).getLastSpokenText() != null && !shadowOf(tts).getLastSpokenText().equals(spoken)) {
            spoken = shadowOf(tts).getLastSpokenText();
            System.out.println("  spoke (" + shadowOf(tts).getCurrentLanguage() + "): " + spoken);
        }
    }

    private void print(View view) {
        // getId() > 0 skips views without an id, and the package check skips framework ids such as
        // android's own. Children are still visited below, so unnamed layouts do not hide their
        // contents.
        if (view.getId() > 0 && app.getResources().getResourcePackageName(view.getId()).equals(app.getPackageName())) {
            String line = "  " + app.getResources().getResourceEntryName(view.getId());
            // EditText is a TextView, so a field prints its text here and then its hint below.
            if (view instanceof TextView) {
                line += " \"" + ((TextView) view).getText() + "\"";
            }
            if (view instanceof EditText && ((EditText) view).getHint() != null) {
                line += " (hint " + ((EditText) view).getHint() + ")";
            }
            if (view instanceof Spinner) {
                line += " = " + ((Spinner) view).getSelectedItem();
            }
            // isShown is false when the view or any ancestor is not visible, which marks it
            // hidden.
            System.out.println(line + (view.isShown() ? "" : " (hidden)"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
