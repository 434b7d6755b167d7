/*
 * Sends the photo-album, order and purchase requests and routes each reply back to a caller's
 * ApiCallback. A public method builds a signed parameter list with one of the private
 * create...Params helpers. It then wraps an endpoint-specific ResponseCallback in a
 * RequestCallbackWrapper and sends it with a fresh HttpClient2 and a parser chosen for that
 * endpoint, and the callback class unwraps one field of the parsed response. The single shared
 * instance holds the Context used by the helpers, the callbacks' error lookups and every
 * IdentityManager and AccountManager call. uploadPhoto differs, passing its result straight to an
 * upload Callback.
 */
package com.tech.mangotab.entity;

import android.content.Context;

import com.tech.mangotab.R;
import com.tech.mangotab.elder.AccountManager;
import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.net.HttpClient2;
import com.tech.mangotab.net.HttpRequest;
import com.tech.mangotab.net.NameValuePair;
import com.tech.mangotab.net.RequestCallbackWrapper;
import com.tech.mangotab.net.ResponseCallback;
import com.tech.mangotab.network.parser.AccountBindParser;
import com.tech.mangotab.network.parser.AlbumPageParser;
import com.tech.mangotab.network.parser.AlbumParser;
import com.tech.mangotab.network.parser.CouponParser;
import com.tech.mangotab.network.parser.MaterialParser;
import com.tech.mangotab.network.parser.NoteParser;
import com.tech.mangotab.network.parser.OrderListParser;
import com.tech.mangotab.network.parser.OrderPageParser;
import com.tech.mangotab.network.parser.PayParamsParser;
import com.tech.mangotab.network.parser.ProductListParser;
import com.tech.mangotab.protocol.file.Callback;
import com.tech.mangotab.protocol.file.UploadManager;
import com.tech.mangotab.util.CommonUtils;
import com.tech.mangotab.util.IdentityManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AlbumRepository {
    /**
     * Volatile so the double-checked lock in getInstance never lets another thread see a partly
     * constructed repository; it stays null until the first getInstance call.
     */
    private static volatile AlbumRepository instance = null;
    /**
     * Package-private so the callback classes can read it for ErrorMessages lookups; it holds the
     * Context from the first getInstance call, and nothing in this code reassigns it.
     */
    Context context;

    private AlbumRepository(Context context) {
        this.context = context;
    }

    /**
     * Returns the one shared repository, creating it on first use. The outer null test skips
     * locking once the instance exists, and the inner test under the class lock stops two racing
     * first callers from both constructing one. A Context passed on any later call is ignored, so
     * the first caller's Context serves from then on.
     */
    public static AlbumRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (AlbumRepository.class) {
                if (instance == null) {
                    instance = new AlbumRepository(context);
                }
            }
        }
        return instance;
    }

    /**
     * Serialises the chapter's pages into a JSON array of objects with page and layout keys, plus
     * parallel photo and text arrays when a page has photos. For example, page 3 with photos a and
     * b yields [{"page":3,"layout":f,"photo":[{"guid":a},{"guid":b}],"text":[da,db]}]. Returns an
     * empty string when the page list is null or building fails, so callers always get a non-null
     * string.
     */
    private String buildPagesJson(ChapterInfo mChapterInfo) {
        String data = "";
        if (mChapterInfo.getPageList() != null) {
            try {
                List<PhotoSet> pageList = mChapterInfo.getPageList();
                JSONArray pageArray = new JSONArray();
                for (PhotoSet photoSet : pageList) {
                    JSONObject pageItem = new JSONObject();
                    pageItem.put("page", photoSet.pageId);
                    pageItem.put("layout", photoSet.format);

                    // A page whose photo list is null is still emitted, just without photo and
                    // text keys; an empty list gives two empty arrays.
                    if (photoSet.photos != null) {
                        JSONArray photoArray = new JSONArray();
                        JSONArray textArray = new JSONArray();
                        List<Photo> phs = photoSet.photos;
                        for (Photo photo : phs) {
                            JSONObject photoItem = new JSONObject();
                            photoItem.put("guid", photo.serverId);
                            photoArray.put(photoItem);

                            // Each description passes through CommonUtils.urlEncodeUtf8 and lands
                            // at the same index as its photo, so position i of text pairs with
                            // position i of photo.
                            textArray.put(CommonUtils.urlEncodeUtf8(photo.desc));
                        }

                        pageItem.put("photo", photoArray);
                        pageItem.put("text", textArray);
                    }
                    pageArray.put(pageItem);
                }
                data = pageArray.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * Lets the callback classes resolve string resources such as exception_network through the
     * repository's Context.
     */
    String getString(int stringId) {
        return context.getResources().getString(stringId);
    }

    /**
     * Every params helper follows this pattern. The uc token comes from AccountManager, and sign
     * is appended last because computeSignSuffix receives the list as built so far, so a pair
     * added afterwards would not be part of its input. This minimal set serves the user info, ext
     * options, product list and upload requests.
     */
    private List createTokenParams() {
        List params = new ArrayList();
        params.add(new NameValuePair("uc", AccountManager.getInstance(context).getToken()));
        params.add(new NameValuePair("sign", CommonUtils.computeSignSuffix(params)));
        return params;
    }

    /**
     * Used by fetchOrderList and fetchAlbumForModify; the id goes out as its decimal string, so 42
     * becomes "42".
     */
    private List createGetAlbumParams(int albumId) {
        List params = new ArrayList();
        params.add(new NameValuePair("uc", AccountManager.getInstance(context).getToken()));
        params.add(new NameValuePair("album_id", String.valueOf(albumId)));
        params.add(new NameValuePair("sign", CommonUtils.computeSignSuffix(params)));
        return params;
    }

    /**
     * Builds the same uc, album_id, sign list as createGetAlbumParams, here for deleteAlbum.
     */
    private List createDeleteAlbumParams(int albumId) {
        List params = new ArrayList();
        params.add(new NameValuePair("uc", AccountManager.getInstance(context).getToken()));
        params.add(new NameValuePair("album_id", String.valueOf(albumId)));
        params.add(new NameValuePair("sign", CommonUtils.computeSignSuffix(params)));
        return params;
    }

    /**
     * Paging pair for fetchBuyLogs; values pass through unchecked, so zero or negative numbers
     * reach the server as given.
     */
    private List createBuyListParams(int pageIndex, int pageSize) {
        List params = new ArrayList();
        params.add(new NameValuePair("uc", AccountManager.getInstance(context).getToken()));
        params.add(new NameValuePair("page_index", String.valueOf(pageIndex)));
        params.add(new NameValuePair("page_size", String.valueOf(pageSize)));
        params.add(new NameValuePair("sign", CommonUtils.computeSignSuffix(params)));
        return params;
    }

    /**
     * The data value is buildPagesJson output after updateAlbum has replaced its percent signs; an
     * empty string passes through when serialising failed.
     */
    private List createUpdateAlbumParams(int id, String photoSets) {
        List params = new ArrayList();
        params.add(new NameValuePair("uc", AccountManager.getInstance(context).getToken()));
        params.add(new NameValuePair("album_id", String.valueOf(id)));
        params.add(new NameValuePair("data", photoSets));
        params.add(new NameValuePair("sign", CommonUtils.computeSignSuffix(params)));
        return params;
    }

    /**
     * Enum constants are sent by name(), so renaming a PayChannel or PayType constant changes what
     * the server receives.
     */
    private List createAddBuyParams(PayChannel payChannel, PayType payType) {
        List params = new ArrayList();
        params.add(new NameValuePair("uc", AccountManager.getInstance(context).getToken()));
        params.add(new NameValuePair("upc", payChannel.name()));
        params.add(new NameValuePair("pay_type", payType.name()));
        params.add(new NameValuePair("sign", CommonUtils.computeSignSuffix(params)));
        return params;
    }

    /**
     * Copies the order fields from the AlbumItem in a fixed order ahead of sign; numeric ids are
     * stringified with String.valueOf, and string fields are passed as they are.
     */
    private List createAddOrderParams(AlbumItem albumItem) {
        List params = new ArrayList();
        params.add(new NameValuePair("uc", AccountManager.getInstance(context).getToken()));
        params.add(new NameValuePair("album_id", String.valueOf(albumItem.albumId)));
        params.add(new NameValuePair("breadth", albumItem.breadth));
        params.add(new NameValuePair("breadth_kind", albumItem.breadthKind));
        params.add(new NameValuePair("material", albumItem.material));
        params.add(new NameValuePair("r_elder_role", albumItem.elderRole));
        params.add(new NameValuePair("r_addr_prov_id", String.valueOf(albumItem.provinceId)));
        params.add(new NameValuePair("r_addr_city_id", String.valueOf(albumItem.cityId)));
        params.add(new NameValuePair("r_addr_area_id", String.valueOf(albumItem.areaId)));
        params.add(new NameValuePair("r_addr_street", albumItem.street));
        params.add(new NameValuePair("r_addr_postcode", albumItem.postcode));
        params.add(new NameValuePair("r_name", albumItem.recipientName));
        params.add(new NameValuePair("r_tel", albumItem.recipientTel));
        params.add(new NameValuePair("r_mobile", albumItem.recipientMobile));
        params.add(new NameValuePair("s_junior_role", albumItem.juniorRole));
        params.add(new NameValuePair("s_name", albumItem.senderName));
        params.add(new NameValuePair("s_mobile", albumItem.senderMobile));
        params.add(new NameValuePair("s_tel", albumItem.senderTel));
        params.add(new NameValuePair("r_addr", albumItem.recipientAddr));
        params.add(new NameValuePair("sign", CommonUtils.computeSignSuffix(params)));
        return params;
    }


    /**
     * Here order_id precedes uc, so the list handed to computeSignSuffix starts with the order id.
     */
    private List createGenPrepayParams(String orderId) {
        List params = new ArrayList();
        params.add(new NameValuePair("order_id", orderId));
        params.add(new NameValuePair("uc", AccountManager.getInstance(context).getToken()));
        params.add(new NameValuePair("sign", CommonUtils.computeSignSuffix(params)));
        return params;
    }

    /**
     * Arguments map by position: orderId to order_id, orderKind to pay_type and orderPrice to
     * trade_no, then sign.
     */
    private List createBuyPayWeixinSuccessParams(String orderId, String orderKind, String orderPrice) {
        List params = new ArrayList();
        params.add(new NameValuePair("uc", AccountManager.getInstance(context).getToken()));
        params.add(new NameValuePair("order_id", orderId));
        params.add(new NameValuePair("pay_type", orderKind));
        params.add(new NameValuePair("trade_no", orderPrice));
        params.add(new NameValuePair("sign", CommonUtils.computeSignSuffix(params)));
        return params;
    }

    /**
     * Shared send path for createAlbum, createBuy, notifyBuySuccess, deleteAlbum and updateAlbum.
     * Each reply is parsed by AccountBindParser and handed to CreateAlbumCallback, which forwards
     * the detail field on success. Changing the parser or callback here changes all five
     * operations.
     */
    private void requestAddAlbumInternal(String url, List nameValuePairs, ApiCallback callback) {
        HttpRequest request = new HttpRequest(url, (byte) 2);
        ResponseCallback responseCallback = new CreateAlbumCallback(this, callback);
        RequestCallbackWrapper requestCallbackWrapper = new RequestCallbackWrapper(request, responseCallback);

        // A new HttpClient2 is built for every request; the repository keeps no client between
        // calls.
        HttpClient2 httpClient = new HttpClient2(context);
        httpClient.send(request, nameValuePairs, new AccountBindParser(),
                requestCallbackWrapper);
    }

    private List createAlbumParams(String photoSets) {
        List params = new ArrayList();
        params.add(new NameValuePair("uc", AccountManager.getInstance(context).getToken()));
        params.add(new NameValuePair("data", photoSets));
        params.add(new NameValuePair("sign", CommonUtils.computeSignSuffix(params)));
        return params;
    }


    private List createGetAlbumPageParams(int pageIndex, int pageSize) {
        List params = new ArrayList();
        params.add(new NameValuePair("uc", AccountManager.getInstance(context).getToken()));
        params.add(new NameValuePair("page_index", String.valueOf(pageIndex)));
        params.add(new NameValuePair("page_size", String.valueOf(pageSize)));
        params.add(new NameValuePair("sign", CommonUtils.computeSignSuffix(params)));
        return params;
    }

    /**
     * Requests one page of albums; AlbumPageParser reads the reply, and AlbumPagingCallback passes
     * the whole response object on rather than a single field.
     */
    public void getPhotoAlbumPageList(int pageIndex, int pageSize, ApiCallback callback) {
        String url = IdentityManager.getInstance(context)
                .normalizeId("https://app1.photobook.example/app/at/photogram/album_paging_list_get.aspx");
        List nameValuePairs = createGetAlbumPageParams(pageIndex, pageSize);
        HttpRequest request = new HttpRequest(url, (byte) 2);
        ResponseCallback responseCallback = new AlbumPagingCallback(this, callback);
        RequestCallbackWrapper requestCallbackWrapper = new RequestCallbackWrapper(request, responseCallback);

        HttpClient2 httpClient = new HttpClient2(context);
        httpClient.send(request, nameValuePairs, new AlbumPageParser(),
                requestCallbackWrapper);
    }

    /**
     * Sends the album id with token and signature; OrderListParser parses the reply, which is
     * delivered through PaymentCallback.
     */
    public void fetchOrderList(int albumId, ApiCallback callback) {
        String url = IdentityManager.getInstance(context)
                .normalizeId("https://app1.photobook.example/app/at/photogram/order_list_get.aspx");
        List nameValuePairs = createGetAlbumParams(albumId);
        HttpRequest request = new HttpRequest(url, (byte) 2);
        ResponseCallback responseCallback = new PaymentCallback(this, callback);
        RequestCallbackWrapper requestCallbackWrapper = new RequestCallbackWrapper(request, responseCallback);

        HttpClient2 httpClient = new HttpClient2(context);
        httpClient.send(request, nameValuePairs, new OrderListParser(),
                requestCallbackWrapper);
    }

    /**
     * A null chapter or page list fails at once through onError with the save_album_not_exist
     * string and sends nothing; if the callback is also null, the call does nothing.
     */
    public void createAlbum(ChapterInfo chapterInfo, ApiCallback callback) {
        if (chapterInfo == null || chapterInfo.getPageList() == null) {
            if (callback != null) {
                callback.onError(CommonUtils.getStringRes(context, R.string.save_album_not_exist));
            }
        } else {
            String url = IdentityManager.getInstance(context)
                    .normalizeId("https://app1.photobook.example/app/at/photogram/album_create.aspx");
            // Every '%' in the serialised JSON becomes '_' before signing and sending, so a
            // fragment "a%20b" arrives as "a_20b". The signature is computed over the replaced
            // text.
            String photoSets = buildPagesJson(chapterInfo).replaceAll("%", "_");
            requestAddAlbumInternal(url, createAlbumParams(photoSets), callback);
        }
    }

    /**
     * Goes through requestAddAlbumInternal, so the reply is parsed by AccountBindParser and the
     * caller receives its detail field.
     */
    public void createBuy(PayChannel payChannel, PayType payType, ApiCallback callback) {
        String url = IdentityManager.getInstance(context)
                .normalizeId("https://app1.photobook.example/app/at/photogram/buy_create.aspx");
        requestAddAlbumInternal(url, createAddBuyParams(payChannel, payType), callback);
    }

    /**
     * Sends the full AlbumItem field set; NoteParser parses the reply, and CreateOrderCallback
     * forwards its coupon field on success.
     */
    public void createOrder(AlbumItem albumItem, ApiCallback callback) {
        String url = IdentityManager.getInstance(context)
                .normalizeId("https://app1.photobook.example/app/at/photogram/order_create.aspx");
        List nameValuePairs = createAddOrderParams(albumItem);
        HttpRequest request = new HttpRequest(url, (byte) 2);
        ResponseCallback responseCallback = new CreateOrderCallback(this, callback);
        RequestCallbackWrapper requestCallbackWrapper = new RequestCallbackWrapper(request, responseCallback);

        HttpClient2 httpClient = new HttpClient2(context);
        httpClient.send(request, nameValuePairs, new NoteParser(),
                requestCallbackWrapper);
    }

    /**
     * Sends only token and signature; CouponParser parses the reply, and UserInfoCallback forwards
     * its version field.
     */
    public void fetchUserInfo(ApiCallback callback) {
        String url = IdentityManager.getInstance(context)
                .normalizeId("https://app1.photobook.example/app/at/photogram/user_info_get.aspx");
        List nameValuePairs = createTokenParams();
        HttpRequest request = new HttpRequest(url, (byte) 2);
        ResponseCallback responseCallback = new UserInfoCallback(this, callback);
        RequestCallbackWrapper requestCallbackWrapper = new RequestCallbackWrapper(request, responseCallback);

        HttpClient2 httpClient = new HttpClient2(context);
        httpClient.send(request, nameValuePairs, new CouponParser(),
                requestCallbackWrapper);
    }

    /**
     * The result arrives on the upload Callback rather than an ApiCallback.
     */
    public void uploadPhoto(String filePath, Callback callback) {
        // Uses the same uc and sign pair as the token-only requests but hands URL, file path and
        // parameters to the shared UploadManager instead of HttpClient2.
        List nameValuePairs = createTokenParams();
        UploadManager mgr = UploadManager.getInstance(context);
        mgr.upload(IdentityManager.getInstance(context)
                .normalizeId("https://app1.photobook.example/app/at/photogram/photo_upload.aspx"), filePath, nameValuePairs,
                callback);
    }

    /**
     * Sends the order id; PayParamsParser parses the reply, and PaymentListCallback receives it.
     */
    public void prepayWeixin(String orderId, ApiCallback callback) {
        String url = IdentityManager.getInstance(context)
                .normalizeId("https://app1.photobook.example/app/at/photogram/buy_pay_weixin_gen_prepay.aspx");
        List nameValuePairs = createGenPrepayParams(orderId);
        HttpRequest request = new HttpRequest(url, (byte) 2);
        ResponseCallback responseCallback = new PaymentListCallback(this, callback);
        RequestCallbackWrapper requestCallbackWrapper = new RequestCallbackWrapper(request, responseCallback);

        HttpClient2 httpClient = new HttpClient2(context);
        httpClient.send(request, nameValuePairs, new PayParamsParser(),
                requestCallbackWrapper);
    }

    /**
     * Goes through requestAddAlbumInternal, so the caller gets the detail field of the
     * AccountBindParser result.
     */
    public void notifyBuySuccess(String orderId, String orderKind, String orderPrice, ApiCallback callback) {
        String url = IdentityManager.getInstance(context)
                .normalizeId("https://app1.photobook.example/app/at/photogram/buy_pay_success.aspx");
        List nameValuePairs = createBuyPayWeixinSuccessParams(orderId, orderKind, orderPrice);
        requestAddAlbumInternal(url, nameValuePairs, callback);
    }

    /**
     * Pages the purchase log; OrderPageParser parses the reply, and BuyLogCallback forwards its
     * photo field on success.
     */
    public void fetchBuyLogs(int pageIndex, int pageSize, ApiCallback callback) {
        String url = IdentityManager.getInstance(context)
                .normalizeId("https://app1.photobook.example/app/at/photogram/buy_log_list_get.aspx");
        List nameValuePairs = createBuyListParams(pageIndex, pageSize);
        HttpRequest request = new HttpRequest(url, (byte) 2);
        ResponseCallback responseCallback = new BuyLogCallback(this, callback);
        RequestCallbackWrapper requestCallbackWrapper = new RequestCallbackWrapper(request, responseCallback);

        HttpClient2 httpClient = new HttpClient2(context);
        httpClient.send(request, nameValuePairs, new OrderPageParser(),
                requestCallbackWrapper);
    }

    /**
     * Also goes through requestAddAlbumInternal, so the result arrives as the detail field.
     */
    public void deleteAlbum(int albumId, ApiCallback callback) {
        String url = IdentityManager.getInstance(context)
                .normalizeId("https://app1.photobook.example/app/at/photogram/album_to_deleted.aspx");
        List nameValuePairs = createDeleteAlbumParams(albumId);
        requestAddAlbumInternal(url, nameValuePairs, callback);
    }

    /**
     * Same guard and serialisation as createAlbum, but the signed list also carries the chapter's
     * album id and goes to the update endpoint.
     */
    public void updateAlbum(ChapterInfo mChapterInfo, ApiCallback callback) {
        if (mChapterInfo == null || mChapterInfo.getPageList() == null) {
            if (callback != null) {
                callback.onError(CommonUtils.getStringRes(context, R.string.save_album_not_exist));
            }
        } else {
            String url = IdentityManager.getInstance(context)
                    .normalizeId("https://app1.photobook.example/app/at/photogram/album_update.aspx");
            String photoSets = buildPagesJson(mChapterInfo).replaceAll("%", "_");
            requestAddAlbumInternal(url, createUpdateAlbumParams(mChapterInfo.getAlbumId(), photoSets), callback);
        }
    }

    /**
     * Token-only request; ProductListParser parses the reply, and ProductListCallback forwards its
     * entries field.
     */
    public void fetchProductList(ApiCallback callback) {
        String url = IdentityManager.getInstance(context)
                .normalizeId("https://app1.photobook.example/app/at/photogram/buy_product_list_get.aspx");
        List nameValuePairs = createTokenParams();
        HttpRequest request = new HttpRequest(url, (byte) 2);
        ResponseCallback responseCallback = new ProductListCallback(this, callback);
        RequestCallbackWrapper requestCallbackWrapper = new RequestCallbackWrapper(request, responseCallback);

        HttpClient2 httpClient = new HttpClient2(context);
        httpClient.send(request, nameValuePairs, new ProductListParser(),
                requestCallbackWrapper);
    }

    /**
     * Sends the album id; AlbumParser parses the reply, and ModifyAlbumCallback forwards its
     * product field.
     */
    public void fetchAlbumForModify(int albumId, ApiCallback callback) {
        String url = IdentityManager.getInstance(context)
                .normalizeId("https://app1.photobook.example/app/at/photogram/album_get_used_to_modify_again.aspx");
        List nameValuePairs = createGetAlbumParams(albumId);
        HttpRequest request = new HttpRequest(url, (byte) 2);
        ResponseCallback responseCallback = new ModifyAlbumCallback(this, callback);
        RequestCallbackWrapper requestCallbackWrapper = new RequestCallbackWrapper(request, responseCallback);

        HttpClient2 httpClient = new HttpClient2(context);
        httpClient.send(request, nameValuePairs, new AlbumParser(),
                requestCallbackWrapper);
    }

    /**
     * Token-only request; MaterialParser parses the reply, and ExtOptionsCallback forwards its
     * status field.
     */
    public void fetchExtOptions(ApiCallback callback) {
        String url = IdentityManager.getInstance(context)
                .normalizeId("https://app1.photobook.example/app/at/photogram/order_form_ext_options_get.aspx");
        List nameValuePairs = createTokenParams();
        HttpRequest request = new HttpRequest(url, (byte) 2);
        ResponseCallback responseCallback = new ExtOptionsCallback(this, callback);
        RequestCallbackWrapper requestCallbackWrapper = new RequestCallbackWrapper(request, responseCallback);

        HttpClient2 httpClient = new HttpClient2(context);
        httpClient.send(request, nameValuePairs, new MaterialParser(),
                requestCallbackWrapper);
    }
}
