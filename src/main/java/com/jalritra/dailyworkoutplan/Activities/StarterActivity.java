/*
 * Runs the home screen: eleven plan tiles and four menu tiles lead to other screens, four cards
 * show a list of promoted items fetched from a server, and banner and interstitial ads come from
 * the MoPub SDK. onCreate binds the views, builds the exit dialog, starts SDK initialization and
 * then launches AdListLoadTask; when the SDK finishes, its callback loads both banners and creates
 * the interstitial. Plan and menu clicks store their destination in the shared nextIntent and
 * raise a persisted "bio" counter. On each multiple of four a ready interstitial is shown, and its
 * dismissal listener starts nextIntent; in every other case the click starts nextIntent itself.
 * The back key opens the exit dialog instead of closing the screen.
 */
package com.jalritra.dailyworkoutplan.Activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalritra.dailyworkoutplan.R;
import com.jalritra.dailyworkoutplan.untils.DayExerciseItem;
import com.jalritra.dailyworkoutplan.untils.WorkoutDataLoader;
import com.jalritra.dailyworkoutplan.untils.WorkoutPrefs;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import image.ImageLoader;
import v1.AdItem;
import v1.PrefsStore;
import v1.RemoteFetcher;

/**
 * Holds every view reference and the ad objects as fields, because the click listeners and the SDK
 * callbacks set up in onCreate read them long after onCreate returns.
 */
public class StarterActivity extends AppCompatActivity {

    /**
     * Stays null until the SDK initialization callback creates it, so each reader checks for null
     * first.
     */
    private MoPubInterstitial interstitial;

    WorkoutPrefs planSelector;
    /**
     * Loads the daily plans once in onCreate, then loads the day list for a plan on each plan-tile
     * click.
     */
    WorkoutDataLoader exerciseLoader;
    LinearLayout planButton1, planButton2, planButton3, planButton4, planButton5;
    LinearLayout planButton6, planButton7, planButton8, planButton9, planButton10, planButton11;

    LinearLayout menuHistory, menuAlarm, menuSettings, menuBmi, menuRate, nativeAdLayout;
    LinearLayout adLink0, adLink1, adLink2, adLink3;

    /**
     * Replaced with a new list each time AdListLoadTask starts and filled from the JSON response.
     * showAdCards and the four card clicks read it by fixed index 0 to 3.
     */
    ArrayList<AdItem> ads;
    ImageView adImage0, adImage1, adImage2, adImage3;
    TextView adTitle0, adTitle1, adTitle2, adTitle3;

    Dialog exitDialog;
    /**
     * Static, so it is reachable through the class; it is reassigned on every onCreate and holds
     * the "bio" click counter.
     */
    public static PrefsStore prefs;
    /**
     * Written by each plan or menu click. It is read either by that same click or, when an
     * interstitial is shown, later by onInterstitialDismissed, so it must be set before any ad is
     * shown.
     */
    Intent nextIntent;
    private MoPubView bannerView;
    private MoPubView dialogBannerView;
    /**
     * Day list of the most recently clicked plan; only its first entry is sent to
     * DoExerciseActivity.
     */
    private List<DayExerciseItem> dayExercises;
    /**
     * Index 0 to 10 into the list_plan string array, one value per plan tile, and also saved
     * through setCurrentPlanId.
     */
    public int selectedPlan;

    LinearLayout topLayout;

    TextView
            titleLabel1,
            titleLabel2,
            titleLabel3,
            titleLabel4,
            titleLabel5,
            titleLabel6,
            titleLabel7,
            titleLabel8,
            titleLabel9,
            titleLabel10,
            titleLabel11;


