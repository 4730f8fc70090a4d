/*
 * Runs one day's workout. It takes a DayExerciseItem from the launching intent and shows its
 * exercises in an expandable list. It then steps through them one at a time, with a rest countdown
 * before each and either a timed hold or a paced rep count during each. A single phase field picks
 * which of five layouts is visible, and updatePhaseLayout plus showCurrentExercise turn each phase
 * change into views, sounds and a started CountDownTimer. The rest, hold and rep timers all write
 * the shared lastTick and repCount fields, which onPause keeps and onResume and the play button
 * read to restart a timer where it stopped. Finishing or quitting writes a WorkoutRecord or a
 * progress percentage through WorkoutPrefs, while banner and interstitial ads load alongside.
 */
package com.jalritra.dailyworkoutplan.Activities;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jalritra.dailyworkoutplan.R;
import com.jalritra.dailyworkoutplan.untils.DayExerciseItem;
import com.jalritra.dailyworkoutplan.untils.ExerciseItem;
import com.jalritra.dailyworkoutplan.untils.WorkoutPrefs;
import com.jalritra.dailyworkoutplan.untils.WorkoutRecord;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import adapters.ExerciseListAdapter;
import alarm.AlarmCallback;
import image.ImageLoader;

import java.util.Calendar;
import java.util.Locale;

public class DoExerciseActivity extends AppCompatActivity implements AlarmCallback {
    /**
     * Rest length in seconds, read from settings when each rest starts; during the rest countdown
     * it is overwritten with the seconds left, so each whole second is spoken only once.
     */
    int breakSeconds;
    boolean paused;
    boolean soundEnabled;
    /**
     * soundPlayer is reused for one-shot asset sounds, while tickPlayer is released and recreated
     * from R.raw.ticktoc on every counted second.
     */
    private MediaPlayer soundPlayer;
    private MediaPlayer tickPlayer;
    boolean ttsCountdownEnabled;
    private String ttsLanguage;
    /**
     * Values for the phase field; updatePhaseLayout maps each one to exactly one visible layout,
     * with PHASE_NULL showing the relax layout when the day has no exercises.
     */
    final static int PHASE_INTRO = 0;
    final static int PHASE_EXERCISE = 1;
    final static int PHASE_FINISHED = 2;
    final static int PHASE_NULL = 3;
    final static int PHASE_SHOW_LIST = 4;
    /**
     * setupExercises always replaces this with PHASE_SHOW_LIST or PHASE_NULL before anything is
     * shown.
     */
    int phase = PHASE_INTRO;
    CountDownTimer restTimer;
    CountDownTimer repTimer;
    CountDownTimer holdTimer;
    /**
     * Whole seconds (rest and hold) or whole rep intervals (reps) left at the last timer tick.
     * Timers compare against it to act once per unit, and onResume and the play button restart
     * rest and hold timers from it, so all three timers share and overwrite it.
     */
    int lastTick;
    DayExerciseItem dayExercise;
    /**
     * Seconds per rep for a rep-counted exercise, copied from ExerciseItem.speed.
     */
    int repInterval;
    /**
     * Target for the current exercise, taken from ExerciseItem.duration: a count of reps, or
     * seconds when isTimed is true.
     */
    int targetReps;
    boolean isTimed;
    /**
     * Units done so far in the current exercise (reps, or seconds for a hold); reset to 0 when an
     * exercise starts, and targetReps minus repCount is used to resume a rep timer.
     */
    int repCount;
    /**
     * Speaks intro announcements, rest countdown numbers, timed-exercise names and rep counts;
     * repTts only announces the name of a rep-counted exercise.
     */
    TextToSpeech tts;
    boolean advancePending;//have another exercise waiting for 'advanced to it'
    boolean onPreScreen;//on the count down screen
    int dayIndex;
    int workoutIndex;
    int exerciseCount;
    int exerciseIndex;
    TextToSpeech repTts;
    /**
     * Stamped when the start button is pressed and stored with endTime in the WorkoutRecord
     * written on completion or quit.
     */
    long startTime;
    long endTime;
    String workoutTitle;
    WorkoutRecord workoutRecord;
    /**
     * Persists the current plan and day, the per-day completion percentage and the workout history
     * records.
     */
    WorkoutPrefs progressStore;
    TextView preNameText;
    TextView playNameText;
    ImageView preImage;
    ImageView playImage;
    TextView descriptionText;
    DonutProgress restProgress;
    TextView countDownText;
    Button skipButton;
    ProgressBar exerciseProgress;
    RelativeLayout playLayout;
    LinearLayout doneLayout;
    LinearLayout preLayout;
    LinearLayout relaxLayout;
    LinearLayout showListLayout;
    FloatingActionButton playButton;
    FloatingActionButton nextButton;
    Button okFinishButton;
    Button finishButton;
    Button goToButton;
    ExerciseListAdapter exerciseAdapter;
    ExpandableListView exerciseList;
    private MoPubInterstitial interstitialAd;
    LinearLayout adContainer;
    private MoPubView bannerAd;

