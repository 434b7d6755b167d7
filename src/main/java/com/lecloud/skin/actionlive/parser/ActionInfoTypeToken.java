/*
 * Supplies the ActionInfo type to Gson; ActionParser passes itself to the constructor.
 */
package com.lecloud.skin.actionlive.parser;

import com.google.gson.reflect.TypeToken;
import com.lecloud.skin.actionlive.model.ActionInfo;

class ActionInfoTypeToken extends TypeToken<ActionInfo> {
	ActionInfoTypeToken(ActionParser paramActionParser) {
	}
}
