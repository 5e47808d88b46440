/*
 * Runs the whole quiz in one activity by swapping fragments in R.id.container. Start is added on
 * first launch, onStartGame replaces it with Questions, amountScore replaces Questions with a
 * Result that carries the score, and goMenu brings Start back. Questions and Result call these
 * methods by casting getActivity() to the interfaces implemented here. A positive click in the
 * rating dialog opens a chooser for a feedback email, and the back key is swallowed.
 */
package pro.ladybug.test;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

public class MainActivity extends AppCompatActivity implements Questions.onPointScore, Start.startExitGame,
        Result.goToMenu, DialogRate.MyDialogListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Start is added only on a fresh launch, because after recreation the fragment manager
        // restores the fragment that was showing, and adding again would stack a second one.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container, new Start());
            transaction.commit();
        }

    }

    @Override
    public void amountScore(int score) {
        final Result result;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        result = new Result();
        transaction.replace(R.id.container, result);
        transaction.commit();
        // The arguments are attached after commit. This works because commit only schedules the
        // transaction, so the bundle is in place before Result's onCreateView reads KEY_ARG.
        Bundle bundle = new Bundle();
        bundle.putInt(Result.KEY_ARG, score);
        result.setArguments(bundle);
    }

    @Override
    public void onStartGame() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, new Questions());
        transaction.commit();
    }

    @Override
    public void onExitGame() {
        finish();
    }

    @Override
    public void goMenu() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        fragmentTransaction.replace(R.id.container, new Start());
        fragmentTransaction.commit();
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        final String appName = getResources().getString(R.string.app_name);
        // Builds a plain-text send intent with one fixed recipient, a subject of the wishlist
        // string plus the app name, and an empty body.
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@samplestudio.example" });
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.wishlist_app) + " " + appName);
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");

        startActivity(Intent.createChooser(emailIntent, "Рекомендация"));
    }

    @Override
    public boolean onKeyDown(int key, KeyEvent event) {
        // Returning true consumes the back key, so the default back handling never runs. Other
        // keys are reported as unhandled.
        if (key == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
