/*
 * Album wall screen: a pull-to-refresh grid of albums, buttons to create albums and to buy or
 * review service packages, and a line showing remaining uses. Albums first come from local storage
 * through AlbumLoadThread, then in pages from AlbumRepository through AlbumListCallback. The list,
 * adapter, page index and counters are package fields that these helper classes read and write
 * directly. onCreate builds imageLoader and the albums list before any view exists, and the root
 * view is kept across view recreation.
 */
package com.tech.mangotab;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.tech.mangotab.entity.AlbumRepository;
import com.tech.mangotab.image.cache.CoverLoader;
import com.tech.mangotab.image.cache.DiskCacheConfig;
import com.tech.mangotab.ui.TitleBar;
import com.tech.mangotab.ui.slidelistview.PullToRefreshGridView;
import com.tech.mangotab.util.CommonUtils;
import com.tech.mangotab.util.PreferenceUtils;
import com.tech.mangotab.util.ScreenUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ChartletFragment extends BaseFragment {
	
    /**
     * Built in onCreate. It is paused during flings by AlbumScrollListener and set to exit tasks
     * early from onPause until the next onResume.
     */
    CoverLoader imageLoader;
    /**
     * Created with the fragment, so runnables that AlbumLoadThread posts run on the thread that
     * built the fragment.
     */
    Handler handler = new Handler();
    /**
     * Set by ServicePackageCallback. A value above zero selects the text that includes an expiry
     * date.
     */
    int remainingCount = 0;
    /**
     * Milliseconds since the epoch, set by ServicePackageCallback and compared there with
     * System.currentTimeMillis.
     */
    long expireTime = 0;
    /**
     * Page requested by loadAlbums. AlbumListCallback.onError steps it back after a failed load of
     * any page other than 1.
     */
    int pageIndex = 1;
    /**
     * Inflated once and reused by later onCreateView calls.
     */
    private View rootView;
    PullToRefreshGridView albumWall;
    private GridView gridView;
    Button addButton;
    TextView infoText;
    Button buyNowButton, buyHistoryButton;
    /**
     * Raw list of Album objects shared with the adapter. AlbumLoadThread replaces it as a whole,
     * and AlbumListCallback clears and appends to it.
     */
    ArrayList albums;
    AlbumWallAdapter albumAdapter;
    View bottomInfo;
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A view can have only one parent, so the cached root is removed from its previous
		// container before it is returned again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_chartlet_new, container, false);
			initViews();
		} else {
			ViewParent p = rootView.getParent();
			if (p != null) {
				((ViewGroup) p).removeView(rootView);
			}
		}

		// Paired with the unregister in onDestroyView; the wall still hears updates while stopped.
		registerUpdateReceiver();
		return rootView;
	}
    
    /**
     * Looks up the views, applies the font, and wires the title bar, buttons, adapter, refresh
     * listener and scroll listeners.
     */
    private void initViews() {

        TitleBar titleBar = (TitleBar) rootView.findViewById(R.id.titlebar);
        titleBar.setTitle("影集");
    	titleBar.setRightImage(R.drawable.titlebar_album_share);
    	titleBar.setLeftImage(R.drawable.titlebar_album_scan);
    	titleBar.setRightOnClickListener(new ShareClickListener(this));
      	titleBar.setLeftOnClickListener(new ScanActiveClickListener(this));
      	
    	addButton = (Button)rootView.findViewById(R.id.add_album);      	
    	albumWall = (PullToRefreshGridView) rootView.findViewById(R.id.album_wall);        
    	gridView = albumWall.getRefreshableView();
    	infoText = (TextView) rootView.findViewById(R.id.avilable_info);
    	buyNowButton = (Button) rootView.findViewById(R.id.buy_now_btn);  
    	// typeface comes from BaseFragment.
    	infoText.setTypeface(typeface);
    	buyHistoryButton = (Button) rootView.findViewById(R.id.buy_history_btn); 
    	
        bottomInfo = rootView.findViewById(R.id.bottom_info);        
        bottomInfo.setVisibility(View.VISIBLE);
    	addButton.setTypeface(typeface);
    	buyNowButton.setTypeface(typeface);
    	buyHistoryButton.setTypeface(typeface);
    	
    	albumWall.setPullRefreshEnabled(true);
    	// Asks the wall for a network refresh at setup, alongside the stored albums that
    	// bindListeners loads.
    	albumWall.doPullRefreshing(true, 500);
    	
    	bindListeners();
    	
        albumWall.setOnRefreshListener(new AlbumListRefreshListener(this));
        // A list view keeps only one scroll listener, so the two listeners are merged into one
        // that forwards to both.
        gridView.setOnScrollListener(bothScrollListeners(new AlbumScrollListener(this), new ScrollVisibilityListener(this)));

    }

    /**
     * Returns a listener that calls first and then second for each event, with the same arguments.
     */
    private static AbsListView.OnScrollListener bothScrollListeners(final AbsListView.OnScrollListener first,
            final AbsListView.OnScrollListener second) {
        return new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                first.onScrollStateChanged(view, scrollState);
                second.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                first.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                second.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        };
    }
    
    /**
     * Builds the remaining-uses line from remainingCount and expireTime. With a count of 3, the
     * text shows 3 and appends the expiry as a year-month-day date. With 0 or less, the whole text
     * is replaced by the used-up message.
     */
    final void updateRemainingText() {
        String text = "剩余可用次数：" + remainingCount + "次";
        if (remainingCount > 0) {
        	Date date = new Date(expireTime);
        	SimpleDateFormat sFormat = new SimpleDateFormat("yyyy年MM月dd日");
            // DateFormat.format takes an Object, and a Long is read as epoch milliseconds, so
            // expireTime formats directly.
            text += "(有效期至" + sFormat.format(expireTime) + ")";
        } else {
            text = "您的服务包次数已经全部用完了!";
        }

        infoText.setText(text);
    }
    
    /**
     * Called from onResume, so the package info is fetched again each time the fragment resumes.
     */
    private void loadServiceInfo() {
    	AlbumRepository.getInstance(getActivity()).fetchUserInfo(new ServicePackageCallback(this));
    }
    
    /**
     * The adapter is created and attached before the background load starts, so
     * AlbumRefreshRunnable always has an adapter to notify.
     */
    private void bindListeners() {
		addButton.setOnClickListener(new AlbumCreateClickListener(this));

        buyNowButton.setOnClickListener(new PackageShoppingClickListener(this));

        buyHistoryButton.setOnClickListener(new ShoppingRecordsClickListener(this));

        albumAdapter = new AlbumWallAdapter(this, getActivity());
        gridView.setAdapter(albumAdapter);

        loadAlbumsInBackground();
    }
        
    /**
     * Created with the fragment, so the same receiver instance is registered in onCreateView and
     * unregistered in onDestroyView.
     */
    private BroadcastReceiver updateReceiver = new AlbumUpdateReceiver(this);

    /**
     * Registers on the host activity, so getActivity must be non-null when this runs.
     */
    private void registerUpdateReceiver() {
		IntentFilter intentToReceiveFilter = new IntentFilter();
		intentToReceiveFilter.addAction("com.tech.mangotab.UPDATE_ALBUMS");
		getActivity().registerReceiver(updateReceiver, intentToReceiveFilter);	
    }
    
    private void unregisterUpdateReceiver() {
		getActivity().unregisterReceiver(updateReceiver);		
    }
    
    /**
     * Each call starts a new thread that runs AlbumDao.loadAll.
     */
    private void loadAlbumsInBackground() {
    	AlbumLoadThread thread = new AlbumLoadThread(this);
    	thread.start();
    }
    
    
    /**
     * Requests page pageIndex with a page size of 10. With loadMode 1 the list is cleared and
     * refilled; any other mode appends, so pageIndex 2 with mode 2 adds the second page of 10.
     */
    void loadAlbums(int loadMode) {
    	AlbumRepository.getInstance(getActivity()).getPhotoAlbumPageList(pageIndex, 10, new AlbumListCallback(this, loadMode));

    }
    
    /**
     * A negative position is dropped without a request. Any other value is passed unchanged to the
     * repository's deleteAlbum.
     */
    void deleteAlbum(int position) {
    	if (position >= 0) {
	    	AlbumRepository.getInstance(getActivity()).deleteAlbum(position, new AlbumDeleteCallback(this));    		
    	}
    }
    
    
    /**
     * Shows a full-width confirm dialog with a vertical offset of minus 50 dp. OK deletes the
     * album at position and closes the dialog; cancel only closes it. Touching outside the dialog
     * does not dismiss it.
     */
    public void showDeleteDialog(final int position) {
    	final Dialog dialog = new Dialog(getActivity(), R.style.ProgressDialogStyle);
		View view = View.inflate(getActivity(), R.layout.update_dialog, null);
		CommonUtils.applyTypeface(getActivity(), (ViewGroup) view);
		dialog.setContentView(view);

		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		Display d = getActivity().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();

		// Display.getWidth gives the display width in pixels, so the dialog spans the whole
		// display.
		p.width = d.getWidth();
		p.y = -CommonUtils.dpToPx(getActivity(), 50.0f);
		dialog.getWindow().setAttributes(p);

		// 标题
		TextView textViewTitle = (TextView) view.findViewById(R.id.title);
		TextView textViewContent = (TextView) view.findViewById(R.id.content);

		Button okButton = (Button) view.findViewById(R.id.okButton);
		Button cancelButton = (Button) view.findViewById(R.id.cancelButton);

		textViewTitle.setText("删除影集");
		textViewContent.setText("确定要删除此影集吗?");
		okButton.setOnClickListener(new DeleteConfirmClickListener(this, position, dialog));

		cancelButton.setOnClickListener(new DialogCancelClickListener(this, dialog));
    }
    
	
    /**
     * Sets up the cover loader with a disk cache whose memory cache uses a tenth of available
     * memory. It also creates the empty albums list before any view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("MangoChartletFragment", "MangoChartletFragment");
        super.onCreate(savedInstanceState);

        DiskCacheConfig cacheConfig = new DiskCacheConfig(getActivity(), "mangotab_cache");
        cacheConfig.setMemCacheSizePercent(0.1f);

        imageLoader = new CoverLoader(getActivity(), ScreenUtil.getScreenWidth(getActivity()));
        imageLoader.setLoadingImage(R.drawable.loading1);
        imageLoader.setImageSize(100, 100);
        imageLoader.addImageCache(getActivity().getSupportFragmentManager(), cacheConfig);

        albums = new ArrayList();
    }
    
    
    @Override
    public void onStart() {
    	// Resets the three button colours that the shopping listeners change on click, so the
    	// buttons look normal again when the user returns.
    	buyNowButton.setTextColor(0xff252525);
    	buyHistoryButton.setTextColor(0xff252525);
    	addButton.setTextColor(0xff252525);
    	super.onStart();
    }

    @Override
    public void onResume() {
        // Fetches the service info on every resume. The albums are reloaded from the network only
        // when the KEY_UPDATE_ALBUM_LIST flag is true, which is also its default when unset. The
        // image cache is cleared first, and the flag is then stored as false.
        super.onResume();

        loadServiceInfo();
      	imageLoader.setExitTasksEarly(false);

        albumAdapter.notifyDataSetChanged();
        boolean needUpdate = PreferenceUtils.getBoolean(getActivity(), "KEY_UPDATE_ALBUM_LIST", true);
        if (needUpdate) {
        	imageLoader.clearCache();
        	imageLoader.flushCache();
        	// pageIndex is passed as the load mode, so while pageIndex is 1 the list is cleared
        	// and refilled.
        	loadAlbums(pageIndex);
        	PreferenceUtils.putBoolean(getActivity(), "KEY_UPDATE_ALBUM_LIST", false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tells the loader to drop pending work and writes the cache out while the fragment is not
        // visible.
        imageLoader.setExitTasksEarly(true);
        imageLoader.flushCache();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration done in each onCreateView.
        unregisterUpdateReceiver();
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
        // Closes the image cache that onCreate attached.
        imageLoader.closeCache();
    }
}
