/*
 * Wraps the hub's HTTP endpoints for the app. Each public method takes a fixed endpoint URL,
 * passes it through MangoIdentityManager.normalizeId, builds a signed list of name/value pairs
 * with one of the private builders, and hands request, parameters, a parser and a callback wrapper
 * to a new HttpClient2. Write-style calls go through postRequest, which always pairs
 * AccountBindParser with BaseCallback. Read-style calls pair their own parser with their own
 * callback type, each built around the caller's ApiCallback and this manager. Most builders read
 * the session token from AccountManager when they run, so a token should be in place before any
 * call is made. Input checks report through onError and return before anything is sent, except the
 * count checks, which throw.
 */
package com.tech.mangotab.model2;

import android.content.Context;
import android.text.TextUtils;

import com.tech.mangotab.elder.AccountManager;
import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.network.HttpClient2;
import com.tech.mangotab.network.HttpRequest;
import com.tech.mangotab.network.NameValuePair;
import com.tech.mangotab.network.RequestCallbackWrapper;
import com.tech.mangotab.network.parser.AccountBindParser;
import com.tech.mangotab.network.parser.AddressParser;
import com.tech.mangotab.network.parser.DeviceParser;
import com.tech.mangotab.network.parser.HubStatusParser;
import com.tech.mangotab.network.parser.ItemListParser;
import com.tech.mangotab.network.parser.MessageListParser;
import com.tech.mangotab.network.parser.MessagePageParser;
import com.tech.mangotab.network.parser.MotionListParser;
import com.tech.mangotab.network.parser.OrderParser;
import com.tech.mangotab.network.parser.PayParamsParser;
import com.tech.mangotab.network.parser.PlayPlanPageParser;
import com.tech.mangotab.network.parser.ProductListParser2;
import com.tech.mangotab.network.parser.ProductPriceParser;
import com.tech.mangotab.network.parser.SensorParser;
import com.tech.mangotab.network.parser.UserInfoParser2;
import com.tech.mangotab.util.CommonUtils;
import com.tech.mangotab.util.MangoIdentityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton: the constructor is private, so callers get the shared object through getInstance.
 */
public class HubSensorManager {
	/**
	 * Context taken from the first successful getInstance call. It is used for resource lookups,
	 * the token lookup, URL normalization and every HttpClient2 this class creates.
	 */
	Context context;
	/**
	 * Declared volatile so that a thread passing the unlocked null check in getInstance sees a
	 * fully constructed manager, not a partly initialised one.
	 */
	private static volatile HubSensorManager instance;
	
	private HubSensorManager(Context context){
		this.context = context;
	}
	
	/**
	 * Double-checked lazy creation. The outer test skips locking once the instance exists. The
	 * inner test, run under the lock, stops two threads that both saw null from each building a
	 * manager. Only the first caller's context is stored; later calls return the existing instance
	 * and ignore their argument.
	 */
	public static HubSensorManager getInstance(Context context){
		if(instance == null){
			synchronized("HubSensorManager"){
				if(instance == null){
					instance = new HubSensorManager(context);
				}
			}
		}
		return instance;
	}

	/**
	 * Resolves a string resource id through the stored context. An id that does not exist makes
	 * the Resources lookup throw rather than return null.
	 */
	String errorString(int id){
		return context.getResources().getString(id);
	}
	
	/**
	 * Smallest signed set: the session token, then a sign computed over that one-entry list. Used
	 * by the endpoints that need no other input.
	 */
	private List buildBaseParams(){
		List params = new ArrayList();
		params.add(new NameValuePair("uc", AccountManager.getInstance(context).getToken()));
		// sign is added last because computeSignSuffix receives the list as it stands at this
		// moment, and any pair added afterwards would not be part of its input. Every builder in
		// this class keeps sign as its final entry.
		params.add(new NameValuePair("sign", CommonUtils.computeSignSuffix(params)));
		return params;
	}
	
	/**
	 * Paging form for notify items that always asks for unread checking. For pageIndex 2 and
	 * pageSize 20 the list is uc, check_unread=1, page_index=2, page_size=20, and then a sign over
	 * those four pairs.
	 */
	private List buildPagingParams(int pageIndex, int pageSize){
		List params = new ArrayList();
		params.add(new NameValuePair("uc", AccountManager.getInstance(context).getToken()));
		params.add(new NameValuePair("check_unread", "1"));
		params.add(new NameValuePair("page_index", String.valueOf(pageIndex)));
		params.add(new NameValuePair("page_size", String.valueOf(pageSize)));
		params.add(new NameValuePair("sign", CommonUtils.computeSignSuffix(params)));
		return params;
	}
	
	/**
	 * Same as buildPagingParams, except that check_unread is replaced by the caller's is_repeat
	 * value. That value is sent as its decimal string with no range check.
	 */
	private List buildRepeatPagingParams(int is_repeat,int pageIndex, int pageSize){
		List params = new ArrayList();
		params.add(new NameValuePair("uc", AccountManager.getInstance(context).getToken()));
		params.add(new NameValuePair("is_repeat", String.valueOf(is_repeat)));
		params.add(new NameValuePair("page_index", String.valueOf(pageIndex)));
		params.add(new NameValuePair("page_size", String.valueOf(pageSize)));
		params.add(new NameValuePair("sign", CommonUtils.computeSignSuffix(params)));
		return params;
	}

