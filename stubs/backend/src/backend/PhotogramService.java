// Stand-in MangoTab backend (stubs/backend): the photo-book service's album endpoints (photogram/): photo
// upload, albums with their pages per account, and the service package. Page previews are not rendered:
// a page's preview is its first photo.
package backend;

import static backend.HubService.map;

import backend.Backend.Fail;
import backend.Backend.Request;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class PhotogramService {
	static final String PHOTOS = "/photogram/photo/";
	private static final long DAY = 86400;
	/** The first photo of each page in an album's pages JSON. */
	private static final Pattern FIRST_PHOTO = Pattern.compile("\"photo\":\\[\\{\"guid\":\"([^\"]*)\"");
	private static final Pattern PHOTO = Pattern.compile("\"guid\":\"([^\"]*)\"");

	private PhotogramService() {
	}

	static void register(Backend b) {
		b.on("photogram/photo_upload.aspx", r -> upload(b, r));
		b.on("photogram/album_create.aspx", r -> {
			Map<String, Object> album = map("ID", r.account.nextId(), "UserAccountId", r.account.id,
					"CreateTime", System.currentTimeMillis() / 1000, "DeliverCount", 0, "OrderCount", 0);
			setPages(b, album, r.get("data"));
			r.account.albums.add(album);
			return "影集创建成功";
		});
		b.on("photogram/album_update.aspx", r -> {
			Map<String, Object> album = album(r);
			if ((int) album.get("DeliverCount") > 0) throw Fail.err("影集已寄送，不能修改");
			if (System.currentTimeMillis() / 1000 - (long) album.get("CreateTime") >= 30 * DAY) {
				throw Fail.err("相册创建时间超过30天，无法修改");
			}
			setPages(b, album, r.get("data"));
			return "影集修改成功";
		});
		b.on("photogram/album_to_deleted.aspx", r -> {
			Map<String, Object> album = album(r);
			if ((int) album.get("DeliverCount") > 0 || (int) album.get("OrderCount") > 0) {
				throw Fail.err("影集已寄送，不能删除");
			}
			r.account.albums.remove(album);
			return "影集删除成功";
		});
		b.on("photogram/album_paging_list_get.aspx", r -> {
			List<Map<String, Object>> items = new ArrayList<>();
			for (Map<String, Object> album : r.account.albums) {
				Map<String, Object> item = new LinkedHashMap<>(album);
				item.remove("data");
				item.put("PreviewWebDirUrl", b.url() + PHOTOS);
				items.add(0, item);
			}
			return HubService.page(items, r);
		});
		b.on("photogram/album_get_used_to_modify_again.aspx", r -> {
			Map<String, Object> album = new LinkedHashMap<>(album(r));
			album.put("PreviewWebDirUrl", b.url() + PHOTOS);
			album.put("PhotoWebDirUrl", b.url() + PHOTOS);
			return album;
		});
		b.on("photogram/user_info_get.aspx", r -> {
			Account a = r.account;
			if (a.packageExpiry == 0) return null;
			// the count is the server's: past the expiry (on the server's clock) none is left
			boolean expired = a.packageExpiry < System.currentTimeMillis() / 1000;
			return map("UserAccountId", a.id, "AvailableCount", expired ? 0 : a.packageCount, "ExpiryDate", a.packageExpiry);
		});
	}

	/** Stores the multipart file part "updatefile" under a new guid, served at PHOTOS + guid + "_s.jpg". */
	static Object upload(Backend b, Request r) throws Fail {
		byte[] photo = r.files.get("updatefile");
		if (photo == null || photo.length == 0) throw Fail.err("没有收到照片");
		String guid = UUID.randomUUID().toString().replace("-", "");
		b.downloads.put(PHOTOS + guid + "_s.jpg", photo);
		return map("Guid", guid, "Path", PHOTOS + guid + "_s.jpg");
	}

	/** This account's album of album_id; refused when there is none. */
	static Map<String, Object> album(Request r) throws Fail {
		for (Map<String, Object> album : r.account.albums) {
			if (album.get("ID").equals(r.getInt("album_id"))) return album;
		}
		throw Fail.err("要修改的相册已不存在");
	}

	/**
	 * Keeps the pages JSON as the app sent it (texts URL-encoded with '%' as '_'; the app decodes them when
	 * it reads the album back); every photo must have been uploaded. Cover and Guids are the page previews.
	 */
	private static void setPages(Backend b, Map<String, Object> album, String data) throws Fail {
		Matcher photo = PHOTO.matcher(data);
		while (photo.find()) {
			if (!b.downloads.containsKey(PHOTOS + photo.group(1) + "_s.jpg")) throw Fail.err("照片不存在，请重新上传");
		}
		List<String> previews = new ArrayList<>();
		Matcher first = FIRST_PHOTO.matcher(data);
		while (first.find()) {
			previews.add(first.group(1));
		}
		if (previews.isEmpty()) throw Fail.err("影集图片不能为空");
		album.put("Cover", previews.get(0));
		album.put("Guids", String.join(",", previews));
		album.put("data", data);
	}
}
