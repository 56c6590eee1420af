/*
 * Shows the answer chosen by InicioActivity: it starts an animation on the icon and, after a delay
 * fixed for each code, writes the matching word into the text view. Both values come from the
 * intent extras written by InicioActivity, so this activity cannot be started without them. When
 * the question count is even, an interstitial ad is also requested and shown once it loads. Apart
 * from that ad request, the even and odd branches map codes to animations, words and delays the
 * same way.
 */
package valrobex.com.ouija;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends AppCompatActivity {


    /**
     * Moving indicator; each code loads its own animation resource onto this view.
     */
    ImageView icon;
    /**
     * Receives the answer word once the posted delay ends.
     */
    TextView tv;
    /**
     * Answer code from "parametro2"; the if-chains below handle only 1 to 11, and any other value
     * starts no animation and sets no text.
     */
    int number;
    /**
     * Question count from "parametro", used only to pick between the ad and no-ad branches.
     */
    int contador;
    private InterstitialAd mInterstitialAd;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        icon = findViewById(R.id.icon);
        tv = findViewById(R.id.tv);

        // The int extras come back boxed as Integer and are unboxed by the cast; if the activity
        // is started without these extras, getExtras or the unboxing fails and onCreate throws.
        contador  = (int)(getIntent().getExtras().getSerializable("parametro"));
        number  = (int)(getIntent().getExtras().getSerializable("parametro2"));

        // Even counts show an ad, so with InicioActivity counting from 1 the ad appears on the
        // 2nd, 4th, 6th question and so on.
        if(contador%2==0){

            // A new InterstitialAd is created on each even visit; nothing here reuses or preloads
            // it.
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);

            // The listener is attached after loadAd, and show runs only from onAdLoaded, so a
            // failed load just leaves the answer screen with no ad.
            mInterstitialAd.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mInterstitialAd.show();
                }
            });


            // Only one code is valid, so at most one of these independent if blocks runs; else-if
            // would not change the result.
            if (number == 1) {
                Animation moveAnim = AnimationUtils.loadAnimation(this, R.anim.move_yes);
                icon.startAnimation(moveAnim);


                // The Handler is created on the UI thread, so run executes there and may touch tv
                // directly; the task is not cancelled if the activity closes first.
                new Handler().postDelayed(new Runnable() { // Using handler with postDelayed called runnable run method

                    @Override

                    public void run() {
                        tv.setText("YES");

                    }

                }, 1 * 1000); // wait for 1 seconds

            }

            if (number == 2) {
                Animation moveAnim = AnimationUtils.loadAnimation(this, R.anim.move_no);
                icon.startAnimation(moveAnim);


                new Handler().postDelayed(new Runnable() { // Using handler with postDelayed called runnable run method

                    @Override

                    public void run() {
                        tv.setText("NO");

                    }

                }, 1 * 1000); // wait for 1 seconds

            }
            // The time words wait longer than YES/NO: 10 seconds here against 1 second, presumably
            // so the text appears after the longer animation, though the animation lengths live in
            // the resources.
            if (number == 3) {
                Animation moveAnim = AnimationUtils.loadAnimation(this, R.anim.move_yesterday);
                icon.startAnimation(moveAnim);


                new Handler().postDelayed(new Runnable() { // Using handler with postDelayed called runnable run method

                    @Override

                    public void run() {
                        tv.setText("YESTERDAY");

                    }

                }, 10 * 1000);

            }
            // TODAY and SOON (codes 4 and 5) both wait 6 seconds.
            if (number == 4) {
                Animation moveAnim = AnimationUtils.loadAnimation(this, R.anim.move_today);
                icon.startAnimation(moveAnim);


                new Handler().postDelayed(new Runnable() { // Using handler with postDelayed called runnable run method

                    @Override

                    public void run() {
                        tv.setText("TODAY");

                    }

                }, 6 * 1000);

            }
            if (number == 5) {
                Animation moveAnim = AnimationUtils.loadAnimation(this, R.anim.move_soon);
                icon.startAnimation(moveAnim);


                new Handler().postDelayed(new Runnable() { // Using handler with postDelayed called runnable run method

                    @Override

                    public void run() {
                        tv.setText("SOON");

                    }

                }, 6 * 1000);

            }
            // Code 6 is the shared answer for personal questions and for the "who", "how" and
            // "what" prefixes in InicioActivity.
            if (number == 6) {
                Animation moveAnim = AnimationUtils.loadAnimation(this, R.anim.move_youknow);
                icon.startAnimation(moveAnim);


                new Handler().postDelayed(new Runnable() { // Using handler with postDelayed called runnable run method

                    @Override

                    public void run() {
                        tv.setText("YOU KNOW");

                    }

                }, 8 * 1000);

            }
            // Code 7 comes only from questions starting with "where".
            if (number == 7) {
                Animation moveAnim = AnimationUtils.loadAnimation(this, R.anim.move_behindyou);
                icon.startAnimation(moveAnim);


                new Handler().postDelayed(new Runnable() { // Using handler with postDelayed called runnable run method

                    @Override

                    public void run() {
                        tv.setText("BEHIND YOU");

                    }

                }, 10 * 1000);

            }
            // Code 8 is reached both by the drink/love keywords and by the "why" prefix.
            if (number == 8) {
                Animation moveAnim = AnimationUtils.loadAnimation(this, R.anim.move_whynot);
                icon.startAnimation(moveAnim);


                new Handler().postDelayed(new Runnable() { // Using handler with postDelayed called runnable run method

                    @Override

                    public void run() {
                        tv.setText("WHY NOT");

                    }

                }, 7 * 1000);

            }

            // Code 9 comes from "how many" or "how much" questions and waits 5 seconds.
            if (number == 9) {
                Animation moveAnim = AnimationUtils.loadAnimation(this, R.anim.move_much);
                icon.startAnimation(moveAnim);


                new Handler().postDelayed(new Runnable() { // Using handler with postDelayed called runnable run method

                    @Override

                    public void run() {
                        tv.setText("MUCH");

                    }

                }, 5 * 1000);

            }
            // Codes 10 and 11 both wait 4 seconds before their text appears.
            if (number == 10) {
                Animation moveAnim = AnimationUtils.loadAnimation(this, R.anim.move_red);
                icon.startAnimation(moveAnim);


                new Handler().postDelayed(new Runnable() { // Using handler with postDelayed called runnable run method

                    @Override

                    public void run() {
                        tv.setText("RED");

                    }

                }, 4 * 1000);

            }
            if (number == 11) {
                Animation moveAnim = AnimationUtils.loadAnimation(this, R.anim.move_fun);
                icon.startAnimation(moveAnim);


                new Handler().postDelayed(new Runnable() { // Using handler with postDelayed called runnable run method

                    @Override

                    public void run() {
                        tv.setText("FUN");

                    }

                }, 4 * 1000);

            }
        }else {


            // Odd counts take this branch, which repeats the code, animation and delay mapping
            // above without requesting an ad; any change to an answer has to be made in both
            // branches.
            if (number == 1) {
                Animation moveAnim = AnimationUtils.loadAnimation(this, R.anim.move_yes);
                icon.startAnimation(moveAnim);


                new Handler().postDelayed(new Runnable() { // Using handler with postDelayed called runnable run method

                    @Override

                    public void run() {
                        tv.setText("YES");

                    }

                }, 1 * 1000); // wait for 1 seconds

            }

            // Code 2 is one of the two random results for questions that match no rule in
            // InicioActivity.
            if (number == 2) {
                Animation moveAnim = AnimationUtils.loadAnimation(this, R.anim.move_no);
                icon.startAnimation(moveAnim);


                new Handler().postDelayed(new Runnable() { // Using handler with postDelayed called runnable run method

                    @Override

                    public void run() {
                        tv.setText("NO");

                    }

                }, 1 * 1000); // wait for 1 seconds

            }
            // Codes 3 to 5 arrive at random from questions starting with "when".
            if (number == 3) {
                Animation moveAnim = AnimationUtils.loadAnimation(this, R.anim.move_yesterday);
                icon.startAnimation(moveAnim);


                new Handler().postDelayed(new Runnable() { // Using handler with postDelayed called runnable run method

                    @Override

                    public void run() {
                        tv.setText("YESTERDAY");

                    }

                }, 10 * 1000);

            }
            if (number == 4) {
                Animation moveAnim = AnimationUtils.loadAnimation(this, R.anim.move_today);
                icon.startAnimation(moveAnim);


                new Handler().postDelayed(new Runnable() { // Using handler with postDelayed called runnable run method

                    @Override

                    public void run() {
                        tv.setText("TODAY");

                    }

                }, 6 * 1000);

            }
            if (number == 5) {
                Animation moveAnim = AnimationUtils.loadAnimation(this, R.anim.move_soon);
                icon.startAnimation(moveAnim);


                new Handler().postDelayed(new Runnable() { // Using handler with postDelayed called runnable run method

                    @Override

                    public void run() {
                        tv.setText("SOON");

                    }

                }, 6 * 1000);

            }
            // Same 8-second delay as in the ad branch.
            if (number == 6) {
                Animation moveAnim = AnimationUtils.loadAnimation(this, R.anim.move_youknow);
                icon.startAnimation(moveAnim);


                new Handler().postDelayed(new Runnable() { // Using handler with postDelayed called runnable run method

                    @Override

                    public void run() {
                        tv.setText("YOU KNOW");

                    }

                }, 8 * 1000);

            }
            if (number == 7) {
                Animation moveAnim = AnimationUtils.loadAnimation(this, R.anim.move_behindyou);
                icon.startAnimation(moveAnim);


                new Handler().postDelayed(new Runnable() { // Using handler with postDelayed called runnable run method

                    @Override

                    public void run() {
                        tv.setText("BEHIND YOU");

                    }

                }, 10 * 1000);

            }
            if (number == 8) {
                Animation moveAnim = AnimationUtils.loadAnimation(this, R.anim.move_whynot);
                icon.startAnimation(moveAnim);


                new Handler().postDelayed(new Runnable() { // Using handler with postDelayed called runnable run method

                    @Override

                    public void run() {
                        tv.setText("WHY NOT");

                    }

                }, 7 * 1000);

            }

            // Same 5-second delay as in the ad branch.
            if (number == 9) {
                Animation moveAnim = AnimationUtils.loadAnimation(this, R.anim.move_much);
                icon.startAnimation(moveAnim);


                new Handler().postDelayed(new Runnable() { // Using handler with postDelayed called runnable run method

                    @Override

                    public void run() {
                        tv.setText("MUCH");

                    }

                }, 5 * 1000);

            }
            if (number == 10) {
                Animation moveAnim = AnimationUtils.loadAnimation(this, R.anim.move_red);
                icon.startAnimation(moveAnim);


                new Handler().postDelayed(new Runnable() { // Using handler with postDelayed called runnable run method

                    @Override

                    public void run() {
                        tv.setText("RED");

                    }

                }, 4 * 1000);

            }
            // Code 11 is sent for the party and weekend keywords.
            if (number == 11) {
                Animation moveAnim = AnimationUtils.loadAnimation(this, R.anim.move_fun);
                icon.startAnimation(moveAnim);


                new Handler().postDelayed(new Runnable() { // Using handler with postDelayed called runnable run method

                    @Override

                    public void run() {
                        tv.setText("FUN");

                    }

                }, 4 * 1000);

            }
        }



    }


}
