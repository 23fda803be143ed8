/*
 * Shows the saved image whose path arrives in the "path" extra and offers ways to share it:
 * ACTION_SEND limited to Facebook, Instagram or WhatsApp, a WhatsApp ACTION_ATTACH_DATA, and a
 * general chooser. onCreate reads the path, loads a banner and an interstitial, then routes every
 * button to this activity's onClick. The interstitial is shown only after the WhatsApp, profile
 * and chooser launches, and only once it has loaded.
 */
package com.beldarex.perfil;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class SavedActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Created and loading in onCreate before initViews attaches the click handlers, so onClick
     * never sees it null.
     */
    private InterstitialAd interstitialAd;
    ImageView profileButton, facebookButton, instagramButton, whatsappButton, moreButton, backButton;
    /**
     * File path from the launching intent's "path" extra; every share action builds its Uri from
     * it.
     */
    String imagePath;
    private AdView adView;

    /**
     * StateListDrawable uses the first entry whose states match, so pressed and focused come first
     * and the empty set, which matches any state, is the fallback that must stay last.
     */
    private Drawable createStateDrawable(int normalState, int selectedState) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, getResources().getDrawable(selectedState));
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, getResources().getDrawable(selectedState));
        stateListDrawable.addState(new int[]{}, getResources().getDrawable(normalState));
        return stateListDrawable;
    }

    private void initViews() {
        facebookButton = (ImageView) findViewById(R.id.btnFb);
        instagramButton = (ImageView) findViewById(R.id.btnInsta);
        whatsappButton = (ImageView) findViewById(R.id.btnWatsap);
        moreButton = (ImageView) findViewById(R.id.btnMore);
        profileButton = (ImageView) findViewById(R.id.btnperfil);
        backButton = (ImageView) findViewById(R.id.ic_back);

        // Only the back button gets the pressed/focused drawable; the other buttons keep whatever
        // image the layout gives them.
        backButton.setImageDrawable(createStateDrawable(R.drawable.back_w, R.drawable.back_b));
        facebookButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        profileButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; each case matches a view that initViews registered.
        switch (v.getId()) {


            case R.id.btnFb:
                // If the target app is not installed, startActivity throws and the catch shows the
                // app-specific toast; this case and Instagram's never show the interstitial.
                try {
                    Intent facebookIntent = new Intent(Intent.ACTION_SEND);
                    Uri uri = Uri.fromFile(new File(imagePath));
                    facebookIntent.setType("image/*");
                    facebookIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    facebookIntent.setPackage("com.facebook.katana");
                    startActivity(facebookIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, R.string.nofacebook, Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btnInsta:
                try {
                    Intent instagramIntent = new Intent(Intent.ACTION_SEND);
                    Uri uri = Uri.fromFile(new File(imagePath));
                    instagramIntent.setType("image/*");
                    instagramIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    instagramIntent.setPackage("com.instagram.android");
                    startActivity(instagramIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, R.string.noinstagram, Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btnWatsap:
                try {

                    Intent whatsApp = new Intent(Intent.ACTION_SEND);
                    Uri uri = Uri.fromFile(new File(imagePath));
                    whatsApp.setType("image/*");
                    whatsApp.putExtra(Intent.EXTRA_STREAM, uri);
                    whatsApp.setPackage("com.whatsapp");
                    startActivity(whatsApp);
                    // show() runs only when isLoaded() returns true. Otherwise only a log line results,
                    // and the share has already started either way.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        Log.d("TAG", "The interstitial wasn't loaded yet.");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, R.string.nowasap, Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btnperfil:
                try {
                    // ACTION_ATTACH_DATA passes the image to WhatsApp as data typed image/jpg
                    // rather than as EXTRA_STREAM; a failure shows the same toast as the WhatsApp
                    // share.
                    Intent profileIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                    File imageFile = new File(imagePath);
                    profileIntent.setDataAndType(Uri.parse("file:///" + imageFile.getAbsolutePath()), "image/jpg");
                    profileIntent.setPackage("com.whatsapp");
                    startActivity(profileIntent);
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        Log.d("TAG", "The interstitial wasn't loaded yet.");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, R.string.nowasap, Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btnMore:
                try {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    Uri uri = Uri.fromFile(new File(imagePath));
                    sendIntent.setType("image/*");
                    sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    // No package is set, so the system chooser lists every matching app; a failure
                    // here is only printed, with no toast.
                    startActivity(Intent.createChooser(sendIntent, getString(R.string.compartircon)));
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        Log.d("TAG", "The interstitial wasn't loaded yet.");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ic_back:
                onBackPressed();
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved);
        // The toast runs on each creation of this activity, including recreation.
        Toast.makeText(this, R.string.imagenguardada, Toast.LENGTH_LONG).show();
        // imagePath must be set before the preview and initViews, since the preview and every
        // share case read it.
        imagePath = getIntent().getStringExtra("path");
        ImageView preview = (ImageView) findViewById(R.id.cargaimagen);
        preview.setImageURI(Uri.fromFile(new File(imagePath)));
        adView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The interstitial loads asynchronously; until it finishes, isLoaded() is false and share
        // clicks only log.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ads_inter));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        initViews();
    }

}
