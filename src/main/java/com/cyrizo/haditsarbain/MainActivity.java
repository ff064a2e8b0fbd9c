package com.cyrizo.haditsarbain;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The start screen: the menu rows of nav_drawer_items above frame_container, which holds the
 * screen of the row last chosen.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ListView mDrawerList = (ListView) findViewById(R.id.list_slidermenu);
		mDrawerList.setAdapter(new ArrayAdapter<String>(this, R.layout.drawer_list_item, R.id.title,
				getResources().getStringArray(R.array.nav_drawer_items)));
		mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				displayView(position);
			}
		});
		if (savedInstanceState == null) {
			displayView(0);
		}
	}

	/**
	 * Puts the screen of menu row position (0 Hadis, 1 Hafalan, 2 Quiz) into frame_container.
	 */
	public void displayView(int position) {
		Fragment fragment;
		switch (position) {
		case 1:
			fragment = new FragmentHafalan();
			break;
		case 2:
			fragment = new FragmentQuiz();
			break;
		default:
			fragment = new FragmentHadis();
		}
		getFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
	}
}