	/**
	 * Builds the plan-item update form from a SensorRule, with ver fixed at 2. A null rule yields
	 * an empty list with no token and no sign, and updatePlanItem posts that list unchanged.
	 */
	private List buildPlanItemParams(SensorRule sensorRule){
		List params = new ArrayList();
		if(sensorRule != null){
			params.add(new NameValuePair("uc", AccountManager.getInstance(context).getToken()));
			params.add(new NameValuePair("sensor_id", sensorRule.sensorId));
			params.add(new NameValuePair("m_scene", sensorRule.scene));
			params.add(new NameValuePair("m_user", sensorRule.user));
			// required, cycle and remind are turned into strings by concatenating them with an
			// empty string. scene, user and plan are passed in as they are.
			params.add(new NameValuePair("m_required", sensorRule.required+""));
			params.add(new NameValuePair("m_cycle", sensorRule.cycle+""));
			params.add(new NameValuePair("m_plan", sensorRule.plan));
			params.add(new NameValuePair("m_remind", sensorRule.remind+""));
			params.add(new NameValuePair("ver",String.valueOf(2)));
			params.add(new NameValuePair("sign", CommonUtils.computeSignSuffix(params)));
		}
		return params;
	}

	/**
	 * Carries the same fields as buildRemindParams, plus the id of the reminder being changed,
	 * placed right after the token so that the sign covers it in that position.
	 */
	private List buildRemindUpdateParams(MessageInfo messageInfo){
		List params = new ArrayList();
		params.add(new NameValuePair("uc", AccountManager.getInstance(context).getToken()));
		params.add(new NameValuePair("id", messageInfo.id+""));
		params.add(new NameValuePair("repeat_cycle", messageInfo.repeatCycle+""));
		// playDateTime is turned into text through CommonUtils.formatDateTimeSeconds before it
		// goes into the pair.
		params.add(new NameValuePair("play_datetime", CommonUtils.formatDateTimeSeconds(messageInfo.playDateTime)));
		params.add(new NameValuePair("play_weeks", messageInfo.playWeeks+""));
		params.add(new NameValuePair("play_times", messageInfo.playTimes+""));
		params.add(new NameValuePair("play_interval", messageInfo.playInterval+""));
		params.add(new NameValuePair("play_content", messageInfo.playContent));
		params.add(new NameValuePair("notify_to_user", messageInfo.notifyToUser+""));
		params.add(new NameValuePair("sign", CommonUtils.computeSignSuffix(params)));
		return params;
	}

	/**
	 * Reads every field of the Address without a null check. saveLocation does not check either,
	 * so a null address throws a NullPointerException here, before any request exists.
	 */
	private List buildLocationParams(Address address){
		List params = new ArrayList();
		params.add(new NameValuePair("uc",AccountManager.getInstance(context).getToken()));
		params.add(new NameValuePair("addr_prov_id", address.getProvinceId()+""));
		params.add(new NameValuePair("addr_city_id", address.getCityId()+""));
		params.add(new NameValuePair("addr_area_id", address.getAreaId()+""));
		params.add(new NameValuePair("addr_street", address.getStreet()));
		params.add(new NameValuePair("addr_postcode", address.getPostcode()));
		params.add(new NameValuePair("name", address.getName()));
		params.add(new NameValuePair("tel", address.getTel()));
		params.add(new NameValuePair("mobile", address.getMobile()));
		params.add(new NameValuePair("sign", CommonUtils.computeSignSuffix(params)));
		return params;
	}
	
	/**
	 * withToken controls whether uc is included. createOrder passes true. createOrderAndRegister
	 * passes false, so its sign covers only the product, buyer and invoice fields. The province,
	 * city and area ids are turned into strings by concatenation.
	 */
	private List buildOrderParams(OrderInfo orderInfo, boolean withToken){
		List params = new ArrayList();
		if(withToken){
			params.add(new NameValuePair("uc",AccountManager.getInstance(context).getToken()));
		}
		params.add(new NameValuePair("upc", orderInfo.getUpc()));
		params.add(new NameValuePair("fcode", orderInfo.getFcode()));
		params.add(new NameValuePair("buyer_addr_prov_id", orderInfo.getProvinceId()+""));
		params.add(new NameValuePair("buyer_addr_city_id", orderInfo.getCityId()+""));
		params.add(new NameValuePair("buyer_addr_area_id", orderInfo.getAreaId()+""));
		params.add(new NameValuePair("buyer_addr_street", orderInfo.getStreet()));
		params.add(new NameValuePair("buyer_addr_postcode", orderInfo.getPostcode()));
		params.add(new NameValuePair("buyer_name", orderInfo.getName()));
		params.add(new NameValuePair("buyer_mobile", orderInfo.getMobile()));
		params.add(new NameValuePair("buyer_phone", orderInfo.getPhone()));
		params.add(new NameValuePair("buyer_email", orderInfo.getEmail()));
		params.add(new NameValuePair("invoice_title", orderInfo.getInvoiceTitle()));
		params.add(new NameValuePair("sign", CommonUtils.computeSignSuffix(params)));
		return params;
	}

	/**
	 * order_id is added before uc here, unlike the other builders, so the sign input sees the
	 * pairs in that order.
	 */
	private List buildOrderIdParams(String orderId){
		List params = new ArrayList();
		params.add(new NameValuePair("order_id", orderId));
		params.add(new NameValuePair("uc", AccountManager.getInstance(context).getToken()));
		params.add(new NameValuePair("sign", CommonUtils.computeSignSuffix(params)));
		return params;
	}

