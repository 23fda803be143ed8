/*
 * Opens the photo named by the launching intent and finishes at once if it cannot be decoded.
 * Otherwise it wires the editor's views and buttons to listener classes, which reach back into the
 * fields here. applyEffect always draws from sourceBitmap, so effects replace one another instead
 * of stacking. stackBlur builds the background from the same photo by two rounds of
 * row-then-column box blurs over one pixel array. Three image lists share ImageAdapter's square 64
 * dp cells, and each of them gives every cell a click listener carrying its position.
 */
package com.beldarex.perfil;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.beldarex.perfil.colorpicker.ColorPicker;
import com.beldarex.perfil.model.StickerItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * The editor: shows the photo from the "uri" extra over a blurred copy of itself, applies effects,
 * puts stickers, text and tags on it and saves the result. The listeners hold most of its
 * behaviour and reach its views through the fields below.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Color matrices of the effects, in list order: original, black and white, sepia, negative.
     */
    private static final float[][] EFFECTS = {
            {1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0},
            {.3f, .59f, .11f, 0, 0, .3f, .59f, .11f, 0, 0, .3f, .59f, .11f, 0, 0, 0, 0, 0, 1, 0},
            {.393f, .769f, .189f, 0, 0, .349f, .686f, .168f, 0, 0, .272f, .534f, .131f, 0, 0, 0, 0, 0, 1, 0},
            {-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0}};

    /**
     * Static, so it is shared by every instance and reassigned by each onCreate; other code
     * reaches the sticker canvas as MainActivity.stickerView.
     */
    static StickerView stickerView;
    ImageView photoView, bgImage;
    /**
     * The decoded photo as opened; applyEffect and stackBlur only read it, drawing their results
     * into new bitmaps.
     */
    Bitmap sourceBitmap;
    View rootLayout;
    FrameLayout mainFrame, ratioLayout, tagFrame;
    RecyclerView effectRecycler, recyclerView, stickerRecycler;
    StickerCategoryAdapter stickerCategoryAdapter;
    StickerGridAdapter stickerGridAdapter;
    /**
     * Whether the sticker categories and the effects list are open.
     */
    boolean isCategoryListOpen, isEffectListOpen;
    EditText inputText, textInput;
    Spinner fontSpinner;
    ImageButton actionButton;
    TextView headerText;
    /**
     * App's font index is a position in this array, so reordering it changes which font a stored
     * index picks.
     */
    final String[] fontFiles = {"fonts/DejaVuSans.ttf", "fonts/DejaVuSerif.ttf", "fonts/DejaVuSansMono.ttf"};
    App app;
    AdView adView;
    InterstitialAd interstitialAd;
    /**
     * Drag state of the tag being touched, kept by TagEditTouchListener.
     */
    float startViewY, touchOffsetY;
    long startTime;
    boolean isDragged;

    /**
     * Gives null when the asset cannot be opened; BitmapFactory also returns null when the stream
     * cannot be decoded.
     */
    static Bitmap loadAsset(Context context, String path) {
        try {
            InputStream in = context.getAssets().open(path);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A blurred copy of the bitmap, scaled by scale first. Two box blurs of the radius each way
     * weigh the neighbours in a triangle, as a stack blur does.
     */
    Bitmap stackBlur(Bitmap bitmap, float scale, int radius) {
        // Sizes round to nearest: a 200 x 100 photo at scale 0.5 blurs at 100 x 50, while at 1.0,
        // as onCreate uses, the size is unchanged.
        int width = Math.round(bitmap.getWidth() * scale);
        int height = Math.round(bitmap.getHeight() * scale);
        // The copy is mutable ARGB_8888, so setPixels can write into it and each int holds the
        // four 8-bit channels boxBlur splits apart.
        Bitmap blurred = Bitmap.createScaledBitmap(bitmap, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[width * height];
        blurred.getPixels(pixels, 0, width, 0, 0, width, height);
        // Each pass blurs rows (step 1, lines a width apart) and then columns (step width, lines
        // one pixel apart); running the pair twice gives the triangle weighting.
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, width, height, radius, 1, width);
            boxBlur(pixels, height, width, radius, width, 1);
        }
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        return blurred;
    }

    /**
     * Averages every pixel with the radius pixels on either side of it along its line; the lines
     * are length pixels of step apart, and each starts lineStep after the last. Edges repeat.
     */
    private static void boxBlur(int[] pixels, int length, int lines, int radius, int step, int lineStep) {
        // The line is copied out first because results are written back into pixels in place;
        // reading from the copy keeps later averages on unblurred values.
        int[] line = new int[length];
        int[] sums = new int[4];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                line[i] = pixels[l * lineStep + i * step];
            }
            // Primes each channel's running sum with the window around index 0, clamping indexes
            // below 0 to the first pixel, so it starts as radius + 1 copies of line[0] plus
            // line[1..radius].
            for (int c = 0; c < 4; c++) {
                sums[c] = 0;
                for (int k = -radius; k <= radius; k++) {
                    sums[c] += line[Math.max(0, Math.min(length - 1, k))] >>> (c * 8) & 0xff;
                }
            }
            // Slides the window: after writing pixel i, the sum drops the pixel leaving on the
            // left and adds the one entering on the right, both clamped to the ends. With radius 1
            // and one channel of 0, 30, 60, the sums run 30, 90, 150 and the outputs 10, 30, 50.
            for (int i = 0; i < length; i++) {
                int color = 0;
                int out = line[Math.max(0, i - radius)];
                int in = line[Math.min(length - 1, i + radius + 1)];
                for (int c = 0; c < 4; c++) {
                    // Integer division truncates; a sum is at most 255 × (2 × radius + 1), so each
                    // channel, alpha included, stays within 0..255 and fits its byte.
                    color |= sums[c] / (2 * radius + 1) << (c * 8);
                    sums[c] += (in >>> (c * 8) & 0xff) - (out >>> (c * 8) & 0xff);
                }
                pixels[l * lineStep + i * step] = color;
            }
        }
    }

    /**
     * Shows effect number position of the original photo in imageView: the whole photo when full
     * is true, a small preview for the effects list when it is false.
     */
    void applyEffect(int position, ImageView imageView, boolean full) {
        // Previews are 96 pixels wide with the aspect ratio kept, so a 200 x 100 photo previews at
        // 96 x 48. Math.max keeps the height at 1 or more for very wide photos, where the division
        // would give 0 and createScaledBitmap would reject it.
        Bitmap source = full ? sourceBitmap : Bitmap.createScaledBitmap(sourceBitmap, 96,
                Math.max(1, 96 * sourceBitmap.getHeight() / sourceBitmap.getWidth()), true);
        // Drawing into a fresh bitmap leaves sourceBitmap untouched, so choosing another effect
        // starts again from the original.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // The 4 x 5 matrix maps each pixel: the negative row gives 255 minus each channel, so pure
        // red becomes cyan, and the black and white rows send red to about 77 in all three
        // channels.
        paint.setColorFilter(new ColorMatrixColorFilter(EFFECTS[position]));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        imageView.setImageBitmap(result);
    }

    /**
     * Opens the color picker of the text dialog.
     */
    void showColorPicker() {
        // The chosen color goes to a ColorSelectListener built on this activity.
        new ColorPicker(this, new ColorSelectListener(this)).show();
    }

    void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused there is no view to take a window token from, so a new unattached
        // view is used instead.
        if (view == null) {
            view = new View(activity);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    boolean isNetworkAvailable() {
        // No active network gives null, which counts as offline.
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    void loadInterstitial() {
        // Each call builds a new interstitial and replaces the field; its ad unit id comes from
        // the ads_inter string resource.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ads_inter));
        interstitialAd.setAdListener(new AdClosedListener(this));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        app = (App) getApplication();

        // realPath tells what "uri" holds: a path string when true, a Uri when false.
        Intent intent = getIntent();
        try {
            if (intent.getBooleanExtra("realPath", false)) {
                sourceBitmap = BitmapFactory.decodeFile(intent.getStringExtra("uri"));
            } else {
                // A missing or unreadable Uri throws here and is caught below, leaving
                // sourceBitmap null.
                InputStream in = getContentResolver().openInputStream(intent.getParcelableExtra("uri"));
                sourceBitmap = BitmapFactory.decodeStream(in);
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a photo the activity finishes before any view is looked up or listener attached,
        // so the code below and the listeners can take sourceBitmap as non-null.
        if (sourceBitmap == null) {
            finish();
            return;
        }

        rootLayout = findViewById(R.id.rootLayout);
        mainFrame = (FrameLayout) findViewById(R.id.mainFrame);
        ratioLayout = (FrameLayout) findViewById(R.id.ratioLayout);
        tagFrame = (FrameLayout) findViewById(R.id.tagframe);
        photoView = (ImageView) findViewById(R.id.photoView);
        bgImage = (ImageView) findViewById(R.id.bgImage);
        stickerView = (StickerView) findViewById(R.id.stickerView);
        effectRecycler = (RecyclerView) findViewById(R.id.effectRecycler);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        stickerRecycler = (RecyclerView) findViewById(R.id.stickerRecycler);
        adView = (AdView) findViewById(R.id.adView);

        photoView.setImageBitmap(sourceBitmap);
        // At scale 1.0 and radius 100, each average on a 200 x 100 photo spans 201 pixels with the
        // edges repeated, wider than the photo itself.
        bgImage.setImageBitmap(stackBlur(sourceBitmap, 1.0f, 100));
        effectRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        effectRecycler.setAdapter(new EffectAdapter(this));
        // Stickers of a category show five to a row.
        stickerRecycler.setLayoutManager(new GridLayoutManager(this, 5));
        adView.loadAd(new AdRequest.Builder().build());

        findViewById(R.id.btnEffects).setOnClickListener(new ToolbarToggleListener(this));
        findViewById(R.id.btnStickers).setOnClickListener(new ToggleStickerListener(this));
        findViewById(R.id.btnText).setOnClickListener(new TextDialogListener(this));
        findViewById(R.id.btnTag).setOnClickListener(new AddTagClickListener(this));
        findViewById(R.id.btnSave).setOnClickListener(new SaveImageListener(this));
        findViewById(R.id.btnClose).setOnClickListener(new FinishClickListener(this));
        // Reset asks first: yes goes to ResetDialogListener and no to DismissDialogListener, both
        // built on this activity.
        findViewById(R.id.btnReset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle(R.string.reiniciar);
                builder.setMessage(R.string.reiniciar_mensaje);
                builder.setPositiveButton(R.string.si, new ResetDialogListener(MainActivity.this));
                builder.setNegativeButton(R.string.no, new DismissDialogListener(MainActivity.this));
                builder.show();
            }
        });
    }

    /**
     * A list of square images, which the adapters below fill.
     */
    abstract static class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Each cell is a bare 64 dp ImageView, so a density of 2 gives 128 px squares; the
         * anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            int size = (int) (64 * parent.getResources().getDisplayMetrics().density);
            image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            return new RecyclerView.ViewHolder(image) {
            };
        }
    }

    /**
     * The effects list: a preview of each effect on the photo.
     */
    class EffectAdapter extends ImageAdapter {
        final MainActivity activity;

        EffectAdapter(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each bind redraws a fresh 96-pixel-wide preview from sourceBitmap.
            activity.applyEffect(position, (ImageView) holder.itemView, false);
            // The listener gets this adapter and the row's position, which is also the index into
            // EFFECTS.
            holder.itemView.setOnClickListener(new StickerClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            // One row per matrix in EFFECTS, four in all.
            return EFFECTS.length;
        }
    }

    /**
     * The sticker categories, each shown by its thumbnail.
     */
    class StickerCategoryAdapter extends ImageAdapter {
        /**
         * Unlike the other adapters, it takes the activity from the enclosing instance instead of
         * a constructor argument.
         */
        final MainActivity activity = MainActivity.this;
        final List<StickerItem> stickers;

        StickerCategoryAdapter(List<StickerItem> stickers) {
            this.stickers = stickers;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ImageView) holder.itemView).setImageResource(stickers.get(position).thumbnail);
            // Tapping a thumbnail hands ThumbnailClickListener this adapter and the category's
            // position.
            holder.itemView.setOnClickListener(new ThumbnailClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return stickers.size();
        }
    }

    /**
     * The stickers of one category: assets folder/0.png to folder/(count - 1).png.
     */
    class StickerGridAdapter extends ImageAdapter {
        final MainActivity activity;
        final int count, folder;
        int selectedPosition;

        StickerGridAdapter(MainActivity activity, int count, int folder) {
            this.activity = activity;
            this.count = count;
            this.folder = folder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ImageView) holder.itemView).setImageBitmap(loadAsset(activity, folder + "/" + position + ".png"));
            holder.itemView.setOnClickListener(new ImageSelectListener(this, position));
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }

    /**
     * The font spinner: each row names a font, written in that font.
     */
    class FontSpinnerAdapter extends ArrayAdapter<String> {

        FontSpinnerAdapter(Context context, int resource, String[] fonts) {
            super(context, resource, fonts);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = (TextView) super.getView(position, convertView, parent);
            String font = getItem(position);
            // The label is the file name without folder or extension, so fonts/DejaVuSans.ttf
            // shows as DejaVuSans.
            row.setText(font.substring(font.lastIndexOf('/') + 1, font.lastIndexOf('.')));
            // Each row is set in its own font, loaded from the assets on every call.
            row.setTypeface(Typeface.createFromAsset(getAssets(), font));
            return row;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // The open drop-down reuses the same rows, so each entry there also shows its name in
            // its own font.
            return getView(position, convertView, parent);
        }
    }
}
