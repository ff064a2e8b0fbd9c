/*
 * Shows every tb_hadis row for the hadith given by the "id" extra. For each row it can play audio,
 * toggle the khatam status and open a commentary page in the chosen language. onCreate opens the
 * database and fills favlist before setting the adapter, and the adapter reads favlist by
 * position. All rows share one MediaPlayer field: stopPlaying releases it before each new
 * playback, and onStop releases it too. onDestroy closes the database opened in onCreate.
 */
package com.cyrizo.haditsarbain;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ShareActionProvider;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrizo.slidingmenu.model.SelectHadis;

import java.util.List;

public class ActivitySelectHadis extends Activity{
    
    Context context;
	/**
	 * Built when the field is initialized, with the activity as context. openDB in onCreate must
	 * run before updateKhatam, because updateKhatam writes through the handle that openDB sets.
	 */
	DBHelper db = new DBHelper(this);
    ListView listView;
    List<SelectHadis> favlist;
    /**
     * id and title come from the launching intent. status is overwritten on every getView call
     * with the status of the row being bound.
     */
    String id,title,status;
    ImageView play,stop;
    int soundId;
    /**
     * At most one player exists at a time across all rows, and it is null when none is loaded.
     */
    MediaPlayer mPlayer;
    
    
public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_select_list);
        Intent i = getIntent();
		// id is the id_hadis value used for the query, the header text, the audio resource name
		// and the khatam update. It is null if the extra is absent.
		id = i.getStringExtra("id");
		title = i.getStringExtra("title");
	    listView = (ListView) findViewById(R.id.list);
	    db.openDB();
	    favlist = db.getSelectList(id);
        listView.setAdapter(new ViewAdapter());
        
    }

//MENU SHARE      
@Override
public boolean onCreateOptionsMenu(Menu menu) {
	// Both menu files are inflated into the same menu, and the share item is found in the result.
	getMenuInflater().inflate(R.menu.main, menu);
	getMenuInflater().inflate(R.menu.share, menu);
	MenuItem share_item = menu.findItem(R.id.action_share);
	ShareActionProvider mShare = (ShareActionProvider) share_item.getActionProvider();
	
	// The shared text is fixed and does not depend on the hadith shown.
	Intent shareIntent = new Intent(Intent.ACTION_SEND);
	shareIntent.setAction(Intent.ACTION_SEND);
	shareIntent.setType("text/plain");
	shareIntent.putExtra(Intent.EXTRA_TEXT,"Bagi anda yang ingin belajar dan menghapal hadis arbain, Silahkan download aplikasinya di playstore");
	mShare.setShareIntent(shareIntent);
	
	return true;
	}

// ADAPTER 
public class ViewAdapter extends BaseAdapter {
    LayoutInflater mInflater;
    
    public ViewAdapter() {
    mInflater = LayoutInflater.from(ActivitySelectHadis.this);

    }

    @Override
    public int getCount() {
    // favlist is filled in onCreate before this adapter is created, so it is already loaded here.
    return favlist.size();
    }

    @Override
    public Object getItem(int i) {
    return null;
    }