	/**
	 * Generic form of sensor_id plus an integer value. updatePlanItemState calls it with value 1
	 * or 0.
	 */
	private List buildSensorValueParams(String sensorId, int value){
		List params = new ArrayList();
		params.add(new NameValuePair("uc", AccountManager.getInstance(context).getToken()));
		params.add(new NameValuePair("sensor_id", sensorId));
		params.add(new NameValuePair("value", String.valueOf(value)));
		params.add(new NameValuePair("sign", CommonUtils.computeSignSuffix(params)));
		return params;
	}

	/**
	 * Multi-day routine query made of date, count and sensor_id, with type fixed at 1. By the time
	 * this runs, fetchSensorRecords has already limited count to 1 through 6.
	 */
	private List buildDailyRoutineParams(String toDate, int count, String sensorId) {
		List params = new ArrayList();
		params.add(new NameValuePair("uc", AccountManager.getInstance(context).getToken()));
		params.add(new NameValuePair("date", toDate));
		params.add(new NameValuePair("count", String.valueOf(count)));
		params.add(new NameValuePair("sensor_id", sensorId));
		params.add(new NameValuePair("type", String.valueOf(1)));
		params.add(new NameValuePair("sign", CommonUtils.computeSignSuffix(params)));
		return params;
	}

	/**
	 * Activation-apply form with ver fixed at 2. force=1 is added only when force is true; when it
	 * is false the pair is left out, not sent as 0, so the list is uc, sn, ver, receive_type,
	 * sign.
	 */
	private List buildReceiveParams(String sn,int receiveType,boolean force){
		List params = new ArrayList();
		params.add(new NameValuePair("uc",AccountManager.getInstance(context).getToken()));
		params.add(new NameValuePair("sn",sn));
		params.add(new NameValuePair("ver",String.valueOf(2)));
		params.add(new NameValuePair("receive_type",String.valueOf(receiveType)));
		if(force){
			params.add(new NameValuePair("force",String.valueOf(1)));
		}
		params.add(new NameValuePair("sign", CommonUtils.computeSignSuffix(params)));
		return params;
	}

	/**
	 * Both hub settings are sent exactly as the strings the caller gives, with no parsing or range
	 * check.
	 */
	private List buildVoiceParams(String voice_time_span,String speaker_volume){
		List params = new ArrayList();
		params.add(new NameValuePair("uc",AccountManager.getInstance(context).getToken()));
		params.add(new NameValuePair("voice_time_span",voice_time_span));
		params.add(new NameValuePair("speaker_volume",speaker_volume));
		params.add(new NameValuePair("sign", CommonUtils.computeSignSuffix(params)));
		return params;
	}

	/**
	 * paysource is sent under the key pay_type, and tradeId under trade_no.
	 */
	private List buildPaySuccessParams(String orderId, String paysource, String tradeId){
		List params = new ArrayList();
		params.add(new NameValuePair("uc",AccountManager.getInstance(context).getToken()));
		params.add(new NameValuePair("order_id",orderId));
		params.add(new NameValuePair("pay_type",paysource));
		params.add(new NameValuePair("trade_no",tradeId));
		params.add(new NameValuePair("sign", CommonUtils.computeSignSuffix(params)));
		return params;
	}

	/**
	 * Pairs are added in the order uc, count, device_sensor_id, last_id, read_tag, which differs
	 * from the argument order. last_read_id is sent under the key last_id.
	 */
	private List buildNewestItemParams(String deviceSensorID, String read_tag, String last_read_id, String count){
		List params = new ArrayList();
		params.add(new NameValuePair("uc", AccountManager.getInstance(context).getToken()));
		params.add(new NameValuePair("count", count));
		params.add(new NameValuePair("device_sensor_id", deviceSensorID));
		params.add(new NameValuePair("last_id", last_read_id));
		params.add(new NameValuePair("read_tag",read_tag));
		params.add(new NameValuePair("sign", CommonUtils.computeSignSuffix(params)));
		return params;
	}

	/**
	 * Activation form. isPersist adds force=1 in the same way buildReceiveParams handles its force
	 * flag; when isPersist is false the key is left out.
	 */
	private List buildActivateParams(String sn,String code,boolean isPersist){
		List params = new ArrayList();
		params.add(new NameValuePair("uc",AccountManager.getInstance(context).getToken()));
		params.add(new NameValuePair("sn",sn));
		params.add(new NameValuePair("code",code));
		if(isPersist){
			params.add(new NameValuePair("force",String.valueOf(1)));
		}
		params.add(new NameValuePair("sign", CommonUtils.computeSignSuffix(params)));
		return params;
	}

	/**
	 * Shared send path for the write-style endpoints. The response is always parsed by
	 * AccountBindParser and delivered through a BaseCallback that wraps the caller's ApiCallback.
	 * A new HttpRequest, wrapper and HttpClient2 are created on each call, and none of them is
	 * reused across calls.
	 */
	private void postRequest(String url, List postParams, ApiCallback callback){
		// Every request in this class is built with the same mode byte, 2.
		HttpRequest request = new HttpRequest(url, (byte) 2);
		// BaseCallback receives this manager as well as the caller's callback.
		BaseCallback retryCallback = new BaseCallback(this, callback);
		RequestCallbackWrapper callbackWrapper = new RequestCallbackWrapper(request, retryCallback);
		HttpClient2 httpClient = new HttpClient2(context);
		httpClient.execute(request, postParams, new AccountBindParser(), callbackWrapper);
	}

