/*
 * Static helpers that drive the app under Robolectric the way a user would. They start
 * MainActivity, run the main looper after each action, find views by exact text or content
 * description, press dialog buttons and start activities the app asked to open. Most actions end
 * with idle(), so work they post has run before the caller checks the screen.
 */
package com.meldedex.jijiangongzi;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.meldedex.jijiangongzi.activity.MainActivity;
import com.xuexiang.xpage.base.XPageActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Drives the app the way a person does: start it, find views, press buttons, open pages. */
public final class TestSupport {

    public static ActivityController<MainActivity> startApp() {
        // setup() runs create, start, postCreate, resume and visible, so the returned activity is
        // on screen.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    public static void idle() {
        // Runs the tasks queued on the main looper that are due now. Clicks, dialogs and page
        // switches often post their effects instead of running them at once.
        ShadowLooper.idleMainLooper();
    }

    public static void click(View view) {
        view.performClick();
        // The click's posted results, such as a dialog or a toast, are in place before the caller
        // looks for them.
        idle();
    }

    /** The view whose content description is exactly the given text. */
    @SuppressWarnings("unchecked")
    public static <V extends View> V described(View root, String description) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches ignoring case and accepts containment. The loop below keeps
        // only an exact description, and the first exact match found wins.
        root.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (View view : found) {
            if (description.contentEquals(view.getContentDescription())) {
                return (V) view;
            }
        }
        // No exact match fails the calling test with a message naming the text.
        throw new AssertionError("No view described as " + description);
    }

    /** The view that shows exactly the given text. */
    public static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Like described, the platform search is loose, so the equality check narrows it to views
        // whose whole text is the given string.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (text.equals(text(view))) {
                return view;
            }
        }
        throw new AssertionError("No view shows " + text);
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    public static Dialog latestDialog() {
        // Robolectric's latest shown dialog, which can be of any dialog type.
        return ShadowDialog.getLatestDialog();
    }

    /** Presses 确定 on the latest confirm dialog. */
    public static void confirm() {
        // Only a platform android.app.AlertDialog is found here. It is the latest one shown,
        // whether or not it is still open.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Presses the positive button of the latest material dialog. */
    public static void pressPositive(Dialog dialog) {
        // android.R.id.button1 is the platform's id for a dialog's positive button, which is the
        // button the material dialog uses for it.
        click(dialog.findViewById(android.R.id.button1));
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Starts the page that the app asked to open last, as the system would. */
    public static ActivityController<XPageActivity> openedPage() {
        // getNextStartedActivity takes the intent off Robolectric's queue. Each call yields the
        // next started activity in order.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(XPageActivity.class, intent).setup();
    }

    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F page(XPageActivity activity) {
        // Assumes the page is the first fragment the XPage activity's manager holds.
        return (F) activity.getSupportFragmentManager().getFragments().get(0);
    }

    /** The item views that a RecyclerView shows now. */
    public static List<View> rows(RecyclerView recyclerView) {
        // Idling first lets posted adapter updates arrive before the layout pass.
        idle();
        // Robolectric lays out nothing by itself. The fixed 1080×4000 measure and layout make the
        // RecyclerView bind its children, and only rows that fit that height get views.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            rows.add(recyclerView.getChildAt(i));
        }
        return rows;
    }
}
