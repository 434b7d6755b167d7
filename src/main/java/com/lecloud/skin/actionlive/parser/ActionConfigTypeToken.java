/*
 * Supplies the ActionLiveConfig type to Gson; ActionConfigParser passes itself to the constructor.
 */
package com.lecloud.skin.actionlive.parser;

import com.google.gson.reflect.TypeToken;
import com.lecloud.skin.actionlive.model.ActionLiveConfig;

class ActionConfigTypeToken extends
		TypeToken<ActionLiveConfig> {
	ActionConfigTypeToken(ActionConfigParser paramActionConfigParser) {
	}
}