	/**
	 * Create-reminder form. Its fields match buildRemindUpdateParams except that it carries no id.
	 */
	private List buildRemindParams(MessageInfo messageInfo) {
		List params = new ArrayList();
		params.add(new NameValuePair("uc", AccountManager.getInstance(context).getToken()));
		params.add(new NameValuePair("repeat_cycle", messageInfo.repeatCycle+""));
		params.add(new NameValuePair("play_datetime", CommonUtils.formatDateTimeSeconds(messageInfo.playDateTime)));
		params.add(new NameValuePair("play_weeks", messageInfo.playWeeks+""));
		params.add(new NameValuePair("play_times", messageInfo.playTimes+""));
		params.add(new NameValuePair("play_interval", messageInfo.playInterval+""));
		params.add(new NameValuePair("play_content", messageInfo.playContent));
		params.add(new NameValuePair("notify_to_user", messageInfo.notifyToUser+""));
		params.add(new NameValuePair("sign", CommonUtils.computeSignSuffix(params)));
		return params;
	}

	/**
	 * Activity-code form used by both queryActivity and enterActivity, each of which rejects an
	 * empty code before this runs.
	 */
	private List buildCodeParams(String code){
		List params = new ArrayList();
		params.add(new NameValuePair("uc", AccountManager.getInstance(context).getToken()));
		params.add(new NameValuePair("code", code));
		params.add(new NameValuePair("sign", CommonUtils.computeSignSuffix(params)));
		return params;
	}

	/**
	 * Date and count form used by fetchTemperatures, which has already checked that count is
	 * between 1 and 6.
	 */
	private List buildDateCountParams(String toDate, int count){
		List params = new ArrayList();
		params.add(new NameValuePair("uc", AccountManager.getInstance(context).getToken()));
		params.add(new NameValuePair("date", toDate));
		params.add(new NameValuePair("count", String.valueOf(count)));
		params.add(new NameValuePair("sign", CommonUtils.computeSignSuffix(params)));
		return params;
	}

	/**
	 * Batch-read marker. deviceSensorID is placed before lastMessageId, which is sent under the
	 * key last_id.
	 */
	private List buildReadParams(String lastMessageId, String deviceSensorID){
		List params = new ArrayList();
		params.add(new NameValuePair("uc", AccountManager.getInstance(context).getToken()));
		params.add(new NameValuePair("device_sensor_id", deviceSensorID));
		params.add(new NameValuePair("last_id", lastMessageId));
		params.add(new NameValuePair("sign", CommonUtils.computeSignSuffix(params)));
		return params;
	}

	/**
	 * Builds uc, id, sign, the same shape as buildItemIdParams. removeNotifyItem and removeRemind
	 * both use it, after turning their int id into a string.
	 */
	private List buildIdParams(String id){
		List params = new ArrayList();
		params.add(new NameValuePair("uc", AccountManager.getInstance(context).getToken()));
		params.add(new NameValuePair("id", id));
		params.add(new NameValuePair("sign", CommonUtils.computeSignSuffix(params)));
		return params;
	}

	/**
	 * sensor_id plus ver fixed at 2, the same version value that buildPlanItemParams and
	 * buildReceiveParams send.
	 */
	private List buildSensorVerParams(String sensorID) {
		List params = new ArrayList();
		params.add(new NameValuePair("uc", AccountManager.getInstance(context).getToken()));
		params.add(new NameValuePair("sensor_id", sensorID));
		params.add(new NameValuePair("ver",String.valueOf(2)));
		params.add(new NameValuePair("sign", CommonUtils.computeSignSuffix(params)));
		return params;
	}

	/**
	 * Used by validateOrderFcode; an fcode is sent here on its own, and in buildOrderParams
	 * alongside the order fields.
	 */
	private List buildFcodeParams(String fcode){
		List params = new ArrayList();
		params.add(new NameValuePair("uc", AccountManager.getInstance(context).getToken()));
		params.add(new NameValuePair("fcode", fcode));
		params.add(new NameValuePair("sign", CommonUtils.computeSignSuffix(params)));
		return params;
	}

	/**
	 * Builds uc, id, sign for a notify item id that the caller already holds as a string.
	 */
	private List buildItemIdParams(String notifyItemId){
		List params = new ArrayList();
		params.add(new NameValuePair("uc", AccountManager.getInstance(context).getToken()));
		params.add(new NameValuePair("id", notifyItemId));
		params.add(new NameValuePair("sign", CommonUtils.computeSignSuffix(params)));
		return params;
	}
	/**
	 * 检索定时提醒
	 * @param is_repeat 是否重复
	 * @param pageIndex
	 * @param pageSize
	 * @param apiCallback
	 */
	public void fetchRemindPage(int is_repeat, int pageIndex, int pageSize,
			ApiCallback apiCallback) {
		String url = "http://app1.hub.example/app/at/device/remind_paging_list_get.aspx";
		// Each public method passes its URL through normalizeId before building parameters. The
		// returned string, not the literal, is what gets requested.
		url = MangoIdentityManager.getInstance(context).normalizeId(url);
    	List params = buildRepeatPagingParams(is_repeat,pageIndex, pageSize);
    	// Read path that bypasses postRequest: the response is parsed by PlayPlanPageParser and
    	// delivered through an OrderCallback around the caller's callback.
    	HttpRequest request = new HttpRequest(url, (byte) 2);
    	OrderCallback retryCallback = new OrderCallback(this, apiCallback);
    	RequestCallbackWrapper callbackWrapper = new RequestCallbackWrapper(request, retryCallback);
    	HttpClient2 httpClient = new HttpClient2(context);
    	httpClient.execute(request, params, new PlayPlanPageParser(), callbackWrapper);
	}

