/*
 * Lets the user save an Indonesian word and its German counterpart as a row in the local result
 * table that Translate searches before going online. Both fields must be non-empty before anything
 * is stored. onCreate loads the banner ad, opens WordDatabase for the activity's lifetime and
 * wires the save button. onDestroy closes the database and the ad. A back press sends the user to
 * the main menu instead of the previous screen.
 */
package com.fenrotia.kamusindonesiajerman.dictionary.german.indonesian.offline.free;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Random;

public class TambahKata extends AppCompatActivity{
    private Button saveButton;
    private EditText Indo;
    private EditText Jerman;
    /**
     * Opened in onCreate and closed in onDestroy, so every click on the save button runs against
     * an open connection.
     */
    private WordDatabase database;
    /**
     * Supplies row ids; nextInt covers the whole int range, negatives included, and the table puts
     * no key constraint on id.
     */
    private Random rand=new Random();
    private AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tambah_kata);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {

            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        adView = (AdView) findViewById(R.id.adTambah);// jangan lupa di ganti ketika menggunakan xml lain kodenya beda
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        database=new WordDatabase(this);
        database.open();
        Indo =(EditText) findViewById(R.id.tvIndo);
        Jerman =(EditText) findViewById(R.id.tvJawa);
        saveButton = (Button) findViewById(R.id.btnSimpan);
        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){
                int id=rand.nextInt();
                String toast;
                // The Indonesian field is checked first, so when both fields are empty only its
                // message is shown.
                if(TextUtils.isEmpty(Indo.getText().toString())){
                    toast = "Kata Belum diisi";
                }else{
                    if(TextUtils.isEmpty(Jerman.getText().toString())){
                        toast = "Word Not filled";
                    }else{
                        // Stored with source "Indonesian"/"id" and target "German"/"de", so
                        // Translate finds this row when the source spinner maps to "id" and the
                        // input equals the Indonesian text exactly.
                        database.insertWord(id, "Indonesian","German", Indo.getText().toString(), Jerman.getText().toString(), "id", "de");
                        toast = "Save Successfully";
                    }
                }
                Toast msg =Toast.makeText(getApplicationContext(),
                        toast,
                        Toast.LENGTH_SHORT);
                msg.show();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Opens the main menu in place of the previous screen, and finish removes this screen
            // from the stack.
            startActivity(new Intent(this, utamaMenu.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }
        return super.onKeyDown(keyCode, event);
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

    @Override
    public void onDestroy() {

        // WordDatabase holds its connection in a static field, so this close also affects any
        // other screen's WordDatabase until that screen calls open again.
        database.close();
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


}
