/*
 * Reads a typed question, sorts it by keyword or opening word into an answer code, and launches
 * MainActivity to show that answer. askouija checks the text against an ordered chain of rules,
 * and the first rule that matches wins. Each accepted question increments contador, and that count
 * goes with the code as the "parametro" and "parametro2" extras. MainActivity uses the count's
 * parity to decide whether to show an interstitial ad. The back button never leaves this screen
 * through the default behaviour: the first press loads an interstitial, and every later press
 * opens a popup.
 */
package valrobex.com.ouija;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Random;

public class InicioActivity extends AppCompatActivity {


    /**
     * Input field holding the question; askouija re-reads its text for every test instead of
     * caching it.
     */
    EditText myEditText;
    /**
     * Answer code sent to MainActivity, from 1 to 11, where 1 and 2 are YES/NO, 3 to 5 are time
     * words, and 6 to 11 are fixed phrases.
     */
    int number;
    Random rand;
    private InterstitialAd mInterstitialAd;
    /**
     * Questions accepted since this activity instance was created; starts at 0, so the first
     * question sends 1 (odd, no ad) and the second sends 2 (even, ad).
     */
    int contador;
    /**
     * Counts back presses on this instance; only the value 1 triggers the interstitial, and every
     * other count shows the popup.
     */
    int backPresses;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inicio);

        myEditText = findViewById(R.id.editText);

        // Loads the banner ad declared in the layout as soon as the screen is built.
        AdView mAdView = findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

    }


    //Respuesta
    public void askouija(View v){

        // Measured once; a question shorter than 5 characters stops here, so every later prefix
        // test has at least 5 characters and substring(0,5) cannot go out of range.
        int length = myEditText.getText().length();

        if(length<5){
            Toast.makeText(this,R.string.void_text, Toast.LENGTH_LONG).show();
        }else if(myEditText.getText().toString().toLowerCase().contains("colour") ||
                myEditText.getText().toString().toLowerCase().contains("car") ||
                myEditText.getText().toString().toLowerCase().contains("house") ||
                myEditText.getText().toString().toLowerCase().contains("favourite")){
            contador = contador+1;
            number = 10;
            // Every branch builds the same intent; MainActivity reads both extras back with
            // getSerializable, so the keys must stay in step with it.
            Intent intent = new Intent(getApplicationContext(),MainActivity.class);
            intent.putExtra("parametro",contador);
            intent.putExtra("parametro2",number);
            startActivity(intent);
        }else if(myEditText.getText().toString().toLowerCase().contains("party") ||
                myEditText.getText().toString().toLowerCase().contains("weekend")){
            contador = contador+1;
            number = 11;
            Intent intent = new Intent(getApplicationContext(),MainActivity.class);
            intent.putExtra("parametro",contador);
            intent.putExtra("parametro2",number);
            startActivity(intent);
        }else if(myEditText.getText().toString().toLowerCase().contains("drink") ||
                myEditText.getText().toString().toLowerCase().contains("love")){
            contador = contador+1;
            number = 8;
            Intent intent = new Intent(getApplicationContext(),MainActivity.class);
            intent.putExtra("parametro",contador);
            intent.putExtra("parametro2",number);
            startActivity(intent);
        }else if(myEditText.getText().toString().toLowerCase().contains("name") ||
                myEditText.getText().toString().toLowerCase().contains("surname") ||
                myEditText.getText().toString().toLowerCase().contains("address") ||
                myEditText.getText().toString().toLowerCase().contains("live") ||
                myEditText.getText().toString().toLowerCase().contains("old") ||
                myEditText.getText().toString().toLowerCase().contains("dead") ||
                myEditText.getText().toString().toLowerCase().contains("age") ||
                myEditText.getText().toString().toLowerCase().contains("ghost") ||
                myEditText.getText().toString().toLowerCase().contains("spirit") ||
                myEditText.getText().toString().toLowerCase().contains("phone")){
            contador = contador+1;
            number = 6;
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.putExtra("parametro",contador);
            intent.putExtra("parametro2",number);
            startActivity(intent);
        }else if(myEditText.getText().toString().substring(0,4).equalsIgnoreCase("when")){
            contador = contador + 1;
            rand = new Random();
            // nextInt(3) returns 0 to 2, so the code is 3, 4 or 5, which MainActivity shows as
            // YESTERDAY, TODAY or SOON.
            number = rand.nextInt(3) + 3;
            Intent intent = new Intent(getApplicationContext(),MainActivity.class);
            intent.putExtra("parametro",contador);
            intent.putExtra("parametro2",number);
            startActivity(intent);
        }else if(myEditText.getText().toString().substring(0,3).equalsIgnoreCase("who")) {
            contador = contador + 1;
            number = 6;
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.putExtra("parametro", contador);
            intent.putExtra("parametro2", number);
            startActivity(intent);
        }else if(myEditText.getText().toString().toLowerCase().contains("how many") ||
                myEditText.getText().toString().toLowerCase().contains("how much")){
            // This test must stay before the bare "how" prefix below; otherwise "How many cats"
            // would get code 6 instead of 9.
            contador = contador+1;
            number = 9;
            Intent intent = new Intent(getApplicationContext(),MainActivity.class);
            intent.putExtra("parametro",contador);
            intent.putExtra("parametro2",number);
            startActivity(intent);
        }else if(myEditText.getText().toString().substring(0,3).equalsIgnoreCase("how")){
            contador = contador+1;
            number = 6;
            Intent intent = new Intent(getApplicationContext(),MainActivity.class);
            intent.putExtra("parametro",contador);
            intent.putExtra("parametro2",number);
            startActivity(intent);
        } else if(myEditText.getText().toString().substring(0,3).equalsIgnoreCase("why")){
            contador = contador+1;
            number = 8;
            Intent intent = new Intent(getApplicationContext(),MainActivity.class);
            intent.putExtra("parametro",contador);
            intent.putExtra("parametro2",number);
            startActivity(intent);
        } else if(myEditText.getText().toString().substring(0,4).equalsIgnoreCase("what")){
            contador = contador+1;
            number = 6;
            Intent intent = new Intent(getApplicationContext(),MainActivity.class);
            intent.putExtra("parametro",contador);
            intent.putExtra("parametro2",number);
            startActivity(intent);
        } else if(myEditText.getText().toString().substring(0,5).equalsIgnoreCase("where")){
            contador = contador+1;
            number = 7;
            Intent intent = new Intent(getApplicationContext(),MainActivity.class);
            intent.putExtra("parametro",contador);
            intent.putExtra("parametro2",number);
            startActivity(intent);
        } else  if (length >4){
            contador = contador + 1;
            // nextInt(2) + 1 gives 1 or 2, which means YES or NO. length > 4 always holds here
            // because shorter text took the first branch.
            rand = new Random();
            number = rand.nextInt(2) + 1;
            Intent intent = new Intent(getApplicationContext(),MainActivity.class);
            intent.putExtra("parametro",contador);
            intent.putExtra("parametro2",number);
            startActivity(intent);

        }



    }


    /**
     * Does not call super, so back presses never close this activity.
     */
    public void onBackPressed() {
        backPresses=backPresses+1;

        // The ad is requested only on the first press, and show runs from onAdLoaded because an
        // interstitial cannot be displayed before it finishes loading.
        if(backPresses==1) {

            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);

            mInterstitialAd.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mInterstitialAd.show();
                }
            });
        } else {
            LayoutInflater inflater = (LayoutInflater)
                    getSystemService(LAYOUT_INFLATER_SERVICE);
            // A null parent is used because the popup content is not attached to the activity's
            // view tree.
            View popupView = inflater.inflate(R.layout.popup_window, null);
            // The focusable flag (true) lets a touch outside the popup or a back press dismiss it.
            final PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
            // Any touch on the popup content dismisses it, and returning true consumes the event.
            popupView.setOnTouchListener(new View.OnTouchListener(){
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    popupWindow.dismiss();
                    return true;
                }
            });

        }
    }


}