    /**
     * Fetches the promoted-item list. onPreExecute and onPostExecute run on the UI thread and
     * doInBackground runs on a worker thread, so the card views are touched only in onPostExecute.
     */
    private class AdListLoadTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new list on each run, so executing the task again does not add duplicates to items
            // from an earlier run.
            ads = new ArrayList<>();
        }

        @Override
        protected String doInBackground(String... param) {
            // onFailure does nothing, so ads keeps what it already holds; with fewer than four
            // items the cards are hidden.
            RemoteFetcher.fetch("", "dietsandfitness.php", false, new RemoteFetcher.FetchCallback() {
                @Override
                public void onFailure(int statusCode, String responseString) {
                }

                @Override
                public void onSuccess(int statusCode, String responseString) {
                    try {
                        JSONObject mObj = new JSONObject(responseString);
                        // Expects a top-level "frame" array. getString throws JSONException when a
                        // key is missing, which ends the loop but keeps the items already added
                        // before that element.
                        JSONArray mArr = mObj.getJSONArray("frame");
                        for (int i = 0; i < mArr.length(); i++) {
                            JSONObject mmObj = mArr.getJSONObject(i);
                            String nam = mmObj.getString("ap_name");
                            String uri = mmObj.getString("ap_url");
                            String ico = mmObj.getString("ap_img");
                            // Arguments are passed as name, image, link, and showAdCards and the
                            // card clicks read them back through getName, getImageUrl and getLink.
                            AdItem adInfo = new AdItem(nam, ico, uri);
                            ads.add(adInfo);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(String blob) {
            super.onPostExecute(blob);
            // Exactly four cards exist and showAdCards reads indexes 0 to 3 without checking. With
            // 3 items the cards are hidden; with 6 items the first four are shown and the rest go
            // unused.
            if (ads.size() >= 4) {
                setAdCardsVisibility(View.VISIBLE);
                showAdCards();
            } else {
                setAdCardsVisibility(View.GONE);
            }
        }
    }


    /**
     * Builds the launch intent for DoExerciseActivity from dayExercises, which the calling click
     * must have loaded first.
     */
    private void prepareExerciseIntent() {
        nextIntent = new Intent(StarterActivity.this, DoExerciseActivity.class);
        // get(0) throws IndexOutOfBoundsException on an empty list, so the chosen plan must yield
        // at least one day.
        nextIntent.putExtra("DAY_EXERCISE", dayExercises.get(0));
        nextIntent.putExtra("NUMBER_WO", 0);
    }

    /**
     * The listener runs once the SDK is ready; ad objects are created here because they are
     * requested only after initialization.
     */
    private SdkInitializationListener createSdkListener() {
        return new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                // loadDialogBanner reads exitDialog, which onCreate builds before calling
                // initializeSdk; moving setupExitDialog after that call would leave exitDialog
                // null here.
                loadDialogBanner();

                loadTopBanner();

                // The only place interstitial is assigned. Clicks made before this runs see null
                // and navigate straight away with no ad.
                interstitial = new MoPubInterstitial(StarterActivity.this,
                        getString(R.string.mo_interstial));
                interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                    @Override
                    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                        System.out.println("INT==1");
                    }

                    @Override
                    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {

                        System.out.println("INT==2");
                    }

                    @Override
                    public void onInterstitialShown(MoPubInterstitial interstitial) {

                        System.out.println("INT==3");
                    }

                    @Override
                    public void onInterstitialClicked(MoPubInterstitial interstitial) {

                        System.out.println("INT==4");
                    }

                    @Override
                    public void onInterstitialDismissed(MoPubInterstitial interstitial) {

                        // Reloads right after dismissal so a later fourth click can find a ready
                        // ad. The following startActivity is where navigation resumes after a
                        // click showed the ad and returned early.
                        StarterActivity.this.interstitial.load();
                        System.out.println("INT==5");

                        startActivity(nextIntent);

                    }

                });
                // First load; isReady stays false until it completes, and until then counted
                // clicks fall through to plain navigation.
                interstitial.load();
            }
        };
    }

    /**
     * Loads the banner inside the exit dialog; the dialog's content view must already be set,
     * since both views come from exitDialog.findViewById.
     */
    private void loadDialogBanner() {

        LinearLayout dialogAdLayout = exitDialog.findViewById(R.id.native_ad_container);
        dialogBannerView = exitDialog.findViewById(R.id.adview);
        dialogBannerView.setAdUnitId(getString(R.string.mo_re_banner));
        dialogBannerView.loadAd();

        dialogBannerView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(MoPubView banner) {
                System.out.println("AD==2");
                // The container is made visible only once a banner has loaded; on failure it keeps
                // whatever visibility the layout gives it.
                dialogAdLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                System.out.println("AD == Failed2");
            }

            @Override
            public void onBannerClicked(MoPubView banner) {

            }

            @Override
            public void onBannerExpanded(MoPubView banner) {

            }

            @Override
            public void onBannerCollapsed(MoPubView banner) {

            }
        });


    }

    /**
     * Loads the main-screen banner into the activity's own adview, separate from the dialog's view
     * with the same id.
     */
    private void loadTopBanner() {
        bannerView = findViewById(R.id.adview);
        bannerView.setAdUnitId(getString(R.string.mo_re_banner));
        bannerView.loadAd();

        bannerView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(MoPubView banner) {
                System.out.println("AD==1");
                // On load, topLayout is hidden and nativeAdLayout is shown; on failure both keep
                // their layout visibility.
                topLayout.setVisibility(View.GONE);
                nativeAdLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
            }

            @Override
            public void onBannerClicked(MoPubView banner) {

            }

            @Override
            public void onBannerExpanded(MoPubView banner) {

            }

            @Override
            public void onBannerCollapsed(MoPubView banner) {

            }
        });

    }


    /**
     * Shows or hides all four promoted-item cards together, so the cards are either all visible or
     * all gone.
     */
    public void setAdCardsVisibility(int visibility) {
        adLink0.setVisibility(visibility);
        adLink1.setVisibility(visibility);
        adLink2.setVisibility(visibility);
        adLink3.setVisibility(visibility);
    }

    /**
     * Requires at least four entries in ads; the only call, in onPostExecute, is guarded by that
     * size check.
     */
    private void showAdCards() {
        ImageLoader.with(this).load(ads.get(0).getImageUrl()).into(adImage0);
        ImageLoader.with(this).load(ads.get(1).getImageUrl()).into(adImage1);
        ImageLoader.with(this).load(ads.get(2).getImageUrl()).into(adImage2);
        ImageLoader.with(this).load(ads.get(3).getImageUrl()).into(adImage3);
        adTitle0.setText(ads.get(0).getName());
        adTitle1.setText(ads.get(1).getName());
        adTitle2.setText(ads.get(2).getName());
        adTitle3.setText(ads.get(3).getName());
    }

    /**
     * Builds the exit dialog once; onBackPressed and loadDialogBanner reuse this one instance.
     */
    private void setupExitDialog() {
        exitDialog = new Dialog(this, R.style.Theme_Dialog);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back presses and outside touches do not close it; only the two
        // buttons do.
        exitDialog.setCancelable(false);
        exitDialog.setContentView(R.layout.exit_page);
        Button btnNo = exitDialog.findViewById(R.id.btnNo);
        Button btnYes = exitDialog.findViewById(R.id.btnYes);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                exitDialog.dismiss();

                // Each time the user chooses to stay, a new banner is requested for the dialog's
                // ad view.
                loadDialogBanner();


            }
        });
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                exitDialog.dismiss();
                // Closes this activity after the dialog is dismissed.
                finish();

            }
        });
    }

    /**
     * Does nothing before SDK initialization has created the interstitial.
     */
    public void loadInterstitial() {
        if (interstitial != null) {
            interstitial.load();
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back action, so this screen closes only through the dialog's Yes
        // button.
        exitDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById below, or those lookups return null.
        setContentView(R.layout.starter_activity);

        planSelector = new WorkoutPrefs(this);
        exerciseLoader = new WorkoutDataLoader(this);

        // Plans are loaded before any click listener calls loadDayExercises on the same loader.
        exerciseLoader.loadDailyPlans();

        nativeAdLayout = findViewById(R.id.nativeAd);
        topLayout = findViewById(R.id.topView);


        // Created before the listeners below, each of which reads or writes the "bio" counter
        // through it.
        prefs = new PrefsStore(this);

        // Must precede initializeSdk, because the SDK callback reads exitDialog through
        // loadDialogBanner.
        setupExitDialog();

        // get main UI buttons. handle click event
        planButton1 = findViewById(R.id.linq1);
        planButton2 = findViewById(R.id.linq2);
        planButton3 = findViewById(R.id.linq3);
        planButton4 = findViewById(R.id.linq4);
        planButton5 = findViewById(R.id.linq5);
        planButton6 = findViewById(R.id.linq6);
        planButton7 = findViewById(R.id.linq7);
        planButton8 = findViewById(R.id.linq8);
        planButton9 = findViewById(R.id.linq9);
        planButton10 = findViewById(R.id.linq10);
        planButton11 = findViewById(R.id.linq11);

        menuHistory = findViewById(R.id.lin1);
        menuAlarm = findViewById(R.id.lin2);
        menuSettings = findViewById(R.id.lin3);
        menuBmi = findViewById(R.id.lin4);
        menuRate = findViewById(R.id.lin5);
        adLink0 = findViewById(R.id.lin6);
        adLink1 = findViewById(R.id.lin7);
        adLink2 = findViewById(R.id.lin8);
        adLink3 = findViewById(R.id.lin9);

        adImage0 = findViewById(R.id.img6);
        adImage1 = findViewById(R.id.img7);
        adImage2 = findViewById(R.id.img8);
        adImage3 = findViewById(R.id.img9);
        adTitle0 = findViewById(R.id.txt6);
        adTitle1 = findViewById(R.id.txt7);
        adTitle2 = findViewById(R.id.txt8);
        adTitle3 = findViewById(R.id.txt9);

        titleLabel1 = findViewById(R.id.txt1t);
        // The same font asset is loaded again for each of the eleven labels.
        titleLabel1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ALGER.TTF"));

        titleLabel2 = findViewById(R.id.txt2t);
        titleLabel2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ALGER.TTF"));

        titleLabel3 = findViewById(R.id.txt3t);
        titleLabel3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ALGER.TTF"));

        titleLabel4 = findViewById(R.id.txt4t);
        titleLabel4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ALGER.TTF"));

        titleLabel5 = findViewById(R.id.txt5t);
        titleLabel5.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ALGER.TTF"));

        titleLabel6 = findViewById(R.id.txt6t);
        titleLabel6.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ALGER.TTF"));

        titleLabel7 = findViewById(R.id.txt7t);
        titleLabel7.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ALGER.TTF"));

        titleLabel8 = findViewById(R.id.txt8t);
        titleLabel8.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ALGER.TTF"));

        titleLabel9 = findViewById(R.id.txt9t);
        titleLabel9.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ALGER.TTF"));

        titleLabel10 = findViewById(R.id.txt10t);
        titleLabel10.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ALGER.TTF"));

        titleLabel11 = findViewById(R.id.txt11t);
        titleLabel11.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ALGER.TTF"));
        
        // Initialization finishes asynchronously; banners and the interstitial are set up only in
        // the listener from createSdkListener.
        MoPub.initializeSdk(this, new SdkConfiguration.Builder(getString(R.string.mo_interstial)).build(),
                createSdkListener());

        // plan select buttons listeners
        planButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tiles 1 to 11 map to indexes 0 to 10 of list_plan.
                selectedPlan = 0;
                planSelector.setCurrentPlanId(selectedPlan);
                // A newly chosen plan always starts again at day 0.
                planSelector.setCurrentDay(0);
                String[] list_plan = getResources().getStringArray(R.array.list_plan);
                // Loads the day list by the plan's name from the string array, then builds
                // nextIntent from its first day.
                dayExercises = exerciseLoader.loadDayExercises(list_plan[selectedPlan]);
                prepareExerciseIntent();


                // Example: a stored value of 7 becomes 8, and 8 % 4 == 0 takes the ad path; 5
                // becomes 6 and navigates directly.
                prefs.putInt("bio", prefs.getInt("bio") + 1);

                if (prefs.getInt("bio") % 4 == 0) {             //every 4th show ad


                    // When no ad is ready, a load is requested and the code falls through to open
                    // the screen at once.
                    if (interstitial != null && interstitial.isReady()) {

                        interstitial.show();

                        // Returns so that only onInterstitialDismissed starts nextIntent; without
                        // it the screen would open twice.
                        return;

                    }
                    loadInterstitial();

                }

                startActivity(nextIntent);
            }
        });
        planButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the first tile, with plan index 1.
                selectedPlan = 1;
                planSelector.setCurrentPlanId(selectedPlan);
                planSelector.setCurrentDay(0);
                String[] list_plan = getResources().getStringArray(R.array.list_plan);
                dayExercises = exerciseLoader.loadDayExercises(list_plan[selectedPlan]);
                prepareExerciseIntent();
                prefs.putInt("bio", prefs.getInt("bio") + 1);

                if (prefs.getInt("bio") % 4 == 0) {             //every 4th show ad


                    if (interstitial != null && interstitial.isReady()) {

                        interstitial.show();

                        return;

                    }
                    loadInterstitial();

                }

                startActivity(nextIntent);
            }
        });

        planButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the first tile, with plan index 2.
                selectedPlan = 2;
                planSelector.setCurrentPlanId(selectedPlan);
                planSelector.setCurrentDay(0);
                String[] list_plan = getResources().getStringArray(R.array.list_plan);
                dayExercises = exerciseLoader.loadDayExercises(list_plan[selectedPlan]);
                prepareExerciseIntent();
                prefs.putInt("bio", prefs.getInt("bio") + 1);

                if (prefs.getInt("bio") % 4 == 0) {             //every 4th show ad


                    if (interstitial != null && interstitial.isReady()) {

                        interstitial.show();

                        return;

                    }
                    loadInterstitial();

                }

                startActivity(nextIntent);
            }
        });

        planButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the first tile, with plan index 3.
                selectedPlan = 3;
                planSelector.setCurrentPlanId(selectedPlan);
                planSelector.setCurrentDay(0);
                String[] list_plan = getResources().getStringArray(R.array.list_plan);
                dayExercises = exerciseLoader.loadDayExercises(list_plan[selectedPlan]);
                prepareExerciseIntent();
                prefs.putInt("bio", prefs.getInt("bio") + 1);

                if (prefs.getInt("bio") % 4 == 0) {             //every 4th show ad


                    if (interstitial != null && interstitial.isReady()) {

                        interstitial.show();

                        return;

                    }
                    loadInterstitial();

                }

                startActivity(nextIntent);
            }
        });

        planButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the first tile, with plan index 4.
                selectedPlan = 4;
                planSelector.setCurrentPlanId(selectedPlan);
                planSelector.setCurrentDay(0);
                String[] list_plan = getResources().getStringArray(R.array.list_plan);
                dayExercises = exerciseLoader.loadDayExercises(list_plan[selectedPlan]);
                prepareExerciseIntent();
                prefs.putInt("bio", prefs.getInt("bio") + 1);

                if (prefs.getInt("bio") % 4 == 0) {             //every 4th show ad


                    if (interstitial != null && interstitial.isReady()) {

                        interstitial.show();

                        return;

                    }
                    loadInterstitial();

                }

                startActivity(nextIntent);
            }
        });

        planButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the first tile, with plan index 5.
                selectedPlan = 5;
                planSelector.setCurrentPlanId(selectedPlan);
                planSelector.setCurrentDay(0);
                String[] list_plan = getResources().getStringArray(R.array.list_plan);
                dayExercises = exerciseLoader.loadDayExercises(list_plan[selectedPlan]);
                prepareExerciseIntent();
                prefs.putInt("bio", prefs.getInt("bio") + 1);

                if (prefs.getInt("bio") % 4 == 0) {             //every 4th show ad


                    if (interstitial != null && interstitial.isReady()) {

                        interstitial.show();

                        return;

                    }
                    loadInterstitial();

                }

                startActivity(nextIntent);
            }
        });

        planButton7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the first tile, with plan index 6.
                selectedPlan = 6;
                planSelector.setCurrentPlanId(selectedPlan);
                planSelector.setCurrentDay(0);
                String[] list_plan = getResources().getStringArray(R.array.list_plan);
                dayExercises = exerciseLoader.loadDayExercises(list_plan[selectedPlan]);
                prepareExerciseIntent();
                prefs.putInt("bio", prefs.getInt("bio") + 1);

                if (prefs.getInt("bio") % 4 == 0) {             //every 4th show ad


                    if (interstitial != null && interstitial.isReady()) {

                        interstitial.show();

                        return;

                    }
                    loadInterstitial();

                }

                startActivity(nextIntent);
            }
        });

        planButton8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the first tile, with plan index 7.
                selectedPlan = 7;
                planSelector.setCurrentPlanId(selectedPlan);
                planSelector.setCurrentDay(0);
                String[] list_plan = getResources().getStringArray(R.array.list_plan);
                dayExercises = exerciseLoader.loadDayExercises(list_plan[selectedPlan]);
                prepareExerciseIntent();
                prefs.putInt("bio", prefs.getInt("bio") + 1);

                if (prefs.getInt("bio") % 4 == 0) {             //every 4th show ad


                    if (interstitial != null && interstitial.isReady()) {

                        interstitial.show();

                        return;

                    }
                    loadInterstitial();

                }

                startActivity(nextIntent);
            }
        });

        planButton9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the first tile, with plan index 8.
                selectedPlan = 8;
                planSelector.setCurrentPlanId(selectedPlan);
                planSelector.setCurrentDay(0);
                String[] list_plan = getResources().getStringArray(R.array.list_plan);
                dayExercises = exerciseLoader.loadDayExercises(list_plan[selectedPlan]);
                prepareExerciseIntent();
                prefs.putInt("bio", prefs.getInt("bio") + 1);

                if (prefs.getInt("bio") % 4 == 0) {             //every 4th show ad


                    if (interstitial != null && interstitial.isReady()) {

                        interstitial.show();

                        return;

                    }
                    loadInterstitial();

                }

                startActivity(nextIntent);
            }
        });

        planButton10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the first tile, with plan index 9.
                selectedPlan = 9;
                planSelector.setCurrentPlanId(selectedPlan);
                planSelector.setCurrentDay(0);
                String[] list_plan = getResources().getStringArray(R.array.list_plan);
                dayExercises = exerciseLoader.loadDayExercises(list_plan[selectedPlan]);
                prepareExerciseIntent();
                prefs.putInt("bio", prefs.getInt("bio") + 1);

                if (prefs.getInt("bio") % 4 == 0) {             //every 4th show ad


                    if (interstitial != null && interstitial.isReady()) {

                        interstitial.show();

                        return;

                    }
                    loadInterstitial();

                }

                startActivity(nextIntent);
            }
        });

        planButton11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the first tile, with plan index 10, the last entry used from
                // list_plan.
                selectedPlan = 10;
                planSelector.setCurrentPlanId(selectedPlan);
                planSelector.setCurrentDay(0);
                String[] list_plan = getResources().getStringArray(R.array.list_plan);
                dayExercises = exerciseLoader.loadDayExercises(list_plan[selectedPlan]);
                prepareExerciseIntent();
                prefs.putInt("bio", prefs.getInt("bio") + 1);

                if (prefs.getInt("bio") % 4 == 0) {             //every 4th show ad


                    if (interstitial != null && interstitial.isReady()) {

                        interstitial.show();

                        return;

                    }
                    loadInterstitial();

                }

                startActivity(nextIntent);
            }
        });

        menuHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // Menu clicks share the plan tiles' counter, so plan and menu clicks together
                // decide when every fourth one shows an ad.
                prefs.putInt("bio", prefs.getInt("bio") + 1);

                nextIntent = new Intent(StarterActivity.this, HistoryActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing HistoryActivity forward and removes
                // activities above it instead of stacking a new copy.
                nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


                // Same ad rule as the plan tiles; a shown ad delays opening HistoryActivity until
                // dismissal.
                if (prefs.getInt("bio") % 4 == 0) {             //every 4th show ad


                    if (interstitial != null && interstitial.isReady()) {

                        interstitial.show();

                        return;

                    }
                    loadInterstitial();

                }

                startActivity(nextIntent);
            }
        });
        menuAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                prefs.putInt("bio", prefs.getInt("bio") + 1);

                // Same flow as the history tile, opening AlarmActivity.
                nextIntent = new Intent(StarterActivity.this, AlarmActivity.class);
                nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


                if (prefs.getInt("bio") % 4 == 0) {             //every 4th show ad


                    if (interstitial != null && interstitial.isReady()) {

                        interstitial.show();

                        return;

                    }
                    loadInterstitial();

                }

                startActivity(nextIntent);
            }
        });

        menuSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                prefs.putInt("bio", prefs.getInt("bio") + 1);

                // Same flow as the history tile, opening SettingsActivity.
                nextIntent = new Intent(StarterActivity.this, SettingsActivity.class);
                nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


                if (prefs.getInt("bio") % 4 == 0) {             //every 4th show ad


                    if (interstitial != null && interstitial.isReady()) {

                        interstitial.show();

                        return;

                    }
                    loadInterstitial();

                }

                startActivity(nextIntent);
            }
        });
        menuBmi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                prefs.putInt("bio", prefs.getInt("bio") + 1);

                // Same flow as the history tile, opening BMIActivity.
                nextIntent = new Intent(StarterActivity.this, BMIActivity.class);
                nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


                if (prefs.getInt("bio") % 4 == 0) {             //every 4th show ad


                    if (interstitial != null && interstitial.isReady()) {

                        interstitial.show();

                        return;

                    }
                    loadInterstitial();

                }

                startActivity(nextIntent);
            }
        });
        menuRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Not counted in "bio" and never shows an ad; it opens the store page for this
                // app's own package name.
                final Uri uri = Uri.parse("market://details?id=" + getPackageName());
                final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(rateAppIntent);
                } catch (ActivityNotFoundException exception) {
                    Toast.makeText(getApplicationContext(), " Unable to find market app", Toast.LENGTH_SHORT).show();
                }
            }
        });

        adLink0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                try {
                    // The catch-all also covers IndexOutOfBoundsException when ads holds fewer
                    // than four items, and any failure to start the link.
                    final Intent iActions = new Intent(Intent.ACTION_VIEW, Uri.parse(ads.get(0).getLink()));
                    startActivity(iActions);
                } catch (Exception e) {
                }
            }
        });
        adLink1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                try {
                    // Same as the first card, using entry 1 of ads.
                    final Intent iActions = new Intent(Intent.ACTION_VIEW, Uri.parse(ads.get(1).getLink()));
                    startActivity(iActions);
                } catch (Exception e) {
                }
            }
        });
        adLink2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                try {
                    // Same as the first card, using entry 2 of ads.
                    final Intent iActions = new Intent(Intent.ACTION_VIEW, Uri.parse(ads.get(2).getLink()));
                    startActivity(iActions);
                } catch (Exception e) {
                }
            }
        });
        adLink3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                try {
                    // Same as the first card, using entry 3 of ads.
                    final Intent iActions = new Intent(Intent.ACTION_VIEW, Uri.parse(ads.get(3).getLink()));
                    startActivity(iActions);
                } catch (Exception e) {
                }
            }
        });

        // Started last, after the card views are bound, because onPostExecute sets their
        // visibility and content.
        new AdListLoadTask().execute();

    }
}
