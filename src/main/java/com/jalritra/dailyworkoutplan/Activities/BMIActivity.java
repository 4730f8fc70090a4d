/*
 * Computes body mass index from typed height and weight, with ads around it. initViews binds the
 * fields and fills both spinners, whose item positions calculateBmi reads as units. When the
 * calculate button is clicked and an interstitial is ready, the ad is shown first, and the result
 * is computed only when the ad is dismissed; that dismissal also starts loading the next ad.
 * Otherwise calculateBmi runs at once and either writes the value and its category or shows a
 * toast asking for the missing input.
 */
package com.jalritra.dailyworkoutplan.Activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalritra.dailyworkoutplan.R;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import java.util.ArrayList;
import java.util.List;

public class BMIActivity extends AppCompatActivity {
    private MoPubView bannerView;
    Button calculateButton;
    EditText heightEdit;
    List<String> heightUnits;
    Spinner heightSpinner;
    private MoPubInterstitial interstitial;
    LinearLayout nativeAdContainer;
    TextView meanResultText;
    TextView resultText;
    EditText weightEdit;
    List<String> weightUnits;
    Spinner weightSpinner;

    private void initViews() {
        this.heightEdit = this.findViewById(R.id.edt_height);
        this.weightEdit = this.findViewById(R.id.edt_weight);
        this.heightSpinner = this.findViewById(R.id.height_spinner);
        this.weightSpinner = this.findViewById(R.id.weight_spinner);
        this.calculateButton = this.findViewById(R.id.btn_bmi);
        this.meanResultText = this.findViewById(R.id.txt_mean_result);
        this.resultText = this.findViewById(R.id.txt_result);
        // List order fixes the spinner positions: 0 is Cm and Kilogram, 1 is Inch and Pound, and
        // calculateBmi tests these by index.
        this.heightUnits = new ArrayList<>();
        this.weightUnits = new ArrayList<>();
        this.heightUnits.add("Cm");
        this.heightUnits.add("Inch");
        this.weightUnits.add("Kilogram");
        this.weightUnits.add("Pound");
        ArrayAdapter<String> heightAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, this.heightUnits);
        ArrayAdapter<String> weightAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, this.weightUnits);
        this.weightSpinner.setAdapter(weightAdapter);
        this.heightSpinner.setAdapter(heightAdapter);
        this.weightSpinner.setSelection(0);
        this.heightSpinner.setSelection(0);
        this.calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // interstitial is assigned later in onCreate, after initViews, so this handler
                // relies on clicks arriving only after onCreate has finished.
                if (BMIActivity.this.interstitial.isReady()) {
                    BMIActivity.this.interstitial.show();
                    return;
                }
                BMIActivity.this.calculateBmi();
            }
        });
    }

    private void calculateBmi() {
        String message;

        // Blank or whitespace-only fields stop here with a toast, with height checked before
        // weight.
        if (this.heightEdit.getText().toString().trim().equals("")) {
            message = "Enter your height";
        } else if (this.weightEdit.getText().toString().trim().equals("")) {
            message = "Enter your weight";
        } else {
            // Parsing uses the untrimmed text, and Float.parseFloat itself ignores leading and
            // trailing whitespace.
            float height;
            float weight;
            message = "Enter your height";
            try {
                height = Float.parseFloat(this.heightEdit.getText().toString());
                message = "Enter your weight";
                weight = Float.parseFloat(this.weightEdit.getText().toString());
            } catch (NumberFormatException e) {
                // Text that is not a number, such as a lone ".", gets the same toast as a blank
                // field.
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                return;
            }
            int heightUnit = this.heightSpinner.getSelectedItemPosition();
            // Pounds to kilograms
            if (this.weightSpinner.getSelectedItemPosition() == 1) {
                weight = (float)(weight / 2.2046);
            }
            // Inches to centimetres
            if (heightUnit == 1) {
                height = (float)(height * 2.54);
            }
            // Height goes from centimetres to metres before squaring. Example: 70 kg and 175 cm
            // give 70 / (1.75 * 1.75) = 22.857, shown as 22.86. 154 lb and 69 in become 69.85 kg
            // and 1.7526 m, about 22.74.
            height /= 100.0f;
            // Float division never throws. A height of 0 yields Infinity, which falls into
            // category 3; 0 for both yields NaN, which fails every comparison and lands in
            // category 2.
            float bmi = weight / (height * height);
            this.resultText.setText("Your BMI is: " + String.format("%.2f", bmi));
            // Bands: below 18.5 gives 0, 18.5 up to 25 gives 1, 25 up to 30 gives 2, and 30 or
            // more gives 3. The index picks an entry of list_bmi_result, so that array needs at
            // least four items.
            int category = bmi < 18.5 ? 0 : (bmi >= 18.5 && bmi < 25.0f ? 1 : (!(bmi < 25.0f) && !(bmi >= 30.0f) ? 2 : 3));
            this.meanResultText.setText("This is mean you are: " + this.getResources().getStringArray(R.array.list_bmi_result)[category]);
            ((InputMethodManager)this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.heightEdit.getWindowToken(), 0);
            return;
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void loadBannerAd() {
        this.nativeAdContainer = findViewById(R.id.native_ad_container);
        bannerView = findViewById(R.id.moView);
        // The unit id comes from the mo_banner string resource; the container's visibility changes
        // only when a banner loads, at which point it is made visible.
        bannerView.setAdUnitId(getString(R.string.mo_banner));
        bannerView.loadAd();
        bannerView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(MoPubView banner) {
                // The ad was loaded successfully
                nativeAdContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                // The ad failed to load
            }

            @Override
            public void onBannerClicked(MoPubView banner) {
                // The ad was clicked
            }

            @Override
            public void onBannerExpanded(MoPubView banner) {
            }

            @Override
            public void onBannerCollapsed(MoPubView banner) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The action bar's home item closes the screen; every other item goes to the superclass.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        this.finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_bmi);
        setSupportActionBar(this.findViewById(R.id.toolbar));
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.initViews();


        loadBannerAd();

        // Created after loadBannerAd and loaded once below. Until that load finishes, isReady is
        // false, so early clicks compute the result directly.
        interstitial = new MoPubInterstitial(this, getString(R.string.mo_interstial));
        interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                // The interstitial ad was loaded successfully
                System.out.println("INT==1");
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                // The interstitial ad failed to load
                System.out.println("INT==2");
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {
                // The interstitial ad was shown
                System.out.println("INT==3");
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {
                // The interstitial ad was clicked
                System.out.println("INT==4");
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                // The interstitial ad was dismissed: reload it and show the result
                BMIActivity.this.interstitial.load();
                System.out.println("INT==5");
                // Runs the calculation that the button click deferred when it showed the ad, using
                // whatever the fields hold now.
                calculateBmi();
            }
        });

        // Starts the first load; later loads start only from the dismissal callback.
        interstitial.load();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
