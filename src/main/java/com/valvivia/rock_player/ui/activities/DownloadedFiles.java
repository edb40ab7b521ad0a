/*
 * Lists the regular files found directly in the StoragePaths.downloadDir folder and lets the user
 * delete one file, delete everything, play a file, or open an outside web page. loadFiles rebuilds
 * the downloads list from disk and passes it to bindList, which attaches a fresh adapter. Each
 * delete path calls loadFiles again, so the screen follows the disk. Item clicks and the Play
 * extras use positions in downloads, so the list must not change between a load and a click.
 * Several buttons go through the inherited adManager, which shows an ad only when isAdReady
 * reports one.
 */
package com.valvivia.rock_player.ui.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valvivia.musicmp3_player.R;

import java.io.File;
import java.util.ArrayList;

public class DownloadedFiles extends RockBaseActivity {

    /**
     * Rows of the current screen, rebuilt in place by loadFiles. The adapter, the item click, the
     * dialog title and the Play extras all read this one list by position.
     */
    ArrayList<DownloadedItem> downloads = new ArrayList<>();

    /**
     * Looked up again on every bindList call, so it is only set after the first load.
     */
    ListView listView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.downloaded_list);
        // The banner goes into the addview container of this layout, so setContentView must run
        // first.
        adManager.loadBanner(this,  findViewById(R.id.addview));
        // Fills and binds the list before any button listener exists. The views that bindList uses
        // come from the layout set just above.
        loadFiles();

        findViewById(R.id.ringtonebtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened with ACTION_VIEW, so whichever app handles web URLs shows it. The same
                // address is used by the no-data view and by the Ringtone dialog button.
                String url = "http://app.toneshub.com/?cid=YOUR_CID";
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);
            }
        });

        findViewById(R.id.back_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.delete_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only asks here. Nothing is deleted until the dialog's Delete All button is
                // tapped.
                confirmDeleteAll();
            }
        });
        // If the animation fails, the error is only logged, so the gift button still gets its
        // click listener below.
        try {
            findViewById(R.id.gift_ad).startAnimation(AnimationUtils.loadAnimation(DownloadedFiles.this, R.anim.shaake_anim));
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViewById(R.id.gift_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an ad ready, it is shown and loadAd is called again for the next tap. The
                // close callback is empty because this button leads nowhere else. Without an ad, a
                // short toast is all the user sees.
                if (adManager.isAdReady()) {
                    adManager.showAd();
                    adManager.loadAd(DownloadedFiles.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {

                        }
                    });
                } else {
                    Toast.makeText(getApplicationContext(), "Not Available", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Rebuilds downloads from a flat listing of the download folder. Subfolders are skipped, not
     * entered, and nothing is sorted, so row order is whatever listFiles returns. listFiles gives
     * null when the folder is missing or unreadable; the list then stays empty and bindList shows
     * the no-data view.
     */
    private void loadFiles() {
        // Clearing first stops a reload after a delete from duplicating rows.
        downloads.clear();
        File f = new File(StoragePaths.downloadDir + "/");
        File[] files = f.listFiles();
        if (files != null)
            for (File inFile : files) {
                if (!inFile.isDirectory()) {
                    DownloadedItem item = new DownloadedItem();
                    // The path is the folder's absolute path, a slash and the name; for example,
                    // song.mp3 gives <folder>/song.mp3. Title and file name are both the bare
                    // name.
                    item.setPath(f.getAbsolutePath() + "/" + inFile.getName());
                    item.setTitle(inFile.getName());
                    item.setFileName(inFile.getName());
                    downloads.add(item);
                }
            }
        bindList();
    }

    private void bindList() {
        listView = findViewById(R.id.listview);
        // The adapter wraps this same list, so click positions match indices into downloads. It is
        // set anew on every load, so the list hears of each change, an emptied list included.
        listView.setAdapter(new FileAdapter(this, downloads));
        // With no files, the no_data view becomes a tappable link. The method returns before the
        // item listener is set.
        if (downloads.size() == 0) {
            listView.setEmptyView(findViewById(R.id.no_data));
            TextView tv = findViewById(R.id.no_data);
            tv.setBackgroundColor(Color.BLUE);
            tv.setText("Get Ringtones");

            // This replaces the plain text set just above with an HTML anchor. LinkMovementMethod
            // makes the anchor respond to taps.
            tv.setText(Html.fromHtml("<a href="+"http://app.toneshub.com/?cid=YOUR_CID"+">No Data Found (Get Ringtones)</a>"));
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.setLinksClickable(true);
            tv.setAutoLinkMask(Linkify.WEB_URLS);
            return;
        }
        // No header views are added, so the position from the list view is a direct index into
        // downloads.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showFileOptions(position);
            }
        });
    }

    /**
     * Adapter over the shared downloads list. Resource id 0 is passed because getView inflates its
     * own row layout instead of using the ArrayAdapter default.
     */
    public class FileAdapter extends ArrayAdapter<DownloadedItem> {

        public FileAdapter(Context context, ArrayList<DownloadedItem> items) {
            super(context, 0, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DownloadedItem item = getItem(position);
            // A recycled row is reused as it is, and only new rows are inflated. attachToRoot is
            // false because the ListView attaches rows itself.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.video_preview, parent, false);
            }
            TextView filename = convertView.findViewById(R.id.file_name);
            TextView addedDate = convertView.findViewById(R.id.added_date);

            filename.setText(item.getTitle());
            // The date field of the row layout is hidden on every row, so only the title shows.
            addedDate.setVisibility(View.GONE);
            return convertView;
        }
    }

    /**
     * Depth-first delete. Children, and folders through recursion, are removed before their
     * parent, because File.delete only removes an empty directory. The results of delete are not
     * checked, so a file that cannot be removed just stays. A plain file argument is simply
     * deleted.
     */
    void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            for (int i = 0; i < children.length; i++) {
                File child = new File(fileOrDirectory, children[i]);
                if (child.isDirectory()) {
                    deleteRecursive(child);
                } else {
                    child.delete();
                }
            }
        }
        // Runs for files and folders alike. Called from confirmDeleteAll, this removes the
        // download folder itself once it is empty.
        fileOrDirectory.delete();
    }

    /**
     * Dialog for the file at position. Ringtone opens the web page, Delete removes that one file
     * and reloads, and Play opens PlayerActivity_stream. position is read again inside each
     * handler, so it relies on downloads staying the same while the dialog is open.
     */
    private void showFileOptions(final int position) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(true);
        alert.setTitle(downloads.get(position).getTitle());
        alert.setMessage("Delete or play.\nFile Will Be Deleted from your Device permenently.\nAre you sure want to delete?");
        alert.setPositiveButton("Ringtone", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String url = "http://app.toneshub.com/?cid=YOUR_CID";
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);
                dialog.dismiss();
            }
        });
        alert.setNegativeButton("Delete", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // The file may already be gone from disk. exists is checked before delete, and the
                // reload runs either way so the row disappears.
                File f = new File(downloads.get(position).getPath());
                if (f.exists()) {
                    f.delete();
                }
                loadFiles();
                dialog.dismiss();
            }
        });
        alert.setNeutralButton("Play", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                // With an ad ready, the player starts only from onAdClosed. Without one it starts
                // at once. Either way the dialog is dismissed right after the tap.
                if (adManager.isAdReady()) {
                    adManager.showAd();
                    adManager.loadAd(DownloadedFiles.this);
                    adManager.setAdCallback(new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {

                            // The whole list goes as alldata, with pos as the index into it, and
                            // dwn set to true. Lyrics_eight-style DownloadedFiles.this is not
                            // needed here because getApplicationContext is an outer-class call.
                            startActivity(new Intent(getApplicationContext(), PlayerActivity_stream.class).putExtra("alldata", downloads).putExtra("pos", position).putExtra("dwn", true));

                        }
                    });
                } else {

                    startActivity(new Intent(getApplicationContext(), PlayerActivity_stream.class).putExtra("alldata", downloads).putExtra("pos", position).putExtra("dwn", true));
                }
                dialog.dismiss();
            }
        });
        alert.create().show();
    }

    /**
     * Here the positive button is Cancel and the negative button is Delete All.
     */
    private void confirmDeleteAll() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Warning!!!");
        alert.setMessage("Delete All Files From Your Storage!!!!");
        alert.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        alert.setNegativeButton("Delete All", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Removes everything under downloadDir, including subfolders that loadFiles never
                // lists, and then the folder itself. The reload then gets a null listing and shows
                // the no-data view.
                deleteRecursive(new File(StoragePaths.downloadDir));
                loadFiles();
                dialog.dismiss();
            }
        });
        alert.create().show();
    }
}
