/*
 * Translates a word between German and Indonesian. It first looks for a stored result in
 * WordDatabase by input text and source language code. Only when nothing is stored and a network
 * is active does it run TranslateTask, which fetches a translation through TranslationScraper off
 * the main thread and saves it for later lookups. Spinner display names are turned into language
 * codes through languageCodes. The text in resultView can be copied, shared or spoken with
 * TextToSpeech. The options menu clears both the input and the result.
 */
package com.fenrotia.kamusindonesiajerman.dictionary.german.indonesian.offline.free;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class Translate extends AppCompatActivity {
    private Spinner fromSpinner,toSpinner;
    private EditText inputText;
    private Button translateButton;
    private ImageButton copyButton,shareButton,voiceButton;
    private ImageView swapButton;
    /**
     * Replaced by each findWords call; only its first element is ever shown.
     */
    private ArrayList<TranslationResult> results = new ArrayList<>(1);
    public TextView resultView;
    private Context context;
    /**
     * Looked up with the spinner's display text, so any entry in the language array not spelled
     * exactly as a key here yields a null code.
     */
    private Map<String, String> languageCodes = new HashMap<>();
    /**
     * Set in onCreate and passed unchanged to TranslationScraper, which uses them to find the
     * translated text and the source text.
     */
    private String sourceClassMarker, resultClassMarker;
    private WordDatabase database;
    private Random rand = new Random();
    private  TextToSpeech tts;
    private AdView adView;
    private void initLanguageCodes() {
        languageCodes.put("German","de");
        languageCodes.put("Indonesian","id");
    }
    /**
     * isConnectedOrConnecting returns true while a link is still being set up, so a connection
     * that is not yet usable still counts as available.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baru_activity_translate);
        CardView cvhasil = (CardView)findViewById(R.id.cvHasil);
        // Kept hidden until a stored or fetched result is ready, so an empty card never shows.
        cvhasil.setVisibility(View.INVISIBLE);
        resultClassMarker="class=\"t0\">";
        sourceClassMarker="class=\"o1\">";

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) { }
        });

        adView = (AdView) findViewById(R.id.ad);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        database=new WordDatabase(this);
        database.open();
        // Kept for the TextToSpeech callback, which shows a toast through it.
        context=this;
        initLanguageCodes();
        fromSpinner = (Spinner)findViewById(R.id.fromSpin);
        toSpinner = (Spinner)findViewById(R.id.toSpin);
        inputText = (EditText)findViewById(R.id.etKata);
        fromSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The input hint shows the name of the selected source language.
                inputText.setHint(fromSpinner.getSelectedItem().toString());


            }

            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });
        // Both spinners share one adapter, so a position means the same language in each; the swap
        // button relies on this.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.lang_array, R.layout.spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fromSpinner.setAdapter(adapter);
        toSpinner.setAdapter(adapter);
        fromSpinner.setSelection(0);
        // The source spinner ends at index 1 while the target spinner stays at its default index
        // 0, so the two start on different languages.
        fromSpinner.setSelection(1);
        resultView = (TextView)findViewById(R.id.tvHasil);
        translateButton = (Button) findViewById(R.id.translate1); // berfungsi untuk tombol translate
        translateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String toast;
                if(TextUtils.isEmpty(inputText.getText().toString())){
                    toast = "Kata Belum diisi";
                    Toast msg =Toast.makeText(getApplicationContext(),
                            toast,
                            Toast.LENGTH_SHORT);
                    msg.show();
                }else{
                    // The query matches only the exact input text and the source code; the target
                    // language is not part of it.
                    results = database.findWords(inputText.getText().toString(), languageCodes.get(fromSpinner.getSelectedItem().toString()));
                    if(results.isEmpty()){
                        if(isNetworkAvailable()){
                            // The task runs asynchronously, so the card appears at once and
                            // onPostExecute fills in its text later.
                            new TranslateTask().execute();
                            cvhasil.setVisibility(View.VISIBLE);
                        }else{
                            toast = getString(R.string.connection_faild);
                            Toast msg =Toast.makeText(getApplicationContext(),
                                    toast,
                                    Toast.LENGTH_SHORT);
                            msg.show();
                        }

                    }else{
                        // A stored hit is shown without any network call.
                        resultView.setText(results.get(0).text);
                        cvhasil.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
        copyButton = (ImageButton) findViewById(R.id.iBtnCopy);
        shareButton = (ImageButton) findViewById(R.id.iBtnShare);
        voiceButton = (ImageButton) findViewById(R.id.iBtnVoice);
        copyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies whatever resultView shows at that moment, even an empty string.
                ClipData clip = ClipData.newPlainText("text",resultView.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(view.getContext(), "Copy Text", Toast.LENGTH_SHORT).show();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, resultView.getText().toString());
                // createChooser picks the receiving app; the flag starts that app in its own task.
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(Intent.createChooser(sendIntent, "Share Text"));
            }
        });
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // The == test holds because the map value and this literal are the same
                    // interned string constant. The language is chosen only once, at init, from
                    // the target spinner, and later spinner changes or swaps do not change it.
                    if(languageCodes.get(toSpinner.getSelectedItem().toString())=="de"){
                        int result = tts.setLanguage(Locale.GERMAN);
                        if (result == TextToSpeech.LANG_MISSING_DATA
                                || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            Log.e("TTS", "The Language is not supported!");
                        } else {
                            Log.i("TTS", "Language Supported.");
                        }
                    }else{
                        // Any target other than German gets the Indonesian locale.
                        int result = tts.setLanguage(new Locale("id"));
                        if (result == TextToSpeech.LANG_MISSING_DATA
                                || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            Log.e("TTS", "The Language is not supported!");
                        } else {
                            Log.i("TTS", "Language Supported.");
                        }
                    }

                    Log.i("TTS", "Initialization success.");
                } else {
                    Toast.makeText(context, "TTS Initialization failed!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        voiceButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String toSpeak = resultView.getText().toString();
                Log.i("TTS", "button clicked: " + toSpeak);
                // QUEUE_FLUSH drops anything still being spoken, so repeated taps restart the
                // speech.
                int speechStatus = tts.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
                if (speechStatus == TextToSpeech.ERROR) {
                    Log.e("TTS", "Error in converting Text to Speech!");
                }
            }
        });
        swapButton = (ImageView)findViewById(R.id.swap);
        swapButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Swaps by position, which works because both spinners use the same adapter; the
                // source listener then updates the input hint.
                int temp = fromSpinner.getSelectedItemPosition();
                fromSpinner.setSelection(toSpinner.getSelectedItemPosition(), true);
                toSpinner.setSelection(temp, true);
            }
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.translate, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Looked up again because the card reference in onCreate is a local variable.
        CardView cvhasil = (CardView)findViewById(R.id.cvHasil);
        switch (item.getItemId()) {
            case R.id.clear:
                inputText.setText("");
                resultView.setText("");
                cvhasil.setVisibility(View.INVISIBLE);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * onPreExecute captures the input on the UI thread, doInBackground fetches and splits the
     * scraped text, and onPostExecute shows the result and stores it. The task also reads the
     * spinner selections while it runs.
     */
    private class TranslateTask extends AsyncTask<Void, Void, Void> {
        String sourceText;
        String translatedText;
        String inputWord;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Read before the background work starts, so edits made while the fetch runs do not
            // change the word that is fetched or stored.
            inputWord = inputText.getText().toString();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // the scraped result holds the translation and the source text separated by '+'
            String source = new TranslationScraper().fetchTranslation(
                    inputWord,
                    languageCodes.get(toSpinner.getSelectedItem().toString()),
                    languageCodes.get(fromSpinner.getSelectedItem().toString()),
                    resultClassMarker, sourceClassMarker);
            // The '+' is escaped because split takes a regex. For example, "Haus+rumah" gives the
            // translation "Haus" in temp[0] and the source text "rumah" in temp[1].
            String temp[] = source.split("\\+");
            Log.i("spliting", temp[0] + " " + temp[1]);
            this.sourceText = temp[1];
            this.translatedText = temp[0];
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            TextView resultText =  (TextView)findViewById(R.id.tvHasil);
            String resultString = "";
            try {
                // If translatedText is null, the exception is printed and an empty string is shown
                // and stored.
                resultString = this.translatedText.toString();
                Log.i("source", this.sourceText.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            int id = rand.nextInt();
            resultText.setText(resultString);
            // The row's to_text gets a trailing newline, and a later database hit shows it with
            // that newline. The row is stored even when the result is empty.
            database.insertWord(id, fromSpinner.getSelectedItem().toString(), toSpinner.getSelectedItem().toString(), inputWord, resultString + "\n", languageCodes.get(fromSpinner.getSelectedItem().toString()), languageCodes.get(toSpinner.getSelectedItem().toString()));
        }
    }

    @Override
    public void onDestroy() {
        database.close();
        if (adView != null) {
            adView.destroy();
        }
        // Releases the speech engine that was created in onCreate.
        tts.shutdown();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }


}
