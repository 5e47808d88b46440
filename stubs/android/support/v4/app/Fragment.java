// Stand-in for the support library (not served here): the framework's Fragment under the support name.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
