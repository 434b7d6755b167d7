/*
 * Supplies the LinePeople type to Gson; ActionLinePeopleParser passes itself to the constructor.
 */
package com.lecloud.skin.actionlive.parser;

import com.google.gson.reflect.TypeToken;
import com.lecloud.skin.actionlive.model.LinePeople;

class LinePeopleTypeToken extends
		TypeToken<LinePeople> {
	LinePeopleTypeToken(ActionLinePeopleParser paramActionLinePeopleParser) {
	}
}
