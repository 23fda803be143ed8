/*
 * Entry screen that obtains an image and hands it to MainActivity. onCreate asks for storage
 * permission (the camera request follows from StoragePermissionListener), forwards an image shared
 * into the app directly, and wires the camera, gallery and rate buttons. Images chosen or captured
 * later return through onActivityResult, which sets the "uri" extra, with "realPath" telling
 * MainActivity whether it holds a path string or a Uri.
 */
package com.beldarex.perfil;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.karumi.dexter.Dexter;

import java.io.File;

public class SplashActivity extends AppCompatActivity {

    private ImageView cameraButton;
    private ImageView galleryButton;
    private ImageView rateButton;
    private Uri capturedUri;
    /**
     * Set by CameraButtonListener just before a capture starts; getCapturedImageUri rebuilds the
     * photo's file from them.
     */
    String imageFileName, storageDir;

    /**
     * As in SavedActivity, the empty state set is the catch-all and must be added last.
     */
    private Drawable createStateDrawable(int normalState, int selectedState) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, getResources().getDrawable(selectedState));
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, getResources().getDrawable(selectedState));
        stateListDrawable.addState(new int[]{}, getResources().getDrawable(normalState));
        return stateListDrawable;
    }

    final Uri getCapturedImageUri() {
        return Uri.fromFile(new File(storageDir, imageFileName));
    }

    /**
     * Opens this package's app details screen; its result under request code 101 has no effect in
     * onActivityResult, which only acts on codes 2 and 14.
     */
    final void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * Both buttons end the activity: the settings button opens the app page and then finishes, and
     * the exit button just finishes.
     */
    final void showPermissionDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.permisson_title);
        builder.setMessage(R.string.permisson_message);
        builder.setPositiveButton(R.string.permisson_irajuste, new SettingsDialogListener(this));
        builder.setNegativeButton(R.string.permisson_salir, new ExitDialogListener(this));
        builder.show();
    }

    /**
     * Reads the MediaStore DATA column of the first row as a file path. Callers catch any
     * exception from it and fall back to passing the Uri itself with realPath false.
     */
    public String getPathFromUri(Uri uri) {
        Cursor imageCursor = getContentResolver().query(uri, null, null, null, null);
        try {
            imageCursor.moveToFirst();
            return imageCursor.getString(imageCursor.getColumnIndex(MediaStore.Images.Media.DATA));
        } finally {
            imageCursor.close();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored entirely.
        if (resultCode == RESULT_OK) {
            // Request code 2 takes the image Uri from the returned intent; it is forwarded as a
            // path when one can be read, and otherwise as the Uri.
            if (requestCode == 2) {
                capturedUri = data.getData();
                if (capturedUri != null) {

                    Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
                    try {
                        mainIntent.putExtra("uri", getPathFromUri(capturedUri));
                        mainIntent.putExtra("realPath", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mainIntent.putExtra("uri", capturedUri);
                        mainIntent.putExtra("realPath", false);
                    }
                    startActivity(mainIntent);
                } else {
                    Log.e("Error", "Error wile fetching image from gallery");
                }
            }
            // Request code 14 is the capture CameraButtonListener starts; the photo sits at the
            // file it named, so that file Uri is forwarded with realPath false.
            if (requestCode == 14 && resultCode == RESULT_OK) {
                capturedUri = getCapturedImageUri();
                if (capturedUri != null) {

                    Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
                    try {
                        mainIntent.putExtra("uri", capturedUri);
                        mainIntent.putExtra("realPath", false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    startActivity(mainIntent);
                } else {
                    Log.e("Error", "Error wile fetching image from gallery");
                }
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Storage and camera are checked separately, each with its own listeners. onSameThread
        // delivers their callbacks on this thread. Dexter takes one request at a time, so the
        // storage listener starts the camera check once storage is answered.
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new StoragePermissionListener(this)).
                withErrorListener(new StoragePermissionErrorListener(this)).onSameThread().check();

        setContentView(R.layout.activity_splash_change);

        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        TextView splashtext = (TextView) findViewById(R.id.textView);
        splashtext.setText(R.string.barra_splash);
        // An ACTION_SEND with an image MIME type and an EXTRA_STREAM Uri goes straight to
        // MainActivity.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if (type.startsWith("image/")) {
                Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (imageUri != null) {

                    Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
                    try {
                        mainIntent.putExtra("uri", getPathFromUri(imageUri));
                        mainIntent.putExtra("realPath", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mainIntent.putExtra("uri", imageUri);
                        mainIntent.putExtra("realPath", false);
                    }
                    startActivity(mainIntent);


                    // finish() only schedules the close, so the rest of onCreate still runs and
                    // sets up the buttons.
                    finish();
                }
            }
        }

        cameraButton = (ImageView) findViewById(R.id.imgCamera);
        galleryButton = (ImageView) findViewById(R.id.imgGallery);

        rateButton = (ImageView) findViewById(R.id.imgRate);
        cameraButton.setImageDrawable(createStateDrawable(R.drawable.iccam_w, R.drawable.iccam_b));
        galleryButton.setImageDrawable(createStateDrawable(R.drawable.gallry_w, R.drawable.gallry_b));



        rateButton.setImageDrawable(createStateDrawable(R.drawable.rate_w, R.drawable.rate_b));
        // Camera clicks go through CameraButtonListener, whose result comes back as request code
        // 14.
        cameraButton.setOnClickListener(new CameraButtonListener(this));
        rateButton.setOnClickListener(new RateButtonListener(this));
        galleryButton.setOnClickListener(new GalleryButtonListener(this));

    }


}
