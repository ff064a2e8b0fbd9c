/*
 * Lists every tb_list entry by name and opens ActivitySelectHadis for the one tapped. onCreateView
 * opens the database, loads the list into favlist once, then sets the adapter, which reads favlist
 * by position. A tap passes the entry's id and name as the "id" and "title" extras.
 */
package com.cyrizo.haditsarbain;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrizo.slidingmenu.model.HadisModel;

import java.util.List;

public class FragmentHadis extends Fragment {
	
	DBHelper db;
	ListView listView;
	List<HadisModel> favlist;
	HadisModel list = new HadisModel();
	Context context = this.getActivity();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_hadis, container, false);
   	    listView = (ListView) rootView.findViewById(R.id.listhadis);
   	    
   	    // A new helper is created and opened on each onCreateView. openDB copies the bundled
   	    // database from assets when none exists yet.
   	    db = new DBHelper(getActivity());
   	    db.openDB();
   	    favlist = db.getFavList();
        listView.setAdapter(new ViewAdapter());
        return rootView;
    }
  
  public class ViewAdapter extends BaseAdapter {
      LayoutInflater mInflater;
      
      public ViewAdapter() {
      mInflater = LayoutInflater.from(getActivity());

      }

      @Override
      public int getCount() {
      // favlist is loaded before the adapter is set, so it is already filled here.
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
      if (view == null) {
      // Recycled views are reused, so the name and click listener are bound again for the current
      // position.
      view = mInflater.inflate(R.layout.custom_hadis, null);
      }
      TextView name = (TextView) view.findViewById(R.id.txt_hadis);
      name.setText(favlist.get(position).getNama_hadi());
      view.setOnClickListener(new View.OnClickListener() {
			
      @Override
      public void onClick(View v) {
    	  // Read at click time from the captured position.
    	  String id = favlist.get(position).getId();
    	  String title = favlist.get(position).getNama_hadi();
    	  Intent i = new Intent(getActivity(),ActivitySelectHadis.class);
    	  i.putExtra("id", id);
    	  i.putExtra("title", title);
    	  startActivity(i);
			
		}
	});
      return view;
      }
  }
}
