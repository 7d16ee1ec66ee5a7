package com.fenrotia.kamusindonesiajerman.dictionary.german.indonesian.offline.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import translator.TranslatorStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private Activity menu() {
        // setup runs create through resume, so the layout and listeners are in place when the test
        // touches them.
        return Robolectric.buildActivity(utamaMenu.class).setup().get();
    }

    /** Taps a menu button and starts the screen that it asks for, as the system would. */
    private <T extends Activity> T open(int button, Class<T> screen) {
        Activity menu = menu();
        menu.findViewById(button).performClick();
        // The queued intent is checked against the expected class and then passed to
        // buildActivity, so the screen receives the same intent and extras it would get from the
        // system.
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private static void back(Activity activity) {
        // Both key events are needed, because Activity acts on back only at the tracked key up.
        // The idle that follows lets a dialog appear or a finish take effect.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * No idle is needed here, because setText updates the field and runs its text watchers at
     * once.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static WordDatabase database() {
        WordDatabase database = new WordDatabase(RuntimeEnvironment.getApplication());
        database.open();
        return database;
    }

    private static void saveWord(String indonesian, String german) {
        // Saves an Indonesian-German pair under the codes id and de, which is the direction the
        // Translate screen looks up with its default spinners.
        database().insertWord(1, "Indonesian", "German", indonesian, german, "id", "de");
    }

    private static void networkOff() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    @Test
    public void menuShowsButtonsAndHidesNativeAd() {
        Activity menu = menu();
        assertEquals("Translate", text(menu, R.id.btnTranslate));
        assertEquals("Add word", text(menu, R.id.btnAdd));
        // INVISIBLE, not GONE, means the ad view keeps its space in the layout while showing
        // nothing.
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.ad_native).getVisibility());
    }

    @Test
    public void menuOpensTranslateAndAddWord() {
        open(R.id.btnTranslate, Translate.class);
        open(R.id.btnAdd, TambahKata.class);
    }

    @Test
    public void backAsksBeforeQuitting() {
        Activity menu = menu();
        back(menu);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message is compared with the string resource rather than a literal, so the check
        // follows the app's text for quitting.
        assertEquals(menu.getString(R.string.really_quit), shadowOf(dialog).getMessage().toString());
        // The negative button must leave the menu running; the second back builds a new dialog,
        // which getLatestAlertDialog then returns.
        tap(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(menu.isFinishing());
        back(menu);
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void addWordSavesThePair() {
        TambahKata screen = open(R.id.btnAdd, TambahKata.class);
        type(screen, R.id.tvIndo, "rumah");
        type(screen, R.id.tvJawa, "Haus");
        tap(screen, R.id.btnSimpan);
        assertEquals("Save Successfully", ShadowToast.getTextOfLatestToast());
        // findWords looks up by the Indonesian word with code id, and the first match's text must
        // be the German word that was typed.
        assertEquals("Haus", database().findWords("rumah", "id").get(0).text);
    }

    @Test
    public void addWordNeedsBothWords() {
        TambahKata screen = open(R.id.btnAdd, TambahKata.class);
        type(screen, R.id.tvJawa, "Buch");
        tap(screen, R.id.btnSimpan);
        // Each empty field has its own message. Only German filled gives "Kata Belum diisi", and
        // only Indonesian filled gives "Word Not filled".
        assertEquals("Kata Belum diisi", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.tvIndo, "buku");
        type(screen, R.id.tvJawa, "");
        tap(screen, R.id.btnSimpan);
        assertEquals("Word Not filled", ShadowToast.getTextOfLatestToast());
        // Neither rejected attempt may have stored anything.
        assertTrue(database().findWords("buku", "id").isEmpty());
    }

    @Test
    public void backFromAddWordStartsTheMenu() {
        TambahKata screen = open(R.id.btnAdd, TambahKata.class);
        back(screen);
        // Back from the add-word screen both starts the menu explicitly and finishes itself.
        assertEquals(utamaMenu.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void translateFindsSavedWord() {
        saveWord("buku", "Buch");
        Translate screen = open(R.id.btnTranslate, Translate.class);
        // The default direction is Indonesian to German, which is why saveWord stores pairs that
        // way round.
        assertEquals("Indonesian", ((Spinner) screen.findViewById(R.id.fromSpin)).getSelectedItem());
        assertEquals("German", ((Spinner) screen.findViewById(R.id.toSpin)).getSelectedItem());
        type(screen, R.id.etKata, "buku");
        tap(screen, R.id.translate1);
        assertEquals("Buch", text(screen, R.id.tvHasil));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cvHasil).getVisibility());
    }

    @Test
    public void translateNeedsInput() {
        Translate screen = open(R.id.btnTranslate, Translate.class);
        tap(screen, R.id.translate1);
        assertEquals("Kata Belum diisi", ShadowToast.getTextOfLatestToast());
        // With empty input, the result card stays hidden as well as the toast being shown.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.cvHasil).getVisibility());
    }

    @Test
    public void translateOnlineThenOffline() throws Exception {
        HttpServer server = TranslatorStandIn.start(0);
        System.setProperty("translate.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/m");
        // With AsyncTasks running inline, the idle inside tap already sees the finished online
        // result.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        try {
            Translate screen = open(R.id.btnTranslate, Translate.class);
            type(screen, R.id.etKata, "rumah besar");
            tap(screen, R.id.translate1);
            assertEquals("haus groß", text(screen, R.id.tvHasil));
            assertEquals(View.VISIBLE, screen.findViewById(R.id.cvHasil).getVisibility());
        } finally {
            server.stop(0);
        }
        networkOff();
        Translate screen = open(R.id.btnTranslate, Translate.class);
        type(screen, R.id.etKata, "rumah besar");
        tap(screen, R.id.translate1);
        // With the server stopped and no network, this text can only come from data the app stored
        // during the online run. The trailing newline is part of what that path returns.
        assertEquals("haus groß\n", text(screen, R.id.tvHasil));
    }

    @Test
    public void translateWithoutNetworkSaysSo() {
        networkOff();
        Translate screen = open(R.id.btnTranslate, Translate.class);
        type(screen, R.id.etKata, "rumah");
        tap(screen, R.id.translate1);
        // With no network, a connection toast appears instead of a request being made.
        assertEquals(screen.getString(R.string.connection_faild), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void swapSwapsLanguagesAndHint() {
        Translate screen = open(R.id.btnTranslate, Translate.class);
        tap(screen, R.id.swap);
        assertEquals("German", ((Spinner) screen.findViewById(R.id.fromSpin)).getSelectedItem());
        assertEquals("Indonesian", ((Spinner) screen.findViewById(R.id.toSpin)).getSelectedItem());
        // The input hint follows the from-language after the swap.
        assertEquals("German", ((EditText) screen.findViewById(R.id.etKata)).getHint().toString());
    }

    /** Opens Translate with a shown result for the copy, share, speak and clear jobs. */
    private Translate translated() {
        // The result comes from a saved word, so these tests need no server or network.
        saveWord("buku", "Buch");
        Translate screen = open(R.id.btnTranslate, Translate.class);
        type(screen, R.id.etKata, "buku");
        tap(screen, R.id.translate1);
        return screen;
    }

    @Test
    public void copyPutsResultOnClipboard() {
        Translate screen = translated();
        tap(screen, R.id.iBtnCopy);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Buch", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copy Text", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsResultText() {
        Translate screen = translated();
        tap(screen, R.id.iBtnShare);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // Sharing wraps an ACTION_SEND intent in a chooser; the send intent is carried under
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Buch", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void voiceSpeaksResultInGerman() {
        Translate screen = translated();
        tap(screen, R.id.iBtnVoice);
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Robolectric's engine has no languages until one is added, so German is registered before
        // onInit is fired by hand. The asserts then expect the result spoken in German.
        ShadowTextToSpeech.addLanguageAvailability(Locale.GERMAN);
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS); // the engine is ready
        assertEquals("Buch", tts.getLastSpokenText());
        assertEquals(Locale.GERMAN, tts.getCurrentLanguage());
    }

    @Test
    public void clearEmptiesInputAndResult() {
        Translate screen = translated();
        // clickMenuItem returns true only when the clear item exists and its click is handled.
        assertTrue(shadowOf(screen).clickMenuItem(R.id.clear));
        assertEquals("", text(screen, R.id.etKata));
        assertEquals("", text(screen, R.id.tvHasil));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.cvHasil).getVisibility());
    }
}