    @Override
    public long getItemId(int i) {
    return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
    // Row views are recycled, so the text and the play, stop and sharh listeners are set again on
    // every bind.
    if (view == null) {
    view = mInflater.inflate(R.layout.activity_select_hadis, null);
    }
    TextView urut = (TextView) view.findViewById(R.id.txt_urut);
    TextView name = (TextView) view.findViewById(R.id.txt_name);
    final TextView arabic = (TextView) view.findViewById(R.id.txt_arabic);
    TextView indonesia = (TextView) view.findViewById(R.id.txt_indonesia);
    TextView inggris = (TextView) view.findViewById(R.id.txt_english);
    final ImageView imgKhatam  =  (ImageView) view.findViewById(R.id.ic_khatam);
    final ImageView stop  =  (ImageView) view.findViewById(R.id.ic_stop);
    final ImageView play  =  (ImageView) view.findViewById(R.id.ic_play);
    Button sharh = (Button) view.findViewById(R.id.sharh_hadith);
    
    stop.setOnClickListener(new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
           stopPlaying();
	       stop.setVisibility(View.GONE);
	       play.setVisibility(View.VISIBLE);
        }
    });
    
    play.setOnClickListener(new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            Resources res = getResources();
            // The raw resource name is "arabic" followed by id, so id "3" looks up arabic3. The
            // audio depends on the hadith id, not on the row position.
            soundId = res.getIdentifier("arabic"+id, "raw", getPackageName());
         
            // soundId will return 0 if not found.
            if(soundId != 0)
            {
            	// Releases any earlier player, which may have been started from another row,
            	// before creating a new one.
            	stopPlaying();
            	play.setVisibility(View.GONE);
            	stop.setVisibility(View.VISIBLE);
            	mPlayer = MediaPlayer.create(ActivitySelectHadis.this,soundId);
            	if (mPlayer.isPlaying()){
                    mPlayer.pause();
                } else {
                     	mPlayer.start();
                 }
            	  // When playback ends naturally only the icons revert. The player stays allocated
            	  // until stopPlaying or onStop releases it.
            	  mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                      @Override
                      public void onCompletion(MediaPlayer arg0) {
                    	  stop.setVisibility(View.GONE);
                    	  play.setVisibility(View.VISIBLE);
                      }
                  });
            }
        }
    });
   
    // The font is loaded from assets again on each bind.
    Typeface type = Typeface.createFromAsset(getAssets(), "font_2.ttf");
    arabic.setTypeface(type);
    // The header uses the intent's id and title, so it is the same on every row.
    urut.setText("Hadis Ke "+id);
    name.setText(title);
    arabic.setText(favlist.get(position).getArabic());
    indonesia.setText(favlist.get(position).getIndonesia());
    inggris.setText(favlist.get(position).getEnglish());
    status = favlist.get(position).getStatus();
    // Only "false" and "true" set an icon and a listener. Any other status leaves the icon and
    // listener the recycled view already had.
    if(status.equals("false")){
	imgKhatam.setImageResource(R.drawable.not_khatam);
	imgKhatam.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				imgKhatam.setImageResource(R.drawable.khatam);
		        // This updates by id_hadis, so it marks every tb_hadis row of this hadith, not
		        // just the row tapped. The rows shown are bound again with the new status.
		        db.updateKhatam("status", "true", id);
		        for (SelectHadis row : favlist) row.setStatus("true");
		        notifyDataSetChanged();
				Toast.makeText(getApplicationContext(), "Hadis Telah ditambahkan di daftar khatam",Toast.LENGTH_SHORT).show();
			}
		});
	}
	if(status.equals("true")){
	    imgKhatam.setImageResource(R.drawable.khatam);
	    imgKhatam.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				imgKhatam.setImageResource(R.drawable.not_khatam);
	            db.updateKhatam("status", "false", id);
	            // As in the branch above, all local rows take the new value so the redraw shows
	            // the opposite icon and action.
	            for (SelectHadis row : favlist) row.setStatus("false");
	            notifyDataSetChanged();
		        Toast.makeText(getApplicationContext(), "Hadis Telah dihapus dari daftar khatam",Toast.LENGTH_SHORT).show();
				}
		});
	}
	// Captured so the dialog buttons open this row's links.
	final String sh_indo = favlist.get(position).getSharh_indo();
	final String sh_eng = favlist.get(position).getSharh_eng();
	sharh.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The positive button sends the Indonesian link and the negative button the English
			// one, each as the "link" extra to webViewSharh.
			new AlertDialog.Builder(ActivitySelectHadis.this)
	        .setTitle("Pilih Bahasa Sharh Hadith")
	        .setMessage("Silahkan pilih bahasa !!!")
	        .setPositiveButton("Indonesia", new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialogInterface, int i) {
		        	Intent intent = new Intent(ActivitySelectHadis.this, webViewSharh.class);
		        	intent.putExtra("link",sh_indo);
		        	startActivity(intent);
		        }
		        })
	        .setNegativeButton("English", new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialogInterface, int i) {
		        	Intent intent = new Intent(ActivitySelectHadis.this, webViewSharh.class);
		        	intent.putExtra("link",sh_eng);
		        	startActivity(intent);
		        }
	         })
	       .show();
		}
	});
    return view;
    }
    }


/**
 * Does nothing when mPlayer is null. Otherwise it stops, releases and clears the player so the
 * next play creates a fresh one.
 */
private void stopPlaying() {
    if (mPlayer != null) {
    	mPlayer.stop();
    	mPlayer.release();
    	mPlayer = null;
    }
}
@Override
protected void onStop() {
 super.onStop();
 // Releases the player whenever the activity stops being visible, using the same steps as
 // stopPlaying.
 if(mPlayer!=null){
 	mPlayer.stop();
 	mPlayer.release();
 	mPlayer=null;
 }
}
@Override
protected void onDestroy() {
 super.onDestroy();
 // Closes both the handle opened by openDB and the helper's own.
 db.close();
}

}
