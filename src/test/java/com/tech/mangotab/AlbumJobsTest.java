/*
 * Robolectric tests of the album wall, the album viewer and the album editor against the
 * StandInBackend rule. album seeds the backend account with a record and a 40 x 30 preview for
 * each guid. wall hosts ChartletFragment in a bare FragmentActivity and waits for its cache
 * threads. The tests then click views and check started intents, toasts, dialogs and the server's
 * records. The editor helpers addPhoto, fill and caption answer its popups and result intents as
 * the gallery and camera would, so the uploaded album's Guids, Cover and data can be checked
 * afterwards.
 */
package com.tech.mangotab;

import static com.tech.mangotab.StandInBackend.call;
import static com.tech.mangotab.StandInBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.mangotab.dao.AlbumDao;
import com.tech.mangotab.entity.AlbumRepository;
import com.tech.mangotab.entity.ChapterInfo;
import com.tech.mangotab.model.PhotoEntry;
import com.tech.mangotab.model.PhotoSet;
import com.tech.mangotab.util.BitmapScaler;
import com.tech.mangotab.util.PreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class AlbumJobsTest {
	@Rule
	public final StandInBackend server = new StandInBackend();

	/** A JPEG of the given size, as a camera or the gallery would give. */
	static byte[] jpeg(int width, int height) {
		// The image is a blank RGB buffer encoded by ImageIO; its IOException is rethrown
		// unchecked so callers need no throws clause.
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", out);
			return out.toByteArray();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** An album on the server whose page previews are the given photos (40 x 30 JPEGs). */
	Map<String, Object> album(int orders, int deliveries, long ageDays, String... guids) {
		// Each preview is stored at /photogram/photo/<guid>_s.jpg, the path the screens fetch
		// under the backend's url.
		for (String guid : guids) server.backend.downloads.put("/photogram/photo/" + guid + "_s.jpg", jpeg(40, 30));
		Map<String, Object> album = new java.util.LinkedHashMap<>();
		album.put("ID", server.account.nextId());
		album.put("UserAccountId", server.account.id);
		// The first guid doubles as the cover.
		album.put("Cover", guids[0]);
		// CreateTime is in seconds, ageDays back from now: 31 days is 2,678,400 seconds earlier,
		// which the 30-day modify rule refuses.
		album.put("CreateTime", System.currentTimeMillis() / 1000 - ageDays * 86400);
		album.put("DeliverCount", deliveries);
		album.put("OrderCount", orders);
		album.put("Guids", String.join(",", guids));
		album.put("data", "[]");
		server.account.albums.add(album);
		return album;
	}

	ChartletFragment wall() {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		ChartletFragment fragment = new ChartletFragment();
		// commitNow attaches the fragment and creates its view before the thread scan below.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		// the cached wall loads first (AlbumLoadThread), as on a device, before the server's page is asked for
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof AlbumLoadThread) {
				try {
					// Only threads alive at the time of the scan are joined; the server page may
					// still be loading, so tests keep waiting on the adapter.
					thread.join();
				} catch (InterruptedException e) {
					throw new AssertionError(e);
				}
			}
		}
		return fragment;
	}

	static View item(ChartletFragment fragment, int position) {
		GridView grid = fragment.albumWall.getRefreshableView();
		// Passing null as convertView asks the adapter for a new view, separate from the one on
		// screen, but wired with the adapter's own listeners.
		return fragment.albumAdapter.getView(position, null, grid);
	}

	static String started(FragmentActivity activity) {
		// Each call takes the next queued intent, so consecutive calls follow the order of the
		// starts.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void theWallShowsTheServersAlbumsAndPackageDeletesAnUnsentOneAndOpensItsScreens() {
		server.account.packageCount = 3;
		// Three prints remain, with an expiry ten days (864,000 seconds) ahead, which the info
		// line must show.
		server.account.packageExpiry = System.currentTimeMillis() / 1000 + 10 * 86400;
		album(1, 1, 40, "sent0", "sent1");
		// Position 0 turns out to be this newer album, 2 days old against 40, as the ID on the
		// opened intent proves.
		Map<String, Object> unsent = album(0, 0, 2, "new0", "new1");
		ChartletFragment fragment = wall();
		FragmentActivity host = fragment.getActivity();

		waitFor(() -> fragment.albumAdapter.getCount() == 2);
		waitFor(() -> fragment.infoText.getText().toString().startsWith("剩余可用次数：3次(有效期至"));
		// The page is also stored locally, with both albums.
		assertEquals(2, AlbumDao.loadAll(host).size());
		View first = item(fragment, 0);
		ImageView cover = (ImageView) first.findViewById(R.id.album_cover);
		waitFor(() -> ((BitmapDrawable) cover.getDrawable()).getBitmap().getWidth() == 40);
		// The unsent album shows the delete icon and the sent one hides it.
		assertEquals(View.VISIBLE, first.findViewById(R.id.iv_album_crash).getVisibility());
		assertEquals(View.GONE, item(fragment, 1).findViewById(R.id.iv_album_crash).getVisibility());

		cover.performClick();
		Intent open = shadowOf(host).getNextStartedActivity();
		assertEquals(AlbumActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(unsent.get("ID"), open.getIntExtra("albumId", -1));
		assertTrue(open.getBooleanExtra("isModifyEnable", false));
		// Index 1 of the data extra is the second guid's preview URL under the backend's url.
		assertEquals(server.backend.url() + "/photogram/photo/new1_s.jpg", open.getStringArrayListExtra("data").get(1));
		fragment.addButton.performClick();
		assertEquals(CreateAlbumActivity.class.getName(), started(host));
		fragment.buyNowButton.performClick();
		assertEquals("com.tech.mangotab.PackageShoppingActivity", started(host));
		fragment.buyHistoryButton.performClick();
		assertEquals("com.tech.mangotab.ShoppingRecordsActivity", started(host));
		// Title bar children are picked by position: child 0 opens ScanActiveCodeActivity, and
		// child 2 is share, as a later test shows.
		titleButton(fragment.getView().findViewById(R.id.titlebar), 0).performClick();
		assertEquals("com.tech.mangotab.ScanActiveCodeActivity", started(host));

		first.findViewById(R.id.iv_album_crash).performClick();
		// Deleting asks for confirmation first; the server then drops the album and the adapter
		// falls to one.
		ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
		waitFor(() -> "影集删除成功".equals(ShadowToast.getTextOfLatestToast()));
		waitFor(() -> fragment.albumAdapter.getCount() == 1);
		assertEquals(1, server.account.albums.size());

		album(0, 0, 0, "newest");
		host.sendBroadcast(new Intent("com.tech.mangotab.UPDATE_ALBUMS"));
		// The UPDATE_ALBUMS broadcast makes the wall reload; 100 ms of looper time delivers it,
		// and the new album brings the count back to two.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		waitFor(() -> fragment.albumAdapter.getCount() == 2);
	}

	@Test
	public void aLoadMoreThatFailsAsksForTheSamePageTheNextTime() throws Exception {
		// Eleven albums, 0 to 10 days old, of which ten show on the first page.
		for (int i = 0; i < 11; i++) album(0, 0, i, "a" + i);
		ChartletFragment fragment = wall();
		waitFor(() -> fragment.albumAdapter.getCount() == 10);

		server.unreachable(true);
		MessageJobsTest.pullUp(fragment.albumWall);
		// With the server unreachable, the pull fails and pageIndex still reads 1; the second pull
		// then brings the eleventh album, so the same page was asked for again.
		waitFor(() -> fragment.pageIndex == 1);
		server.unreachable(false);
		MessageJobsTest.pullUp(fragment.albumWall);
		waitFor(() -> fragment.albumAdapter.getCount() == 11);
	}

	@Test
	public void theWallOpensTheEditorAgainAfterComingBackAndHearsAnOrderWhileStopped() {
		Map<String, Object> album = album(0, 0, 2, "new0");
		ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
		ChartletFragment fragment = new ChartletFragment();
		host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		waitFor(() -> fragment.albumAdapter.getCount() == 1);

		// Round 0 changes the album while the wall is stopped; round 1 checks that the add button
		// still opens the editor after the wall came back.
		for (int i = 0; i < 2; i++) {
			fragment.addButton.performClick();
			assertEquals(CreateAlbumActivity.class.getName(), started(host.get()));
			// pause and stop mimic the editor covering the wall; restart, start and resume bring
			// it back.
			host.pause().stop();
			if (i == 0) {
				// the album is sent while the wall is behind the other screens
				album.put("OrderCount", 1);
				host.get().sendBroadcast(new Intent("com.tech.mangotab.UPDATE_ALBUMS"));
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			}
			host.restart().start().resume();
		}
		// The order made during the stop must show on item 0, where view_menu becomes visible.
		waitFor(() -> item(fragment, 0).findViewById(R.id.view_menu).getVisibility() == View.VISIBLE);
	}

	@Test
	public void shareSendsTheServicePageThroughAChooser() {
		ChartletFragment fragment = wall();
		titleButton(fragment.getView().findViewById(R.id.titlebar), 2).performClick();

		Intent chooser = shadowOf(fragment.getActivity()).getNextStartedActivity();
		// Share wraps an ACTION_SEND intent in a chooser; its text ends with the service page
		// address on its own line.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("柚子相册影集免费打印寄送服务", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nhttp://m.photoapp.example/p.html"));
	}

	@Test
	public void anAlbumFlipsThroughItsPagesFromTheServerOpensModifyAndDeletes() {
		Map<String, Object> album = album(0, 0, 2, "p0", "p1", "p2");
		ArrayList<String> pages = new ArrayList<>();
		for (String guid : new String[] { "p0", "p1", "p2" }) pages.add(server.backend.url() + "/photogram/photo/" + guid + "_s.jpg");
		// The extras are the ones the wall passes when it opens an album.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class)
				.putStringArrayListExtra("data", pages).putExtra("DeliverCount", 0)
				.putExtra("albumId", (int) album.get("ID")).putExtra("isModifyEnable", true);
		AlbumActivity activity = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.gallery);

		assertEquals(3, pager.getAdapter().getCount());
		activity.findViewById(R.id.view_album_page2).performClick();
		// The page 2 button moves the pager straight to index 2.
		assertEquals(2, pager.getCurrentItem());
		// Idling lets the pager instantiate its pages; each image is then waited on until it
		// reaches the 40-pixel preview width.
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < pager.getChildCount(); i++) {
			ImageView page = (ImageView) pager.getChildAt(i);
			waitFor(() -> ((BitmapDrawable) page.getDrawable()).getBitmap().getWidth() == 40);
		}

		activity.findViewById(R.id.modifyButton).performClick();
		Intent modify = shadowOf(activity).getNextStartedActivity();
		assertEquals(CreateAlbumActivity.class.getName(), modify.getComponent().getClassName());
		// The editor is told that it came from this screen and which album to load.
		assertEquals("AlbumActivity", modify.getStringExtra("from"));
		assertEquals(album.get("ID"), modify.getIntExtra("albumId", -1));

		activity.findViewById(R.id.deleteButton).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
		waitFor(() -> "影集删除成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(server.account.albums.isEmpty());
		// The first broadcast recorded is UPDATE_ALBUMS, so the wall reloads; another 200 ms lets
		// the screen finish.
		assertEquals("com.tech.mangotab.UPDATE_ALBUMS", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(activity.isFinishing());
	}

	static View titleButton(View titleBar, int index) {
		return ((ViewGroup) titleBar).getChildAt(index);
	}

	/** A file the test made, e.g. a photo the gallery hands back. */
	static File file(String name, byte[] data) {
		try {
			File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
			Files.write(file.toPath(), data);
			return file;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The view of the shown page (photo_block's child) with this id. */
	static View onPage(CreateAlbumActivity activity, int id) {
		// photo_block holds the shown page as its first child, so ids are resolved within that
		// page only.
		return ((ViewGroup) activity.findViewById(R.id.photo_block)).getChildAt(0).findViewById(id);
	}

	/** Taps a photo slot and picks the file from the gallery (or, with null, takes it with the camera). */
	static void addPhoto(CreateAlbumActivity activity, View slot, File picked, byte[] taken) {
		slot.performClick();
		// The slot's click opens a popup whose buttons choose between gallery and camera.
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		popup.findViewById(picked != null ? R.id.pick_photo_btn : R.id.take_photo_btn).performClick();
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		if (picked != null) {
			assertEquals(Intent.ACTION_PICK, request.getAction());
			// The gallery returns the picked file as the result's data URI.
			shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		} else {
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
			Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			// The camera path writes the bytes to the output URI the editor asked for and returns
			// no data, so the editor must read the file itself.
			file("unused", taken).renameTo(new File(output.getPath()));
			shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
		}
	}

	static void caption(CreateAlbumActivity activity, String text, String date, String place) {
		activity.descWordToSay.setText(text);
		activity.descTakeDate.setText(date);
		activity.descTakePlace.setText(place);
		// The length check runs on the dialog's OK button, so a caption that is too long is
		// refused only there.
		activity.descDialog.findViewById(R.id.desc_ok_btn).performClick();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Gives every page its photos: the cover from the gallery, page 2 in the up-down layout, the back cover by camera. */
	static void fill(CreateAlbumActivity activity, byte[] cover) {
		// Page 0 gets the cover from the gallery; pages 1 to 4 are reached through their page
		// button ids, found by name.
		addPhoto(activity, onPage(activity, R.id.cover_back_photo), file("cover.jpg", cover), null);
		for (int page = 1; page < 5; page++) {
			activity.findViewById(getId("page" + page)).performClick();
			if (page == 2) {
				// Page 2 switches to the up-down layout first, which has two photo slots.
				activity.findViewById(R.id.format_ud).performClick();
				addPhoto(activity, onPage(activity, R.id.up_photo), file("up.jpg", jpeg(1200, 900)), null);
				addPhoto(activity, onPage(activity, R.id.down_photo), file("down.jpg", jpeg(1200, 900)), null);
			} else {
				addPhoto(activity, onPage(activity, R.id.photo), file("p" + page + ".jpg", jpeg(1200, 900)), null);
			}
		}
		activity.findViewById(R.id.page5).performClick();
		addPhoto(activity, onPage(activity, R.id.cover_back_photo), null, jpeg(1200, 900));
		// Returning to page 0 leaves the cover shown for later onPage calls.
		activity.findViewById(R.id.page0).performClick();
	}

	static CreateAlbumActivity newAlbum() {
		// A from value of MangoChartletFragment marks a new album; AlbumActivity opens an existing
		// one for editing.
		return Robolectric.buildActivity(CreateAlbumActivity.class, new Intent().putExtra("from", "MangoChartletFragment")).setup().get();
	}

	@Test
	public void aSixPageAlbumIsMadeUploadedAndCreatedThenModified() throws Exception {
		CreateAlbumActivity activity = newAlbum();
		View save = titleButton(activity.findViewById(R.id.title_bar_block), 2);
		byte[] cover = jpeg(1200, 900);
		save.performClick();
		// Saving an empty album is refused with a toast before any upload.
		assertEquals("还有照片没有上传请检查", toast());
		activity.findViewById(R.id.format_ud).performClick();
		// Page 0 refuses a layout change.
		assertEquals("亲，封面和封底不能选择版式哦", toast());
		addPhoto(activity, onPage(activity, R.id.cover_back_photo), file("drawing.png", cover), null);
		// The bytes are the same JPEG that fill uses, so the refusal turns on the .png name, and
		// the slot stays empty.
		assertEquals("您所选的图片格式咱不支持", toast());
		assertEquals("", activity.pageDatas[0].getSlot(0).getPath());

		fill(activity, cover);
		onPage(activity, R.id.cover_back_desc_block).performClick();
		caption(activity, "给爸妈的话给爸妈的话给爸妈的话给爸妈的话多", "", "");
		// Twenty-one characters: four copies of the five-character phrase plus one more, one over
		// the limit of 20.
		assertEquals("描述信息不能超过20个字", toast());
		caption(activity, "生日快乐", "2015-06-01", "北京");
		assertEquals("生日快乐", activity.pageDatas[0].getSlot(0).getText());
		// Page 2 keeps layout 2 from the up-down choice.
		assertEquals(2, activity.pageDatas[2].getLayoutType());

		save.performClick();
		save.performClick();
		// The second click lands during the upload and is refused, so only one album is created.
		assertEquals("影集正在上传，请稍后...", toast());
		waitFor(() -> "上传成功！".equals(toast()));
		assertEquals(1, server.account.albums.size());
		Map<String, Object> album = server.account.albums.get(0);
		// Six guids for six pages, even though page 2 holds two photos.
		assertEquals(6, ((String) album.get("Guids")).split(",").length);
		// The cover's stored preview is byte for byte the cover JPEG that was uploaded.
		assertTrue(java.util.Arrays.equals(cover, server.backend.downloads.get("/photogram/photo/" + album.get("Cover") + "_s.jpg")));
		// data is URL-encoded with _ in place of %, so swapping back and decoding gives the
		// caption lines: text, date and place.
		String data = java.net.URLDecoder.decode(((String) album.get("data")).replace('_', '%'), "UTF-8");
		assertTrue(data, data.contains("生日快乐\n拍摄时间：2015-06-01\n拍摄地点：北京\n"));
		assertEquals("com.tech.mangotab.MainActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		int id = (int) album.get("ID");
		PreferenceUtils.putBoolean(activity, "KEY_IS_FIRST_INTO_ALBUMEDIT", true);
		CreateAlbumActivity edit = Robolectric.buildActivity(CreateAlbumActivity.class,
				new Intent().putExtra("from", "AlbumActivity").putExtra("albumId", id)).setup().get();
		int[] slots = { 1, 1, 2, 1, 1, 1 };
		// Editing downloads each slot's photo to a local path; the slot counts per page are 1, 1,
		// 2, 1, 1, 1, as fill made them.
		for (int page = 0; page < 6; page++) {
			for (int slot = 0; slot < slots[page]; slot++) {
				PhotoEntry entry = edit.pageDatas[page].getSlot(slot);
				waitFor(() -> new File(entry.getPath()).exists());
			}
		}
		assertEquals(2, edit.pageDatas[2].getLayoutType());
		// The place from the first save comes back with the album.
		assertEquals("北京", edit.pageDatas[0].getSlot(0).getLocation());
		onPage(edit, R.id.cover_back_desc_block).performClick();
		caption(edit, "身体健康", "", "");
		// Toasts and queued starts are cleared so the checks below see only this save.
		ShadowToast.reset();
		shadowOf(edit).clearNextStartedActivities();
		titleButton(edit.findViewById(R.id.title_bar_block), 2).performClick();
		waitFor(() -> "上传成功！".equals(toast()));
		assertTrue(edit.isFinishing());
		assertEquals("com.tech.mangotab.MainActivity", shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
		// Exactly one start follows the save.
		assertEquals(null, shadowOf(edit).getNextStartedActivity());
		assertTrue(PreferenceUtils.getBoolean(edit, "KEY_UPDATE_ALBUM" + id, false));
		data = java.net.URLDecoder.decode(((String) album.get("data")).replace('_', '%'), "UTF-8");
		// Only the text was changed; the date and place saved before stay in data.
		assertTrue(data, data.contains("身体健康\n拍摄时间：2015-06-01\n拍摄地点：北京\n"));
	}

	static int getId(String name) {
		// Looks up a view id by its name in the app's package; getIdentifier gives 0 when there is
		// none.
		return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.tech.mangotab");
	}

	@Test
	public void aFailedUploadIsToldAndTheAlbumCanBeSavedAgain() {
		CreateAlbumActivity activity = newAlbum();
		fill(activity, jpeg(1200, 900));
		File photo = new File(activity.pageDatas[3].getSlot(0).getPath());
		// Moving page 3's photo away makes the upload fail, and isUploading must be cleared so the
		// next save can start.
		photo.renameTo(new File(photo.getPath() + ".away"));
		View save = titleButton(activity.findViewById(R.id.title_bar_block), 2);

		save.performClick();
		waitFor(() -> "要上传的照片不存在".equals(toast()));
		assertFalse(activity.isUploading);
		assertTrue(server.account.albums.isEmpty());

		// With the photo back in place, the same activity uploads on the next click.
		new File(photo.getPath() + ".away").renameTo(photo);
		save.performClick();
		waitFor(() -> "上传成功！".equals(toast()));
		assertEquals(1, server.account.albums.size());
	}

	@Test
	public void aPhotoThatAlreadyFitsItsCellStaysUsable() {
		// A 200 x 100 bitmap already fits a 200 x 200 cell, and the returned bitmap must not be
		// recycled.
		assertFalse(BitmapScaler.fitBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888), 200, 200).isRecycled());
	}

	@Test
	public void aPageIsCompleteWithEveryPhotoOfItsLayoutAndTheLayoutAdvisesTheOrientation() {
		PhotoSet page = new PhotoSet(2);
		assertFalse(page.allPhotosPresent());
		page.getSlot(0).setPath("a.jpg");
		page.getSlot(2).setPath("c.jpg");
		// Layout 2 counts only its own slots: with slots 0 and 2 set the count is 1, and slot 1
		// then completes the page.
		assertEquals(1, page.countPhotos());
		assertFalse(page.allPhotosPresent());
		page.getSlot(1).setPath("b.jpg");
		assertTrue(page.allPhotosPresent());
		page.setLayoutType(4);
		// Layout 4 counts all three set slots yet is still incomplete, so it needs more than
		// three.
		assertEquals(3, page.countPhotos());
		assertFalse(page.allPhotosPresent());

		CreateAlbumActivity activity = newAlbum();
		activity.findViewById(R.id.page1).performClick();
		addPhoto(activity, onPage(activity, R.id.photo), file("wide.jpg", jpeg(1200, 900)), null);
		activity.findViewById(R.id.format_lr).performClick();
		// A landscape 1200 x 900 photo in the left-right layout brings the advice to switch to a
		// portrait photo.
		assertEquals("此版式中有1张图片是横图，建议更换为竖图更美观，是否更换？", dialogText());
		activity.findViewById(R.id.page3).performClick();
		addPhoto(activity, onPage(activity, R.id.photo), file("tall.jpg", jpeg(900, 1200)), null);
		// A portrait 900 x 1200 photo on page 3 brings the advice that a landscape photo suits
		// that page better.
		assertEquals("这一页放横图更美观", dialogText());
	}

	static String dialogText() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.contentText)).getText().toString();
	}

	@Test
	public void onlyAnAlbumNeverSentAndUnder30DaysOldCanBeModifiedOnTheScreenAndOnTheServer() {
		Map<String, Object> old = album(0, 0, 31, "old");
		Map<String, Object> sent = album(1, 1, 2, "sent");
		AlbumActivity screen = albumScreen(old, 0, false);
		// The 31-day-old album hides modify, keeps delete and explains why in a toast; the sent
		// album hides both buttons as INVISIBLE.
		assertEquals(View.GONE, screen.findViewById(R.id.modifyButton).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.deleteButton).getVisibility());
		assertEquals("相册创建时间超过30天，无法修改", toast());
		screen = albumScreen(sent, 1, true);
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.modifyButton).getVisibility());
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.deleteButton).getVisibility());

		AlbumRepository repository = AlbumRepository.getInstance(screen);
		// The backend refuses the same changes on its own, and both albums remain.
		assertEquals("相册创建时间超过30天，无法修改", call(cb -> repository.updateAlbum(chapter(old), cb)).error);
		assertEquals("影集已寄送，不能修改", call(cb -> repository.updateAlbum(chapter(sent), cb)).error);
		assertEquals("影集已寄送，不能删除", call(cb -> repository.deleteAlbum((int) sent.get("ID"), cb)).error);
		assertEquals(2, server.account.albums.size());
	}

	AlbumActivity albumScreen(Map<String, Object> album, int deliveries, boolean modifiable) {
		// An empty page list is enough, since these checks look only at the buttons and the toast.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class)
				.putStringArrayListExtra("data", new ArrayList<String>()).putExtra("DeliverCount", deliveries)
				.putExtra("albumId", (int) album.get("ID")).putExtra("isModifyEnable", modifiable);
		return Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
	}

	static ChapterInfo chapter(Map<String, Object> album) {
		ChapterInfo info = new ChapterInfo();
		// Only the album ID and an empty page list are set, which is enough for the refusals
		// checked here.
		info.setAlbumId((int) album.get("ID"));
		info.setPageList(new ArrayList());
		return info;
	}
}
