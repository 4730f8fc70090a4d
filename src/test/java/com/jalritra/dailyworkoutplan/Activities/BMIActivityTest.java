/*
 * Checks the BMI screen, opened from a home screen entry. Each test fills height and weight, picks
 * units in the two spinners and presses the button, then reads the result and category texts or
 * the latest toast. Spinner index 0 means centimetres or kilograms and 1 means inches or pounds,
 * as the worked conversions show.
 */
package com.jalritra.dailyworkoutplan.Activities;

import static com.jalritra.dailyworkoutplan.Activities.AppScreens.openFromHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalritra.dailyworkoutplan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BMIActivityTest {
    private BMIActivity bmi;

    @Before
    public void setUp() throws Exception {
        bmi = openFromHome(R.id.lin4);
    }

    /**
     * Fields are set before the spinners, and the click comes last, so each call computes from
     * exactly these four inputs.
     */
    private void calculate(String height, int heightUnit, String weight, int weightUnit) {
        ((EditText) bmi.findViewById(R.id.edt_height)).setText(height);
        ((EditText) bmi.findViewById(R.id.edt_weight)).setText(weight);
        ((Spinner) bmi.findViewById(R.id.height_spinner)).setSelection(heightUnit);
        ((Spinner) bmi.findViewById(R.id.weight_spinner)).setSelection(weightUnit);
        bmi.findViewById(R.id.btn_bmi).performClick();
    }

    private String result() {
        return ((TextView) bmi.findViewById(R.id.txt_result)).getText().toString();
    }

    private String category() {
        return ((TextView) bmi.findViewById(R.id.txt_mean_result)).getText().toString();
    }

    @Test
    public void seventyKilosAtOneSeventyFiveIsNormal() {
        // 70 / 1.75² = 70 / 3.0625 = 22.857, shown to two places as 22.86. The home button must
        // then finish the screen.
        calculate("175", 0, "70", 0);
        assertEquals("Your BMI is: 22.86", result());
        assertEquals("This is mean you are: Normal", category());
        shadowOf(bmi).clickMenuItem(android.R.id.home);
        assertTrue(bmi.isFinishing());
    }

    @Test
    public void bandEdgesBelongToTheHigherBand() {
        // At 100 cm, height squared is 1, so the BMI equals the weight. Each pair straddles a band
        // limit, and 18.5, 25 and 30 each start the higher band.
        String[] weights = {"18.4", "18.5", "24.9", "25", "29.9", "30"};
        String[] bands = {"Underweight", "Normal", "Normal", "Overweight", "Overweight", "Obese"};
        for (int i = 0; i < weights.length; i++) {
            calculate("100", 0, weights[i], 0);
            assertEquals(weights[i], "This is mean you are: " + bands[i], category());
        }
    }

    @Test
    public void poundsAndInchesAreConverted() {
        // 69 inches is 175.26 cm, so 70 / 1.7526² ≈ 22.79. 154 pounds is about 69.85 kg, so 69.85
        // / 3.0625 ≈ 22.81.
        calculate("69", 1, "70", 0);
        assertEquals("Your BMI is: 22.79", result());
        calculate("175", 0, "154", 1);
        assertEquals("Your BMI is: 22.81", result());
    }

    @Test
    public void emptyOrNonNumberFieldsToast() {
        // A blank, an empty string and a lone dot are each not a number. Each one gives the toast
        // naming the field it was typed in.
        calculate(" ", 0, "70", 0);
        assertEquals("Enter your height", ShadowToast.getTextOfLatestToast());
        calculate("175", 0, "", 0);
        assertEquals("Enter your weight", ShadowToast.getTextOfLatestToast());
        calculate(".", 0, "70", 0);
        assertEquals("Enter your height", ShadowToast.getTextOfLatestToast());
        calculate("175", 0, ".", 0);
        assertEquals("Enter your weight", ShadowToast.getTextOfLatestToast());
    }
}
