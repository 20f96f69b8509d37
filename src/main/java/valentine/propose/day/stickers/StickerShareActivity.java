/*
 * Shows the stickers of one category in a grid and shares a tapped sticker through the system
 * chooser. onCreate reads "category", "number" and "gifClicked" from the launching intent, builds
 * the names category+1 to category+N for the grid adapter, shows a tutorial overlay once ever, and
 * picks a toolbar title by matching the category string. onItemClick gets a resource key from the
 * tapped cell's StickerViewHolder tag. Still stickers are decoded and written as JPEG files into a
 * folder on external storage, while GIFs are copied byte by byte into one shared file, and either
 * file is passed on through a FileProvider URI. The banner ad is paused, resumed and destroyed
 * along with the activity.
 */
package valentine.propose.day.stickers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;

import shared.util.text.builder.StringBuilders;

import stickers.app.ui.common.adapters.StickerGridAdapter;
import stickers.app.ui.common.holders.StickerViewHolder;
import stickers.app.ui.common.TutorialCloseClickListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nhaarman.listviewanimations.BaseAdapterDecorator;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class StickerShareActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    public AdView adView;
    public String category;
    /**
     * When true, taps share GIF data copied from drawable resources looked up by name; when the
     * extra is missing it is false and taps share JPEGs.
     */
    public boolean gifClicked;
    public GridView gridView;
    public SharedPreferences preferences;
    public RelativeLayout tutorialLayout;
    public Toolbar toolbar;
    public StickerGridAdapter stickerAdapter = null;
    public ArrayList<String> stickerNames = null;
    /**
     * Number of stickers in the category, taken from the intent; it sets how many names are
     * generated and is also passed to the grid adapter.
     */
    public int stickerCount = 0;

    /**
     * Static accessor that returns the given instance's tutorial overlay.
     */
    public static RelativeLayout getTutorialLayout(StickerShareActivity stickerShareActivity) {
        return stickerShareActivity.tutorialLayout;
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().addContentView(view, params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.facebook_activity_main);
        Intent intent = getIntent();
        this.category = intent.getStringExtra("category");
        // "number" comes as a string; Integer.parseInt throws NumberFormatException if it is
        // missing or not a whole number, and the activity then fails to start.
        this.stickerCount = Integer.parseInt(intent.getStringExtra("number"));
        this.gifClicked = intent.getBooleanExtra("gifClicked", false);
        this.stickerNames = new ArrayList<>();
        // Names count from 1: category "love_" with a count of 3 gives love_1, love_2 and love_3,
        // and a count of 0 leaves the list empty.
        for (int i = 1; i <= this.stickerCount; i++) {
            this.stickerNames.add(this.category + i);
        }
        this.gridView = findViewById(R.id.stickers_grid);
        this.tutorialLayout = findViewById(R.id.tut_relative);
        // Cells are square, each a quarter of the display width: on a 1080-pixel-wide display each
        // cell is 270 by 270.
        this.stickerAdapter = new StickerGridAdapter(this, android.R.layout.simple_list_item_1, this.stickerNames, getWindowManager().getDefaultDisplay().getWidth() / 4, getWindowManager().getDefaultDisplay().getWidth() / 4, this.stickerCount);
        // The grid is animated only half of the time.
        if (Math.random() < 0.5) {
            BaseAdapterDecorator animationAdapter = new SwingBottomInAnimationAdapter(this.stickerAdapter);
            animationAdapter.setAbsListView(this.gridView);
            this.gridView.setAdapter(animationAdapter);
        } else {
            // Both branches show the same data adapter; only the entry animation differs.
            this.gridView.setAdapter(this.stickerAdapter);
        }
        this.adView = findViewById(R.id.adView);
        this.adView.loadAd(new AdRequest.Builder().build());
        this.gridView.setOnItemClickListener(this);
        // Preferences are loaded after the grid is set up but before the tutorial check and before
        // any tap can reach onItemClick, which reads them.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The flag is stored as true before the overlay is shown, so the tutorial appears only on
        // the first opening ever. commit writes it synchronously.
        if (!this.preferences.getBoolean("first_time", false)) {
            SharedPreferences.Editor editor = this.preferences.edit();
            editor.putBoolean("first_time", true);
            editor.commit();
            this.tutorialLayout.setVisibility(View.VISIBLE);
        }
        // The close listener gets this activity, from which it can reach the overlay through
        // getTutorialLayout.
        findViewById(R.id.crossbutton).setOnClickListener(new TutorialCloseClickListener(this));
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        // The title stays empty when the category matches none of these strings; each match is
        // exact and case-sensitive, and a null category would throw in the first equals call.
        String title = "";
        if (this.category.equals("pro_chololate_stickers")) {
            title = "Chocolate Stickers";
        } else if (this.category.equals("pro_heart_sticker")) {
            title = "Heart Stickers";
        } else if (this.category.equals("pro_love_sticker")) {
            title = "Love Stickers";
        } else if (this.category.equals("pro_romance_sticker")) {
            title = "Romance Stickers";
        } else if (this.category.equals("pro_bokeh_")) {
            title = "Bokeh Stickers";
        } else if (this.category.equals("pro_valentine_cards")) {
            title = "Card Stickers";
        } else if (this.category.equals("love_")) {
            title = "Love Gif Stickers";
        }
        // Relies on setSupportActionBar above; without it getSupportActionBar returns null.
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public LoaderManager getSupportLoaderManager() {
        // Returns the androidx LoaderManager bound to this activity.
        return LoaderManager.getInstance(this);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        // Forwards to the four-argument form with a null options Bundle.
        startActivityFromFragment(fragment, intent, requestCode, null);
    }

    @Override
    public void onDestroy() {
        this.adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Each cell's tag must be a StickerViewHolder. Its stickerKey, as a string, is parsed as a
        // resource id on the JPEG path and used as a drawable name on the GIF path.
        StickerViewHolder holder = (StickerViewHolder) view.getTag();
        if (!this.gifClicked) {
            String stickerKey = String.valueOf(holder.stickerKey);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            // The link text is added when "disableLink" is true, and true is also the default when
            // the preference has never been set.
            if (this.preferences.getBoolean("disableLink", true)) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, StringBuilders.builderOf("- Share Via : \n").append(getString(R.string.share_bitly)).toString());
            }
            // A file is written and shared only when external storage is mounted; otherwise a
            // toast is shown and nothing is shared.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // The key is parsed back to an int resource id; the whole image is compressed to
                // JPEG at quality 100 in memory before any file is touched.
                Bitmap bm = BitmapFactory.decodeResource(getResources(), Integer.parseInt(stickerKey));
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                File stickerDir = new File(StringBuilders.appendAndBuild(new StringBuilder().append(Environment.getExternalStorageDirectory()), File.separator, ".Stickers for whatsapp"));
                if (stickerDir.exists()) {
                    stickerDir.delete();
                }
                // mkdirs makes sure the dot-prefixed folder under the storage root exists before
                // the file is created inside it.
                stickerDir.mkdirs();
                // One file per sticker: key "123" gives sticker123.jpg, so tapping the same
                // sticker again overwrites the same file.
                File sharingFile = new File(Environment.getExternalStorageDirectory() + File.separator + ".Stickers for whatsapp" + File.separator + "sticker" + stickerKey + ".jpg");
                try {
                    // createNewFile does nothing if the file already exists, and FileOutputStream
                    // then overwrites its contents; the stream is closed by try-with-resources.
                    sharingFile.createNewFile();
                    try (FileOutputStream fo = new FileOutputStream(sharingFile)) {
                        fo.write(bytes.toByteArray());
                    }
                } catch (IOException e) {
                    Toast.makeText(this, "Error in sdcard access", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                    // Setting the file to null after the first toast makes the check below show a
                    // second toast and skip the share.
                    sharingFile = null;
                }
                if (sharingFile == null) {
                    Toast.makeText(this, "Error in sdcard", Toast.LENGTH_SHORT).show();
                } else {
                    // The authority is the package name plus ".provider", and it must match a
                    // FileProvider declared for the app whose paths cover this file, or
                    // getUriForFile throws IllegalArgumentException.
                    Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", sharingFile);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    shareIntent.setType("image/jpeg");
                    startActivity(Intent.createChooser(shareIntent, "Share with"));
                }
            } else {
                Toast.makeText(this, "Please Insert a sdcard to send this Sticker", Toast.LENGTH_SHORT).show();
            }
        } else {
            // On the GIF path the key is a drawable name, resolved to an id with getIdentifier
            // below.
            String stickerKey = String.valueOf(holder.stickerKey);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/gif");
            if (this.preferences.getBoolean("disableLink", true)) {
                share.putExtra(Intent.EXTRA_TEXT, StringBuilders.builderOf("- Share Via : \n").append(getString(R.string.share_bitly)).toString());
            }
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String root = Environment.getExternalStorageDirectory().getAbsolutePath();
                // Every GIF share writes the same sharingGif.gif at the storage root, replacing
                // the GIF shared before it.
                File gifFile = new File(root, "sharingGif.gif");
                try {
                    // Copies in chunks of up to 512000 bytes, writing only the n bytes each read
                    // returns, until read gives -1; a 1,200,000-byte GIF takes three reads of
                    // 512000, 512000 and 176000 bytes.
                    byte[] buffer = new byte[512000];
                    // getIdentifier returns 0 when no drawable has that name, and
                    // openRawResource(0) then throws Resources.NotFoundException, which is a
                    // runtime exception and not an IOException.
                    try (InputStream gifStream = getResources().openRawResource(getResources().getIdentifier(stickerKey, "drawable", getPackageName()));
                         FileOutputStream fos = new FileOutputStream(gifFile)) {
                        for (int n = gifStream.read(buffer); n != -1; n = gifStream.read(buffer)) {
                            fos.write(buffer, 0, n);
                        }
                    }
                } catch (IOException e) {
                    Toast.makeText(this, "Error in sdcard access", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                    // As on the JPEG path, nulling the file routes to the second toast and skips
                    // sharing.
                    gifFile = null;
                }
                if (gifFile == null) {
                    Toast.makeText(this, "Error in sdcard", Toast.LENGTH_SHORT).show();
                } else {
                    Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", gifFile);
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    share.setType("image/gif");
                    startActivity(Intent.createChooser(share, "Share with"));
                }
            } else {
                Toast.makeText(this, "Please Insert a sdcard to send this Sticker", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the home/up item is handled; it finishes the activity, and other items go to the
        // superclass.
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    @Override
    public void onPause() {
        // The banner is paused before the superclass pauses, and it is resumed after
        // super.onResume below.
        this.adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.adView.resume();
    }
}