	/**
	 * 提醒间，查询
	 * @param pageIndex
	 * @param pageSize
	 * @param apiCallback
	 */
	public void fetchNotifyItems(int pageIndex, int pageSize,
			ApiCallback apiCallback) {
		String url = "http://app1.hub.example/app/at/notify/item_paging_list_get.aspx";
		url = MangoIdentityManager.getInstance(context).normalizeId(url);
    	// This builder always sends check_unread=1 along with the page values.
    	List params = buildPagingParams(pageIndex, pageSize);
    	HttpRequest request = new HttpRequest(url, (byte) 2);
    	// For this endpoint, AddressCallback is paired with MessagePageParser.
    	AddressCallback retryCallback = new AddressCallback(this, apiCallback);
    	RequestCallbackWrapper callbackWrapper = new RequestCallbackWrapper(request, retryCallback);
    	HttpClient2 httpClient = new HttpClient2(context);
    	httpClient.execute(request, params, new MessagePageParser(), callbackWrapper);
	}
	
	
	/**
	 * 移除提醒
	 * @param remindId
	 * @param apiCallback
	 */
	public void removeNotifyItem(int remindId, ApiCallback apiCallback) {
		String url = "http://app1.hub.example/app/at/notify/item_remove.aspx";
		url = MangoIdentityManager.getInstance(context).normalizeId(url);
		// The int id is sent as its decimal string; for example, 42 becomes "42".
		List params = buildIdParams(String.valueOf(remindId));
		postRequest(url, params, apiCallback);
	}
	
	//更新计划项
	public void updatePlanItem(SensorRule sensorRule,ApiCallback apiCallback){
		String url = "http://app1.hub.example/app/at/runtime/plan_item_update.aspx";
		url = MangoIdentityManager.getInstance(context).normalizeId(url);
		// A null sensorRule gives an empty list, which is still posted.
		List params = buildPlanItemParams(sensorRule);
		postRequest(url, params, apiCallback);
	}
	//添加，定时提醒
	public void saveRemind(MessageInfo messageInfo, ApiCallback apiCallback) {
		String url = "http://app1.hub.example/app/at/device/remind_create.aspx";
		url = MangoIdentityManager.getInstance(context).normalizeId(url);
		// The check runs after URL normalization but before any token lookup or network work. With
		// a null callback the call returns without reporting anything.
		if(messageInfo == null){
			if(apiCallback!=null){
				apiCallback.onError("HeartMessage is null in saveHeartMessage method!");
			}
			return;
		}
		// Token, schedule fields and content only. The server receives no id for a new reminder.
		List params = buildRemindParams(messageInfo);
		postRequest(url, params, apiCallback);
	}

	public void saveLocation(Address address,ApiCallback apiCallback){
		String url = "http://app1.hub.example/app/at/device/location_save.aspx";
		url = MangoIdentityManager.getInstance(context).normalizeId(url);
		// Sent through postRequest, so the reply is parsed by AccountBindParser.
		List params = buildLocationParams(address);
		postRequest(url, params, apiCallback);
	}

	public void createOrder(OrderInfo orderInfo, ApiCallback apiCallback){
		String url = "http://app1.hub.example/app/at/device/order_create.aspx";
		url = MangoIdentityManager.getInstance(context).normalizeId(url);
		// A null order is reported through onError and nothing is sent. createOrderAndRegister
		// uses the same guard with the same message.
		if(orderInfo == null){
			if(apiCallback!=null){
				apiCallback.onError("订单为空");
			}
			return;
		}
		// true: the order is tied to the current session through uc.
		List params = buildOrderParams(orderInfo, true);
		postRequest(url, params, apiCallback);
	}
	//Dash board
	public void fetchDashboard(ApiCallback apiCallback) {
		String url = "http://app1.hub.example/app/at/runtime/dashboard_get.aspx";
		url = MangoIdentityManager.getInstance(context).normalizeId(url);
		// The dashboard needs only the signed token. Its reply is parsed by DeviceParser and
		// delivered through a SettingsCallback.
		List params = buildBaseParams();
		HttpRequest request = new HttpRequest(url, (byte) 2);
    	SettingsCallback retryCallback = new SettingsCallback(this, apiCallback);
    	RequestCallbackWrapper callbackWrapper = new RequestCallbackWrapper(request, retryCallback);
    	HttpClient2 httpClient = new HttpClient2(context);
    	httpClient.execute(request, params, new DeviceParser(), callbackWrapper);
	}
	
