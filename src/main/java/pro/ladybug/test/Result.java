/*
 * Shows the quiz result. It reads the total score from its KEY_ARG argument, picks a text and
 * picture by score range, and offers buttons to return to the menu through the host's goToMenu,
 * open the rating dialog, and open store pages of three other apps. A toggle button switches the
 * root ConstraintLayout between the constraints of layout_result and layout_result2, animating the
 * change on KitKat and later.
 */
package pro.ladybug.test;

import android.content.ActivityNotFoundException;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class Result extends Fragment {

    /**
     * MainActivity.amountScore stores the score under this key, so both sides must use the same
     * constant.
     */
    public static final String KEY_ARG = "score_index";
    private TextView mResultView;
    private TextView mMenuText;
    private TextView mRecommendedText;
    private ImageButton mMenuBtn;
    private ImageButton mRateBtn;
    private ImageButton mBtnRecommended;
    private ImageButton mBtnRecommendedApp1;
    private ImageButton mBtnRecommendedApp2;
    private ImageButton mBtnRecommendedApp3;
    /**
     * Always points at set or set2, whichever is currently applied; the toggle compares by
     * reference to decide which to switch to.
     */
    private ConstraintSet currentSet;
    private ConstraintLayout constraintLayout;

    /**
     * set holds the constraints as inflated and set2 those of layout_result2. Both are filled in
     * onCreateView and only swapped afterwards.
     */
    private final ConstraintSet set = new ConstraintSet();
    private final ConstraintSet set2 = new ConstraintSet();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_result, container, false);
        constraintLayout = view.findViewById(R.id.container_result);
        // Cloned from the freshly inflated layout, before any change is applied, so toggling back
        // restores the original positions.
        set.clone(constraintLayout);
        set2.clone(getActivity(), R.layout.layout_result2);
        currentSet = set;
        mMenuBtn = view.findViewById(R.id.menuButton);
        mRateBtn = view.findViewById(R.id.rateButton);
        mBtnRecommended = view.findViewById(R.id.btnRecommended);
        mResultView = view.findViewById(R.id.resultView);
        mMenuText = view.findViewById(R.id.textMenu);
        mRecommendedText = view.findViewById(R.id.textRecommended);

        mBtnRecommended = view.findViewById(R.id.btnRecommended);
        mBtnRecommendedApp1 = view.findViewById(R.id.recommended_app1);
        mBtnRecommendedApp2 = view.findViewById(R.id.recommended_app2);
        mBtnRecommendedApp3 = view.findViewById(R.id.recommended_app3);


        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/font.ttf");
        mResultView.setTypeface(font);
        mMenuText.setTypeface(font);
        mRecommendedText.setTypeface(font);


        mRateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DialogRate().show(getFragmentManager(), "dialog");
            }
        });

        ImageView resultImage = view.findViewById(R.id.resultImage);
        // Requires the creator to have set arguments, or getArguments returns null and getInt
        // throws. If the key is absent, getInt returns 0.
        Bundle bundle = getArguments();
        int result = bundle.getInt(KEY_ARG);
        // Ten answers give a multiple of ten from 100 to 600, and every such value falls in
        // exactly one range, e.g. 170 goes to the first and 180 to the second. A score outside
        // these ranges leaves the text and image as the layout defines them.
        if (result >= 100 && result <= 170) {
            mResultView.setText(R.string.din);
            resultImage.setImageResource(R.drawable.povvremeni);
        }
        else if (result >= 180 && result <= 260) {
            mResultView.setText(R.string.rozetta);
            resultImage.setImageResource(R.drawable.nepogoda);
        }
        else if (result >= 270 && result <= 350) {
            mResultView.setText(R.string.fauna);
            resultImage.setImageResource(R.drawable.volpina);
        }
        else if (result >= 360 && result <= 440) {
            mResultView.setText(R.string.iridessa);
            resultImage.setImageResource(R.drawable.ladybug);
        }
        else if (result >= 450 && result <= 520) {
            mResultView.setText(R.string.serebr);
            resultImage.setImageResource(R.drawable.pchelka);
        }
        else if (result >= 530 && result <= 600) {
            mResultView.setText(R.string.vidi);
            resultImage.setImageResource(R.drawable.supercot);
        }

        mBtnRecommended.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips by reference between the two constraint sets, so each tap alternates the
                // layout.
                currentSet = currentSet == set ? set2 : set;
                // анимация
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // анимируем ТОЛЬКО КОНТРОЛЫ одного контейнера
                    TransitionManager.beginDelayedTransition(constraintLayout);
                }
                // Applying the set moves the views. With the delayed transition started above, the
                // move is animated rather than immediate.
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
                appRecommended("dolls.samplestudio.lol");
            }
        });
        mBtnRecommendedApp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appRecommended("pro.everafterhigh.test");
            }
        });

        mMenuBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The host must implement goToMenu, otherwise this cast throws ClassCastException.
                goToMenu toMenu = (goToMenu) getActivity();
                toMenu.goMenu();
            }
        });

        mRateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DialogRate().show(getFragmentManager(), "dialog");
            }
        });

        return view;
    }

    /**
     * Opens the store app's page for the package id through the market scheme. If no activity
     * handles it, ActivityNotFoundException triggers the web page fallback. That second call has
     * no guard, so it throws if nothing handles the web URL either.
     */
    private void appRecommended(String id) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
        }
    }

    public interface goToMenu {
        void goMenu();
    }
}
