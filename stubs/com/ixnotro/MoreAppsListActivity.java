package com.ixnotro;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.ixnotro.utils.App;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the cross-promotion library's more-apps screen: a plain list of the ad manager's
 * apps by title.
 */
public class MoreAppsListActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<String> titles = new ArrayList<String>();
		for (App app : AdManager.getInstance(this).getFeaturedApps()) {
			titles.add(app.getTitle());
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
	}
}