    /**
     * Binds the banner view and loads it, then reveals its container once a banner has loaded;
     * until then this method leaves the container's visibility unchanged.
     */
    private void initBannerAd() {
        adContainer = findViewById(R.id.native_ad_container);
        bannerAd = findViewById(R.id.moView);
        bannerAd.setAdUnitId(getString(R.string.mo_banner));
        bannerAd.loadAd();

        bannerAd.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(MoPubView banner) {
                adContainer.setVisibility(View.VISIBLE);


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
     * Intent extra key under which the launcher passes the DayExerciseItem parcelable that
     * loadIntentData reads.
     */
    final static String DAY_EXERCISE = "DAY_EXERCISE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_exercise);

        // The ad SDK is initialised with the interstitial ad unit string before either the banner
        // or the interstitial below is created.
        MoPub.initializeSdk(this, new SdkConfiguration.Builder(getString(R.string.mo_interstial)).build(),
                null);

        // Keeps the screen awake so the countdowns stay visible during a workout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Order matters: loadIntentData must set dayExercise before setupExercises reads it, and
        // bindViews must run before setListeners and setupExercises touch the views.
        loadIntentData();
        bindViews();
        setListeners();
        setupExercises();
        initBannerAd();
        interstitialAd = new MoPubInterstitial(this, getString(R.string.mo_interstial));
        interstitialAd.load();
    }

    public void loadIntentData() {
        advancePending = false;
        onPreScreen = false;
        Intent intent = getIntent();
        // The class loader is set to the one that loaded DayExerciseItem so the parcelable extra
        // and its nested ExerciseItem list can be unmarshalled.
        intent.setExtrasClassLoader(DayExerciseItem.class.getClassLoader());
        dayExercise = intent.getParcelableExtra(DAY_EXERCISE);
        for (ExerciseItem ex : dayExercise.exercises) {
            Log.d("ABCD", ex.name + " vs " + String.valueOf(ex.duration));
        }
        // Spoken countdown and the tick sound both default to on when the preference was never
        // written.
        ttsCountdownEnabled = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("TTS_COUNT_DOWN",
                true);
        soundEnabled = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SOUND_KEY", true);
        String languageValues[] = getResources().getStringArray(R.array.tts_language_values);
        // TTS_LANGUAGE holds an index stored as a string; for example "1" picks the second entry
        // of tts_language_values, which becomes the locale name used by both engines. A
        // non-numeric value makes Integer.valueOf throw here, outside the try block.
        ttsLanguage = languageValues[Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(this).getString("TTS_LANGUAGE", "0"))];
        try {
            tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    onTtsInit(status);
                }
            });
            // The language is set right after construction and again in onTtsInit once the engine
            // reports success.
            tts.setLanguage(new Locale(ttsLanguage));
            repTts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    onRepTtsInit(status);
                }
            });
        } catch (Exception e) {
            // If either engine cannot be constructed, spoken countdowns are switched off; an
            // engine created before the failure stays assigned.
            ttsCountdownEnabled = false;
            e.printStackTrace();
        }
    }

    /**
     * Looks up every view the phases use; it must run after setContentView and before any other
     * method touches these fields.
     */
    public void bindViews() {
        preLayout = findViewById(R.id.pre_layout);
        playLayout = findViewById(R.id.play_layout);
        doneLayout = findViewById(R.id.done_layout);
        relaxLayout = findViewById(R.id.relax_layout);
        showListLayout = findViewById(R.id.show_list_layout);
        exerciseList = findViewById(R.id.lv_exercise);
        goToButton = findViewById(R.id.btn_go_to);
        preNameText = findViewById(R.id.txt_exercise_name_pre);
        preImage = findViewById(R.id.img_pre_show);
        restProgress = findViewById(R.id.progressBar1);
        skipButton = findViewById(R.id.skip_btn);
        playImage = findViewById(R.id.img_exercise_play_show);
        playNameText = findViewById(R.id.txt_exercise_name_play);
        countDownText = findViewById(R.id.txt_count_down);
        descriptionText = findViewById(R.id.txt_description);
        exerciseProgress = findViewById(R.id.progressbar_exercise_count);
        playButton = findViewById(R.id.float_play);
        nextButton = findViewById(R.id.float_next);
        okFinishButton = findViewById(R.id.button_ok_finish);
        finishButton = findViewById(R.id.btn_finish);
    }

    public void setListeners() {
        this.skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSkipClicked(v);
            }
        });
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClicked(v);
            }
        });
        this.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPlayPauseClicked(v);
            }
        });

        this.okFinishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Adds one to the "bio" counter kept in StarterActivity.prefs each time a finished
                // workout is confirmed.
                StarterActivity.prefs.putInt("bio", StarterActivity.prefs.getInt("bio") + 1);
                // When an interstitial is ready it is shown, and the activity closes later from
                // onInterstitialDismissed; otherwise the activity closes at once.
                if (interstitialAd.isReady()) {
                    interstitialAd.show();

                } else {
                    closeActivity(v);
                }

                // The listener is attached after show() is called, on every click; on dismissal it
                // loads the next interstitial and then closes the activity.
                interstitialAd.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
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
                        interstitialAd.load();
                        closeActivity(v);
                    }
                });
            }
        });

        goToButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStartClicked(v);
            }
        });
        this.finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFinishClicked(v);
            }
        });
    }

    /**
     * Reads the current plan and day from WorkoutPrefs, builds the title, and chooses between the
     * exercise list and the relax screen.
     */
    public void setupExercises() {
        progressStore = new WorkoutPrefs(this);
        workoutIndex = progressStore.getCurrentPlanId();
        dayIndex = progressStore.getCurrentDay();
        String workoutNames[] = getResources().getStringArray(R.array.list_workout_name);
        // Plan indices below 15 get a day suffix: plan 2 on stored day 0 is titled with its name
        // plus " [Day 1]" and the toolbar shows "Day 1". Higher indices use the plan name alone.
        if (workoutIndex < 15) {
            workoutTitle = workoutNames[workoutIndex] + " [Day " + (dayIndex + 1) + "]";
            setTitle("Day " + (dayIndex + 1));
        } else {
            workoutTitle = workoutNames[workoutIndex];
            setTitle(workoutNames[workoutIndex]);
        }

        // Both a null and an empty exercise list leave doWorkouts false, which leads to PHASE_NULL
        // and the relax layout.
        boolean doWorkouts = false;
        if (dayExercise.exercises != null) {
            if (dayExercise.exercises.size() != 0) {
                doWorkouts = true;
            }
        }
        if (doWorkouts) {
            phase = PHASE_SHOW_LIST;
            exerciseCount = dayExercise.exercises.size();
            exerciseAdapter = new ExerciseListAdapter(this, dayExercise);
            exerciseList.setAdapter(exerciseAdapter);
            // keep only one group expanded at a time
            exerciseList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                // -1 marks that no group has been expanded yet, so the first expansion passes -1
                // to collapseGroup.
                int lastGroup = -1;

                @Override
                public void onGroupExpand(int groupPosition) {
                    if (groupPosition != lastGroup) {
                        exerciseList.collapseGroup(lastGroup);
                    }
                    lastGroup = groupPosition;
                }
            });
            // The first exercise starts expanded, and exerciseIndex 0 is where the workout begins
            // once the start button is pressed.
            exerciseList.expandGroup(0, true);
            exerciseIndex = 0;
        } else {
            phase = PHASE_NULL;
        }
        // Only the list or relax layout is shown here; no timer starts until onStartClicked.
        updatePhaseLayout();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_day_plan, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // The home arrow asks for confirmation while onPreScreen is true; otherwise it
                // closes with the left-to-right slide animation.
                if (onPreScreen) {
                    //pre screen of exercise
                    confirmQuit();
                } else {
                    finish();
                    overridePendingTransition(
                            R.anim.left_to_right,
                            R.anim.right_to_left);
                }
                return true;
            case R.id.action_1:
                // Menu items open other screens with FLAG_ACTIVITY_CLEAR_TOP, so an instance
                // already in the task is brought forward and the activities above it are finished.
                Intent historyIntent = new Intent(this, HistoryActivity.class);
                historyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(historyIntent);

                break;
            case R.id.action_2:
                Intent alarmIntent = new Intent(this, AlarmActivity.class);
                alarmIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(alarmIntent);

                break;
            case R.id.action_3:
                Intent bmiIntent = new Intent(this, BMIActivity.class);
                bmiIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(bmiIntent);

                break;
            case R.id.action_4:
                Intent settingsIntent = new Intent(this, SettingsActivity.class);
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(settingsIntent);

                break;
            case R.id.action_5:

                // The market: scheme opens this app's listing in an installed store app; when no
                // app handles it, ActivityNotFoundException is caught and a toast is shown
                // instead.
                final Uri uri = Uri.parse("market://details?id=" + getPackageName());
                final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), " Unable to find market app", Toast.LENGTH_SHORT).show();
                }

                break;


        }
        // Every case except home falls through to the superclass call, so its return value is what
        // the menu receives for those items.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the message in a padded, black, 18sp TextView inside an alert whose OK button only
     * dismisses it.
     */
    public void showMessageDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        TextView tv = new TextView(this);
        tv.setPadding(10, 10, 10, 10);
        tv.setTextSize(18);
        tv.setTextColor(getResources().getColor(R.color.Black));
        tv.setText(message);
        builder.setView(tv);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    /**
     * Acts on the current phase. Finished plays the done sound, intro loads the next exercise and
     * starts the rest countdown, and exercise loads the same exercise and starts a hold or rep
     * timer; other phases do nothing.
     */
    public void showCurrentExercise() {
        if (phase == PHASE_FINISHED) {
            playSound("done.mp3");
        } else if (phase == PHASE_INTRO) {
            exerciseCount = dayExercise.exercises.size();

            // In the intro phase an index at or past the count does nothing, so no rest timer
            // starts.
            if (exerciseIndex < exerciseCount) {
                // The title shows a 1-based position, so index 2 of 8 reads "Exercise 3 of 8".
                setTitle("Exercise " + (exerciseIndex + 1) + " of " + exerciseCount);
                ExerciseItem exercise = dayExercise.exercises.get(exerciseIndex);
                if (ttsCountdownEnabled) {
                    tts.speak("Next exercise: " + exercise.name, TextToSpeech.QUEUE_FLUSH, null);
                }
                preNameText.setText(exercise.name);
                // The animated image is read from the app's assets by number; image 7 loads
                // img/g7.gif.
                ImageLoader
                        .with(this)
                        .load("file:///android_asset/img/g" + exercise.image + ".gif")
                        .into(preImage);

                // The rest setting is a string of seconds read on every intro, so a changed
                // setting applies from the next rest; "10" is used when unset.
                breakSeconds = Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(this).getString("BREAK_TIME_SETTING", "10"));
                restProgress.setMax(breakSeconds);
                restProgress.setSuffixText("\"");
                if (restTimer != null) {
                    restTimer.cancel();
                }
                startRestTimer(breakSeconds);
            }
        } else if (phase == PHASE_EXERCISE) {
            // Each exercise starts running rather than paused, with the pause icon on the play
            // button.
            paused = false;
            playButton.setImageResource(R.drawable.pause_button);

            ExerciseItem exercise = new ExerciseItem();
            exerciseCount = dayExercise.exercises.size();
            if (exerciseIndex < dayExercise.exercises.size()) {
                exercise = dayExercise.exercises.get(exerciseIndex);
                playNameText.setText(exercise.name);
                descriptionText.setText(exercise.description);
                targetReps = exercise.duration;
                isTimed = exercise.timeBased;
                ImageLoader
                        .with(this)
                        .load("file:///android_asset/img/g" + exercise.image + ".gif")
                        .into(playImage);
                // Timed exercises count one per second up to targetReps seconds; rep exercises
                // count one per repInterval seconds up to targetReps reps.
                if (isTimed) {
                    playButton.setVisibility(View.VISIBLE);
                    exerciseProgress.setVisibility(View.VISIBLE);
                    exerciseProgress.setMax(targetReps);
                    repCount = 0;
                    tts.speak("Exercise " + exercise.name, TextToSpeech.QUEUE_FLUSH, null);
                    startHoldTimer(targetReps);
                } else {
                    // Rep exercises are announced on repTts, while timed ones above use tts, so
                    // the rep counts that follow on tts do not flush this announcement.
                    repTts.speak("Exercise " + exercise.name, TextToSpeech.QUEUE_FLUSH, null);
                    repCount = 0;
                    targetReps = exercise.duration;
                    repInterval = exercise.speed;
                    startRepTimer(targetReps, repInterval);
                    playButton.setVisibility(View.VISIBLE);
                    exerciseProgress.setVisibility(View.VISIBLE);
                    exerciseProgress.setMax(exercise.duration);
                    countDownText.setText(exercise.duration + " Reps");
                }
            } else {
                // Reached when exerciseIndex has run past the list; no timer is started.
                Toast.makeText(this, "out of bound!!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Plays a file from the assets folder "au" through one reused MediaPlayer, which is reset if
     * it exists and created otherwise. Any exception from opening or preparing is printed and
     * ignored, so a missing file just stays silent.
     */
    public void playSound(String fileName) {
        try {
            if (soundPlayer != null) {
                soundPlayer.reset();
            } else {
                soundPlayer = new MediaPlayer();
            }
            if (soundPlayer.isPlaying()) {
                soundPlayer.stop();
                soundPlayer.release();
                soundPlayer = new MediaPlayer();
            }
            String assetName = "au/" + fileName;
            // The descriptor is closed once its offset and length have been handed to
            // setDataSource, before prepare runs.
            AssetFileDescriptor afd = getAssets().openFd(assetName);
            soundPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            soundPlayer.prepare();
            soundPlayer.setVolume(100, 100);
            soundPlayer.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back asks before quitting while onPreScreen is true, so the quit gets recorded;
        // otherwise it behaves normally.
        if (onPreScreen) {
            //pre screen of exercise
            confirmQuit();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops all timers, shuts down both speech engines and frees both media players so no tick
        // or sound runs after the activity is gone.
        if (restTimer != null) {
            restTimer.cancel();
        }
        if (holdTimer != null) {
            holdTimer.cancel();
        }
        if (repTimer != null) {
            repTimer.cancel();
        }
        if (tts != null) {
            tts.shutdown();
        }
        if (repTts != null) {
            repTts.shutdown();
        }
        if (soundPlayer != null) {
            soundPlayer.release();
        }
        if (tickPlayer != null) {
            tickPlayer.release();
        }
        super.onDestroy();
    }

    /**
     * Shows exactly one of the five layouts for the current phase; for intro and exercise it also
     * calls showCurrentExercise, which starts that phase's timer.
     */
    public void updatePhaseLayout() {
        switch (phase) {
            case PHASE_INTRO:
                // Set only here and cleared by the finished, null and list phases, so it stays
                // true through the exercise phase that follows, and back and home keep asking for
                // confirmation there too.
                onPreScreen = true;
                preLayout.setVisibility(View.VISIBLE);
                playLayout.setVisibility(View.GONE);
                relaxLayout.setVisibility(View.GONE);
                doneLayout.setVisibility(View.GONE);
                showListLayout.setVisibility(View.GONE);
                showCurrentExercise();
                break;
            case PHASE_EXERCISE:
                preLayout.setVisibility(View.GONE);
                playLayout.setVisibility(View.VISIBLE);
                relaxLayout.setVisibility(View.GONE);
                doneLayout.setVisibility(View.GONE);
                showListLayout.setVisibility(View.GONE);
                showCurrentExercise();
                break;
            case PHASE_FINISHED:
                onPreScreen = false;
                preLayout.setVisibility(View.GONE);
                playLayout.setVisibility(View.GONE);
                relaxLayout.setVisibility(View.GONE);
                doneLayout.setVisibility(View.VISIBLE);
                showListLayout.setVisibility(View.GONE);
                break;
            case PHASE_NULL:
                onPreScreen = false;
                preLayout.setVisibility(View.GONE);
                playLayout.setVisibility(View.GONE);
                relaxLayout.setVisibility(View.VISIBLE);
                doneLayout.setVisibility(View.GONE);
                showListLayout.setVisibility(View.GONE);
                break;
            case PHASE_SHOW_LIST:
                onPreScreen = false;
                preLayout.setVisibility(View.GONE);
                playLayout.setVisibility(View.GONE);
                relaxLayout.setVisibility(View.GONE);
                doneLayout.setVisibility(View.GONE);
                showListLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("KAKU", "OnResum");
        // When advancePending is set, the exercise is advanced before the timers below are
        // rebuilt, so they follow the new phase.
        if (advancePending) {
            advancePending = false;
            advanceExercise();
        }
        // The timers were cancelled in onPause, so they are rebuilt here from the saved state:
        // lastTick for the rest and hold timers, and the remaining reps for the rep timer. An
        // exercise the user paused stays paused until the play button is pressed.
        if (phase == PHASE_INTRO) {
            // A lastTick of 0 leaves the rest timer stopped.
            if (lastTick > 0) {
                startRestTimer(lastTick);
            }
        } else if (phase == PHASE_EXERCISE && !paused) {
            if (isTimed) {
                startHoldTimer(lastTick);
            } else {
                startRepTimer(targetReps - repCount, repInterval);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("KAKU", "OnPause");
        // Timers are cancelled here, but lastTick, repCount and phase are kept for onResume.
        if (repTimer != null) {
            repTimer.cancel();
        }
        if (holdTimer != null) {
            holdTimer.cancel();
        }
        if (restTimer != null) {
            restTimer.cancel();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels the timers again; cancelling an already cancelled CountDownTimer has no further
        // effect.
        if (repTimer != null) {
            repTimer.cancel();
        }
        if (holdTimer != null) {
            holdTimer.cancel();
        }
        if (restTimer != null) {
            restTimer.cancel();
        }
        Log.d("KAKU", "OnStop");
    }

    /**
     * On success the language is applied again now that the engine is ready; on failure spoken
     * countdowns are turned off and a toast is shown.
     */
    final void onTtsInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            tts.setLanguage(new Locale(ttsLanguage));
        } else {
            ttsCountdownEnabled = false;
            Toast.makeText(getApplicationContext(), "Can not init TTS!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Mirrors onTtsInit for the rep announcer; its failure also turns off ttsCountdownEnabled.
     */
    final void onRepTtsInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            repTts.setLanguage(new Locale(ttsLanguage));
        } else {
            ttsCountdownEnabled = false;
            Toast.makeText(getApplicationContext(), "Can not init TTS!", Toast.LENGTH_SHORT).show();
        }
    }

    final void onNextClicked(View v) {
        advanceExercise();
    }

    /**
     * Moves to the next exercise or ends the workout, stopping all three timers first in both
     * cases.
     */
    void advanceExercise() {
        // The index is bumped before the check, so with 5 exercises, finishing index 4 makes it 5
        // and ends the workout.
        exerciseIndex++;
        // When another exercise remains, the saved progress is exerciseIndex * 100 / exerciseCount
        // in integer division (moving to index 3 of 8 stores 37), and the phase returns to intro
        // for its rest countdown.
        if (exerciseIndex < exerciseCount) {
            //to next exercise
            if (restTimer != null) {
                restTimer.cancel();
            }
            if (holdTimer != null) {
                holdTimer.cancel();
            }
            if (repTimer != null) {
                repTimer.cancel();
            }
            //update record's progress
            progressStore.updateProgress(workoutIndex, dayIndex, exerciseIndex * 100 / exerciseCount);
            phase = PHASE_INTRO;
        } else {
            //finish checkout
            if (restTimer != null) {
                restTimer.cancel();
            }
            if (holdTimer != null) {
                holdTimer.cancel();
            }
            if (repTimer != null) {
                repTimer.cancel();
            }
            //save to histories
            endTime = Calendar.getInstance().getTimeInMillis();
            // The record is stored with 100 and true; the quit path in onQuitConfirmed passes
            // false in that place. Day progress is then set to 100.
            workoutRecord = new WorkoutRecord(startTime, endTime, 100, true, workoutTitle);
            progressStore.addRecord(workoutRecord);
            phase = PHASE_FINISHED;
            //write prefs
            progressStore.updateProgress(workoutIndex, dayIndex, 100);
            // onAllDone is empty, so when the rating flag is unset nothing more happens here.
            if (!progressStore.isRated()) {
                onAllDone();
            }
        }
        updatePhaseLayout();
        // updatePhaseLayout does not call showCurrentExercise for the finished phase, so this
        // explicit call is what plays done.mp3 at the end.
        showCurrentExercise();
    }

    public void onAllDone() {
    }

    /**
     * Starts the workout at exerciseIndex, set to 0 by setupExercises, and stamps startTime for
     * the history record.
     */
    final void onStartClicked(View v) {
        phase = PHASE_INTRO;
        startTime = Calendar.getInstance().getTimeInMillis();
        updatePhaseLayout();
        showCurrentExercise();
    }

    /**
     * The parameters shadow the fields of the same names, so the fields are reached through
     * DoExerciseActivity.this; inside the timer, repInterval is this call's argument.
     */
    public void startRepTimer(int repCount, int repInterval) {
        if (repTimer != null) {
            repTimer.cancel();
        }
        // The start sound plays every time the timer is started, including after a pause or
        // resume.
        playSound("countdown1.wav");
        // The rep timer runs repCount * repInterval seconds, ticking once per rep interval, so it
        // counts repCount reps. Example: 10 reps at 2 s gives 20000 ms total with a 2000 ms
        // interval. The count passed in is the number of reps still to do, so resuming after a
        // pause does not restart from zero.
        repTimer = new CountDownTimer(repCount * repInterval * 1000, repInterval * 1000) {
            @Override
            public void onFinish() {
                // On finish the text shows the reps counted by ticks, the bar is filled to
                // targetReps, and the workout advances.
                playSound("done.mp3");
                countDownText.setText(DoExerciseActivity.this.repCount + " / " + DoExerciseActivity.this.targetReps + " Reps");
                exerciseProgress.setProgress(targetReps);
                advanceExercise();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // The cast applies before the division, and both sides count whole intervals left.
                // A rep is counted only when that number changes: with 2 s reps, 7990 ms left
                // gives 3, and a later tick near 5990 ms gives 2.
                if (lastTick != (int) millisUntilFinished / (repInterval * 1000)) {
                    lastTick = (int) (millisUntilFinished / (repInterval * 1000));
                    playSound("ok.mp3");
                    //for rep
                    DoExerciseActivity.this.repCount++;
                    exerciseProgress.setProgress(DoExerciseActivity.this.repCount);
                    if (ttsCountdownEnabled) {
                        // Each rep number is spoken with QUEUE_FLUSH, replacing any speech still
                        // queued on tts.
                        tts.speak("" + DoExerciseActivity.this.repCount, TextToSpeech.QUEUE_FLUSH, null);
                    }
                    countDownText.setText(DoExerciseActivity.this.repCount + " / " + DoExerciseActivity.this.targetReps + " Reps");
                }
            }
        };
        repTimer.start();
    }

    /**
     * Counts a timed exercise in seconds, adding one to repCount each time the whole seconds left
     * change; duration is targetReps on a fresh start or lastTick on resume.
     */
    public void startHoldTimer(int duration) {
        if (holdTimer != null) {
            holdTimer.cancel();
        }
        holdTimer = new CountDownTimer(duration * 1000, 1 * 1000) {
            @Override
            public void onFinish() {
                playSound("ok.mp3");
                exerciseProgress.setProgress(repCount + 1);//finish last tick
                // The text shows the full target on finish, such as 30"/30" for a 30 s hold,
                // whatever repCount reached.
                countDownText.setText(targetReps + "\"/" + DoExerciseActivity.this.targetReps + "\"");
                advanceExercise();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                if (lastTick != (int) millisUntilFinished / 1000) {
                    // With sound on, each new second releases the previous tick player and creates
                    // a fresh one; an exception while creating or starting it is printed and the
                    // countdown carries on.
                    if (soundEnabled) {
                        if (tickPlayer != null) {
                            tickPlayer.release();
                        }
                        try {
                            tickPlayer = MediaPlayer.create(DoExerciseActivity.this, R.raw.ticktoc);
                            tickPlayer.setVolume(88, 88);
                            tickPlayer.start();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    lastTick = (int) (millisUntilFinished / 1000);
                    repCount++;
                    exerciseProgress.setProgress(repCount);
                    countDownText.setText(DoExerciseActivity.this.repCount + "\"/ " + DoExerciseActivity.this.targetReps + "\"");
                }
            }
        };
        holdTimer.start();
    }

    /**
     * Toggles the current exercise between paused and running. Resuming restarts a hold from
     * lastTick seconds, or a rep timer with targetReps - repCount reps, so 4 of 12 reps done
     * restarts with 8.
     */
    final void onPlayPauseClicked(View v) {
        if (paused) {
            paused = false;
            if (isTimed) {
                startHoldTimer(lastTick);
            } else {
                startRepTimer(targetReps - repCount, repInterval);
            }
            playButton.setImageResource(R.drawable.pause_button);
        } else {
            paused = true;
            if (isTimed) {
                if (holdTimer != null) {
                    holdTimer.cancel();
                }
            } else {
                if (repTimer != null) {
                    repTimer.cancel();
                }
            }
            playButton.setImageResource(R.drawable.play_button);
        }
    }

    /**
     * Ends the rest early and starts the current exercise's timer straight away.
     */
    final void onSkipClicked(View v) {
        if (restTimer != null) {
            restTimer.cancel();
        }
        phase = PHASE_EXERCISE;
        updatePhaseLayout();
        showCurrentExercise();
    }

    //Rest Countdown
    public void startRestTimer(int duration) {
        // Runs the pre-exercise rest for duration seconds, then switches to the exercise phase on
        // its own.
        if (restTimer != null) {
            restTimer.cancel();
        }
        restTimer = new CountDownTimer(duration * 1000, 1 * 1000) {
            @Override
            public void onFinish() {
                restProgress.setProgress(0);
                phase = PHASE_EXERCISE;
                updatePhaseLayout();
                showCurrentExercise();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                if (lastTick != (int) millisUntilFinished / 1000) {
                    if (soundEnabled) {
                        if (tickPlayer != null) {
                            tickPlayer.release();
                        }
                        try {
                            tickPlayer = MediaPlayer.create(DoExerciseActivity.this, R.raw.ticktoc);
                            tickPlayer.setVolume(88, 88);
                            tickPlayer.start();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                // lastTick is updated on every tick, outside the sound check, so the next tick
                // compares against the latest whole second.
                lastTick = (int) (millisUntilFinished / 1000);
                // breakSeconds tracks the last second handled, so numbers from 5 downward are each
                // spoken once, and only while spoken countdowns are enabled.
                if (breakSeconds != lastTick) {
                    breakSeconds = lastTick;
                    if (breakSeconds <= 5) {
                        if (ttsCountdownEnabled) {
                            if (tts != null) {
                                tts.speak("" + breakSeconds, TextToSpeech.QUEUE_FLUSH, null);
                            }
                        }
                    }
                }
                // The donut shows whole seconds left against the max of breakSeconds set before
                // this timer started.
                restProgress.setProgress((int) millisUntilFinished / 1000);
            }
        };
        restTimer.start();
    }

    /**
     * Cancel only dismisses the dialog; Ok records the quit and closes the activity.
     */
    public void confirmQuit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you want to quit?");
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                //do nothing!!
            }
        });
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int which) {
                onQuitConfirmed(di, which);
            }
        });
        builder.show();
    }

    /**
     * Writes a history record marked false that spans startTime to now, then closes; stored day
     * progress is not changed here.
     */
    final void onQuitConfirmed(DialogInterface di, int which) {
        endTime = Calendar.getInstance().getTimeInMillis();

        workoutRecord = new WorkoutRecord(startTime, endTime, 100, false, workoutTitle);
        progressStore.addRecord(workoutRecord);
        finish();
        overridePendingTransition(
                R.anim.left_to_right,
                R.anim.right_to_left);
    }

    /**
     * Marks the day 100% done in WorkoutPrefs and closes without adding a history record.
     */
    final void onFinishClicked(View v) {
        progressStore.updateProgress(workoutIndex, dayIndex, 100);
        finish();
        overridePendingTransition(
                R.anim.left_to_right,
                R.anim.right_to_left);
    }

    /**
     * Closes with the same slide animation used by the other exits.
     */
    final void closeActivity(View v) {
        finish();
        overridePendingTransition(
                R.anim.left_to_right,
                R.anim.right_to_left);
    }
}
