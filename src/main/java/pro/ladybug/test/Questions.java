/*
 * Runs the quiz. Each of six buttons adds a fixed weight from 10 to 60 to a running score instead
 * of checking a right answer, shakes its label, and may show an interstitial ad. The shake's
 * listener disables every button while it plays and, when it ends, calls updateQuestion. That
 * method shows the next question with staggered entry animations and advances mQuestionNumber.
 * Once past the last question it hands the total to the host activity through onPointScore. The
 * score and question index survive recreation through the saved-instance bundle.
 */
package pro.ladybug.test;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Questions extends Fragment {

    /**
     * Created with the fragment, so all resource arrays are read at construction, before any view
     * exists.
     */
    QuestionLibrary mQuestionLibrary = new QuestionLibrary();
    private InterstitialAd mInterstitialAd;
    private TextView mScoreView;
    private TextView mQuestionView;
    private ImageButton mButtonChoice1;
    private ImageButton mButtonChoice2;
    private ImageButton mButtonChoice3;
    private ImageButton mButtonChoice4;
    private ImageButton mButtonChoice5;
    private ImageButton mButtonChoice6;
    private TextView mTextChoice1;
    private TextView mTextChoice2;
    private TextView mTextChoice3;
    private TextView mTextChoice4;
    private TextView mTextChoice5;
    private TextView mTextChoice6;
    private int mScore = 0;
    /**
     * Index of the next question to show, not the one on screen. updateQuestion increments it
     * after displaying, so while the first question (index 0) is visible this holds 1.
     */
    private int mQuestionNumber = 0;
    private AdView mAdView;

    private static final String KEY_SCORE = "score";
    private static final String KEY_QUESTION = "question";

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled buttons mean the visible question is still unanswered, so one is subtracted to
        // show that same question again after restore. Disabled buttons mean the shake is running
        // and the answer is already scored, so the next index is kept. Example: third question on
        // screen, mQuestionNumber 3; if unanswered it saves 2, and if answered it saves 3.
        outState.putInt(KEY_QUESTION, mButtonChoice1.isEnabled() ? mQuestionNumber - 1 : mQuestionNumber);
        outState.putInt(KEY_SCORE, mScore);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_question, container, false);

        // One request object is shared by the banner, the first interstitial load and every reload
        // after a close.
        final AdRequest adRequest = new AdRequest.Builder().build();
        mAdView = view.findViewById(R.id.adView);
        mAdView.loadAd(adRequest);

        // получаем объект InterstitialAd
        // создаем главный компонент и идентификатор блока
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getString(R.string.in_interstitial_id));
        mInterstitialAd.loadAd(adRequest);

        // Reloading on close keeps an interstitial ready for the next ad point, since an
        // interstitial can be shown only once.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(adRequest);

            }
        });

        mScoreView = view.findViewById(R.id.score);
        mQuestionView = view.findViewById(R.id.question);
        mButtonChoice1 = view.findViewById(R.id.chice1);
        mButtonChoice2 = view.findViewById(R.id.chice2);
        mButtonChoice3 = view.findViewById(R.id.chice3);
        mButtonChoice4 = view.findViewById(R.id.chice4);
        mButtonChoice5 = view.findViewById(R.id.chice5);
        mButtonChoice6 = view.findViewById(R.id.chice6);
        mTextChoice1 = view.findViewById(R.id.textChice1);
        mTextChoice2 = view.findViewById(R.id.textChice2);
        mTextChoice3 = view.findViewById(R.id.textChice3);
        mTextChoice4 = view.findViewById(R.id.textChice4);
        mTextChoice5 = view.findViewById(R.id.textChice5);
        mTextChoice6 = view.findViewById(R.id.textChice6);


        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/font.ttf");
        mQuestionView.setTypeface(font);
        mScoreView.setTypeface(font);
        mTextChoice1.setTypeface(font);
        mTextChoice2.setTypeface(font);
        mTextChoice3.setTypeface(font);
        mTextChoice4.setTypeface(font);
        mTextChoice5.setTypeface(font);
        mTextChoice6.setTypeface(font);

        // Saved values replace the defaults before the first updateQuestion. The raw score written
        // to mScoreView here is overwritten by the progress text unless the quiz is already
        // finished.
        if (savedInstanceState != null) {
            mQuestionNumber = savedInstanceState.getInt(KEY_QUESTION, 0);
            mScore = savedInstanceState.getInt(KEY_SCORE, 0);
            mScoreView.setText("" + mScore);
        }

        // Shows the question at mQuestionNumber and advances the index, or ends the game if a
        // restored index is already past the last question.
        updateQuestion();

        // One shake instance is shared by all six labels, and its end callback is the only place
        // that advances the quiz after an answer.
        final Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
        shake.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // Disabling all buttons while the shake plays stops a second tap from adding
                // points twice. It is also the signal onSaveInstanceState uses to tell that the
                // answer has already been counted.
                mButtonChoice1.setEnabled(false);
                mButtonChoice2.setEnabled(false);
                mButtonChoice3.setEnabled(false);
                mButtonChoice4.setEnabled(false);
                mButtonChoice5.setEnabled(false);
                mButtonChoice6.setEnabled(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The next question is shown before the buttons are re-enabled. If this call ends
                // the game, the fragment is being replaced by Result anyway.
                updateQuestion();
                mButtonChoice1.setEnabled(true);
                mButtonChoice2.setEnabled(true);
                mButtonChoice3.setEnabled(true);
                mButtonChoice4.setEnabled(true);
                mButtonChoice5.setEnabled(true);
                mButtonChoice6.setEnabled(true);
            }
        });

        mButtonChoice1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choice N adds 10×N points, so ten answers total between 100 (all first choices)
                // and 600 (all sixth), the span Result maps to its verdicts.
                mScore += 10;
                mTextChoice1.startAnimation(shake);

                // Runs while mQuestionNumber still equals the number of the question just
                // answered, which is what the ad check compares against.
                showFullScreenAds();

            }
        });

        mButtonChoice2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScore += 20;
                mTextChoice2.startAnimation(shake);

                showFullScreenAds();
            }
        });

        mButtonChoice3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScore += 30;
                mTextChoice3.startAnimation(shake);

                showFullScreenAds();
            }
        });

        mButtonChoice4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScore += 40;
                mTextChoice4.startAnimation(shake);

                showFullScreenAds();
            }
        });

        mButtonChoice5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScore += 50;
                mTextChoice5.startAnimation(shake);

                showFullScreenAds();
            }
        });

        mButtonChoice6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScore += 60;
                mTextChoice6.startAnimation(shake);

                showFullScreenAds();

            }
        });
        return view;
    }

    /**
     * Called once from onCreateView and then once after each answer's shake, so each call consumes
     * exactly one question index.
     */
    private void updateQuestion() {

        // The sixth button stays hidden until its own entry animation starts, when the buttonAnim6
        // listener makes it visible. The sixth label is not hidden here.
        mButtonChoice6.setVisibility(View.INVISIBLE);
        // With ten questions, the eleventh call (index 10) takes the game-over branch.
        if (mQuestionNumber < mQuestionLibrary.mQuestion.length) {

            mQuestionView.setText(mQuestionLibrary.getQuestion(mQuestionNumber));
            mTextChoice1.setText(mQuestionLibrary.getChoice1(mQuestionNumber));
            mTextChoice2.setText(mQuestionLibrary.getChoice2(mQuestionNumber));
            mTextChoice3.setText(mQuestionLibrary.getChoice3(mQuestionNumber));
            mTextChoice4.setText(mQuestionLibrary.getChoice4(mQuestionNumber));
            mTextChoice5.setText(mQuestionLibrary.getChoice5(mQuestionNumber));
            mTextChoice6.setText(mQuestionLibrary.getChoice6(mQuestionNumber));

            // A new set of animations is loaded for each question. Each button and its label share
            // one instance so they move in step, and the six resources give the staggered entry.
            Animation buttonAnim1 = AnimationUtils.loadAnimation(getContext(), R.anim.button1);
            Animation buttonAnim2 = AnimationUtils.loadAnimation(getContext(), R.anim.button2);
            Animation buttonAnim3 = AnimationUtils.loadAnimation(getContext(), R.anim.button3);
            Animation buttonAnim4 = AnimationUtils.loadAnimation(getContext(), R.anim.button4);
            Animation buttonAnim5 = AnimationUtils.loadAnimation(getContext(), R.anim.button5);
            Animation buttonAnim6 = AnimationUtils.loadAnimation(getContext(), R.anim.button6);
            buttonAnim6.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    mButtonChoice6.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }
            });

            mButtonChoice1.setAnimation(buttonAnim1);
            mTextChoice1.setAnimation(buttonAnim1);
            mButtonChoice2.setAnimation(buttonAnim2);
            mTextChoice2.setAnimation(buttonAnim2);
            mButtonChoice3.setAnimation(buttonAnim3);
            mTextChoice3.setAnimation(buttonAnim3);
            mButtonChoice4.setAnimation(buttonAnim4);
            mTextChoice4.setAnimation(buttonAnim4);
            mButtonChoice5.setAnimation(buttonAnim5);
            mTextChoice5.setAnimation(buttonAnim5);
            mButtonChoice6.setAnimation(buttonAnim6);
            mTextChoice6.setAnimation(buttonAnim6);

            // Despite the field name, this shows progress as position over total, e.g. "3/10"
            // while index 2 is displayed, not the score.
            mScoreView.setText((mQuestionNumber + 1) + "/" + mQuestionLibrary.mQuestion.length);

            // Incrementing after display is what keeps mQuestionNumber pointing at the next
            // question.
            mQuestionNumber++;

        } else gameOver();
    }

    private void showFullScreenAds() {
        // At click time mQuestionNumber equals the count of questions answered, so an ad can
        // appear after the third, seventh and tenth answers, and only if one has finished loading.
        if (mInterstitialAd.isLoaded() && (mQuestionNumber == 3 || mQuestionNumber == 7 || mQuestionNumber == 10))
            mInterstitialAd.show();
    }

    /**
     * The host activity must implement this. gameOver casts getActivity() to it, so a host without
     * it throws ClassCastException.
     */
    public interface onPointScore {
        void amountScore(int score);
    }

    /**
     * Reached from updateQuestion when no questions remain, and passes the accumulated weighted
     * score, not a count of correct answers.
     */
    private void gameOver() {
        onPointScore amount = (onPointScore) getActivity();
        amount.amountScore(mScore);
    }
}
