// Stand-in MangoTab backend (stubs/backend): the elder service's endpoints (elder/): the account's elders
// with their postal addresses, listed, added, changed and removed.
package backend;

import backend.Backend.Fail;
import backend.Backend.Request;

import java.util.Map;

final class ElderService {
	private ElderService() {
	}

	static void register(Backend b) {
		b.on("elder/elder_list_get.aspx", r -> r.account.elders);
		b.on("elder/elder_create.aspx", r -> {
			Map<String, Object> elder = HubService.map("ID", r.account.nextId());
			fill(elder, r);
			r.account.elders.add(elder);
			return String.valueOf(elder.get("ID"));
		});
		b.on("elder/elder_update.aspx", r -> {
			fill(find(r), r);
			return "修改成功";
		});
		b.on("elder/elder_remove.aspx", r -> {
			r.account.elders.remove(find(r));
			return "删除成功";
		});
	}

	private static Map<String, Object> find(Request r) throws Fail {
		for (Map<String, Object> elder : r.account.elders) {
			if (elder.get("ID").equals(r.getInt("id"))) return elder;
		}
		throw Fail.err("该老人不存在");
	}

	private static void fill(Map<String, Object> elder, Request r) throws Fail {
		if (r.get("elder_role").isEmpty()) throw Fail.err("请填写老人称呼");
		elder.put("ElderRole", r.get("elder_role"));
		elder.put("JuniorRole", r.get("junior_role"));
		elder.put("Name", r.get("name"));
		elder.put("Tel", r.get("tel"));
		elder.put("Mobile", r.get("mobile"));
		elder.put("AddrProvID", r.getInt("addr_prov_id"));
		elder.put("AddrCityID", r.getInt("addr_city_id"));
		elder.put("AddrAreaID", r.getInt("addr_area_id"));
		elder.put("AddrStreet", r.get("addr_street"));
		elder.put("AddrPostcode", r.get("addr_postcode"));
	}
}
