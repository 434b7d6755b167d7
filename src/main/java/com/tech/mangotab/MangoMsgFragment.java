/*
 * Shows a pull-to-refresh list of remind messages for one play type, fetched a page at a time
 * through HubSensorManager; the callers shown pass 10 per page. onCreate builds the list, adapter
 * and inflater, which the adapter, callback and listeners read straight from this fragment's
 * fields. onCreateView then wires up the list view and starts the first refresh. Each load
 * finishes in MsgLoadCallback, which fills msgList and sets hasMore, and a broadcast for the
 * matching play type reloads from page 1.
 */
package com.tech.mangotab;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tech.mangotab.model2.HubSensorManager;
import com.tech.mangotab.ui.slidelistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MangoMsgFragment extends BaseFragment{
	LayoutInflater inflater;
	/**
	 * Shared with the adapter, the item listener and the load callback; a refresh clears it and a
	 * load-more appends to it.
	 */
	List msgList;
	MsgListAdapter adapter;
	/**
	 * 1-based page of the most recent request; it is advanced before a load-more and reset to 1 on
	 * refresh.
	 */
	int page = 1;
	/**
	 * Set by the load callback by comparing the feed total with msgList's size; it decides whether
	 * a pull-up fetches another page.
	 */
	boolean hasMore = true;
	private boolean needRefresh = false;
	/**
	 * 0 pairs with the once-play broadcast and 1 with the repeat-play broadcast. The automatic
	 * refresh in onCreateView uses whatever value is set by then.
	 */
	int playType = 0;
	
	 /**
	  * Used by the callback and the listeners to stop the spinners, so it must be assigned in
	  * onCreateView before any load finishes.
	  */
	 PullToRefreshListView pullListView;
     private ListView listView;
     private View rootView;
  
	/**
	 * isRefresh tells the callback whether to replace msgList and end the pull-down spinner, or to
	 * append and end the pull-up spinner.
	 */
	void loadMessages(int page, int pageSize, boolean isRefresh) {
		HubSensorManager.getInstance(getActivity()).fetchRemindPage(playType, page, pageSize, new MsgLoadCallback(this, isRefresh));
	}
	
	 @Override
	    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState)
	    {
	    	 this.rootView =layoutInflater.inflate(R.layout.fragment_mango_msg, container, false);
		     initListView();

	         registerPlayReceiver();
	         
	        return this.rootView;
	    }
	    
	    
	    private void initListView()
	    {
	      pullListView= (PullToRefreshListView)this. rootView.findViewById(R.id.pullListView);
	      listView = pullListView.getRefreshableView() ;
	      pullListView.setPullLoadEnabled(true);
	      listView.setDivider(new ColorDrawable(getResources().getColor(R.color.setting_divider_color)));
	      listView.setDividerHeight(0);
	      listView.setVerticalScrollBarEnabled(false);
	      listView.setSelector(new ColorDrawable(15987958));
	      // onCreate runs before onCreateView in the fragment lifecycle, so the adapter already
	      // exists here.
	      listView.setAdapter(adapter);
	      listView.setOnItemClickListener(new MsgItemClickListener(this));

	      pullListView.setOnRefreshListener(new MsgRefreshListener(this));
	      // needRefresh is set in onCreate(), so one automatic refresh runs on view creation. Clearing it
	      // keeps a later view rebuild from repeating the refresh.
	      if (needRefresh)
	      {
	        this. pullListView.doPullRefreshing(true, 200L);
	        needRefresh = false;
	      }
	    }
	    
	    /**
	     * Only stores the type; nothing is reloaded, so the change takes effect at the next
	     * refresh or broadcast.
	     */
	    public void setPlayType(int type) {
	    	playType = type;
	    }

	    
	    
	    /**
	     * Created once with the fragment, so the same instance is both registered and
	     * unregistered.
	     */
	    private BroadcastReceiver playChangeReceiver = new PlayMsgChangeReceiver(this);
	    
	    private void registerPlayReceiver()
	    {
	      IntentFilter iFilter = new IntentFilter();
	      iFilter.addAction("com.tech.mangotab.ONCE_PLAY_MSG_CHANGE");
	      iFilter.addAction("com.tech.mangotab.REPEAT_PLAY_MSG_CHANGE");
	      // Registered on every view creation and unregistered in onDestroy(). The two must stay paired,
	      // because unregistering a receiver that is not registered throws
	      // IllegalArgumentException.
	      getActivity().registerReceiver(this.playChangeReceiver, iFilter);
	    }
	    
	    private void unregisterPlayReceiver()
	    {
	      getActivity().unregisterReceiver(this.playChangeReceiver);
	    }
	    
	    @Override
	    public void onCreate(Bundle savedInstanceState)
	    {
	        Log.d("MangoMsgFragment", "MangoMsgActivity");
	      super.onCreate(savedInstanceState);
	      // Kept for MsgListAdapter, which inflates its rows with this inflater.
	      this. inflater = LayoutInflater.from(getActivity());
	      this. msgList = new ArrayList();
	      this. adapter = new MsgListAdapter(this);
	      this.needRefresh = true;
	    }



	    @Override
	    public void onDestroy()
	    {
	      super.onDestroy();
	      // getActivity() must still return the activity the receiver was registered with.
	      unregisterPlayReceiver();
	    }
}
