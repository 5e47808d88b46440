// Stand-in for the support library (not served here): the framework's DialogFragment under the support name.
package android.support.v4.app;

public class DialogFragment extends android.app.DialogFragment {
}
