/*
 * Makes a layout's toolbar the activity's support action bar. It either sets a navigation icon or
 * enables an up button that finishes the activity. Every path ends in downToolBar, which applies
 * the bar colour and, on API 35 and above, adjusts the top margin and height.
 */
package br.com.alnerel.comanda_bar_free;

import android.os.Build;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import java.util.Objects;

public class ShowToolBar {

    /**
     * Needs a view with id toolbar in the current layout. A non-zero res_icon sets the navigation
     * icon; this overload enables no up button and no click listener.
     */
    public static void setToolBar(AppCompatActivity activity, int res_icon) {
        //sistema deve ter um toolbar no layout pelo nome de toolbar
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        activity.setSupportActionBar(toolbar);
        if (res_icon != 0)
            toolbar.setNavigationIcon(res_icon);
        downToolBar(activity, toolbar);
    }

    public static void setToolBar(AppCompatActivity activity) {
        //sistema deve ter um toolbar no layout pelo nome de toolbar
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        setToolBar(activity, toolbar);
    }

    public static void setToolBar(AppCompatActivity activity, Toolbar toolbar) {
        activity.setSupportActionBar(toolbar);
        // requireNonNull throws if no support action bar was set.
        Objects.requireNonNull(activity.getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(true);

        // A toolbar with any tag keeps its own navigation handling, so it gets no finish-on-click
        // listener.
        if (toolbar.getTag() == null)
            //quando o toolbar tem tag, não define o clique de navegação
            toolbar.setNavigationOnClickListener(v -> {
                activity.finish();
            });

        downToolBar(activity, toolbar);
    }

    private static void downToolBar(AppCompatActivity activity, Toolbar toolbar) {
        // The margin and height change applies only from API 35 upward; the colour applies on
        // every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM  /*35*/) {
            //Android 15 things
            setLayoutParams(activity, toolbar);
        }
        toolbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary_Bar));
    }

    private static void setLayoutParams(AppCompatActivity activity, Toolbar toolbar) {
        // The cast requires the toolbar's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) toolbar.getLayoutParams();
        // dp values become pixels through the screen density; at density 2.0 this gives a 68 px
        // top margin and a 104 px height.
        params.topMargin = (int) (34 * activity.getResources().getDisplayMetrics().density);
        params.height = (int) (52 * activity.getResources().getDisplayMetrics().density); // Convert dp to pixel
        toolbar.setLayoutParams(params);
    }
}
