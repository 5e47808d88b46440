/*
 * Shows the start screen, whose buttons start or exit the game, toggle a panel of recommended
 * apps, open store pages, or show a rating dialog. The host activity must implement startExitGame:
 * it is captured in onAttach, called back by the start and exit buttons, and cleared in onDetach.
 * The recommended panel is toggled by swapping between two ConstraintSets on one root layout.
 */
package pro.ladybug.test;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.app.Fragment;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

public class Start extends Fragment {

    /**
     * Host activity seen through the callback interface; non-null only between onAttach and
     * onDetach.
     */
    private startExitGame mStartExitGame;
    private ImageButton mStartBtn, mExitBtn, mBtnRecommended, mBtnRecommendedApp1,
            mBtnRecommendedApp2, mBtnRecommendedApp3, mRateBtn;
    private TextView mDescription, mStartTextView, mTextViewRecommended;

    /**
     * Both sets are filled in onCreateView: set from the inflated layout, set2 from the
     * constraints of layout_start2.
     */
    private final ConstraintSet set = new ConstraintSet();
    private final ConstraintSet set2 = new ConstraintSet();

    private ConstraintLayout constraintLayout;

    /**
     * Compared by reference against set and set2 to decide which one to apply next.
     */
    private ConstraintSet currentSet;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host activity does not implement
        // startExitGame.
        mStartExitGame = (startExitGame) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_start, container, false);

        constraintLayout = v.findViewById(R.id.container_start);
        // Cloned right after inflation, so set records the layout's initial constraints and the
        // panel can later be switched back to them.
        set.clone(constraintLayout);
        set2.clone(getActivity(), R.layout.layout_start2);

        // Starts as set because the freshly inflated view already matches it.
        currentSet = set;

        mDescription = v.findViewById(R.id.descriptionTextView);
        mStartBtn = v.findViewById(R.id.startBtn);
        mExitBtn = v.findViewById(R.id.exitImageView);
        mRateBtn = v.findViewById(R.id.rateButton);
        mStartTextView = v.findViewById(R.id.start_textView);
        mTextViewRecommended = v.findViewById(R.id.textRecommended);
        mBtnRecommended = v.findViewById(R.id.btnRecommended);
        mBtnRecommendedApp1 = v.findViewById(R.id.recommended_app1);
        mBtnRecommendedApp2 = v.findViewById(R.id.recommended_app2);
        mBtnRecommendedApp3 = v.findViewById(R.id.recommended_app3);

        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/font.ttf");

        mDescription.setTypeface(typeface);
        mStartTextView.setTypeface(typeface);
        mTextViewRecommended.setTypeface(typeface);

        Animation animationDescription = AnimationUtils.loadAnimation(getContext(), R.anim.scalerotate);
        mDescription.startAnimation(animationDescription);

        // Final so the click listener below can start it; its listener delays the game start until
        // the shake has played.
        final Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);

        shake.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The start callback fires here, at the end of the shake, and not in the click
                // handler.
                mStartExitGame.onStartGame();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        mStartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second click while shaking restarts the animation, so onStartGame waits for
                // the last run to end.
                mStartBtn.startAnimation(shake);
            }
        });

        mExitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike start, exit is forwarded at once with no animation.
                mStartExitGame.onExitGame();
            }
        });

        mBtnRecommended.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // toggle between the default layout and the one showing recommended apps
                currentSet = currentSet == set ? set2 : set;

                // Transitions exist only from API 19 on; on older devices the new constraints jump
                // into place without animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    TransitionManager.beginDelayedTransition(constraintLayout);
                }

                // Applied after beginDelayedTransition so the transition captures the change and
                // animates it.
                currentSet.applyTo(constraintLayout);
            }
        });

        mBtnRecommendedApp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appRecommended("pro.gravityfalls.test");
            }
        });

        mBtnRecommendedApp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              appRecommended("dolls.wildedevelop.lol");
            }
        });


        mBtnRecommendedApp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appRecommended("pro.everafterhigh.test");
            }
        });

        mRateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is created on each click and shown under the tag "dialog".
                DialogRate dialogRate = new DialogRate();
                dialogRate.show(getFragmentManager(), "dialog");
            }
        });
        return v;
    }

    // opens the store page of the app, falling back to the web page when no market app is installed
    private void appRecommended(String id){
        try {
            // A device with no app for the market scheme throws ActivityNotFoundException, which
            // sends control to the web URL; a failure there is not caught.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to an activity it is no longer attached to.
        mStartExitGame = null;
    }

    /**
     * Callbacks the host activity must provide for the start and exit buttons.
     */
    public interface startExitGame {
        void onStartGame();

        void onExitGame();
    }
}