	//检索温度记录
	public void fetchTemperatures(String  toDate, int count, ApiCallback apiCallback) {
		// This range check throws instead of calling onError, unlike the other input checks in
		// this class. For example, count 0 or 7 throws before the URL or parameters are built,
		// while 1 through 6 proceed.
		if(count < 1 || count > 6)
		throw new IllegalArgumentException("count is in [1, 6] in fetchTemperaters method");
		String url = "http://app1.hub.example/app/at/runtime/tnh_date_array_get.aspx";
		url = MangoIdentityManager.getInstance(context).normalizeId(url);
		// The date string is sent as given. Only count is checked.
		List params = buildDateCountParams(toDate, count);
		HttpRequest request = new HttpRequest(url, (byte) 2);
    	// The reply is parsed by ItemListParser and delivered through a RecordListCallback.
    	RecordListCallback retryCallback = new RecordListCallback(this, apiCallback);
    	RequestCallbackWrapper callbackWrapper = new RequestCallbackWrapper(request, retryCallback);
    	HttpClient2 httpClient = new HttpClient2(context);
    	httpClient.execute(request, params, new ItemListParser(), callbackWrapper);
	}
	
	//申请激活
	public void applyActivation(String sn, int receiveType, boolean needPersist, ApiCallback apiCallback){
		String url = "http://app1.hub.example/app/at/device/active_apply.aspx";
		url = MangoIdentityManager.getInstance(context).normalizeId(url);
		// TextUtils.isEmpty treats both null and a zero-length string as empty, so either one
		// stops the call with onError.
		if(TextUtils.isEmpty(sn)){
			if(apiCallback!=null){
				apiCallback.onError("SN 不能为空！");
			}
			return;
		}
		// needPersist becomes the force flag, so true adds force=1 and false leaves the key out.
		List params = buildReceiveParams(sn,receiveType,needPersist);
		postRequest(url, params, apiCallback);
	}

	//检索计划项
	public void fetchPlanItem(String sensorID, ApiCallback apiCallback) {
		String url = "http://app1.hub.example/app/at/runtime/plan_item_get.aspx";
		url = MangoIdentityManager.getInstance(context).normalizeId(url);
		// The reply is parsed by SensorParser and delivered through a TokenCallback around the
		// caller's callback.
		List params = buildSensorVerParams(sensorID);
		HttpRequest request = new HttpRequest(url, (byte) 2);
		TokenCallback retryCallback = new TokenCallback(this, apiCallback);
		RequestCallbackWrapper callbackWrapper = new RequestCallbackWrapper(request, retryCallback);
		HttpClient2 httpClient = new HttpClient2(context);
		httpClient.execute(request, params, new SensorParser(), callbackWrapper);
	}
	
	/*获取传感器多日记录*/	
	public void fetchSensorRecords(String toDate, String sensorId, int count,
			ApiCallback apiCallback) {
		// Same 1 through 6 rule as fetchTemperatures. Values outside it throw
		// IllegalArgumentException before any request is made.
		if(count < 1 || count > 6)
		throw new IllegalArgumentException("count is in [1, 6] in fetchSensorRecords method");
		String url = "http://app1.hub.example/app/at/runtime/sensor_daily_routine_array_get.aspx";
		url = MangoIdentityManager.getInstance(context).normalizeId(url);
		// The arguments are reordered here, because the builder takes toDate, count, sensorId.
		List params = buildDailyRoutineParams(toDate, count, sensorId);
		HttpRequest request = new HttpRequest(url, (byte) 2);
		// Daily routine data is parsed by MotionListParser and delivered through a
		// HistoryCallback.
		HistoryCallback retryCallback = new HistoryCallback(this, apiCallback);
		RequestCallbackWrapper callbackWrapper = new RequestCallbackWrapper(request, retryCallback);
		HttpClient2 httpClient = new HttpClient2(context);
		httpClient.execute(request, params, new MotionListParser(), callbackWrapper);
	}

	public void updateHubParams(String voice_time_span,String speaker_volume, ApiCallback apiCallback){
		String url = "http://app1.hub.example/app/at/device/hub_param_info_update.aspx";
		url = MangoIdentityManager.getInstance(context).normalizeId(url);
		// Both values are sent as strings without checks, and postRequest creates the request it
		// actually sends.
		List params = buildVoiceParams(voice_time_span,speaker_volume);
		HttpRequest request = new HttpRequest(url, (byte) 2);
		postRequest(url, params, apiCallback);
	}
	
	//确认付款成功
	public void confirmPaySuccess(String orderId, String paySource, String tradeId, ApiCallback apiCallback) {
		String url = "http://app1.hub.example/app/at/device/buy_pay_success.aspx";
		url = MangoIdentityManager.getInstance(context).normalizeId(url);
		// Confirms a payment for an order. No input is checked, and the reply goes through
		// postRequest's AccountBindParser.
		List params = buildPaySuccessParams(orderId, paySource, tradeId);
		postRequest(url,params,apiCallback);
	}

	/*
	  * 读取最新提醒
	  */
	public void fetchNewestItems(String deviceSensorID, String read_tag,
			String last_read_id,String count, ApiCallback apiCallback) {
		String url = "http://app1.hub.example/app/at/notify/item_list_newest_get.aspx";
		url = MangoIdentityManager.getInstance(context).normalizeId(url);
		// count, read_tag and last_read_id are passed through as strings without checks.
		List params = buildNewestItemParams(deviceSensorID, read_tag, last_read_id, count);
    	HttpRequest request = new HttpRequest(url, (byte) 2);
    	// The newest items are parsed by MessageListParser and delivered through a
    	// CategoryCallback.
    	CategoryCallback retryCallback = new CategoryCallback(this, apiCallback);
    	RequestCallbackWrapper callbackWrapper = new RequestCallbackWrapper(request, retryCallback);
    	HttpClient2 httpClient = new HttpClient2(context);
    	httpClient.execute(request, params, new MessageListParser(), callbackWrapper);
	}

	
	//激活设备
	public void activateDevice(String sn, String code, boolean needPersist, ApiCallback apiCallback) {
		String url = 	"http://app1.hub.example/app/at/device/active.aspx";
		url = MangoIdentityManager.getInstance(context).normalizeId(url);
		// Both sn and code must be non-empty. A single onError message covers either one missing.
		if(TextUtils.isEmpty(sn) || TextUtils.isEmpty(code)){
			if(apiCallback!=null){
				apiCallback.onError("SN 和 Code 均不能为空！");
			}
			return;
		}
		List params = buildActivateParams(sn,code,needPersist);
		postRequest(url, params, apiCallback);
	}

