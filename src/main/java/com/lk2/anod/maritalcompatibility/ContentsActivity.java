/*
 * Shows one of eight web pages, chosen by the static ACTION_CODE, which must be set before this
 * activity starts. After the views are injected, init enables the action bar's up button and an
 * App Indexing client is built. Each onResume then reads ACTION_CODE, sets the bar title and loads
 * the matching URLmanager address, or finishes on ERROR. onStart and onStop connect the client and
 * wrap the visit in a start and end view action.
 */
package com.lk2.anod.maritalcompatibility;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.MenuItem;
import android.webkit.WebView;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.lk2.anod.maritlcompatibility.set.URLmanager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_contents)
public class ContentsActivity extends Activity {

    public static enum LINK_TYPE {
        ERROR, MENU1, MENU2, MENU3, MENU4, MENU5, MENU6, MENU7, MENU8
    }

    /**
     * This static value is shared by every instance and outlives each launch. Until something sets
     * it, it stays ERROR, which makes onResume finish the activity at once. After MENU3 is set,
     * later launches show MENU3 again unless it is changed.
     */
    public static LINK_TYPE ACTION_CODE = LINK_TYPE.ERROR;

    ActionBar bar;

    @ViewById(R.id.webView)
    WebView webView;
    private GoogleApiClient client;

    /**
     * AndroidAnnotations runs this once webView is bound, during creation. Both bar and client
     * must be set here, because onResume dereferences bar and onStart dereferences client.
     */
    @AfterViews
    void initContentsView() {
        init();

        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    /**
     * The launcher icon is wrapped so it can be tinted gray. The mutate call keeps the tint from
     * spreading to other users of the same drawable resource.
     */
    private Drawable getColoredArrow() {
        Drawable arrowDrawable = getResources().getDrawable(R.drawable.ic_launcher);

        Drawable wrapped = DrawableCompat.wrap(arrowDrawable);
        if (arrowDrawable != null && wrapped != null) {
            arrowDrawable.mutate();
            DrawableCompat.setTint(wrapped, Color.GRAY);
        }
        return wrapped;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, so coming back to the activity reloads the page from the
        // start.
        excuteAccept();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The up button closes this activity instead of navigating to a declared parent.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void init() {
        bar = getActionBar();
        bar.setDisplayHomeAsUpEnabled(true);
    }


    public void excuteAccept() {
        switch (ACTION_CODE) {
            case ERROR:
                finish();
                break;
            case MENU1:
                bar.setTitle("오늘의 운세");
                webView.loadUrl(URLmanager.getMenu1_Url(getApplicationContext()));
                break;
            case MENU2:
                bar.setTitle("월운세");
                webView.loadUrl(URLmanager.getMenu2_Url(getApplicationContext()));
                break;
            case MENU3:
                bar.setTitle("재물운");
                webView.loadUrl(URLmanager.getMenu3_Url(getApplicationContext()));
                break;
            case MENU4:
                bar.setTitle("띠별궁합");
                webView.loadUrl(URLmanager.getMenu4_Url(getApplicationContext()));
                break;
            case MENU5:
                bar.setTitle("연애운");
                webView.loadUrl(URLmanager.getMenu5_Url(getApplicationContext()));
                break;
            case MENU6:
                bar.setTitle("평생 총운");
                webView.loadUrl(URLmanager.getMenu6_Url(getApplicationContext()));
                break;
            case MENU7:
                bar.setTitle("속궁합");
                webView.loadUrl(URLmanager.getMenu7_Url(getApplicationContext()));
                break;
            case MENU8:
                bar.setTitle("토정비결");
                webView.loadUrl(URLmanager.getMenu8_Url(getApplicationContext()));
                break;

            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // App Indexing: report that this page is being viewed
        client.connect();
        // end in onStop needs a matching action, so it is rebuilt there with the same type, title
        // and URIs.
        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "Contents Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://com.lk2.anod.maritalcompatibility/http/host/path")
        );
        AppIndex.AppIndexApi.start(client, viewAction);
    }

    @Override
    public void onStop() {
        super.onStop();

        // App Indexing: report that viewing this page has ended
        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "Contents Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://com.lk2.anod.maritalcompatibility/http/host/path")
        );
        AppIndex.AppIndexApi.end(client, viewAction);
        // The client is disconnected only after end, so the end call is still made on a connected
        // client.
        client.disconnect();
    }
}