	//更新提醒开关；state 为 true 时传 1，否则传 0
	public void updatePlanItemState(String sensorId, boolean state, ApiCallback apiCallback) {
		String url = "http://app1.hub.example/app/at/runtime/plan_item_state_update.aspx";
		url = MangoIdentityManager.getInstance(context).normalizeId(url);
		// Reuses the generic sensor value builder rather than a form made for this endpoint.
		List params = buildSensorValueParams(sensorId, state ? 1 : 0);
		postRequest(url, params, apiCallback);
	}

	public void removeRemind(int remindId, ApiCallback apiCallback) {
		String url = "http://app1.hub.example/app/at/device/remind_remove.aspx";
		url = MangoIdentityManager.getInstance(context).normalizeId(url);
		// Same builder as removeNotifyItem, aimed at the reminder removal endpoint instead of the
		// notify one.
		List params = buildIdParams(String.valueOf(remindId));
		postRequest(url, params, apiCallback);
	}

	public void updateRemind(MessageInfo messageInfo,
			ApiCallback apiCallback) {
		String url = "http://app1.hub.example/app/at/device/remind_update.aspx";
		url = MangoIdentityManager.getInstance(context).normalizeId(url);
		// A null messageInfo is reported through onError and nothing is sent, as in saveRemind.
		if(messageInfo == null){
			if(apiCallback != null){
				apiCallback.onError("HeartMessage is null in updateHeartMessage method!");
			}
			return;
		}
		List params = buildRemindUpdateParams(messageInfo);
		postRequest(url, params, apiCallback);
	}

	public void createOrderAndRegister(OrderInfo orderInfo, ApiCallback apiCallback) {
		String url = "http://app1.hub.example/app/at/device/order_create_and_register.aspx";
		url = MangoIdentityManager.getInstance(context).normalizeId(url);
		if(orderInfo == null){
			if(apiCallback!=null){
				apiCallback.onError("订单为空");
			}
			return;
		}
		// false: no uc is sent. The reply is parsed by UserInfoParser2 and delivered through a
		// SessionCallback, not through postRequest.
		List params = buildOrderParams(orderInfo, false);	
		HttpRequest request = new HttpRequest(url, (byte) 2);
		SessionCallback retryCallback = new SessionCallback(this, apiCallback);
		RequestCallbackWrapper callbackWrapper = new RequestCallbackWrapper(request, retryCallback);
		HttpClient2 httpClient = new HttpClient2(context);
		httpClient.execute(request, params, new UserInfoParser2(), callbackWrapper);
	}

	//获取设备运行状态
	public void fetchRunningState(ApiCallback pbApiCallback) {
		String url = "http://app1.hub.example/app/at/runtime/device_running_state_get.aspx";
		url = MangoIdentityManager.getInstance(context).normalizeId(url);
		// Needs only the signed token. The status is parsed by HubStatusParser and delivered
		// through a ConfigCallback.
		List params = buildBaseParams();
		HttpRequest request = new HttpRequest(url, (byte) 2);
		ConfigCallback retryCallback = new ConfigCallback(this, pbApiCallback);
		RequestCallbackWrapper callbackWrapper = new RequestCallbackWrapper(request, retryCallback);
		HttpClient2 httpClient = new HttpClient2(context);
		httpClient.execute(request, params, new HubStatusParser(), callbackWrapper);
	}

	//提醒，批量更新为已读
	public void markNotifyRead(String lastMessageId, String deviceSensorID, ApiCallback apiCallback) {
		String url = "http://app1.hub.example/app/at/notify/item_batch_update_to_read.aspx";
		url = MangoIdentityManager.getInstance(context).normalizeId(url);
		// The arguments are passed in their declared order, and the builder places
		// device_sensor_id before last_id.
		List params = buildReadParams(lastMessageId, deviceSensorID);
		postRequest(url, params, apiCallback);
	}

	//查询活动
	public void queryActivity(String code, ApiCallback apiCallback) {
		String url = "http://app1.hub.example/app/at/activity/query.aspx";
		url = MangoIdentityManager.getInstance(context).normalizeId(url);
		// An empty or null code is reported through onError, and nothing is sent.
		if(TextUtils.isEmpty(code)){
			if(apiCallback!=null){
				apiCallback.onError("活动码不能为空！");
			}
			return;
		}
		List params = buildCodeParams(code);
		postRequest(url, params, apiCallback);
	}

	//获取订单发货日
	public void fetchDeliveryDay(ApiCallback pbApiCallback) {
		String url = "http://app1.hub.example/app/at/device/buy_delivery_day_query.aspx";
		url = MangoIdentityManager.getInstance(context).normalizeId(url);
		// This is a query, but it goes through postRequest, so its reply is parsed by
		// AccountBindParser.
		List params = buildBaseParams();
		postRequest(url, params, pbApiCallback);
	}

	//参加活动
	public void enterActivity(String code, ApiCallback pbApiCallback) {
		String url = "http://app1.hub.example/app/at/activity/active.aspx";
		url = MangoIdentityManager.getInstance(context).normalizeId(url);
		// Same empty-code guard as queryActivity, reported through the callback this method
		// received.
		if(TextUtils.isEmpty(code)){
			if(pbApiCallback!=null){
				pbApiCallback.onError("活动码不能为空！");
			}
			return;
		}
		List params = buildCodeParams(code);
		postRequest(url, params, pbApiCallback);
	}

	//订单检索
	public void fetchOwnerOrders(ApiCallback apiCallback) {
		String url = "http://app1.hub.example/app/at/device/owner_order_get.aspx";
		url = MangoIdentityManager.getInstance(context).normalizeId(url);
		// Orders come back through OrderParser and a UserCallback around the caller's callback.
		List params = buildBaseParams();
		HttpRequest request = new HttpRequest(url, (byte) 2);
		UserCallback retryCallback = new UserCallback(this, apiCallback);
		RequestCallbackWrapper callbackWrapper = new RequestCallbackWrapper(request, retryCallback);
		HttpClient2 httpClient = new HttpClient2(context);
		httpClient.execute(request, params, new OrderParser(), callbackWrapper);
	}

	//微信支付
	public void createWeixinPrepay(String orderId,ApiCallback pbApiCallback){
		String url = "http://app1.hub.example/app/at/device/order_pay_weixin_gen_prepay.aspx";
		url = MangoIdentityManager.getInstance(context).normalizeId(url);
		// Only order_id and the token are signed. The prepay reply is parsed by PayParamsParser
		// and delivered through a DetailCallback.
		List params = buildOrderIdParams(orderId);
		HttpRequest request = new HttpRequest(url, (byte) 2);
		DetailCallback retryCallback = new DetailCallback(this, pbApiCallback);
		RequestCallbackWrapper callbackWrapper = new RequestCallbackWrapper(request, retryCallback);
		HttpClient2 httpClient = new HttpClient2(context);
		httpClient.execute(request, params, new PayParamsParser(), callbackWrapper);
	}

	//获取产品列表
	public void fetchProductList(ApiCallback apiCallback) {
		String url = "http://app1.hub.example/app/at/device/product_list_get.aspx";
		url = MangoIdentityManager.getInstance(context).normalizeId(url);
		// The product list is parsed by ProductListParser2 and delivered through a
		// CartItemsCallback.
		List params = buildBaseParams();
		HttpRequest request = new HttpRequest(url, (byte) 2);
		CartItemsCallback retryCallback = new CartItemsCallback(this, apiCallback);
		RequestCallbackWrapper callbackWrapper = new RequestCallbackWrapper(request, retryCallback);
		HttpClient2 httpClient = new HttpClient2(context);
		httpClient.execute(request, params, new ProductListParser2(), callbackWrapper);
	}

	//校验 fcode
	public void validateOrderFcode(String fcode,ApiCallback pbApiCallback) {
		String url = "http://app1.hub.example/app/at/device/order_fcode_validate.aspx";
		url = MangoIdentityManager.getInstance(context).normalizeId(url);
		// The fcode is not checked for emptiness here. The reply is parsed by ProductPriceParser
		// and delivered through a ProfileCallback.
		List params = buildFcodeParams(fcode);
		HttpRequest request = new HttpRequest(url, (byte) 2);
		ProfileCallback retryCallback = new ProfileCallback(this, pbApiCallback);
		RequestCallbackWrapper callbackWrapper = new RequestCallbackWrapper(request, retryCallback);
		HttpClient2 httpClient = new HttpClient2(context);
		httpClient.execute(request, params, new ProductPriceParser(), callbackWrapper);
	}
	
	//获取联系地址
	public void fetchLocation(ApiCallback pbApiCallback) {
		String url = "http://app1.hub.example/app/at/device/location_get.aspx";
		url = MangoIdentityManager.getInstance(context).normalizeId(url);
		// The stored address is parsed by AddressParser and delivered through a ShopCallback.
		List params = buildBaseParams();
		HttpRequest request = new HttpRequest(url, (byte) 2);
		ShopCallback retryCallback = new ShopCallback(this, pbApiCallback);
		RequestCallbackWrapper callbackWrapper = new RequestCallbackWrapper(request, retryCallback);
		HttpClient2 httpClient = new HttpClient2(context);
		httpClient.execute(request, params, new AddressParser(), callbackWrapper);
	}
	
	//更新为已读
	public void markItemRead(String notifyItemId, ApiCallback apiCallback) {
		String url = "http://app1.hub.example/app/at/notify/item_update_to_read.aspx";
		url = MangoIdentityManager.getInstance(context).normalizeId(url);
		// Marks a single item as read by its id. For many items at once, markNotifyRead takes a
		// last id instead.
		List params = buildItemIdParams(notifyItemId);
		postRequest(url, params, apiCallback);
	}

	//解除绑定
	public void unbindHub( ApiCallback apiCallback) {
		String url = "http://app1.hub.example/app/at/device/unbind.aspx";
		url = MangoIdentityManager.getInstance(context).normalizeId(url);
		// Unbinding sends only the signed token, so the server works out which hub to unbind from
		// the session alone.
		List params = buildBaseParams();
		postRequest(url, params, apiCallback);
	}
}
